/*
 * Hosts the valuation screen: a fixed main fragment plus a locked right-hand drawer showing one of
 * four pickers (brand, model, work area, year). Each on*Selected method stores the value that
 * picker needs, swaps the drawer page, marks it visible and opens the drawer 250 ms later.
 * getDrawerFragmentArgs reads those fields when the page is built. The sort, filter and category
 * callbacks from the base class are empty here, and the menu opens the valuation history screen.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import fenrivo.sdk.utils.PhoneInfo;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.EvaluaSelectYearFragment;
import com.fenrivo.zalnevo.fragment.EvaluateFragment;
import com.fenrivo.zalnevo.fragment.EvaluateSelectBrandFragment;
import com.fenrivo.zalnevo.fragment.EvaluateSelectModelFragment;
import com.fenrivo.zalnevo.fragment.EvaluateSelectWorkAreaFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class EvaluateActivity extends BasicEqProductDrawerActivity {

    /**
     * Written by the on*Selected methods and read in getDrawerFragmentArgs when the matching page
     * is built. The ints stay 0 until set.
     */
    private int yearId;
    private int workAreaId;
    private String brandId;
    private String modelId;
    private String brandName; //品牌名称
    private String selectedName;


    private DrawerLayout drawerLayout;
    /**
     * DEFAULT_PAGE is the main fragment; BRAND_PAGE through YEAR_PAGE index drawer pages. Any
     * other drawer index yields a null class and null arguments.
     */
    private static final int DEFAULT_PAGE = 0;
    public static final int BRAND_PAGE = 4;
    public static final int MODEL_PAGE = 5;
    public static final int WORK_AREA_PAGE = 6;
    public static final int YEAR_PAGE= 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_layout);

        initToolbar(R.id.toolbar, R.id.toolbar_title);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // disable nav drawer gesture
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * 年限选择回调
     */
    public void onYearSelected(int yearId) {
        // Stores the year before the page swap, because the year page's arguments are built from
        // yearId. The drawer opens 250 ms later on the main thread.
        this.yearId = yearId;
        showDrawerFragment(YEAR_PAGE);
        drawerFragment.setUserVisibleHint(true);

        Observable.timer(250, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        openDrawer();
                    }
                });
    }
    public void onWorkAreaSelected(int workAreaId) {
        // Same pattern for the work area: store, show the page, mark it visible, open after 250
        // ms.
        this.workAreaId = workAreaId;
        showDrawerFragment(WORK_AREA_PAGE);
        drawerFragment.setUserVisibleHint(true);

        Observable.timer(250, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        openDrawer();
                    }
                });
    }



    public void onBrandSelected(String brandId ,String brandName) {
        // A null brand id becomes "0". The brand page's arguments use brandId and selectedName.
        this.brandId = brandId==null?"0":brandId;
        this.brandName = brandName;

        showDrawerFragment(BRAND_PAGE);
        drawerFragment.setUserVisibleHint(true);

        Observable.timer(250, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        openDrawer();
                    }
                });
    }

    public void onModelSelected(String brandId,String modelId ,String selectedName) {
        // Updates model and brand together, with null ids stored as "0". selectedName is also
        // passed to the brand page, so a model pick changes what that page receives next.
        this.modelId = modelId==null?"0":modelId;
        this.brandId = brandId==null?"0":brandId;
        this.selectedName = selectedName;

        showDrawerFragment(MODEL_PAGE);
        drawerFragment.setUserVisibleHint(true);
        Observable.timer(250, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {

                        openDrawer();


                    }
                });
    }



    /**
     * Hides the soft keyboard, then opens the right drawer only if it is closed.
     */
    public void openDrawer() {
        PhoneInfo.hideSoftInput(this);
        if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the history item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_evaluate_record, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * This callback and the other empty base-class callbacks below have no effect on this screen.
     */
    @Override
    public void applyFilter(String regionId, String regionName) {

    }

    @Override
    public void applyFilterWithFlag(String categoryId, String brandId, String brandName, boolean showModel) {

    }

    @Override
    public void applyFullFilter(String categoryId, String brandId, String brandName, String seriesId, String seriesName, boolean hasPendingFilter) {

    }


    @Override
    public void subscribeBusEvents() {
        // Reopens the brand page with the stored brand and selected name unchanged.
        showPage(BRAND_PAGE);

    }

    @Override
    public void showSortDrawer() {

    }

    @Override
    public void showFilterDrawer() {

    }

    @Override
    public void showPriceDrawer() {

    }

    @Override
    public void showCategoryDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void showAreaDrawer() {
        // Reopens the model page with the current brand, model and selected name.
        showPage(MODEL_PAGE);


    }

    /**
     * Unlisted indices change no page, but the drawer still opens 200 ms later.
     */
    public void showPage(int pagePosition) {
        switch (pagePosition) {
            case BRAND_PAGE:
                showDrawerFragment(BRAND_PAGE);
                break;
            case MODEL_PAGE:
                showDrawerFragment(MODEL_PAGE);
                break;
            case WORK_AREA_PAGE:
                showDrawerFragment(WORK_AREA_PAGE);
                break;

            case YEAR_PAGE:
                showDrawerFragment(YEAR_PAGE);
                break;

            default:
                break;
        }
        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aLong -> openDrawer());



    }

    @Override
    public void applySort(String regionId, String regionName) {

    }

    @Override
    public void applyFilterWithCategory(String categoryId, String brandId, String brandName) {

    }


