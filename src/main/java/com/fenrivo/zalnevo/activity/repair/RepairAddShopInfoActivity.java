/*
 * Shows a shop-information form as the primary fragment and uses a right-side drawer to host
 * secondary pickers. The drawer is locked against swipes. The pickers are a two-level service-type
 * filter and a province, city and county chain. Each picker step is reached by a method that first
 * stores ids, names or the selection map in fields and then calls switchSecondaryFragment, because
 * getSecondaryFragmentArguments reads those fields when the next fragment is built.
 * openDrawerLayout shows a picker and opens the drawer. Back first closes an open drawer, and
 * otherwise asks the form to show its dialog. Two static helpers turn a selected service-type map
 * into id and name strings.
 */
package com.fenrivo.zalnevo.activity.repair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.FragmentNextInter;
import com.fenrivo.zalnevo.common.RegionInterface;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.fragment.repair.FilterFragment;
import com.fenrivo.zalnevo.fragment.repair.FilterNextFragment;
import com.fenrivo.zalnevo.fragment.repair.RepairAddShopInfoFragment;
import com.fenrivo.zalnevo.publish.fragment.FilterCityFragment;
import com.fenrivo.zalnevo.publish.fragment.FilterCountyFragment;
import com.fenrivo.zalnevo.publish.fragment.FilterProvinceFragment;
import com.fenrivo.zalnevo.searchlist.activity.BasicEqProductDrawerActivity;
import com.zalnevo.generator.entity.RepairAddServiceTypeEntity;

import java.util.Iterator;
import java.util.Map;

