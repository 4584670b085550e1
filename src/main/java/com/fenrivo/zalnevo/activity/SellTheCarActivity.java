/*
 * Hosts the sell-a-machine form fragment together with a right-hand drawer that steps through
 * region choices (province, city, county) and product choices (category, brand, series, model,
 * year). setRegionFilter, setProductFilter and openYearSelect take the current values, store them,
 * keep backup copies, choose which drawer step to show, and open the drawer after a short
 * main-thread timer. The apply and show overrides take a selection or a "go back" request, update
 * the shared fields and switch to another step. getDrawerFragmentArgs builds each step's arguments
 * from those fields, so the fields must be set before switchDrawerFragment is called. The drawer
 * is locked closed against swipes and opened only from code.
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
import com.fenrivo.zalnevo.fragment.ProductEqSelectBrandFragment;
import com.fenrivo.zalnevo.fragment.ProductEqSelectCategoryFragment;
import com.fenrivo.zalnevo.fragment.ProductEqSelectModelFragment;
import com.fenrivo.zalnevo.fragment.ProductEqSelectSeriesFragment;
import com.fenrivo.zalnevo.fragment.ProductEqSelectYearFragment;
import com.fenrivo.zalnevo.fragment.SellTheCarFragment;
import com.fenrivo.zalnevo.fragment.repair.FilterCityFragment;
import com.fenrivo.zalnevo.fragment.repair.FilterCountyFragment;
import com.fenrivo.zalnevo.fragment.repair.FilterProvinceFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SellTheCarActivity extends BasicEqProductDrawerActivity {

    private static final int FRAGMENT_DEFAULT = 0;
    /**
     * Drawer step indices used by getDrawerFragmentClass, getDrawerFragmentArgs and goToStep; the
     * string value "0" in the id fields means "not chosen".
     */
    public static final int FRAGMENT_PROVINCE = 3;
    public static final int FRAGMENT_CITY = 4;
    public static final int FRAGMENT_COUNTY = 5;
    public static final int FRAGMENT_BRAND = 6;
    public static final int FRAGMENT_CATEGORY = 7;
    public static final int FRAGMENT_SERIES = 8;
    public static final int FRAGMENT_MODEL = 9;
    public static final int FRAGMENT_YEAR = 10;//车龄

    public static final String EXPERIENCE_KEY = "Experience";

    private DrawerLayout drawerLayout;
    /**
     * Year handed to the year step's arguments; set by openYearSelect.
     */
    private int selectedYear;
    private String provinceName;
    private String provinceId;
    private String cityName;
    private String cityId;
    private String countyName;
    private String countyId;
    /**
     * Backup fields are copied in setRegionFilter and setProductFilter and written back into the
     * working fields by the show and subscribe overrides before they return to an earlier step.
     */
    private String backupProvinceId;
    private String backupProvinceName;
    private String backupCityId;
    private String backupCityName;
    private String categoryName;
    private String categoryId;
    private String brandName;
    private String seriesId;
    private String brandId;
    private String modelName;
    private String modelId;
    private String yearName;
    private String backupBrandName;
    private String backupCategoryName;
    private String backupCategoryId;
    private String backupBrandId;
    private String backupSeriesId;
    private String yearId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_layout);
        initToolbar(R.id.toolbar, R.id.toolbar_title);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed, so a swipe cannot open the drawer; openDrawer in openFilterDrawer still
        // can.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Otherwise it asks the form fragment to confirm exit,
        // and it does nothing when the current fragment is any other type.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (currentFragment instanceof SellTheCarFragment) {
            ((SellTheCarFragment) currentFragment).confirmExit();
        }
    }

    @Override
    protected void showDefaultFragment() {
        switchFragment(0);
    }


    /**
     * Every index maps to the same form fragment with the same arguments.
     */
    @Override
    protected Class<? extends Fragment> getFragmentClass(int index) {
        return SellTheCarFragment.class;
    }

    @Override
    protected Bundle getFragmentArgs(int index) {
        return SellTheCarFragment.newArguments();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the form fragment, if that is what is showing.
        if (currentFragment instanceof SellTheCarFragment) {
            ((SellTheCarFragment) currentFragment).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getDrawerContainerId(int index) {
        return R.id.drawer_stub;
    }

    @Override
    protected int getFragmentContainerId(int index) {
        return R.id.fl_stub;
    }

    @Override
    protected Class<? extends Fragment> getDrawerFragmentClass(int index) {


        switch (index) {
            case FRAGMENT_PROVINCE:
                return FilterProvinceFragment.class;
            case FRAGMENT_CITY:
                return FilterCityFragment.class;
            case FRAGMENT_COUNTY:
                return FilterCountyFragment.class;
            case FRAGMENT_BRAND:
                return ProductEqSelectBrandFragment.class;
            case FRAGMENT_CATEGORY:
                return ProductEqSelectCategoryFragment.class;
            case FRAGMENT_SERIES:
                return ProductEqSelectSeriesFragment.class;
            case FRAGMENT_MODEL:
                return ProductEqSelectModelFragment.class;
            case FRAGMENT_YEAR:
                return ProductEqSelectYearFragment.class;
            default:
                return null;
        }
    }

    @Override
    protected Bundle getDrawerFragmentArgs(int index) {
        // Each step is built from the current fields; a null brandId is passed as "0" to the brand
        // and category steps.
        switch (index) {
            case FRAGMENT_PROVINCE:
                return FilterProvinceFragment.newArguments(false, provinceId, cityName);
            case FRAGMENT_CITY:
                return FilterCityFragment.newArguments(true, provinceId, cityId, countyName, Constants.FILTER_CITY_FLAG);
            case FRAGMENT_COUNTY:
                return FilterCountyFragment.newArguments(provinceId, provinceName, cityId, cityName, countyId);
            case FRAGMENT_BRAND:
                return ProductEqSelectBrandFragment.newArguments(categoryId, brandId==null?"0":brandId, seriesId, brandName, categoryName, yearName, modelName, backupCategoryId, backupBrandId);
            case FRAGMENT_CATEGORY:
                return ProductEqSelectCategoryFragment.newArguments(categoryId, brandId==null?"0":brandId, categoryName);
            case FRAGMENT_SERIES:
                return ProductEqSelectSeriesFragment.createArguments(categoryId, brandName, brandId,  seriesId, categoryName, modelId, yearName, modelName);
            case FRAGMENT_MODEL:
                // hasPendingFilter is set by applyFullFilter.
                return ProductEqSelectModelFragment.createArguments( categoryId, brandName, brandId,  seriesId, categoryName, modelId, yearName, yearId, modelName, hasPendingFilter);
            case FRAGMENT_YEAR:
                return ProductEqSelectYearFragment.createArguments(selectedYear);
            default:
                return null;
        }
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SellTheCarActivity.class);
    }

    /**
     * Stores the year, switches the drawer to the year step, then opens the drawer 100 ms later on
     * the main thread.
     */
    public void openYearSelect(int selectedYear) {
        this.selectedYear = selectedYear;
        switchDrawerFragment(FRAGMENT_YEAR);
        Observable.timer(100,
                TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long t) {
                openFilterDrawer();
            }
        });
    }

    public void setRegionFilter(String provinceIdIn, String provinceNameIn, String cityIdIn, String cityNameIn, String
            countyIdIn, String countyNameIn
    ) {
        // Null ids become "0" ("not chosen"); the names are stored as passed, including null.
        cityIdIn = cityIdIn == null ? "0" : cityIdIn;
        countyIdIn = countyIdIn == null ? "0" : countyIdIn;
        provinceIdIn = provinceIdIn == null ? "0" : provinceIdIn;
        provinceName = provinceNameIn;

        provinceId = provinceIdIn;
        cityId = cityIdIn;
        cityName = cityNameIn;
        countyId = countyIdIn;
        countyName = countyNameIn;

        // Backups: an empty or null province or city id becomes "0", an empty or null province
        // name becomes "", and an empty or null city name becomes "0".
        if (!TextUtils.isEmpty(provinceId)) {
            backupProvinceId = new String(provinceId);
        } else {
            backupProvinceId = "0";
        }
        if (!TextUtils.isEmpty(provinceName)) {
            backupProvinceName = new String(provinceName);
        } else {
            backupProvinceName = "";
        }
        if (!TextUtils.isEmpty(cityId)) {
            backupCityId = new String(cityId);
        } else {
            backupCityId = "0";
        }
        if (!TextUtils.isEmpty(cityName)) {
            backupCityName = new String(cityName);
        } else {
            backupCityName = "0";
        }
        // Picks the first step that is missing. If the province is "0", the province step is
        // shown; otherwise, if the city is "0", the city step is shown. When both are set, the
        // province step is shown again. For example, province "12" with city null becomes city "0"
        // and shows the city step.
        if (provinceId.equals("0") || cityId.equals("0")) {
            if (provinceId.equals("0")) {
                switchDrawerFragment(FRAGMENT_PROVINCE);
            } else if (cityId.equals("0")) {
                switchDrawerFragment(FRAGMENT_CITY);
            } else {
                if(!countyId.equals("0")){
                    switchDrawerFragment(FRAGMENT_COUNTY);
                }
            }
        } else {
            switchDrawerFragment(FRAGMENT_PROVINCE);
        }
        // Opens the drawer 200 ms later on the main thread, after the step switch above.
        Observable.timer(200L,
                TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long t) {
                openFilterDrawer();
            }
        });
    }

    public void setProductFilter(String categoryIdIn, String brandNameIn, String brandIdIn
            , String seriesIdIn, String categoryNameIn, String modelIdIn, String yearNameIn, String yearIdIn, String modelNameIn) {
        // Null category, series, model and year ids become "0". brandId is stored as passed, so it
        // can remain null; backupBrandId then becomes "0", and getDrawerFragmentArgs maps null to
        // "0".
        categoryIdIn = categoryIdIn == null ? "0" : categoryIdIn;
        seriesIdIn = seriesIdIn == null ? "0" : seriesIdIn;
        modelIdIn = modelIdIn == null ? "0" : modelIdIn;
        yearIdIn = yearIdIn == null ? "0" : yearIdIn;
        if (brandIdIn == null) {
            this.brandId = "0";
        }

        this.brandId = brandIdIn;
        this.categoryId = categoryIdIn;
        this.brandName = brandNameIn;

        this.seriesId = seriesIdIn;
        this.categoryName = categoryNameIn;
        this.yearId = yearIdIn;

        this.modelName = modelNameIn;
        this.modelId = modelIdIn;
        this.yearName = yearNameIn;


        if (!TextUtils.isEmpty(categoryId)) {
            backupCategoryId = new String(categoryId);
        } else {
            backupCategoryId = "0";
        }
        if (!TextUtils.isEmpty(brandId)) {
            backupBrandId = new String(brandId);
        } else {
            backupBrandId = "0";
        }
        if (!TextUtils.isEmpty(brandName)) {
            backupBrandName = new String(brandName);
        } else {
            backupBrandName = "";
        }

        // Unlike the backups above, series id and category name are kept as the same references
        // and not copied with new String.
        if (!TextUtils.isEmpty(seriesId)) {
            backupSeriesId = seriesId;
        } else {
            backupSeriesId = "0";
        }

        if (!TextUtils.isEmpty(categoryName)) {
            backupCategoryName = categoryName;
        } else {
            backupCategoryName = "";
        }
        // Category "0" shows the category step; otherwise series "0" shows the brand step.
        // Otherwise, year "0" with a chosen model shows the series step. When year and model are
        // both "0", no switch is made and the drawer keeps its current step. When all are set, the
        // category step is shown. For example, category "5", series "7", model "3" and year "0"
        // show the series step.
        if (categoryId.equals("0") || seriesId.equals("0") || yearId.equals("0")) {
            if (categoryId.equals("0")) {
                switchDrawerFragment(FRAGMENT_CATEGORY);
            } else if (seriesId.equals("0")) {
                switchDrawerFragment(FRAGMENT_BRAND);
            } else if(yearId.equals("0")&&!modelId.equals("0")){
                switchDrawerFragment(FRAGMENT_SERIES);
            }else{
                if(!yearId.equals("0")){
                    switchDrawerFragment(FRAGMENT_MODEL);
                }
            }
        } else {
            switchDrawerFragment(FRAGMENT_CATEGORY);
        }

        // Marks whichever drawer fragment is current as visible before the drawer opens.
        currentDrawerFragment.setUserVisibleHint(true);
        Observable.timer(200L,
                TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long t) {
                openFilterDrawer();
            }
        });
    }

    @Override
    public void applyFilter(String cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
        switchDrawerFragment(FRAGMENT_COUNTY);
    }

    @Override
    public void subscribeBusEvents() {
        provinceId = backupProvinceId;
        provinceName = backupProvinceName;
        goToStep(FRAGMENT_PROVINCE);
    }

    @Override
    public void showCategoryDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void showAreaDrawer() {
        cityId = backupCityId;
        cityName = backupCityName;
        goToStep(FRAGMENT_CITY);
    }

    /**
     * Only the six listed steps cause a switch. Any other value, including the model and year
     * steps, just opens the drawer on its current step. Unlike the setters, this opens the drawer
     * immediately, without a timer.
     */
    public void goToStep(int step) {
        switch (step) {
            case FRAGMENT_PROVINCE:
                switchDrawerFragment(FRAGMENT_PROVINCE);
                break;
            case FRAGMENT_CITY:
                switchDrawerFragment(FRAGMENT_CITY);
                break;
            case FRAGMENT_COUNTY:
                switchDrawerFragment(FRAGMENT_COUNTY);
                break;
            case FRAGMENT_CATEGORY:
                switchDrawerFragment(FRAGMENT_CATEGORY);
                break;
            case FRAGMENT_BRAND:
                switchDrawerFragment(FRAGMENT_BRAND);
                break;
            case FRAGMENT_SERIES:
                switchDrawerFragment(FRAGMENT_SERIES);
                break;
        }
        openFilterDrawer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean res = false;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            res = true;
        } else {
            res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    /**
     * Hides the keyboard first; opening is skipped if the drawer is already open, so repeated
     * calls have no further effect.
     */
    public void openFilterDrawer() {
        PhoneInfo.hideKeyboard(this);
        if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void applySort(String provinceId, String provinceName) {
        this.provinceId = provinceId;
        this.provinceName = provinceName;
        switchDrawerFragment(FRAGMENT_CITY);
    }

    @Override
    public void applyFilterWithCategory(String categoryName, String brandName, String brandId) {
        this.brandId = brandId;
        this.categoryId = categoryName;
        this.brandName = brandName;
        switchDrawerFragment(FRAGMENT_BRAND);
    }

    @Override
    public void applyFilterWithFlag(String seriesId, String seriesName, String brandName, boolean
            disabled) {
        this.categoryId = seriesId;
        this.seriesId = seriesName;
        this.categoryName = brandName;
        switchDrawerFragment(SellTheCarActivity.FRAGMENT_SERIES);
    }

    @Override
    public void applyFullFilter(String categoryId, String seriesId, String categoryName, String modelId, String yearName, boolean
            disabled) {
        this.hasPendingFilter = disabled;
        this.categoryId = categoryId;
        this.seriesId = seriesId;
        this.categoryName = categoryName;
        this.modelId = modelId;
        this.yearName = yearName;
        switchDrawerFragment(SellTheCarActivity.FRAGMENT_MODEL);
    }

    @Override
    public void showSortDrawer() {
        categoryId = backupCategoryId;
        brandName = backupBrandName;
        goToStep(FRAGMENT_CATEGORY);
    }

    @Override
    public void showFilterDrawer() {
        categoryName = backupCategoryName;
        seriesId = backupSeriesId;
        goToStep(FRAGMENT_BRAND);
    }

    @Override
    public void showPriceDrawer() {
        goToStep(FRAGMENT_SERIES);
    }

    @Override
    public void onResume() {//统计时长
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        // Paired with the onResume call so the analytics agent can measure time spent on the
        // screen.
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