//--------------------------------setup fragments -------------------------------------------------------//

    @Override
    protected void setupFragments() {
        showFragment(DEFAULT_PAGE);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int index) {
        return EvaluateFragment.class;
    }

    @Override
    protected Bundle getFragmentArgs(int index) {
        return EvaluateFragment.createArguments();

    }

    @Override
    protected int getFragmentContainerId(int index) {
        return R.id.fl_stub;
    }

    @Override
    protected int getDrawerContainerId(int index) {
        return R.id.drawer_stub;
    }



 //------------------------------should override method------------------------------//
    @Override
    protected void setupDrawerFragments() {
        // Adds nothing to the base setup.
        super.setupDrawerFragments();

    }

    @Override
    protected Class<? extends Fragment> getDrawerFragmentClass(int index) {
        Class clazz = null;
        switch (index) {
            case BRAND_PAGE:
                clazz = EvaluateSelectBrandFragment.class;
                break;
            case MODEL_PAGE:
                clazz = EvaluateSelectModelFragment.class;
                break;
            case WORK_AREA_PAGE:
                clazz = EvaluateSelectWorkAreaFragment.class;
                break;
            case YEAR_PAGE:
                clazz = EvaluaSelectYearFragment.class;
                break;
            default:
                break;
        }
        return clazz;
    }

    @Override
    protected Bundle getDrawerFragmentArgs(int index) {
        Bundle args = null;
        switch (index) {
            case BRAND_PAGE:
                args = EvaluateSelectBrandFragment.newArguments(brandId,selectedName);
                break;
            case MODEL_PAGE:
                args = EvaluateSelectModelFragment.createArguments(brandId,modelId,selectedName);
                break;
            case WORK_AREA_PAGE:
                args = EvaluateSelectWorkAreaFragment.createArguments(workAreaId);
                break;
            case YEAR_PAGE:
                args = EvaluaSelectYearFragment.newArguments(yearId);
                break;

            default:
                break;
        }
        return args;
    }




    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        return intent;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isValidItem = false;
        // Home is consumed after onBackPressed. The history item logs a click event and starts
        // EvaluateRecordHistoryActivity, then still passes through the superclass because
        // isValidItem stays false.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                isValidItem = true;
                break;
            case R.id.action_evaluate_record:
                MobclickAgent.onEvent(this,"EvaluateRecordBtn");
                // 跳转历史记录
                startActivity(EvaluateRecordHistoryActivity.newIntent(this));
                break;
            default:
                break;
        }
        return isValidItem ? true : super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so leaving depends on the main fragment's
        // confirmExit.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (mainFragment instanceof EvaluateFragment) {
            EvaluateFragment f = (EvaluateFragment) mainFragment;
            f.confirmExit();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // mainFragment must already be set. Every result goes to it without the type check used
        // for back handling.
        mainFragment.onActivityResult(requestCode,resultCode,data);
    }


    //---------------------------------umeng----------------------------//
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