public class RepairAddShopInfoActivity extends BasicEqProductDrawerActivity
        implements FragmentNextInter<RepairAddServiceTypeEntity>, RegionInterface {

    /**
     * The form is the only primary fragment; getPrimaryFragmentClass and
     * getPrimaryFragmentArguments ignore the index.
     */
    private static final int REPAIRSHOPINFO_FRAGMENT_INDEX = 0;

    /**
     * Secondary indices 1 to 5 map to the drawer fragments in getSecondaryFragmentClass; any other
     * index gives a null class and null arguments.
     */
    public static final int FILTER_FRAGMENT_INDEX = 1;

    public static final int FILTER_NEXT_FRAGMENT_INDEX = 2;

    public static final int FILTER_PROVINCE_INDEX = 3;

    public static final int FILTER_CITY_INDEX = 4;

    public static final int FILTER_COUNTY_INDEX = 5;

    /**
     * The Default fields hold what the pickers show as preselected. The Selected fields carry the
     * province and city chosen on the way down the chain. openCounty fills both sets at once,
     * while openDrawerLayoutProvice fills only the defaults.
     */
    private String mDefaultCityName;

    public static final String INTENT_EXTER_DEFAULT_SELECTED_MAP = "DefaultSelectedMap";

    public static final String INTENT_SERVICE_PARENT_ID = "ParentId";


    /**
     * Holds the service-type selection passed between the two filter fragments;
     * switchFilterFragment and switchFragmentNext replace it whole.
     */
    private Map<Integer, RepairAddServiceTypeEntity> mDefaultSelectedMap;

    /**
     * Set only by switchFragmentNext, and read when FilterNextFragment's bundle is built.
     */
    private int mSelectParentId;

    private DrawerLayout mDrawerLayout;

    private String mDefaultProvinceId;

    private String mDefaultCityId;

    private String mSelectedProvinceid;

    private String mSelectedProvinceName;

    private String mSelectedCityId;

    private String mSelectedCityName;

    private String mDefaultCountyId;

    private String mDefaultCountyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_layout);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);

        mDrawerLayout = (DrawerLayout) this.findViewById(com.fenrivo.zalnevo.im.R.id.drawer_layout);
        // With the drawer locked closed, the user cannot swipe it open; it opens only in code
        // through openDrawers.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    @Override
    protected int getSecondaryFragmentStubId(int index) {
        return R.id.drawer_stub;
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(REPAIRSHOPINFO_FRAGMENT_INDEX);
    }

    /**
     * Left empty, so the drawer stub stays empty until openDrawerLayout or one of the switch
     * methods fills it.
     */
    @Override
    protected void initSecondaryFragment() {
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return RepairAddShopInfoFragment.class;
    }

    @Override
    protected Class<? extends Fragment> getSecondaryFragmentClass(int index) {
        if (index == FILTER_FRAGMENT_INDEX) {
            return FilterFragment.class;
        } else if (index == FILTER_NEXT_FRAGMENT_INDEX) {
            return FilterNextFragment.class;
        } else if (index == FILTER_PROVINCE_INDEX) {
            return FilterProvinceFragment.class;
        } else if (index == FILTER_CITY_INDEX) {
            return FilterCityFragment.class;
        } else if (index == FILTER_COUNTY_INDEX) {
            return FilterCountyFragment.class;
        }
        return null;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return RepairAddShopInfoFragment.buildBundle();
    }

    @Override
    protected Bundle getSecondaryFragmentArguments(int index) {
        if (index == FILTER_FRAGMENT_INDEX) {
            return FilterFragment.buildBundle(mDefaultSelectedMap);
        } else if (index == FILTER_NEXT_FRAGMENT_INDEX) {
            return FilterNextFragment.buildBundle(mSelectParentId, mDefaultSelectedMap);
        } else if (index == FILTER_PROVINCE_INDEX) {
            // The province list is built only from default values, which openCounty or
            // openDrawerLayoutProvice set beforehand.
            return FilterProvinceFragment.buildBundle(false, mDefaultProvinceId, mDefaultCityName);
        } else if (index == FILTER_CITY_INDEX) {
            // The city list uses the province stored by switchCity or openCounty, with the default
            // city and county for preselection.
            return FilterCityFragment.buildBundle(true, mSelectedProvinceid, mDefaultCityId, mDefaultCountyName, Constants.IS_SHOW_VIRTUAL_ADDRESS);
        } else if (index == FILTER_COUNTY_INDEX) {
            // The county list reads the province from switchCity and the city from switchCounty.
            // Those two calls, or openCounty, must run before this bundle is built.
            return FilterCountyFragment.buildBundle(mSelectedProvinceid, mSelectedProvinceName, mSelectedCityId, mSelectedCityName,
                    mDefaultCountyId);
        }
        return null;
    }

    @Override
    public void switchBackFilterFragment() {
        openDrawerLayout(FILTER_FRAGMENT_INDEX);
    }

    @Override
    public void switchBackProvinceFragment() {
        openDrawerLayout(FILTER_PROVINCE_INDEX);
    }

    @Override
    public void switchBackCityFragment() {
        openDrawerLayout(FILTER_CITY_INDEX);
    }

    /**
     * The caller's map is stored before switching, because the filter fragment's arguments are
     * read from mDefaultSelectedMap.
     */
    public void switchFilterFragment(Map<Integer, RepairAddServiceTypeEntity> map) {
        mDefaultSelectedMap = map;
        switchBackFilterFragment();
    }

    @Override
    public void switchCity(String provinceid, String provinceName) {
        mSelectedProvinceid = provinceid;
        mSelectedProvinceName = provinceName;
        switchSecondaryFragment(FILTER_CITY_INDEX);
    }

    @Override
    public void switchCounty(String cityid, String cityName) {
        mSelectedCityId = cityid;
        mSelectedCityName = cityName;
        switchSecondaryFragment(FILTER_COUNTY_INDEX);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home never finishes the activity directly. It asks the form to show its dialog, and
            // does nothing if another primary fragment is current.
            if (mCurrentPrimaryFragment instanceof RepairAddShopInfoFragment) {
                ((RepairAddShopInfoFragment) mCurrentPrimaryFragment).retryDialog();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sets both the selected and the default values, so the county list and a later province or
     * city list start from the same place. The city name comes before the city id in the parameter
     * list.
     */
    public void openCounty(String provinceId, String provinceName, String cityName, String cityId, String countyId, String countyName) {
        mSelectedProvinceid = provinceId;
        mDefaultProvinceId = provinceId;
        mSelectedProvinceName = provinceName;
        mSelectedCityId = cityId;
        mDefaultCityId = cityId;
        mSelectedCityName = cityName;
        mDefaultCityName = cityName;
        mDefaultCountyId = countyId;
        mDefaultCountyName = countyName;
        openDrawerLayout(FILTER_COUNTY_INDEX);
    }

    /**
     * Only default values change here; the Selected fields keep whatever an earlier switchCity,
     * switchCounty or openCounty left.
     */
    public void openDrawerLayoutProvice(String provinceId, String cityName, String cityId, String selectCountyId, String selectCountyName, int index) {
        mDefaultProvinceId = provinceId;
        mDefaultCityName = cityName;
        mDefaultCityId = cityId;
        mDefaultCountyId = selectCountyId;
        mDefaultCountyName = selectCountyName;
        openDrawerLayout(index);
    }

    public void openDrawerLayout(int index) {
        // FILTER_NEXT_FRAGMENT_INDEX and unknown indices have no case. For those, the drawer opens
        // on whatever secondary fragment is already current, if any.
        switch (index) {
            case FILTER_FRAGMENT_INDEX:
                switchSecondaryFragment(FILTER_FRAGMENT_INDEX);
                break;
            case FILTER_PROVINCE_INDEX:
                switchSecondaryFragment(FILTER_PROVINCE_INDEX);
                break;
            case FILTER_CITY_INDEX:
                switchSecondaryFragment(FILTER_CITY_INDEX);
                break;
            case FILTER_COUNTY_INDEX:
                switchSecondaryFragment(FILTER_COUNTY_INDEX);
                break;
        }

        openDrawers();
    }

    public static String getFilterTypeIdStr(Map<Integer, RepairAddServiceTypeEntity> map) {
        // Joins each entity's sid with commas in the map's key iteration order; a null or empty
        // map gives an empty string. For example, entries with sids 4 and 9 give "4,9".
        if (map != null && !map.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            Iterator<Integer> iter = map.keySet().iterator();
            while (iter.hasNext()) {
                Integer key = iter.next();
                // A separator is added only once the buffer holds text, which keeps a comma off
                // the front.
                if (!"".equals(sb.toString())) {
                    sb.append(",");
                }
                RepairAddServiceTypeEntity entity = map.get(key);
                sb.append(entity.getSid());
            }
            return sb.toString();
        } else {
            return "";
        }

    }

    public static String getFilterTypeNameStr(Map<Integer, RepairAddServiceTypeEntity> map) {
        // Works the same way as getFilterTypeIdStr, but over names joined with the mark 、, so
        // names A and B give "A、B".
        if (map != null && !map.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            Iterator<Integer> iter = map.keySet().iterator();
            while (iter.hasNext()) {
                Integer key = iter.next();
                if (!"".equals(sb.toString())) {
                    sb.append("、");
                }
                RepairAddServiceTypeEntity entity = map.get(key);
                sb.append(entity.getName());
            }
            return sb.toString();
        } else {
            return "";
        }
    }

    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, RepairAddShopInfoActivity.class);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the form only when it is the current primary fragment.
        if (mCurrentPrimaryFragment instanceof RepairAddShopInfoFragment) {
            ((RepairAddShopInfoFragment) mCurrentPrimaryFragment).onActivityResult(requestCode, resultCode, data);
        }
    }

    public void openDrawers() {
        // The check leaves an already open drawer alone, so repeated calls are harmless.
        if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void closeDrawers() {
        // Closing is skipped when the drawer is already shut.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void switchFragmentNext(int parentId, Map<Integer, RepairAddServiceTypeEntity> map) {
        // The parent id and map must be stored before the switch, since FilterNextFragment's
        // bundle is built from them.
        mSelectParentId = parentId;
        mDefaultSelectedMap = map;
        switchSecondaryFragment(FILTER_NEXT_FRAGMENT_INDEX);
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, and the form is left untouched. super.onBackPressed is
        // never called, so back alone does not finish the activity.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
            return;
        }

        if (mCurrentPrimaryFragment instanceof RepairAddShopInfoFragment) {
            ((RepairAddShopInfoFragment) mCurrentPrimaryFragment).retryDialog();
            return;
        }
    }
}
