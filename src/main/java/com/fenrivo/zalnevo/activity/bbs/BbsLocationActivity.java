/*
 * Hosts the forum location picker, which shows either a province list or a city list in the
 * R.id.fl_stub container and swaps between them. onCreate reads the starting index, province id,
 * last province and city id from the launching Intent. initPrimaryFragment then picks the first
 * fragment, and the getPrimaryFragment overrides supply a fragment class and argument bundle for
 * each index passed to switchPrimaryFragment. switchCity stores a new selection before showing the
 * city list, and back or home steps from the city list to the province list before the activity
 * finishes.
 */
package com.fenrivo.zalnevo.activity.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.bbs.BbsCityFragment;
import com.fenrivo.zalnevo.fragment.bbs.BbsProvinceFragment;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.umeng.message.PushAgent;

/**
 * 论坛 父区列表
 *
 */
public class BbsLocationActivity extends MyToolBarNomalActivity {
    /**
     * Index of the fragment shown first; 1 (province list) when the Intent has no DefaultIndex
     * extra.
     */
    private int mDefaultIndex;
    public static final String INTENT_EXTERAL_DEFAULT_FRAGMENT_INDEX = "DefaultIndex";
    public static final String INTENT_EXTERAL_PROVINCE_ID = "ProvinceId";
    public static final String INTENT_EXTERAL_LAST_PROVINCE = "LastProvince";
    /**
     * 实际启动该activity前的频道类型
     */
    public static final String INTENT_EXTERAL_FROM_CHANNEL = "fromChannel";

    private String mProvinceId;
    private String mLastProvince;
    private String mCityId;
    public static final String ITENTN_EXTERAL_CITY_KEY = "CityId";
    public static final String ITNETN_EXTERAL_CITY_VALUE = "CityValue";
    public static final String ITENTN_EXTERAL_CITY_LIST_STR = "CityListStr";
    /**
     * Goes into the city fragment's bundle, but onCreate never fills it, so it stays null until
     * switchCity sets it.
     */
    private String mCityStr;

    /**
     * 省份选址界面
     */
    public static final int BBS_PROVINCE_FRAGMENT_INDEX = 1;
    /**
     * 城市选址界面
     */
    private final int BBS_CITY_FRAGMENT_INDEX = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        mDefaultIndex = getIntent().getIntExtra(INTENT_EXTERAL_DEFAULT_FRAGMENT_INDEX, BBS_PROVINCE_FRAGMENT_INDEX);
        mProvinceId = getIntent().getStringExtra(INTENT_EXTERAL_PROVINCE_ID);
        mLastProvince = getIntent().getStringExtra(INTENT_EXTERAL_LAST_PROVINCE);
        mCityId = getIntent().getStringExtra(ITENTN_EXTERAL_CITY_KEY);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void initPrimaryFragment() {
        // Only the exact province index shows the province list; any other value, such as 2 or 0,
        // opens the city list with the ids read in onCreate.
        if (mDefaultIndex == BBS_PROVINCE_FRAGMENT_INDEX) {
            switchPrimaryFragment(BBS_PROVINCE_FRAGMENT_INDEX);
        } else {
            switchPrimaryFragment(BBS_CITY_FRAGMENT_INDEX);
        }
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentIndex) {
        Class fragmentClass;
        switch (fragmentIndex) {
            case BBS_PROVINCE_FRAGMENT_INDEX:
                fragmentClass = BbsProvinceFragment.class;
                break;
            case BBS_CITY_FRAGMENT_INDEX:
                fragmentClass = BbsCityFragment.class;
                break;
            default:
                fragmentClass = null;
        }
        return fragmentClass;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int fragmentIndex) {
        Bundle bundle;
        switch (fragmentIndex) {
            case BBS_PROVINCE_FRAGMENT_INDEX:
                bundle = BbsProvinceFragment.buildBundle();
                break;
            case BBS_CITY_FRAGMENT_INDEX:
                // The bundle is built from the fields at switch time, so values stored by
                // switchCity replace those read from the Intent.
                bundle = BbsCityFragment.buildBundle(mProvinceId, mCityStr, mLastProvince, mCityId);
                break;
            default:
                bundle = null;
        }
        return bundle;
    }

    /**
     * Stores the chosen province, city and last province, then shows the city list; the fields
     * must be set before the switch because getPrimaryFragmentArguments reads them to build the
     * city bundle.
     */
    public void switchCity(String pId, String cityId, String cityStr, String lastProvince) {
        mProvinceId = pId;
        mCityId = cityId;
        mLastProvince = lastProvince;
        mCityStr = cityStr;
        switchPrimaryFragment(BBS_CITY_FRAGMENT_INDEX);
    }

    @Override
    protected int getPrimaryFragmentStubId(int fragmentIndex) {
        return R.id.fl_stub;
    }

    public void setMyActityTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            closeFragment();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * 关闭当前fragment。
     */
    private void closeFragment() {
        // From the city list the back action returns to the province list; from any other
        // fragment, the province list included, the activity finishes.
        if (mCurrentPrimaryFragment instanceof BbsCityFragment) {
            switchPrimaryFragment(BBS_PROVINCE_FRAGMENT_INDEX);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so every back press goes through closeFragment.
        closeFragment();
    }

    /**
     * fragmentIndex decides the first screen as in initPrimaryFragment:
     * BBS_PROVINCE_FRAGMENT_INDEX starts at the province list, and any other value starts at the
     * city list.
     */
    public static Intent buildIntent(Context cxt, int fromChannel, int fragmentIndex, String provinceId, String cityValue, String cityId) {
        Intent intent = new Intent(cxt, BbsLocationActivity.class);
        intent.putExtra(INTENT_EXTERAL_FROM_CHANNEL, fromChannel);
        intent.putExtra(INTENT_EXTERAL_DEFAULT_FRAGMENT_INDEX, fragmentIndex);
        intent.putExtra(INTENT_EXTERAL_PROVINCE_ID, provinceId);
        intent.putExtra(ITNETN_EXTERAL_CITY_VALUE, cityValue);
        intent.putExtra(ITENTN_EXTERAL_CITY_KEY, cityId);
        return intent;
    }
}
