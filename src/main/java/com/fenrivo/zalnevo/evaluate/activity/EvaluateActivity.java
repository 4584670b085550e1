/*
 * Hosts the valuation form as the only primary fragment and swaps one of four picker fragments
 * into a right-hand drawer. The form calls one of the switch methods with its current choice. That
 * method stores the choice in this activity's fields, switches the drawer page for that index and
 * opens the drawer. The argument hook then builds the picker's bundle from those stored fields.
 * The drawer is locked closed, so it opens only through these calls, and both back and home close
 * an open drawer before leaving the screen.
 */
package com.fenrivo.zalnevo.evaluate.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.evaluate.fragment.EvaluaSelectYearFragment;
import com.fenrivo.zalnevo.evaluate.fragment.EvaluateFragment;
import com.fenrivo.zalnevo.evaluate.fragment.EvaluateSelectBrandFragment;
import com.fenrivo.zalnevo.evaluate.fragment.EvaluateSelectModelFragment;
import com.fenrivo.zalnevo.evaluate.fragment.EvaluateSelectWorkAreaFragment;

/**
 * Machine price valuation: EvaluateFragment with a right-hand drawer that picks the brand, model,
 * work area and year.
 */
public class EvaluateActivity extends BaseFragmentGroupActivityWithTitlebar {

    /**
     * Drawer page indices. Both getSecondaryFragmentClass and getSecondaryFragmentArguments switch
     * on them, so a new picker needs a case in each, and any other index yields null from both.
     */
    private static final int BRAND_INDEX = 0;
    private static final int MODEL_INDEX = 1;
    private static final int WORK_AREA_INDEX = 2;
    private static final int YEAR_INDEX = 3;

    private DrawerLayout mDrawerLayout;

    /**
     * The last choice passed in by the form, read back only when a picker's bundle is built.
     * mBrandId is shared: the model picker receives whichever brand id was stored last, by either
     * switchBrandInfo or switchModelInfo.
     */
    private String mBrandId;
    private String mBrandName;
    private String mModelId;
    private String mModelName;
    private int mWorkAreaId;
    private int mYearValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_layout);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        mDrawerLayout = (DrawerLayout) findViewById(com.fenrivo.zalnevo.im.R.id.drawer_layout);
        // Locked closed so the user cannot swipe the drawer open; the openDrawer and closeDrawer
        // calls made in code still work.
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
        switchPrimaryFragment(0);
    }

    /**
     * Empty: the drawer gets no picker until one of the switch methods asks for one.
     */
    @Override
    protected void initSecondaryFragment() {
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return EvaluateFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return EvaluateFragment.buildBundle();
    }

    @Override
    protected Class<? extends Fragment> getSecondaryFragmentClass(int index) {
        switch (index) {
            case BRAND_INDEX:
                return EvaluateSelectBrandFragment.class;
            case MODEL_INDEX:
                return EvaluateSelectModelFragment.class;
            case WORK_AREA_INDEX:
                return EvaluateSelectWorkAreaFragment.class;
            case YEAR_INDEX:
                return EvaluaSelectYearFragment.class;
        }
        return null;
    }

    @Override
    protected Bundle getSecondaryFragmentArguments(int index) {
        switch (index) {
            case BRAND_INDEX:
                return EvaluateSelectBrandFragment.buildBundle(mBrandId, mBrandName);
            case MODEL_INDEX:
                // The model picker also receives the stored brand id. For example, after
                // switchModelInfo("12", "34", name) it gets brand "12" and model "34".
                return EvaluateSelectModelFragment.buildBundle(mBrandId, mModelId, mModelName);
            case WORK_AREA_INDEX:
                return EvaluateSelectWorkAreaFragment.buildBundle(mWorkAreaId);
            case YEAR_INDEX:
                return EvaluaSelectYearFragment.buildBundle(mYearValue);
        }
        return null;
    }

    public void switchBrandInfo(String brandId, String brandName) {
        mBrandId = brandId;
        mBrandName = brandName;
        openDrawer(BRAND_INDEX);
    }

    public void switchModelInfo(String brandId, String modelId, String modelName) {
        mBrandId = brandId;
        mModelId = modelId;
        mModelName = modelName;
        openDrawer(MODEL_INDEX);
    }

    public void switchWorkAreaInfo(int workAreaId) {
        mWorkAreaId = workAreaId;
        openDrawer(WORK_AREA_INDEX);
    }

    public void switchHourLifeInfo(int yearValue) {
        mYearValue = yearValue;
        openDrawer(YEAR_INDEX);
    }

    /**
     * Shared by the four switch methods. It switches the drawer page first and opens the drawer
     * only if it is not already open, so a second switch while the drawer is open just changes the
     * page.
     */
    private void openDrawer(int index) {
        switchSecondaryFragment(index);
        // The drawer pages read their arguments and load their lists when shown, as pages of a pager.
        getSupportFragmentManager().executePendingTransactions();
        // Set after the pending transactions have run, so the picker has already been attached
        // when its hint turns true.
        mCurrentSecondaryFragment.setUserVisibleHint(true);
        if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    public void closeDrawers() {
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_evaluate_record, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed, so it too closes an open drawer instead of leaving.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Opens the list of past valuations on top of this screen.
        if (item.getItemId() == R.id.action_evaluate_record) {
            startActivity(EvaluateRecordHistoryActivity.buildIntent(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
            return;
        }
        super.onBackPressed();
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, EvaluateActivity.class);
    }
}
