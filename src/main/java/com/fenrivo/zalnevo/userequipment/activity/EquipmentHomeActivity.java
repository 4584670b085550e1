/*
 * Hosts the equipment home screen together with a right-side drawer of pickers for category,
 * brand, series, model, province, city, county and out-year. The primary area always shows
 * EquipmentHomeFragment, while the drawer swaps between pickers chosen by index through
 * getSecondaryFragmentClass and getSecondaryFragmentArguments. The switch callbacks write the
 * current choice into working fields before swapping, because the argument builder reads those
 * fields. switchAddress and switchDeviceInf also copy the working fields into checked fields,
 * which the switchBack methods restore. A user who is not logged in is sent to the login page and
 * the activity finishes; otherwise an EquipmentDataController is created with any entity passed
 * for editing.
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
import com.fenrivo.zalnevo.userequipment.controller.EquipmentDataController;
import com.fenrivo.zalnevo.userequipment.fragment.EquipmentHomeFragment;
import com.zalnevo.generator.entity.SimpleEquipmenEntity;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class EquipmentHomeActivity extends BasicEqProductDrawerActivity implements
        CategoryBrandModelInter, RegionInterface {


    /**
     * Last committed selection. switchAddress and switchDeviceInf fill these from the working
     * fields, replacing a null or empty value with "0" for ids and mostly "" for names. The
     * switchBack methods copy some of them back to undo picks made since then.
     */
    private String mCheckedChildCategoryId;
    private String mCheckedCategoryId;
    private String mCheckedBrandId;
    private String mCheckedModelId;
    private String mCheckedSeriesId;
    private String mCheckedProvinceId;
    private String mCheckedCityId;
    private String mCheckedCategoryName;
    private String mCheckedBrandName;
    private String mCheckedModelName;
    private String mCheckedSeriesName;


    /**
     * Working selection read by getSecondaryFragmentArguments. Each switch callback overwrites
     * some of these before swapping the drawer fragment, so the next picker opens with the values
     * chosen so far.
     */
    private String mProvinceId;
    private String mPriveinceName;
    private String mCityId;
    private String mCityName;
    private String mCountyId;
    private String mCountyName;
    private String mCategoryId;
    private String mChildCategoryId;
    private String mBrandId;
    private String mBrandName;
    private String mModelId;
    private String mModelName;
    private String mSeriesId;
    private String mCategoryname;
    private String mChildCategoryName;
    private String mSeriesName;
    private String mCheckedProvinceName;
    private String mCheckedCityName;
    public static final int VENDOR_HOME_FRAGMENT_CODE = 1;

    /**
     * Drawer fragment indices passed to switchSecondaryFragment and openDrawerLayout; each index
     * maps to a picker class and its argument bundle in the two methods below.
     */
    public static final int FILTER_CATEGORY_INDEX = 2;
    public static final int FILTER_PROVINCE_INDEX = 3;
    public static final int FILTER_CITY_INDEX = 4;
    public static final int FILTER_COUNTY_INDEX = 5;
    public static final int FILTER_BRAND_INDEX = 6;
    public static final int FILTER_MODEL_INDEX = 7;
    public static final int FILTER_OUT_YEAR_INDEX = 8;
    public static final int FILTER_SERIES_INDEX = 13;
    public boolean mIsShowHotModel = false;

    /**
     * Intent extra key under which buildIntent stores the entity to edit and initData reads it
     * back.
     */
    private static String EDIT_DATA = "editData";


    DrawerLayout mDrawerLayout;
    EquipmentDataController dataController;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.equipment_activity_drawer_layout);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed so the user cannot swipe the drawer open. In this class it is opened
        // through openDrawers and closed by closeDrawers or the back key.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ErrorHandlerConstants.register(this);

        // Without a login, the login page is requested and the activity finishes before initData
        // runs, so dataController stays null in that case.
        if (!ZalneVoGlobal.getInst().isLogin()) {
            try {
                ModelTrampler.getInst().onPageRequest(this, new JSONObject().put("pageName", "login"));
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            initData();
        }
    }

    private void initData() {
        dataController = new EquipmentDataController(this);

        // A launch through buildIntent(Context) carries no extra, so null is handed to the
        // controller as the edit entity.
        SimpleEquipmenEntity entity = (SimpleEquipmenEntity) getIntent().getSerializableExtra(EDIT_DATA);
        dataController.setEditItemEntity(entity);


    }


    public static Intent buildIntent(Context context) {
        return new Intent(context, EquipmentHomeActivity.class);
    }

    public static Intent buildIntent(Context context, SimpleEquipmenEntity entity) {

        Intent intent = new Intent(context,EquipmentHomeActivity.class);
        intent.putExtra(EDIT_DATA,entity);
        return intent;
    }

    /**
     * Maps a drawer index to its picker class; any other index yields null.
     */
    @Override
    protected Class<? extends Fragment> getSecondaryFragmentClass(int index) {
        Class<? extends Fragment> clz = null;
        switch (index) {
            case FILTER_CATEGORY_INDEX:
                clz = ProductEqSelectCategoryFragment.class;
                break;
            case FILTER_PROVINCE_INDEX:
                clz = FilterProvinceFragment.class;
                break;
            case FILTER_CITY_INDEX:
                clz = FilterCityFragment.class;
                break;
            case FILTER_COUNTY_INDEX:
                clz = FilterCountyFragment.class;
                break;
            case FILTER_BRAND_INDEX:
                clz = ProductEqSelectBrandFragment.class;
                break;
            case FILTER_MODEL_INDEX:
                clz = ProductEqSelectModelFragment.class;
                break;
            case FILTER_OUT_YEAR_INDEX:
                clz = VendorDrawerOutLifeFragment.class;
                break;
            case FILTER_SERIES_INDEX:
                clz = ProductEqSelectSeriesFragment.class;
                break;
        }
        return clz;
    }

    /**
     * Reads only the working and checked fields, so callers must update them before switching the
     * drawer. Returns null for an unmapped index.
     */
    @Override
    protected Bundle getSecondaryFragmentArguments(int index) {
        Bundle bundle = null;
        switch (index) {
            case FILTER_CATEGORY_INDEX:
                // A null child category id is sent as "0"; the brand case below does the same.
                bundle = ProductEqSelectCategoryFragment.buildBundle(
                        mCategoryId, mChildCategoryId == null ? "0" : mChildCategoryId,
                        mBrandName, false);
                break;
            case FILTER_PROVINCE_INDEX:
                bundle = FilterProvinceFragment.buildBundle(false, mProvinceId, mCityName);
                break;
            case FILTER_CITY_INDEX:
                bundle = FilterCityFragment.buildBundle(true, mProvinceId, mCityId, mCountyName, false);
                break;
            case FILTER_COUNTY_INDEX:
                bundle = FilterCountyFragment.buildBundle(mProvinceId, mPriveinceName, mCityId, mCityName, mCountyId);
                break;
            case FILTER_BRAND_INDEX:
                bundle = ProductEqSelectBrandFragment.buildBundle(
                        mCategoryId, mChildCategoryId == null ? "0" : mChildCategoryId,
                        mBrandId, mSeriesName, mModelName, mCheckedCategoryId, mCheckedChildCategoryId);
                break;
            case FILTER_MODEL_INDEX:
                // Category and child category names are joined with a comma into one argument.
                // mIsFromBrand comes from the most recent switchModel call.
                bundle = ProductEqSelectModelFragment.buildBundle(mCategoryId, mCategoryname + "," + mChildCategoryName, mChildCategoryId, mBrandId, mBrandName, mSeriesId, mSeriesName, mModelId, mModelName, mIsFromBrand);
                break;
            case FILTER_SERIES_INDEX:
                bundle = ProductEqSelectSeriesFragment.buildBundle(mCategoryId, mChildCategoryId, mBrandId, mBrandName, mSeriesId, mModelName);
                break;
            case FILTER_OUT_YEAR_INDEX:
                // Each time these arguments are built, the resulting bundle, with the range
                // appended when limited, is also posted on the default bus under
                // BusTagRefreshYearList.
                bundle = VendorDrawerOutLifeFragment.buildBundle(mOutYear, false);
                if(isLimited){
                    bundle = VendorDrawerOutLifeFragment.appendLimitation(bundle,limitLow,limitHigh);
                }
                FenrivoBus.getDefault().post(
                        "BusTagRefreshYearList", bundle);
                break;
        }
        return bundle;
    }

    /**
     * Leaves isLimited, limitLow and limitHigh as an earlier four-argument call set them, so a
     * previous range still applies to the out-year picker.
     */
    public void switchOutYear(int currentOutYear) {
        mOutYear = currentOutYear;
        switchSecondaryFragment(FILTER_OUT_YEAR_INDEX);
        // Opens the drawer once, 300 ms later on the main thread, after the picker has been
        // switched.
        Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        openDrawers();
                    }
                });
    }

    /**
     * Out-year state read by the FILTER_OUT_YEAR_INDEX arguments; limitLow and limitHigh are
     * appended only while isLimited is true.
     */
    private int mOutYear;
    private boolean isLimited = false;
    private int limitLow ;
    private int limitHigh ;
    public void switchOutYear(int currentOutYear,boolean isLimited,int limitLow,int limitHigh) {
        mOutYear = currentOutYear;
        this.isLimited = isLimited;
        this.limitLow = limitLow;
        this.limitHigh = limitHigh;
        switchSecondaryFragment(FILTER_OUT_YEAR_INDEX);

        Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        openDrawers();
                    }
                });
    }

    /**
     * Only null ids become "0" here. An empty id stays empty in the working field while its
     * checked copy falls back to "0", and the branch tests below compare the working ids.
     */
    public void switchAddress(String provinceId,String provinceName,String CityId,String cityName,String CountyId,String countyName) {
        if (provinceId == null) {
            provinceId = "0";
        }
        if (CityId == null) {
            CityId = "0";
        }
        if (CountyId == null) {
            CountyId = "0";
        }
        mProvinceId = provinceId;
        mPriveinceName = provinceName;
        mCityId = CityId;
        mCityName = cityName;
        mCountyId = CountyId;
        mCountyName = countyName;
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
        // The first matching branch picks the list. With province "1" and city "0", the first two
        // tests fail and the city list opens; with both ids set, the province list opens.
        if (!mProvinceId.equals("0") && !mCityId.equals("0")) {//选完市回到首页
            switchSecondaryFragment(FILTER_PROVINCE_INDEX);//返回到省列表页
        } else if (mProvinceId.equals("0")){//点击的时候省为空，返回省
            switchSecondaryFragment(FILTER_PROVINCE_INDEX);//返回到省列表页
        } else if (mCityId.equals("0")){//点击的时候市为空，返回市
            switchSecondaryFragment(FILTER_CITY_INDEX);//返回到市列表界面
        } else if (mCountyId.equals("0") && !mCityId.equals("0")) {//选完县之后返回市
            switchSecondaryFragment(FILTER_CITY_INDEX);//返回到市列表界面
        }else if (!mCountyId.equals("0")){//选完县回到首页
            switchSecondaryFragment(FILTER_COUNTY_INDEX);//返回到县列表页
        }

        Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        openDrawers();
                    }
                });
    }

    /**
     * Null ids are normalised to "0" before the working fields are stored. Each field is then
     * copied into its checked counterpart, with "0" or "" standing in for empty values.
     */
    public void switchDeviceInf(String categoryId,String categoryChildId,String categoryName,String brandId,String brandName,String seriesId,String sereisName,String modelId,String modelName) {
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
        if (categoryChildId == null) {
            categoryChildId = "0";//父类时代表不选子类
        }
        mCategoryId = categoryId;
        mCategoryname = categoryName;
        mChildCategoryId = categoryChildId;
        mBrandId = brandId;
        mBrandName = brandName;
        mModelId = modelId;
        mModelName = modelName;
        mSeriesId = seriesId;
        mSeriesName = sereisName;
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
        // The first match wins. For category "3", brand "7", series "0" and model "0", the first
        // test fails on the model, the category and brand tests fail, and the series list opens.
        if (!mCategoryId.equals("0") && !mBrandId.equals("0") && !mModelId.equals("0")) {//类别、品牌、款型都已选择
            switchSecondaryFragment(FILTER_CATEGORY_INDEX);//返回到类别列表页
        } else if (mCategoryId.equals("0")){//点击的时候类别为空，返回类别
            switchSecondaryFragment(FILTER_CATEGORY_INDEX);//返回到类别列表页
        } else if (mBrandId.equals("0")){//点击的时候品牌为空，返回品牌
            switchSecondaryFragment(FILTER_BRAND_INDEX);//返回到品牌列表界面
        } else if (mSeriesId.equals("0")) {//点击的时候车系为空，返回车系
            switchSecondaryFragment(FILTER_SERIES_INDEX);//返回到车系界面
        } else if (!mModelId.equals("0")){//已选款型
            switchSecondaryFragment(FILTER_MODEL_INDEX);//返回到款型列表界面
        }
        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        openDrawers();
                    }
                });
    }

    /**
     * Hides the soft keyboard first and opens the right drawer only if it is closed, so repeated
     * delayed calls have no further effect.
     */
    public void openDrawers() {
        SoftInputUtil.hideSoftInputMode(this);
        if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Stores the chosen city in the working fields that the county picker's arguments read, then
     * switches to that picker.
     */
    @Override
    public void switchCounty(String cityId, String cityName) {
        mCityId = cityId;
        mCityName = cityName;
        switchSecondaryFragment(FILTER_COUNTY_INDEX);
    }

    /**
     * Restores the province from the committed values, so an abandoned city or county step does
     * not carry into the province picker.
     */
    @Override
    public void switchBackProvinceFragment() {
        mProvinceId = mCheckedProvinceId;
        mPriveinceName = mCheckedProvinceName;
        openDrawerLayout(FILTER_PROVINCE_INDEX);
    }


    /**
     * Switches the drawer to the given picker and opens it 200 ms later. For FILTER_MODEL_INDEX or
     * any unlisted index, no fragment is switched and the drawer opens on whatever it already
     * shows.
     */
    public void openDrawerLayout(int index) {
        switch (index) {
            case FILTER_PROVINCE_INDEX:
                switchSecondaryFragment(FILTER_PROVINCE_INDEX);
                break;
            case FILTER_CITY_INDEX:
                switchSecondaryFragment(FILTER_CITY_INDEX);
                break;
            case FILTER_COUNTY_INDEX:
                switchSecondaryFragment(FILTER_COUNTY_INDEX);
                break;
            case FILTER_MODEL_INDEX:

                break;
            case FILTER_BRAND_INDEX:
                switchSecondaryFragment(FILTER_BRAND_INDEX);
                break;
            case FILTER_CATEGORY_INDEX:
                switchSecondaryFragment(FILTER_CATEGORY_INDEX);
                break;
            case FILTER_SERIES_INDEX:
                switchSecondaryFragment(FILTER_SERIES_INDEX);
                break;
        }
        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        openDrawers();
                    }
                });
    }

    @Override
    public void closeDrawers() {
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Restores the committed city before reopening the city picker.
     */
    @Override
    public void switchBackCityFragment() {
        mCityId = mCheckedCityId;
        mCityName = mCheckedCityName;
        openDrawerLayout(FILTER_CITY_INDEX);
    }

    /**
     * Stores the province for the city picker's arguments before switching to it.
     */
    @Override
    public void switchCity(String provinceId, String provinceName) {
        mProvinceId = provinceId;
        mPriveinceName = provinceName;
        switchSecondaryFragment(FILTER_CITY_INDEX);
    }

    /**
     * pCategoryid and pCategoryName fill mCategoryId and mCategoryname, while categoryid and
     * categoryName fill the child category fields that the brand picker's arguments read.
     */
    @Override
    public void switchBrand(String pCategoryid, String pCategoryName, String categoryid, String categoryName) {
        mChildCategoryId = categoryid;
        mCategoryId = pCategoryid;
        mCategoryname = pCategoryName;
        mChildCategoryName = categoryName;
        switchSecondaryFragment(FILTER_BRAND_INDEX);
    }

    /**
     * isShowHotModel is only stored in mIsShowHotModel and does not go into the series picker's
     * arguments.
     */
    @Override
    public void switchSeries(String categoryId, String brandId, String brandName,boolean isShowHotModel) {
        mCategoryId = categoryId;
        mBrandId = brandId;
        mBrandName = brandName;
        mIsShowHotModel = isShowHotModel;
        switchSecondaryFragment(FILTER_SERIES_INDEX);
    }

    protected boolean mIsFromBrand;

    /**
     * isFromBrand is kept in mIsFromBrand and becomes the last argument of the model picker's
     * bundle.
     */
    @Override
    public void switchModel(String categoryId, String brandId, String brandname, String seriesId, String seriesName, boolean isFromBrand) {
        mIsFromBrand = isFromBrand;
        mCategoryId = categoryId;
        mBrandId = brandId;
        mBrandName = brandname;
        mSeriesId = seriesId;
        mSeriesName = seriesName;
        switchSecondaryFragment(FILTER_MODEL_INDEX);
    }

    @Override
    public void switchBackCatergoryFragment() {
        mCategoryId = mCheckedCategoryId;
        mCategoryname = mCheckedCategoryName;
        openDrawerLayout(FILTER_CATEGORY_INDEX);
    }

    /**
     * Restores brand, series and model together from the committed values; the category fields are
     * left unchanged.
     */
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

    /**
     * Restores only the series before reopening the series picker.
     */
    @Override
    public void switchBackDeviceInfoFragment() {
        mSeriesId = mCheckedSeriesId;
        mSeriesName = mCheckedSeriesName;
        openDrawerLayout(FILTER_SERIES_INDEX);
    }

    /**
     * Forwards every result to the current primary fragment after the base handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCurrentPrimaryFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every primary index uses fl_stub.
     */
    @Override
    protected int getPrimaryFragmentStubId(int index) {
        switch (index) {
            default:
                return R.id.fl_stub;
        }
    }

    /**
     * Every drawer picker is placed in drawer_stub.
     */
    @Override
    protected int getSecondaryFragmentStubId(int index) {
        return R.id.drawer_stub;
    }


    /**
     * A back press first closes an open drawer, then lets EquipmentHomeFragment step back inside
     * itself. The default handling runs only when neither of these applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                return true;
            }

            if (mCurrentPrimaryFragment instanceof EquipmentHomeFragment) {
                EquipmentHomeFragment homeFragment = (EquipmentHomeFragment) mCurrentPrimaryFragment;

                if (homeFragment.backLastFragment()) {
                    return true;
                }

            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the home fragment at start. The index has no effect, since the primary class and
     * argument lookups use their default case for every index.
     */
    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(VENDOR_HOME_FRAGMENT_CODE);
    }

    public EquipmentDataController getDataController() {
        return dataController;
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        switch (index) {
            default:
                return EquipmentHomeFragment.class;

        }
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        switch (index) {
            default:
                return EquipmentHomeFragment.buildBundle();

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }
}
