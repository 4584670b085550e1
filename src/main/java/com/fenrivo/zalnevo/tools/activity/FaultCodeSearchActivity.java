/*
 * Hosts a fault-code search screen with a right-side drawer that shows a category, brand or model
 * filter. onCreate installs the drawer layout and locks the drawer closed, so it opens only when
 * openDrawers is called. switchCategory, switchBrand and switchModel store the chosen ids in
 * fields, swap the drawer fragment by index, and open the drawer 100 ms later.
 * getSecondaryFragmentArguments then reads those same fields to build each drawer fragment's
 * bundle. Back, from the key or the toolbar home button, first closes an open drawer and otherwise
 * asks the search fragment to confirm leaving.
 */
package com.fenrivo.zalnevo.tools.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.tools.fragment.FaultCodeDrawerByModelFragment;
import com.fenrivo.zalnevo.tools.fragment.FaultCodeSearchFragment;
import com.fenrivo.zalnevo.tools.fragment.ToolsDrawerByBrandFragment;
import com.fenrivo.zalnevo.tools.fragment.ToolsDrawerByCategoryFragment;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FaultCodeSearchActivity extends BaseFragmentGroupActivityWithTitlebar {

    /**
     * Index of the only primary fragment; getPrimaryFragmentClass ignores its index argument and
     * returns the search fragment class for any value.
     */
    private static final int FAULT_CODE_SEARCH_INDEX = 0;

    /**
     * Drawer indices passed to switchSecondaryFragment and matched in both
     * getSecondaryFragmentClass and getSecondaryFragmentArguments, so a new filter needs a case in
     * both switches.
     */
    public static final int FILTER_CATEGORY_INDEX = 1;
    public static final int FILTER_BRAND_INDEX = 2;
    public static final int FILTER_MODEL_INDEX = 3;

    private DrawerLayout mDrawerLayout;

    /**
     * Last ids passed to the switch methods. They persist between switches, so switchCategory
     * leaves the previous brand and model ids in place.
     */
    private int mCategoryId;
    private int mBrandId;
    private int mModelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_layout);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        mDrawerLayout = (DrawerLayout) findViewById(com.fenrivo.zalnevo.im.R.id.drawer_layout);
        // LOCK_MODE_LOCKED_CLOSED stops the edge swipe from opening the drawer, while openDrawer
        // calls from code still work.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void switchCategory(int categoryId) {
        mCategoryId = categoryId;
        switchSecondaryFragment(FILTER_CATEGORY_INDEX);
        // The drawer is opened on the main thread 100 ms after the fragment switch, not in the
        // same call.
        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                openDrawers();
            }
        });
    }

    /**
     * Same sequence as switchCategory for the brand list; the category id is stored as well
     * because the brand bundle is built from both ids.
     */
    public void switchBrand(int categoryId, int brandId) {
        mCategoryId = categoryId;
        mBrandId = brandId;
        switchSecondaryFragment(FILTER_BRAND_INDEX);
        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                openDrawers();
            }
        });
    }

    /**
     * Stores all three ids, since the model bundle needs category, brand and model together.
     */
    public void switchModel(int categoryId, int brandId, int modelId) {
        mCategoryId = categoryId;
        mBrandId = brandId;
        mModelId = modelId;
        switchSecondaryFragment(FILTER_MODEL_INDEX);
        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                openDrawers();
            }
        });
    }

    public void openDrawers() {
        // Hides the soft keyboard before the drawer slides in; a call while the drawer is already
        // open changes nothing.
        SoftInputUtil.hideSoftInputMode(this);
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
    protected void initSecondaryFragment() {
        super.initSecondaryFragment();
    }

    @Override
    protected Class<? extends Fragment> getSecondaryFragmentClass(int index) {
        // Any index other than the three filter indices gets null.
        switch (index) {
            case FILTER_CATEGORY_INDEX:
                return ToolsDrawerByCategoryFragment.class;
            case FILTER_BRAND_INDEX:
                return ToolsDrawerByBrandFragment.class;
            case FILTER_MODEL_INDEX:
                return FaultCodeDrawerByModelFragment.class;
        }
        return null;
    }

    @Override
    protected Bundle getSecondaryFragmentArguments(int index) {
        switch (index) {
            case FILTER_CATEGORY_INDEX:
                return ToolsDrawerByCategoryFragment.buildBundle(mCategoryId);
            case FILTER_BRAND_INDEX:
                // Built from the stored ids, so a brand that was never chosen is passed as 0, the
                // int default.
                return ToolsDrawerByBrandFragment.buildBundle(mCategoryId, mBrandId, false);
            case FILTER_MODEL_INDEX:
                return FaultCodeDrawerByModelFragment.buildBundle(mCategoryId, mBrandId, mModelId, false);
        }
        return null;
    }

    public void openDrawerLayout(int index) {
        // Only FILTER_CATEGORY_INDEX replaces the drawer content, always with category 1. Any
        // other index opens the drawer on whatever fragment it already holds. openDrawers also
        // runs right away here, besides the delayed open that switchCategory schedules.
        if (index == FILTER_CATEGORY_INDEX) {
            switchCategory(1);
        }
        openDrawers();
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(FAULT_CODE_SEARCH_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return FaultCodeSearchFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return FaultCodeSearchFragment.buildBundle();
    }

    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, FaultCodeSearchActivity.class);
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar up arrow goes through onBackPressed, so it follows the same drawer-first
            // rule.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the activity does not finish here; leaving is up
        // to the fragment's confirmBackDailog. If the primary fragment is of another type, back
        // with the drawer closed does nothing.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            if (mCurrentPrimaryFragment instanceof FaultCodeSearchFragment) {
                FaultCodeSearchFragment faultCodeSearchFragment = (FaultCodeSearchFragment) mCurrentPrimaryFragment;
                faultCodeSearchFragment.confirmBackDailog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, each result is forwarded to the current primary fragment.
        mCurrentPrimaryFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        // Primary and drawer fragments each go into one fixed container, whatever the index.
        return R.id.fl_stub;
    }

    @Override
    protected int getSecondaryFragmentStubId(int index) {
        return R.id.drawer_stub;
    }
}
