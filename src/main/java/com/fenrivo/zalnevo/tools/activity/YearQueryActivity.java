/*
 * Hosts the year-query screen with a right-side filter drawer. The switch methods store ids in
 * fields, replace the drawer fragment by index and open the drawer after 100 ms, and
 * getSecondaryFragmentArguments builds each drawer bundle from those fields. The drawer is locked
 * closed, so it opens only from code. The model id is kept as text, and the model bundle takes
 * every id as a string. Back closes an open drawer first and otherwise finishes the activity.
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
import com.fenrivo.zalnevo.tools.fragment.YearQueryDrawerByBrandFragment;
import com.fenrivo.zalnevo.tools.fragment.YearQueryDrawerByCategoryFragment;
import com.fenrivo.zalnevo.tools.fragment.YearQueryDrawerByModelFragment;
import com.fenrivo.zalnevo.tools.fragment.YearQueryFragmentNew;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class YearQueryActivity extends BaseFragmentGroupActivityWithTitlebar {
    /**
     * Index of the single primary fragment; getPrimaryFragmentClass returns YearQueryFragmentNew
     * for any index.
     */
    private static final int FAULT_CODE_SEARCH_INDEX = 0;

    public static final int FILTER_CATEGORY_INDEX = 1;
    public static final int FILTER_BRAND_INDEX = 2;
    public static final int FILTER_MODEL_INDEX = 3;

    private DrawerLayout mDrawerLayout;

    /**
     * Starts at 4, so a brand or model bundle built before any category switch carries category 4.
     * openDrawerLayout overwrites it with 1.
     */
    private int mCategoryId = 4;
    private int mBrandId;
    /**
     * Held as text, unlike the int category and brand ids; it stays null until switchModel runs.
     */
    private String mModelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_layout);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        mDrawerLayout = (DrawerLayout) findViewById(com.fenrivo.zalnevo.im.R.id.drawer_layout);
        // Swipe-open is disabled, while openDrawer calls from code still work.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void switchCategory(int categoryId) {
        mCategoryId = categoryId;
        switchSecondaryFragment(FILTER_CATEGORY_INDEX);
        // Opens on the main thread 100 ms after the fragment switch rather than in the same call.
        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                openDrawers();
            }
        });
    }

    public void switchBrand(int categoryId, int brandId) {
        // The category is stored as well, since the brand bundle is built from both ids.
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

    public void switchModel(int categoryId, int brandId, String modelId) {
        mCategoryId = categoryId;
        mBrandId = brandId;
        // All three ids are kept because the model bundle needs category, brand and model
        // together.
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
        // Hides the keyboard before opening; a call while the drawer is already open changes
        // nothing.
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
                return YearQueryDrawerByCategoryFragment.class;
            case FILTER_BRAND_INDEX:
                return YearQueryDrawerByBrandFragment.class;
            case FILTER_MODEL_INDEX:
                return YearQueryDrawerByModelFragment.class;
        }
        return null;
    }

    @Override
    protected Bundle getSecondaryFragmentArguments(int index) {
        switch (index) {
            case FILTER_CATEGORY_INDEX:
                return YearQueryDrawerByCategoryFragment.buildBundle(mCategoryId);
            case FILTER_BRAND_INDEX:
                return YearQueryDrawerByBrandFragment.buildBundle(mCategoryId, mBrandId, false);
            case FILTER_MODEL_INDEX:
                // Each id is turned into text by string concatenation: category 4 and brand 12
                // give "4" and "12", and a null mModelId gives "null".
                return YearQueryDrawerByModelFragment.buildBundle(mCategoryId + "", mBrandId + "", mModelId + "", false);
        }
        return null;
    }

    public void openDrawerLayout(int index) {
        // Only FILTER_CATEGORY_INDEX resets the drawer, always to category 1. Other indices open
        // the drawer on its current fragment, and openDrawers also runs at once besides the
        // delayed open.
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
        return YearQueryFragmentNew.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return YearQueryFragmentNew.buildBundle();
    }

    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, YearQueryActivity.class);
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar up arrow takes the same path as the back key.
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
        // No confirmation step here: with the drawer closed, back finishes the activity directly.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            YearQueryActivity.this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the current primary fragment after the base handling.
        mCurrentPrimaryFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        // Primary and drawer fragments each use one fixed container, whatever the index.
        return R.id.fl_stub;
    }

    @Override
    protected int getSecondaryFragmentStubId(int index) {
        return R.id.drawer_stub;
    }
}
