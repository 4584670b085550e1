/*
 * Hosts an equipment home screen plus a right-hand drawer of filter pages. If the user is not
 * logged in it asks ModelTrampler for the login page and finishes; otherwise it creates an
 * AiEquipmentDataController and loads data. The base drawer activity is driven through overridden
 * getters. The primary slot always holds AiEquipmentHomeFragment. The drawer slot holds a
 * secondary fragment chosen by the FILTER_* indexes: a region chain (province, city, county), a
 * device chain (category, brand, series, model) and an out-year page. Callers and drawer fragments
 * first store choices in the m* fields, then switch fragments. switchAddress and switchDeviceInf
 * snapshot the choices into mChecked* fields, which the switchBack* methods restore.
 */
package com.fenrivo.zalnevo.userequipment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.utils.ErrorHandlerConstants;
import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.zalnevo.common.CategoryBrandModelInter;
import com.fenrivo.zalnevo.common.RegionInterface;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.publish.fragment.FilterCityFragment;
import com.fenrivo.zalnevo.publish.fragment.FilterCountyFragment;
import com.fenrivo.zalnevo.publish.fragment.FilterProvinceFragment;
import com.fenrivo.zalnevo.publish.fragment.ProductEqSelectBrandFragment;
import com.fenrivo.zalnevo.publish.fragment.ProductEqSelectCategoryFragment;
import com.fenrivo.zalnevo.publish.fragment.ProductEqSelectModelFragment;
import com.fenrivo.zalnevo.publish.fragment.ProductEqSelectSeriesFragment;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.BasicEqProductDrawerActivity;
import com.fenrivo.zalnevo.searchlist.fragment.VendorDrawerOutLifeFragment;
import com.fenrivo.zalnevo.searchlist.utils.ModelTrampler;
import com.fenrivo.zalnevo.userequipment.controller.AiEquipmentDataController;
import com.fenrivo.zalnevo.userequipment.fragment.AiEquipmentHomeFragment;
import com.zalnevo.generator.entity.SimpleEquipmenEntity;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AiEquipmentHomeActivity extends BasicEqProductDrawerActivity implements CategoryBrandModelInter, RegionInterface {
    /* Define the fragment index of created primary and secondary fragment */
    public static final int VENDOR_HOME_FRAGMENT_CODE = 1;

    /**
     * Extra key under which buildIntent(Context, SimpleEquipmenEntity) stores the entity.
     */
    private static String EDIT_DATA = "editDataAi";

    //dragLayout下地区筛选页面
    public static final int FILTER_PROVINCE_INDEX = 3;
    public static final int FILTER_CITY_INDEX = 4;
    public static final int FILTER_COUNTY_INDEX = 5;
    //dragLayout下分类型号选择页面
    public static final int FILTER_CATEGORY_INDEX = 2;
    /**
     * Both switch statements dispatch on these values, so a new drawer index must avoid 1 (the
     * primary code), 2 to 8 and 13.
     */
    public static final int FILTER_BRAND_INDEX = 6;
    public static final int FILTER_MODEL_INDEX = 7;
    public static final int FILTER_OUT_YEAR_INDEX = 8;
    public static final int FILTER_SERIES_INDEX = 13;

    /**
     * The drawer is locked closed in onCreate, so the user cannot swipe it open; it opens only
     * through openDrawers.
     */
    DrawerLayout mDrawerLayout;

    /**
     * Set by switchModel and forwarded to the model fragment's arguments.
     */
    protected boolean mIsFromBrand;
    /**
     * Set by switchSeries; public so other classes can read it.
     */
    public boolean mIsShowHotModel = false;

    /**
     * Created only in initData, so it stays null when onCreate redirects to login, and
     * getDataController then returns null.
     */
    AiEquipmentDataController dataController;

    /* * 记录父常量 * */
    private String mCategoryId, mChildCategoryId, mCategoryname, mBrandId, mModelId, mSeriesId, mChildCategoryName, mSeriesName, mModelName, mBrandName, mPriveinceName, mProvinceId, mCityId, mCityName, mCountyId, mCountyName;


    /**
     * 判断设备出厂类型刷新靖时候是否需要修改上下限
     */
    private boolean isLimited = false;
    /**
     * Year bounds added to the out-year bundle only while isLimited is true. Plain
     * switchOutYear(int) does not reset isLimited, so bounds from an earlier limited call still
     * apply.
     */
    private int limitLow;
    private int limitHigh;

    /**
     * Year handed to the out-year drawer page by switchOutYear.
     */
    private int mOutYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_activity_equipment_home);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // LOCK_MODE_LOCKED_CLOSED blocks user gestures only; programmatic openDrawer calls still
        // work.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ErrorHandlerConstants.register(this);
        // finish() is inside the try, so the screen closes only once the login page request has
        // been built and sent.
        if (!ZalneVoGlobal.getInst().isLogin()) {
            try {
                ModelTrampler.getInst().
                        onPageRequest(this, new JSONObject().
                                put("pageName", "login"));
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            initData();
        }
    }

    private void initData() {
        // Passes this activity to the controller and starts loading equipment data at once.
        dataController = new AiEquipmentDataController(this);
        dataController.getEqData();
    }

    @Override
    protected void initPrimaryFragment() {
        // The index is ignored by both primary getters, which always give AiEquipmentHomeFragment
        // and its bundle.
        switchPrimaryFragment(VENDOR_HOME_FRAGMENT_CODE);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return AiEquipmentHomeFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return AiEquipmentHomeFragment.buildBundle();
    }

    @Override
    protected Class<? extends Fragment> getSecondaryFragmentClass(int index) {
        // Maps a drawer index to its fragment class; an unknown index such as 1 or 9 yields null.
        switch (index) {
            case FILTER_PROVINCE_INDEX:
                return FilterProvinceFragment.class;
            case FILTER_CITY_INDEX:
                return FilterCityFragment.class;
            case FILTER_COUNTY_INDEX:
                return FilterCountyFragment.class;
            case FILTER_CATEGORY_INDEX:
                return ProductEqSelectCategoryFragment.class;
            case FILTER_BRAND_INDEX:
                return ProductEqSelectBrandFragment.class;
            case FILTER_SERIES_INDEX:
                return ProductEqSelectSeriesFragment.class;
            case FILTER_MODEL_INDEX:
                return ProductEqSelectModelFragment.class;
            case FILTER_OUT_YEAR_INDEX:
                return VendorDrawerOutLifeFragment.class;

            default:
                return null;
        }
    }

    @Override
    protected Bundle getSecondaryFragmentArguments(int index) {
        // Reads the m* and mChecked* fields as they stand when called. That is why every switch*
        // method assigns its fields before calling switchSecondaryFragment.
        switch (index) {
            case FILTER_PROVINCE_INDEX:
                return FilterProvinceFragment.buildBundle(false, mProvinceId, mCityName);
            case FILTER_CITY_INDEX:
                return FilterCityFragment.buildBundle(true, mProvinceId, mCityId, mCountyName, false);
            case FILTER_COUNTY_INDEX:
                return FilterCountyFragment.buildBundle(mProvinceId, mPriveinceName, mCityId, mCityName, mCountyId);
            case FILTER_CATEGORY_INDEX:
                // A missing child category becomes "0", the same "no selection" marker used
                // throughout this class.
                return ProductEqSelectCategoryFragment.buildBundle(mCategoryId, mChildCategoryId != null ? mChildCategoryId : "0", mBrandName, false);
            case FILTER_BRAND_INDEX:
                return ProductEqSelectBrandFragment.buildBundle(mCategoryId, mChildCategoryId == null ? "0" : mChildCategoryId, mBrandId, mSeriesName, mModelName, mCheckedCategoryId, mCheckedChildCategoryId);
            case FILTER_SERIES_INDEX:
                return ProductEqSelectSeriesFragment.buildBundle(mCategoryId, mChildCategoryId, mBrandId, mBrandName, mSeriesId, mModelName);
            case FILTER_MODEL_INDEX:
                // The two category names are joined with a comma, for example "Loader" and "Mini"
                // become "Loader,Mini".
                return ProductEqSelectModelFragment.buildBundle(mCategoryId, mCategoryname + "," + mChildCategoryName, mChildCategoryId, mBrandId, mBrandName, mSeriesId, mSeriesName, mModelId, mModelName, mIsFromBrand);
            case FILTER_OUT_YEAR_INDEX:
                // Builds the out-year bundle and adds limitLow and limitHigh when isLimited is
                // set. The same bundle is posted on FenrivoBus under "BusTagRefreshYearList"
                // before it is returned, so subscribers to that tag receive the same values.
                Bundle b = VendorDrawerOutLifeFragment.buildBundle(mOutYear, false);
                if (isLimited) {
                    b = VendorDrawerOutLifeFragment.appendLimitation(b, limitLow, limitHigh);
                }
                FenrivoBus.getDefault().post("BusTagRefreshYearList", b);
                return b;
            default:
                return null;
        }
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
    public void switchSeries(String categoryId, String brandId, String brandName, boolean isShowHotModel) {
        mCategoryId = categoryId;
        mBrandId = brandId;
        mBrandName = brandName;
        mIsShowHotModel = isShowHotModel;
        switchSecondaryFragment(FILTER_SERIES_INDEX);
    }

    @Override
    public void switchModel(String categoryId, String brandId, String brandName, String seriesId, String seriesName, boolean isFromBrand) {
        mIsFromBrand = isFromBrand;
        mCategoryId = categoryId;
        mBrandId = brandId;
        mBrandName = brandName;
        mSeriesId = seriesId;
        mSeriesName = seriesName;
        switchSecondaryFragment(FILTER_MODEL_INDEX);
    }

    /**
     * The drawer opens 300 ms later on the main thread, after the switch has been requested. The
     * Observable.timer subscription is not kept, so it cannot be cancelled.
     */
    public void switchOutYear(int outYear) {
        mOutYear = outYear;
        switchSecondaryFragment(FILTER_OUT_YEAR_INDEX);
        Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                openDrawers();
            }
        });
    }

    /**
     * Same as switchOutYear(int), but also sets or clears the year limits. Pass false here to drop
     * limits left by an earlier call.
     */
    public void switchOutYear(int outYear, boolean isLimited, int limitLow, int limitHigh) {
        mOutYear = outYear;
        this.isLimited = isLimited;
        this.limitLow = limitLow;
        this.limitHigh = limitHigh;
        switchSecondaryFragment(FILTER_OUT_YEAR_INDEX);
        Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                openDrawers();
            }
        });
    }

    /**
     * Snapshot of the selection taken when the drawer was opened through switchAddress or
     * switchDeviceInf. The switchBack* methods copy it back into the working m* fields.
     */
    private String mCheckedProvinceName, mCheckedProvinceId, mCheckedCityId, mCheckedCityName, mCheckedCategoryId, mCheckedCategoryName, mCheckedBrandId, mCheckedBrandName, mCheckedModelId, mCheckedChildCategoryId, mCheckedModelName, mCheckedSeriesId, mCheckedSeriesName;

    public void switchAddress(String provinceId, String provinceName, String cityId, String cityName, String areaId, String areaName) {
        // Null ids become "0" so the equals checks below cannot throw.
        if (provinceId == null) {
            provinceId = "0";
        }
        if (cityId == null) {
            cityId = "0";
        }
        if (areaId == null) {
            areaId = "0";
        }
        mProvinceId = provinceId;
        mPriveinceName = provinceName;
        mCityId = cityId;
        mCityName = cityName;
        mCountyId = areaId;
        mCountyName = areaName;
        // Empty strings also fall back: ids become "0" and the province name becomes "". An empty
        // city name becomes "0" instead.
        if (!TextUtils.isEmpty(mProvinceId)) {
            mCheckedProvinceId = mProvinceId;
        } else {
            mCheckedProvinceId = "0";
        }
        if (!TextUtils.isEmpty(mPriveinceName)) {
            mCheckedProvinceName = mPriveinceName;
        } else {
            mCheckedProvinceName = "";
        }
        if (!TextUtils.isEmpty(mCityId)) {
            mCheckedCityId = mCityId;
        } else {
            mCheckedCityId = "0";
        }
        if (!TextUtils.isEmpty(mCityName)) {
            mCheckedCityName = mCityName;
        } else {
            mCheckedCityName = "0";
        }
        // Picks the first drawer page. For province "11" and city "1101", or for province "0", the
        // province page opens. For province "11" and city "0", the city page opens.
        if (!(mProvinceId.equals("0")) && !(mCityId.equals("0"))) {
            switchSecondaryFragment(FILTER_PROVINCE_INDEX);
        } else if ((mProvinceId.equals("0"))) {
            switchSecondaryFragment(FILTER_PROVINCE_INDEX);
        } else if ((mCityId.equals("0"))) {
            switchSecondaryFragment(FILTER_CITY_INDEX);
        } else if ((mCountyId.equals("0")) && !(mCityId.equals("0"))) {
            switchSecondaryFragment(FILTER_CITY_INDEX);
        } else if (!(mCountyId.equals("0"))) {
            switchSecondaryFragment(FILTER_COUNTY_INDEX);
        }
        Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                openDrawers();
            }
        });
    }

    public void switchDeviceInf(String categoryId, String childCategoryId, String categoryname, String brandId, String brandName, String seriesId, String seriesName, String modelId, String modelName) {
        // Null ids become "0", matching switchAddress, so the equals chain below is safe.
        if (categoryId == null) {
            categoryId = "0";
        }
        if (brandId == null) {
            brandId = "0";
        }
        if (seriesId == null) {
            seriesId = "0";
        }
        if (modelId == null) {
            modelId = "0";
        }
        if (childCategoryId == null) {
            childCategoryId = "0";
        }
        mCategoryId = categoryId;
        mCategoryname = categoryname;
        mChildCategoryId = childCategoryId;
        mBrandId = brandId;
        mBrandName = brandName;
        mModelId = modelId;
        mModelName = modelName;
        mSeriesId = seriesId;
        mSeriesName = seriesName;
        if (!TextUtils.isEmpty(mCategoryId)) {
            mCheckedCategoryId = mCategoryId;
        } else {
            mCheckedCategoryId = "0";
        }
        if (!TextUtils.isEmpty(mChildCategoryId)) {
            mCheckedChildCategoryId = mChildCategoryId;
        } else {
            mCheckedChildCategoryId = "0";
        }
        if (!TextUtils.isEmpty(mCategoryname)) {
            mCheckedCategoryName = mCategoryname;
        } else {
            mCheckedCategoryName = "";
        }
        if (!TextUtils.isEmpty(mBrandId)) {
            mCheckedBrandId = mBrandId;
        } else {
            mCheckedBrandId = "0";
        }
        if (!TextUtils.isEmpty(mBrandName)) {
            mCheckedBrandName = mBrandName;
        } else {
            mCheckedBrandName = "";
        }

        if (!TextUtils.isEmpty(mSeriesId)) {
            mCheckedSeriesId = mSeriesId;
        } else {
            mCheckedSeriesId = "0";
        }
        if (!TextUtils.isEmpty(mSeriesName)) {
            mCheckedSeriesName = mSeriesName;
        } else {
            mCheckedSeriesName = "";
        }
        if (!TextUtils.isEmpty(mModelId)) {
            mCheckedModelId = mModelId;
        } else {
            mCheckedModelId = "0";
        }
        if (!TextUtils.isEmpty(mModelName)) {
            mCheckedModelName = mModelName;
        } else {
            mCheckedModelName = "";
        }
        // Picks the first page. Category, brand and model all set → category page; category "0" →
        // category; brand "0" → brand; series "0" → series; model set → model. For category "5",
        // brand "9", series "3" and model "0", no branch matches and the drawer opens on whatever
        // page it last held.
        if (!(mCategoryId.equals("0")) && !(mBrandId.equals("0")) && !(mModelId.equals("0"))) {
            switchSecondaryFragment(FILTER_CATEGORY_INDEX);
        } else if ((mCategoryId.equals("0"))) {
            switchSecondaryFragment(FILTER_CATEGORY_INDEX);
        } else if ((mBrandId.equals("0"))) {
            switchSecondaryFragment(FILTER_BRAND_INDEX);
        } else if ((mSeriesId.equals("0"))) {
            switchSecondaryFragment(FILTER_SERIES_INDEX);
        } else if (!(mModelId.equals("0"))) {
            switchSecondaryFragment(FILTER_MODEL_INDEX);
        }
        // Uses a 200 ms delay here, shorter than the region and out-year paths.
        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                openDrawers();
            }
        });
    }


    /**
     * Re-shows a drawer page and opens the drawer after 200 ms. FILTER_MODEL_INDEX and unlisted
     * indexes such as FILTER_OUT_YEAR_INDEX switch nothing, so the drawer opens on its current
     * page.
     */
    public void openDrawerLayout(int fragmentId) {
        switch (fragmentId) {
            case FILTER_CATEGORY_INDEX:
                switchSecondaryFragment(FILTER_CATEGORY_INDEX);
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
            case FILTER_BRAND_INDEX:
                switchSecondaryFragment(FILTER_BRAND_INDEX);
                break;
            case FILTER_MODEL_INDEX:
                break;
            case FILTER_SERIES_INDEX:
                switchSecondaryFragment(FILTER_SERIES_INDEX);
                break;
            default:
                break;
        }
        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                openDrawers();
            }
        });
    }

    public void openDrawers() {
        // Hides the soft keyboard before the drawer slides in. The open call is skipped when the
        // drawer is already open, so repeated timers do no harm.
        SoftInputUtil.hideSoftInputMode(this);
        if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void closeDrawers() {
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void switchCounty(String cityId, String cityName) {
        mCityId = cityId;
        mCityName = cityName;
        switchSecondaryFragment(FILTER_COUNTY_INDEX);
    }

    @Override
    public void switchBackProvinceFragment() {
        mProvinceId = mCheckedProvinceId;
        mPriveinceName = mCheckedProvinceName;
        openDrawerLayout(FILTER_PROVINCE_INDEX);
    }

    @Override
    public void switchBackCityFragment() {
        mCityId = mCheckedCityId;
        mCityName = mCheckedCityName;
        openDrawerLayout(FILTER_CITY_INDEX);
    }

    @Override
    public void switchCity(String provinceId, String provinceName) {
        mProvinceId = provinceId;
        mPriveinceName = provinceName;
        switchSecondaryFragment(FILTER_CITY_INDEX);
    }

    @Override
    public void switchBrand(String parent1Id, String parent1Name, String parent2Id, String parent2Name) {
        mChildCategoryId = parent2Id;
        mCategoryId = parent1Id;
        mCategoryname = parent1Name;
        mChildCategoryName = parent2Name;
        switchSecondaryFragment(FILTER_BRAND_INDEX);
    }

    @Override
    public void switchBackCatergoryFragment() {
        mCategoryId = mCheckedCategoryId;
        mCategoryname = mCheckedCategoryName;
        openDrawerLayout(FILTER_CATEGORY_INDEX);
    }

    @Override
    public void switchBackBrandFragment() {
        mBrandName = mCheckedBrandName;
        mBrandId = mCheckedBrandId;
        mModelId = mCheckedModelId;
        mModelName = mCheckedModelName;
        mSeriesName = mCheckedSeriesName;
        mSeriesId = mCheckedSeriesId;
        openDrawerLayout(FILTER_BRAND_INDEX);
    }

    @Override
    public void switchBackDeviceInfoFragment() {
        mSeriesId = mCheckedSeriesId;
        mSeriesName = mCheckedSeriesName;
        openDrawerLayout(FILTER_SERIES_INDEX);
    }

    public AiEquipmentDataController getDataController() {
        return dataController;
    }

    /**
     * dispatch onActivityResult to be handled by current Fragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the current primary fragment after the base handling, so the
        // home fragment sees results of the activities it starts.
        mCurrentPrimaryFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes first to closing an open drawer, then to the home fragment. If
        // backLastFragment returns true the fragment has handled it and the activity stays;
        // otherwise default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                return true;
            } else if (mCurrentPrimaryFragment instanceof AiEquipmentHomeFragment) {
                boolean isSink = ((AiEquipmentHomeFragment) mCurrentPrimaryFragment).backLastFragment();
                if (isSink) return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, AiEquipmentHomeActivity.class);
    }

    /**
     * The entity goes under EDIT_DATA; SimpleEquipmenEntity must be Serializable or Parcelable for
     * putExtra to accept it.
     */
    public static Intent buildIntent(Context context, SimpleEquipmenEntity equipmenEntity) {
        Intent intent = new Intent(context, AiEquipmentHomeActivity.class);
        intent.putExtra(EDIT_DATA, equipmenEntity);
        return intent;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
