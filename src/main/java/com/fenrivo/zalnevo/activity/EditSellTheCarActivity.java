/*
 * Hosts the edit-listing screen. A fixed main fragment fills one container, and a right-hand
 * drawer swaps between area pickers (province, city, county) and equipment pickers (category,
 * brand, series, model, year). The public apply and select methods store the current choice in
 * fields, pick a drawer page, and open the drawer after a short delay on the main thread.
 * getDrawerFragmentArgs reads those fields when a page is shown, so they must be set before
 * showDrawerFragment runs. Area and category selections also keep saved or default copies, which
 * the show*Drawer methods restore before reopening a page.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;

import fenrivo.sdk.utils.PhoneInfo;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.constants.Constants;
import com.fenrivo.zalnevo.dao.SimpleEquipmenEntity;
import com.fenrivo.zalnevo.fragment.EditSellTheCarFragment;
import com.fenrivo.zalnevo.fragment.ProductEqSelectBrandFragment;
import com.fenrivo.zalnevo.fragment.ProductEqSelectCategoryFragment;
import com.fenrivo.zalnevo.fragment.ProductEqSelectModelFragment;
import com.fenrivo.zalnevo.fragment.ProductEqSelectSeriesFragment;
import com.fenrivo.zalnevo.fragment.ProductEqSelectYearFragment;
import com.fenrivo.zalnevo.fragment.repair.FilterCityFragment;
import com.fenrivo.zalnevo.fragment.repair.FilterCountyFragment;
import com.fenrivo.zalnevo.fragment.repair.FilterProvinceFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class EditSellTheCarActivity extends BasicEqProductDrawerActivity  {

    /**
     * Right-side drawer, locked closed in onCreate. It moves only through openFilterDrawer,
     * showCategoryDrawer and onBackPressed, not by swiping.
     */
    private DrawerLayout drawerLayout;

    /**
     * Drawer page indices used by showDrawerFragment, getDrawerFragmentClass and
     * getDrawerFragmentArgs. Any other index gets a null class and null arguments.
     */
    public static final int PROVINCE_PAGE = 3;
    public static final int CITY_PAGE = 4;
    public static final int COUNTY_PAGE = 5;
    public static final int BRAND_PAGE = 6;
    public static final int CATEGORY_PAGE = 7;
    public static final int SERIES_PAGE = 8;
    public static final int MODEL_PAGE = 9;
    public static final int YEAR_PAGE= 10;

    /**
     * Main-fragment index. getFragmentClass and getFragmentArgs ignore the index, so the main
     * container always holds EditSellTheCarFragment.
     */
    private static final int DEFAULT_PAGE = 0;

    /**
     * Set by selectYear and passed into the year page's arguments. It keeps that value until the
     * next selectYear call.
     */
    private int pendingIndex;

    public static final  String EQ_ID_KEY = "EqId";
    /**
     * Equipment held for whichever code calls setEquipment and getEquipment. It is null until set.
     */
    private SimpleEquipmenEntity equipment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_layout);

        initToolbar(R.id.toolbar,R.id.toolbar_title);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // disable nav drawer gesture
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        PushAgent.getInstance(this).onAppStart();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled here. It goes through onBackPressed, so drawer
        // closing and the unsaved-change check apply. Every other item falls to the superclass.
        boolean isValidItem = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                isValidItem = true;
                break;
            default:
                break;
        }
        return isValidItem ? true : super.onOptionsItemSelected(item);
    }




    // --------------------------------setup fragments -------------------------------------------------------//
    @Override
    protected void setupFragments() {
        showFragment(DEFAULT_PAGE);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int index) {
        return EditSellTheCarFragment.class;
    }

    @Override
    protected Bundle getFragmentArgs(int index) {
        return EditSellTheCarFragment.createArguments();
    }

    @Override
    protected int getFragmentContainerId(int index) {
        return R.id.fl_stub;
    }

    @Override
    protected int getDrawerContainerId(int index) {
        return R.id.drawer_stub;
    }

    //---------------------lifecycle----------------------//
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; otherwise the edit fragment decides through
        // checkUnsavedBeforeExit. super.onBackPressed is never called, so the activity leaves only
        // if that fragment ends it.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }else if (mainFragment instanceof EditSellTheCarFragment) {
            EditSellTheCarFragment f = (EditSellTheCarFragment) mainFragment;
            f.checkUnsavedBeforeExit();

        }
    }


    /**
     * The equipment id travels as an int extra under EQ_ID_KEY.
     */
    public static Intent newIntent(Context context,int eqid) {
        Intent intent = new Intent(context, EditSellTheCarActivity.class);
        intent.putExtra(EQ_ID_KEY,eqid);
        return intent;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		// Results reach the main fragment only when it is the edit fragment; otherwise only the
		// superclass sees them.
		if (mainFragment instanceof EditSellTheCarFragment) {
            EditSellTheCarFragment f = (EditSellTheCarFragment) mainFragment;
			f.onActivityResult(requestCode, resultCode, data);
		}
    }

    public SimpleEquipmenEntity getEquipment() {
        return equipment;
    }

    public void setEquipment(SimpleEquipmenEntity equipment) {
        this.equipment = equipment;
    }

    //------------------- 逻辑-----------------------------------------//
    //---------------------------------filter-----------------------------//
    private String provinceId,cityId,countyId;
    private String provinceName,cityName,countyName;
    /**
     * Snapshot copies written by applyAreaSelection. subscribeBusEvents restores the province pair
     * and showAreaDrawer restores the city pair before reopening those pages, which discards picks
     * made since.
     */
    private String savedProvinceId,savedCityId;
    private String savedProvinceName,savedCityName;

    /**
     * Entry point for an area selection. Null ids become "0", the snapshots are refreshed, a
     * drawer page is chosen, and the drawer opens 500 ms later.
     */
    public void applyAreaSelection(String provinceId, String provinceName,String cityId,String cityName,String countyId,String countyName) {
        String cityIdNoNull = cityId == null ? "0" : cityId;
        String countyIdNoNull = countyId == null ? "0" : countyId;

        this.provinceId = provinceId == null ? "0" : provinceId;
        this.provinceName = provinceName;

        this.cityId = cityIdNoNull;
        this.cityName = cityName;

        this.countyId = countyIdNoNull;
        this.countyName = countyName;

        // The snapshot turns an empty province id into "0" and an empty province name into "". The
        // live fields keep the passed value as is, apart from the null-to-"0" step above.
        if (!TextUtils.isEmpty(this.provinceId)){
            this.savedProvinceId = new String(this.provinceId);
        }else{
            this.savedProvinceId = "0";
        }

        if (!TextUtils.isEmpty(this.provinceName)){
            this.savedProvinceName = new String(this.provinceName);
        }else{
            this.savedProvinceName = "";
        }

        if (!TextUtils.isEmpty(this.cityId)){
            this.savedCityId = new String(this.cityId);

        }else{
            this.savedCityId = "0";
        }

        if (!TextUtils.isEmpty(this.cityName)){
            this.savedCityName = new String(this.cityName);
        }else{
            this.savedCityName = "0";
        }





        // In effect the province page is shown, except when a province is set and the city id is
        // "0", which shows the city page. Example: province "11" with city null makes city "0";
        // the first two tests fail and the city test picks CITY_PAGE. Province "11" with city
        // "1101" picks PROVINCE_PAGE.
        if (!this.provinceId.equals("0") && !this.cityId.equals("0") ){
            showDrawerFragment(PROVINCE_PAGE);
        }else if (this.provinceId.equals("0")){
            showDrawerFragment(PROVINCE_PAGE);
        } else if (this.cityId.equals("0")){
            showDrawerFragment(CITY_PAGE);
        }else if (!this.countyId.equals("0")){
            showDrawerFragment(COUNTY_PAGE);
        }

        // The timer emits once on the main thread, so openFilterDrawer runs 500 ms after the page
        // swap is requested.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        openFilterDrawer();
                    }
                });
    }



    /**
     * Stores the index before the year page is shown, because its arguments read pendingIndex. The
     * drawer then opens after 100 ms.
     */
    public void selectYear(int pendingIndex){
        this.pendingIndex = pendingIndex;
        showDrawerFragment(YEAR_PAGE);

        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        openFilterDrawer();
                    }
                });
    }


    /**
     * Entry point for a category, brand, series and model choice. Null ids become "0", defaults
     * are saved, the current fields are set, and the first unfinished level is shown in the
     * drawer.
     */
    public void applyCategorySelection(String cat1Id, String cat1Name, String cat2Id, String brandId, String brandName, String seriesId, String seriesName, String modelId, String modelName) {
        String cat1IdUnBNull = cat1Id == null ? "0" : cat1Id;
        String brandIdNoBull = brandId == null ? "0" : brandId;
        String seriesIdNoBull = seriesId == null ? "0" : seriesId;
        String modelIdNoBull = modelId == null ? "0" : modelId;
        String cat2IdNoBull = cat2Id == null ? "0" : cat2Id;


        // saveDefaults runs first so that showSortDrawer, showFilterDrawer and showPriceDrawer can
        // later return to this selection.
        saveDefaults(cat1IdUnBNull,cat1Name,cat2IdNoBull,brandIdNoBull,brandName,seriesIdNoBull,seriesName,modelIdNoBull,modelName);

        this.childCategoryId = cat2IdNoBull;
        this.categoryId = cat1IdUnBNull;
        this.categoryName = cat1Name;
        this.brandId = brandIdNoBull;
        this.brandName = brandName;
        this.modelId = modelIdNoBull;
        this.modelName = modelName;
        this.seriesId = seriesIdNoBull;
        this.seriesName = seriesName;

        // 跳转到对应的页面
        if (!this.categoryId.equals("0") && !this.brandId.equals("0") && !this.modelId.equals("0")){
            showDrawerFragment(CATEGORY_PAGE);
        }else if (this.categoryId.equals("0")){
            showDrawerFragment(CATEGORY_PAGE);
        } else if (this.brandId.equals("0")){
            showDrawerFragment(BRAND_PAGE);
        }else if (this.modelId.equals("0") && !this.seriesId.equals("0")){
            showDrawerFragment(SERIES_PAGE);
        }else if (this.modelId.equals("0")){
            showDrawerFragment(MODEL_PAGE);
        }

        // Marks the drawer fragment just shown as visible to the user before the drawer opens 250
        // ms later.
        drawerFragment.setUserVisibleHint(true);

        Observable.timer(250, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        openFilterDrawer();
                    }
                });
    }

    /**
     * Copies each value into its default field, with null or empty ids stored as "0" and null or
     * empty names as "". Only the show*Drawer methods read these back.
     */
    private void saveDefaults(String cat1Id, String cat1Name, String cat2Id, String brandId, String brandName, String seriesId, String seriesName, String modelId, String modelName) {
        if (!TextUtils.isEmpty(cat1Id)) {
            defaultCategoryId = cat1Id;
        }else{
            defaultCategoryId = "0";
        }

        if (!TextUtils.isEmpty(cat2Id)) {
            defaultChildCategoryId = cat2Id;
        }else{
            defaultChildCategoryId = "0";
        }

        if (!TextUtils.isEmpty(cat1Name)) {
            defaultCategoryName = cat1Name;
        }else{
            defaultCategoryName = "";
        }

        if (!TextUtils.isEmpty(brandId)) {
            defaultBrandId = brandId;
        }else{
            defaultBrandId= "0";
        }

        if (!TextUtils.isEmpty(brandName)) {
            defaultBrandName = brandName;
        }else{
            defaultBrandName= "";
        }

        if (!TextUtils.isEmpty(seriesId)) {
            defaultSeriesId = seriesId;
        }else{
            defaultSeriesId = "0";
        }
        if (!TextUtils.isEmpty(seriesName)) {
            defaultSeriesName = seriesName;
        }else{
            defaultSeriesName= "";
        }

        if (!TextUtils.isEmpty(modelId)) {
            defaultModelId = modelId;
        }else{
            defaultModelId = "0";
        }

        if (!TextUtils.isEmpty(modelName)) {
            defaultModelName = modelName;
        }else{
            defaultModelName= "";
        }

    }



    /**
     * The current equipment fields (category through model) feed the drawer page arguments. The
     * default fields keep the last applyCategorySelection values.
     */
    private String defaultCategoryName;
    private String defaultChildCategoryId;
    private String defaultCategoryId;
    private String defaultBrandId;
    private String defaultBrandName;
    private String categoryId;
    private String categoryName;
    private String childCategoryId;
    private String brandId;
    private String brandName;
    private String seriesName;
    private String seriesId;
    private String modelId;
    private String modelName;
    private String defaultSeriesId;
    private String defaultSeriesName;
    private String defaultModelId;
    private String defaultModelName;


    /**
     * Maps a drawer page index to its fragment class. Unlisted indices, including DEFAULT_PAGE,
     * return null.
     */
    @Override
    protected Class<? extends Fragment> getDrawerFragmentClass(int index) {

        Class clazz = null;
        switch (index) {
            case PROVINCE_PAGE:
                clazz = FilterProvinceFragment.class;
                break;
            case CITY_PAGE:
                clazz = FilterCityFragment.class;
                break;
            case COUNTY_PAGE:
                clazz = FilterCountyFragment.class;
                break;
            case BRAND_PAGE:
                clazz = ProductEqSelectBrandFragment.class;
                break;
            case CATEGORY_PAGE:
                clazz = ProductEqSelectCategoryFragment.class;
                break;
            case SERIES_PAGE:
                clazz = ProductEqSelectSeriesFragment.class;
                break;
            case MODEL_PAGE:
                clazz = ProductEqSelectModelFragment.class;
                break;
            case YEAR_PAGE:
                clazz = ProductEqSelectYearFragment.class;
                break;
            default:
                break;
        }
        return clazz;
    }


    @Override
    protected Bundle getDrawerFragmentArgs(int index) {
        // Arguments are read from the current fields at the moment a page is shown. The callbacks
        // below therefore update the fields before calling showDrawerFragment.
        Bundle args = null;
        switch (index) {
            case PROVINCE_PAGE:
                args = FilterProvinceFragment.newArguments(false,provinceId, cityName);
                break;
            case CITY_PAGE:
                args = FilterCityFragment.newArguments(true,provinceId,cityId, countyName, Constants.FALSE_FLAG);
                break;
            case COUNTY_PAGE:
                args = FilterCountyFragment.newArguments( provinceId, provinceName,cityId, cityName, countyId);
                break;
            case BRAND_PAGE:
                args = ProductEqSelectBrandFragment.newArguments(categoryId,childCategoryId==null?"0":childCategoryId,brandId,categoryName,brandName,seriesName,modelName,defaultCategoryId,defaultChildCategoryId);
                break;
            case CATEGORY_PAGE:
                args = ProductEqSelectCategoryFragment.newArguments(categoryId,childCategoryId==null?"0":childCategoryId,brandName);
                break;
            case SERIES_PAGE:
                args = ProductEqSelectSeriesFragment.createArguments(categoryId,categoryName,childCategoryId,brandId,brandName,seriesId,seriesName,modelName);
                break;
            case MODEL_PAGE:
                // hasPendingFilter is the inherited flag last written by applyFullFilter.
                args = ProductEqSelectModelFragment.createArguments(categoryId,categoryName,childCategoryId,brandId,brandName,seriesId,seriesName,modelId,modelName,hasPendingFilter);
                break;
            case YEAR_PAGE:
                args = ProductEqSelectYearFragment.createArguments(pendingIndex);
                break;
            default:
                break;
        }
        return args;
    }

    @Override
    public void applyFilter(String areaId, String cityName) {
        cityId = areaId;
        this.cityName = cityName;
    showDrawerFragment(COUNTY_PAGE);


    }

    @Override
    public void applyFilterWithCategory(String categoryId,String categoryName,String categoryChildId) {
        this.childCategoryId = categoryChildId;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    showDrawerFragment(BRAND_PAGE);

    }

    @Override
    public void applyFilterWithFlag(String eqCategoryId, String eqBrandId, String brandName, boolean showModel) {
        this.categoryId = eqCategoryId;
        this.brandId = eqBrandId;
        this.brandName = brandName;
        showDrawerFragment(SERIES_PAGE);
    }

    @Override
    public void applyFullFilter(String eqCategoryId, String eqBrandId, String eqBrandName, String seriesId,String seriesName,boolean hasPendingFilter) {
        this.hasPendingFilter = hasPendingFilter;
        this.categoryId = eqCategoryId;
        this.brandId  = eqBrandId;
        this.brandName = eqBrandName;
        this.seriesId = seriesId;
        this.seriesName = seriesName;

        showDrawerFragment(MODEL_PAGE);
    }



    @Override
    public void subscribeBusEvents() {
        // Restores the province snapshot from applyAreaSelection and reopens the province page
        // with the drawer.
        provinceId = savedProvinceId;
        provinceName = savedProvinceName;
        showPage(PROVINCE_PAGE);
    }

    @Override
    public void showCategoryDrawer() {
        // Only closes the drawer if it is open; the drawer page stays the same.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }

    }

    @Override
    public void showAreaDrawer() {
        // Restores the city snapshot and reopens the city page.
        cityId = savedCityId;
        cityName = savedCityName;
        showPage(CITY_PAGE);

    }

    @Override
    public void applySort(String provinceId, String provinceName) {

        // Stores the province choice and moves to the city page.
        this.provinceId  = provinceId;
        this.provinceName = provinceName;

        showDrawerFragment(CITY_PAGE);

    }

    @Override
    public void showSortDrawer() {
        // Restores only the category id and name from the defaults before reopening the category
        // page.
        categoryId = defaultCategoryId;
        categoryName = defaultCategoryName;
        showPage(CATEGORY_PAGE);
    }

    @Override
    public void showFilterDrawer() {
        // Resets brand, model and series to the saved defaults, then reopens the brand page
        // starting from that selection.
        brandName = defaultBrandName;
        brandId = defaultBrandId;

        modelId = defaultModelId;
        modelName = defaultModelName;

        seriesName = defaultSeriesName;
        seriesId = defaultSeriesId;


        showPage(BRAND_PAGE);
    }

    @Override
    public void showPriceDrawer() {
        // Resets the series to its default and reopens the series page.
        seriesId = defaultSeriesId;
        seriesName = defaultSeriesName;
        showPage(SERIES_PAGE);

    }

    /**
     * Swaps in a page only for the six listed indices. MODEL_PAGE, YEAR_PAGE and any other index
     * leave the current drawer page in place, yet the drawer still opens 200 ms later.
     */
    public void showPage(int pagePosition) {
        switch (pagePosition) {
            case BRAND_PAGE:
                showDrawerFragment(BRAND_PAGE);
                break;
            case CATEGORY_PAGE:
                showDrawerFragment(CATEGORY_PAGE);
                break;
            case SERIES_PAGE:
                showDrawerFragment(SERIES_PAGE);
                break;

            case CITY_PAGE:
                showDrawerFragment(CITY_PAGE);
                break;
            case PROVINCE_PAGE:
                showDrawerFragment(PROVINCE_PAGE);
                break;

            case COUNTY_PAGE:
                showDrawerFragment(COUNTY_PAGE);
                break;

            default:
                break;
        }
        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aLong -> openFilterDrawer());



    }

    /**
     * Hides the soft keyboard, then opens the right drawer only when it is closed, so a second
     * call leaves an open drawer as it is.
     */
    public void openFilterDrawer() {
        PhoneInfo.hideSoftInput(this);
        if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }
    //---------------------------------umeng----------------------------//
    @Override
    public void onResume() {
        // Umeng analytics session tracking, paired with the onPause call below.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
