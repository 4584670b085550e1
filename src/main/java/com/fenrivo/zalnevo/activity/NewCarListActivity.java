/*
 * Sets up the new-car list page on top of BaseNewCarListActivity. It takes the activity title from
 * the intent, sets up the toolbar, locks the drawer closed and supplies fixed tag strings for the
 * base class's bus events. Callers build the intent with createIntent or createIntentWithTabFixed,
 * which put the title, source id, tab and display flags into extras.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.constants.ErrorHandlerConstants;

/***
 * 新车清单列表页面
 *
 */
public class  NewCarListActivity extends BaseNewCarListActivity {
    /**
     * The drawer found in onCreate and returned by getDrawerLayout.
     */
    DrawerLayout drawerLayout2;
    public static final String activityTitleKey = "ActivityTitle";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ErrorHandlerConstants.handleActivityError(this);
        String title = getIntent().getStringExtra(activityTitleKey);
        // A null or empty title keeps the default activity title. setTitle runs before initToolbar
        // so the toolbar title view picks up the new title.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        initToolbar(R.id.toolbar, R.id.toolbar_title);
        drawerLayout2 = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed, the drawer cannot be opened by a swipe.
        drawerLayout2.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }


    /**
     * Each tag is a distinct string, so opening, closing and selecting on this page are kept apart
     * from other pages.
     */
    @Override
    protected String getBusTag() {
        return "NewCarListActivityOpenDrawerBusTag";
    }

    @Override
    protected String getCloseEventTag() {
        return "NewCarListActivityCloseDrawerBusTag";
    }

    @Override
    protected String getPageTag() {

        return "NewCarListActivitySelectedDrawerBusTag";
    }

    @Override
    protected DrawerLayout getDrawerLayout() {
        return drawerLayout2;
    }

    @Override
    protected int getDrawerStubId(int pageId) {
        return R.id.drawer_stub;
    }

    /**
     * Returns the layout resource for this page's content.
     */
    @Override
    protected int subscribeBusEvents() {
        return R.layout.activity_new_car_list_layout;
    }

    @Override
    protected int getFragmentContainerId(int pageId) {
        return R.id.fl_stub;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The back arrow closes the page. The superclass still receives every item, including
        // home.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Same as createIntentWithTabFixed with isShowTabFixed set to false.
     */
    public static Intent createIntent(Context packageContext, String activityTitle, int eqSourceId, String isShowCommedEq) {

        return createIntentWithTabFixed(packageContext, false, activityTitle, eqSourceId, isShowCommedEq);
    }

    public static Intent createIntentWithTabFixed(Context packageContext, boolean isShowTabFixed, String activityTitle, int eqSourceId, String isShowCommedEq) {
        Intent intent = new Intent(packageContext, NewCarListActivity.class);
        // These keys are literal strings, so any code that reads them must use exactly the same
        // spelling, including case.
        intent.putExtra("isShowTabFixed", isShowTabFixed);
        intent.putExtra("EqSourceId", eqSourceId);
        intent.putExtra(NewCarListActivity.activityTitleKey, activityTitle);
        intent.putExtra("IsSHowCommedEq", isShowCommedEq);
        return intent;
    }
}
