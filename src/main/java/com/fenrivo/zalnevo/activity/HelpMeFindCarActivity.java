/*
 * Runs a screen whose main area always shows HelpMeFindCarFragment and whose right-hand drawer
 * shows one selection list at a time: category, brand, series or model for the vehicle, or
 * province or city for the region. The fragment calls switchDeviceInf or switchAddress with the
 * current choice, and each call copies it into the working fields and the mChecked* snapshot,
 * picks a list and opens the drawer after a short timer. The lists move forward through the
 * CategoryBrandModelInter and RegionInterface callbacks (switchBrand, switchSeries, switchModel,
 * switchCity), which update the working fields before switching. The switchBack* callbacks restore
 * the working fields from the snapshot. The FILTER_* index chosen at each step is what
 * getSecondaryFragmentClass and getSecondaryFragmentArguments switch on to pick a fragment class
 * and build its bundle from the current fields.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.zalnevo.common.CategoryBrandModelInter;
import com.fenrivo.zalnevo.common.RegionInterface;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.publish.fragment.FilterCityFragment;
import com.fenrivo.zalnevo.publish.fragment.FilterProvinceFragment;
import com.fenrivo.zalnevo.publish.fragment.ProductEqSelectBrandFragment;
import com.fenrivo.zalnevo.publish.fragment.ProductEqSelectCategoryFragment;
import com.fenrivo.zalnevo.publish.fragment.ProductEqSelectModelFragment;
import com.fenrivo.zalnevo.publish.fragment.ProductEqSelectSeriesFragment;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.BasicEqProductDrawerActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The mChecked* fields hold the selection as it stood when switchDeviceInf or switchAddress last
 * ran. The other m* fields are changed while the user browses the lists, and the switchBack*
 * methods copy the snapshot back over them.
 */
public class HelpMeFindCarActivity extends BasicEqProductDrawerActivity implements CategoryBrandModelInter,RegionInterface{
    private static final int HELP_ME_FIND_CAR_INDEX = 0;
    public static final int FILTER_CATEGORY_INDEX = 1;
    public static final int FILTER_BRAND_INDEX = 2;
    public static final int FILTER_SERIES_INDEX = 3;
    public static final int FILTER_PROVINCE_INDEX = 4;
    public static final int FILTER_CITY_INDEX = 5;
    public static final int FILTER_MODEL_INDEX = 6;
    /**
     * These two keys are written by buildIntent and read back in getPrimaryFragmentArguments.
     */
    public static final String INTENT_EXTER_IS_HAS_RESULT = "isHasResult";
    public static final String INTENT_PAGE_FROM = "pageFromSource";
    private DrawerLayout mDrawerLayout;
    private String mProviceId,mPriveinceName;
    private String mCityId,mCityName;
    private String mCategoryId;
    private String mCategoryname;
    private String mChildId;
    private String mBrandId;
    private String mProvinceId;
    private String mModelId,mModelName;
    private String mSeriesId,mSeriesName;
    private boolean isNextIntent;
    protected boolean mIsFromBrand;
    private String mBrandName;
    private String mCheckedModelId,mCheckedModelName;
    private String mCheckedSeriesId,mCheckedSeriesName;
    private String mCheckedProvinceId,mCheckedProvinceName ;
    private String mCheckedCategoryId,mCheckedCategoryName;
    private String mCheckedChildCategoryId;
    private String mCheckedBrandId,mCheckedBrandName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_layout);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        // The drawer is locked closed, so the user cannot swipe it open. Only the openDrawer call
        // in openDrawers opens it.
        mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * A null id becomes "0", but an empty id stays empty. So with provinceId "" the province
     * branch below is taken, because "".equals("0") is false while the id is also not "0".
     */
    public void switchAddress(String provinceId, String provinceName, String cityId, String cityName) {
        provinceId = provinceId == null ? "0" : provinceId;
        cityId = cityId == null ? "0" : cityId;
        mProvinceId = provinceId;
        mPriveinceName = provinceName;
        mCityId = cityId;
        mCityName = cityName;
        if (!TextUtils.isEmpty(mProvinceId)){
            mCheckedProvinceId = new String(mProvinceId);
        }else {
            mCheckedProvinceId = "0";
        }
        if (!TextUtils.isEmpty(mPriveinceName)){
            mCheckedProvinceName = new String(mPriveinceName);
        }else {
            mCheckedProvinceName = "";
        }
        // Province "12" with city "0" skips the first two tests and opens the city list. Province
        // "0" or a full pair opens the province list.
        if (!mProvinceId.equals("0") && !mCityId.equals("0")){
            switchSecondaryFragment(FILTER_PROVINCE_INDEX);
        }else if (mProvinceId.equals("0")){
            switchSecondaryFragment(FILTER_PROVINCE_INDEX);
        }else {
            switchSecondaryFragment(FILTER_CITY_INDEX);
        }
        // After the switch is requested, the drawer opens on the main thread 250 ms later.
        Observable.timer(250, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                openDrawers();


            }
        });
    }


    /**
     * A null id becomes "0" before anything is stored. The snapshot uses "0" for an empty id and
     * "" for an empty or null name.
     */
    public void switchDeviceInf(String catId, String catNameTmp, String childId, String brandId, String brandName, String seriesId, String seriesName, String modelId, String modeName) {
        catId = catId == null ? "0" : catId;
        brandId = brandId == null ? "0" : brandId;
        seriesId = seriesId == null ? "0" : seriesId;
        modelId = modelId == null ? "0" : modelId;
        childId = childId == null ? "0" : childId;
        mCategoryId = catId;
        mCategoryname = catNameTmp;
        mChildId = childId;
        mBrandId = brandId;
        mBrandName = brandName;
        mModelId = modelId;
        mModelName = modeName;
        mSeriesId = seriesId;
        mSeriesName = seriesName;
        if (!TextUtils.isEmpty(mCategoryId)){
            mCheckedCategoryId = new String(mCategoryId);
        }else {
            mCheckedCategoryId = "0";
        }
        if (!TextUtils.isEmpty(mChildId)){
            mCheckedChildCategoryId = new String(mChildId);
        }else {
            mCheckedChildCategoryId = "0";
        }
        if (!TextUtils.isEmpty(mCategoryname)){
            mCheckedCategoryName = new String(mCategoryname);
        }else {
            mCheckedCategoryName = "";
        }
        if (!TextUtils.isEmpty(mBrandId)){
            mCheckedBrandId = brandId;
        }else {
            mCheckedBrandId = "0";
        }
        if (!TextUtils.isEmpty(mBrandName)){
            mCheckedBrandName = brandName;
        }else {
            mCheckedBrandName = "";
        }
        if (!TextUtils.isEmpty(mSeriesId)){
        mCheckedSeriesId = new String(seriesId);
        }else {
            mCheckedSeriesId = "0";
        }
        if (!TextUtils.isEmpty(mSeriesName)){
        mCheckedSeriesName = new String(mSeriesName);
        }else {
            mCheckedSeriesName = "";
        }
        if (!TextUtils.isEmpty(mModelId)){
        mCheckedModelId = new String(modelId);
        }else {
            mCheckedModelId = "0";
        }
        if (!TextUtils.isEmpty(mModelName)){
        mCheckedModelName = new String(mModelName);
        }else {
            mCheckedModelName = "";
        }
        // When category, brand and model are all set, browsing restarts at the category list.
        // Otherwise the first unset level among category, brand, series and model is opened.
        if (mCategoryId.equals("0") || mBrandId.equals("0") || modelId.equals("0")){
            if (mCategoryId.equals("0")){
                switchSecondaryFragment(FILTER_CATEGORY_INDEX);
            }else if (mBrandId.equals("0")){
                switchSecondaryFragment(FILTER_BRAND_INDEX);
            }else if (mSeriesId.equals("0")){
                switchSecondaryFragment(FILTER_SERIES_INDEX);
            }else if (modelId.equals("0")){
                switchSecondaryFragment(FILTER_MODEL_INDEX);
            }
        }else {
            switchSecondaryFragment(FILTER_CATEGORY_INDEX);
        }
        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                openDrawers();
            }
        });
    }


    /**
     * The soft keyboard is hidden first. openDrawer is called only when the right drawer is
     * closed, so a second call while it is open does nothing.
     */
    public void openDrawers() {
        SoftInputUtil.hideSoftInputMode(HelpMeFindCarActivity.this);
        if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void switchSeries(String catId, String brandId, String brandName, boolean isFromBrand) {
        mCategoryId = catId;
        mBrandId = brandId;
        mBrandName = brandName;
        switchSecondaryFragment(FILTER_SERIES_INDEX);
    }

    @Override
    public void switchModel(String catId, String brandId, String brandName, String seriesId, String seriesName, boolean isFromBrand) {
        // The stored flag is passed as the last argument of the model bundle.
        mIsFromBrand = isFromBrand;
        mCategoryId = catId;
        mBrandId = brandId;
        mBrandName = brandName;
        mSeriesId = seriesId;
        mSeriesName = seriesName;
        switchSecondaryFragment(FILTER_MODEL_INDEX);
    }

    @Override
    public void switchCounty(String provinceCode, String cityCode) {

    }

    @Override
    public void switchBackCatergoryFragment() {
        // Only the category fields are rolled back. Child, brand, series and model keep their
        // working values.
        mCategoryId = mCheckedCategoryId;
        mCategoryname = mCheckedCategoryName;
        openDrawerLayout(FILTER_CATEGORY_INDEX);
    }

    @Override
    public void switchBackBrandFragment() {
        // Brand, model and series are all rolled back to the snapshot, so a series or model
        // browsed after leaving the brand list is discarded.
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
        // Only the series is rolled back. The model keeps any value set while browsing.
        mSeriesId = mCheckedSeriesId;
        mSeriesName = mCheckedSeriesName;
        openDrawerLayout(FILTER_SERIES_INDEX);
    }

    @Override
    public void switchBackProvinceFragment() {
        // Only the province is rolled back. City fields keep their working values, and the
        // province bundle receives mCityName.
        mProvinceId = mCheckedProvinceId;
        mPriveinceName = mCheckedProvinceName;
        openDrawerLayout(FILTER_PROVINCE_INDEX);

    }

    @Override
    public void closeDrawers() {
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void switchCity(String provinceId, String priveinceName) {
        // Storing the chosen province before the switch lets the city bundle carry its id and
        // name.
        mProvinceId = provinceId;
        mPriveinceName = priveinceName;
        switchSecondaryFragment(FILTER_CITY_INDEX);
    }

    @Override
    public void switchBrand(String catId, String catTmp, String childId, String brandName) {
        // The brandName argument is not stored. mBrandName keeps its earlier value for later
        // bundles.
        mChildId = childId;
        mCategoryId = catId;
        mCategoryname = catTmp;
        switchSecondaryFragment(FILTER_BRAND_INDEX);
    }

    @Override
    protected void initSecondaryFragment() {
        super.initSecondaryFragment();
    }

    @Override
    protected Class<? extends Fragment> getSecondaryFragmentClass(int index) {
        Class clazz = null;
        switch (index) {
            case FILTER_CATEGORY_INDEX:
                clazz = ProductEqSelectCategoryFragment.class;
                break;
            case FILTER_BRAND_INDEX:
                clazz = ProductEqSelectBrandFragment.class;
                break;
            case FILTER_SERIES_INDEX:
                clazz = ProductEqSelectSeriesFragment.class;
                break;
            case FILTER_MODEL_INDEX:
                clazz = ProductEqSelectModelFragment.class;
                break;
            case FILTER_PROVINCE_INDEX:
                clazz = FilterProvinceFragment.class;
                break;
            case FILTER_CITY_INDEX:
                clazz = FilterCityFragment.class;
                break;
        }
        return clazz;
    }

    @Override
    protected Bundle getSecondaryFragmentArguments(int index) {
        Bundle bundle = null;
        switch (index) {
            case FILTER_CATEGORY_INDEX:
                // Only this case and the brand case replace null ids with "0". The series and
                // model cases pass the fields as they are.
                String catId = mCategoryId == null ? "0" : mCategoryId;
                String childId = mChildId == null ? "0" : mChildId;
                bundle = ProductEqSelectCategoryFragment.buildBundle(catId, childId, mBrandName, false);
                break;
            case FILTER_BRAND_INDEX:
                String childIds = mChildId == null ? "0" : mChildId;
                // The brand list receives both the working category ids and the snapshot ids from
                // mCheckedCategoryId and mCheckedChildCategoryId.
                bundle = ProductEqSelectBrandFragment.buildBundle(mCategoryId, childIds, mBrandId, mSeriesName,mModelName,mCheckedCategoryId,mCheckedChildCategoryId);
                break;
            case FILTER_SERIES_INDEX:
                bundle = ProductEqSelectSeriesFragment.buildBundle(mCategoryId, mChildId, mBrandId ,mBrandName,mSeriesId,mModelName);
                break;
            case FILTER_MODEL_INDEX:
                bundle = ProductEqSelectModelFragment.buildBundle(
                        mCategoryId, mCategoryname, mChildId,
                        mBrandId ,mBrandName,mSeriesId,mSeriesName,mModelId, mModelName,mIsFromBrand);
                break;
            case FILTER_PROVINCE_INDEX:
                // The province list receives true, the province id and the city name. The city
                // list below receives false and the full province and city pair.
                bundle = FilterProvinceFragment.buildBundle(true,mProvinceId,mCityName);
                break;
            case FILTER_CITY_INDEX:
                bundle = FilterCityFragment.buildBundle(false,mProvinceId,mPriveinceName,mCityId, mCityName, Constants.IS_SHOW_VIRTUAL_ADDRESS);
                break;
        }
        return bundle;
    }

    @Override
    public void switchBackCityFragment() {
        openDrawerLayout(FILTER_CITY_INDEX);
    }

    /**
     * Only the category, brand, series, province and city indexes cause a switch.
     * FILTER_MODEL_INDEX or any other value leaves the drawer content unchanged, but the drawer
     * still opens 200 ms later.
     */
    public void openDrawerLayout(int currentIndex){
        switch (currentIndex){
            case FILTER_CATEGORY_INDEX:
                switchSecondaryFragment(FILTER_CATEGORY_INDEX);
                break;
            case FILTER_BRAND_INDEX:
                switchSecondaryFragment(FILTER_BRAND_INDEX);
                break;
            case FILTER_SERIES_INDEX:
                switchSecondaryFragment(FILTER_SERIES_INDEX);
                break;
            case FILTER_PROVINCE_INDEX:
                switchSecondaryFragment(FILTER_PROVINCE_INDEX);
                break;
            case FILTER_CITY_INDEX:
                switchSecondaryFragment(FILTER_CITY_INDEX);
                break;
        }
        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                openDrawers();
            }
        });
    }

    @Override
    protected void initPrimaryFragment() {
        // Only one primary fragment exists, so index 0 is the only value used.
        switchPrimaryFragment(HELP_ME_FIND_CAR_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        // The index is ignored, and every index maps to HelpMeFindCarFragment.
        return HelpMeFindCarFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        // If the intent was not built by buildIntent, the flag defaults to false and the page
        // source is null.
        return HelpMeFindCarFragment.buildBundle(getIntent().getBooleanExtra(INTENT_EXTER_IS_HAS_RESULT, false),
                getIntent().getStringExtra(INTENT_PAGE_FROM));
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        // Primary content goes into fl_stub, while secondary lists go into drawer_stub inside the
        // drawer.
        return R.id.fl_stub;
    }

    @Override
    protected int getSecondaryFragmentStubId(int index) {
        return R.id.drawer_stub;
    }

    /**
     * Starting the activity through this intent supplies the two extras that the primary
     * fragment's bundle is built from.
     */
    public static Intent buildIntent(Context context, boolean isResulted, String isFrom) {
        Intent intent = new Intent(context, HelpMeFindCarActivity.class);
        intent.putExtra(INTENT_EXTER_IS_HAS_RESULT, isResulted);
        intent.putExtra(INTENT_PAGE_FROM, isFrom);
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow goes through the same back handling as the system back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        // When the drawer is open, back closes only the drawer. Otherwise the call goes to the
        // fragment's confirmBackDailog, and super.onBackPressed is never called here. If the
        // primary fragment is of another type, back does nothing.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (mCurrentPrimaryFragment instanceof HelpMeFindCarFragment) {
            ((HelpMeFindCarFragment) mCurrentPrimaryFragment).confirmBackDailog();

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also passed to the current primary fragment, so HelpMeFindCarFragment
        // receives them even if it did not start the request itself.
        mCurrentPrimaryFragment.onActivityResult(requestCode, resultCode, data);
    }
}
