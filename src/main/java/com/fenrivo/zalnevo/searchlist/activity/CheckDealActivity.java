/*
 * Runs the deal-price lookup: the query form is the primary fragment, and a right-side drawer
 * shows one picker at a time, chosen by a FILTER_* index. The form opens the drawer through
 * openCategorySelector or switchDeviceInf. The pickers move forward and back through the
 * CategoryBrandModelInter callbacks. Each entry point stores the chosen ids and names in the
 * fields below before switching the drawer fragment, and getSecondaryFragmentArguments builds each
 * picker's bundle from those fields, so a picker gets whatever the last call left there.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.common.CategoryBrandModelInter;
import com.fenrivo.zalnevo.publish.fragment.ProductEqSelectSeriesFragment;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.fragment.CheckDealBrandFragment;
import com.fenrivo.zalnevo.searchlist.fragment.CheckDealCategoryFragment;
import com.fenrivo.zalnevo.searchlist.fragment.CheckDealFragment;
import com.fenrivo.zalnevo.searchlist.fragment.CheckDealModelFragment;
import com.fenrivo.zalnevo.searchlist.utils.DealDataUtil;
import fenrivo.sdk.utils.SoftInputUtil;

import java.util.concurrent.TimeUnit;

import butterknife.ButterKnife;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 查成交价：查询表单（CheckDealFragment），右侧抽屉里依次选设备类别、品牌、系列、型号。
 * 只列出有成交记录的类别、品牌和型号。
 */
public class CheckDealActivity extends BasicEqProductDrawerActivity implements CategoryBrandModelInter {

    /**
     * Index 0 picks the primary form; indexes 1 to 4 pick the drawer fragment in
     * getSecondaryFragmentClass and getSecondaryFragmentArguments, and any other value gives null
     * from both.
     */
    private static final int CHECK_DEAL_INDEX = 0;
    public static final int FILTER_CATEGORY_INDEX = 1;
    public static final int FILTER_BRAND_INDEX = 2;
    public static final int FILTER_SERIES_INDEX = 3;
    public static final int FILTER_MODEL_INDEX = 4;

    DrawerLayout mDrawerLayout;

    /**
     * Selection state shared by the entry points and the picker callbacks; ids coming from the
     * form are stored as "0" when empty, while ids from the callbacks are stored exactly as given.
     */
    private String mCategoryId, mCategoryName, mChildId;
    private String mBrandId, mBrandName;
    private String mSeriesId, mSeriesName;
    private String mModelId, mModelName;
    /**
     * Set only by switchModel and passed on in the model picker's bundle.
     */
    private boolean mIsFromBrand;

    public static Intent buildIntent(Context context) {
        return new Intent(context, CheckDealActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_layout);
        ButterKnife.bind(this);
        setTitle(getString(R.string.check_deal_title));
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        // Only the form's buttons open the drawer.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The drawer's pickers list only what the deal data (res/raw/deal) holds.
        if (!DealDataUtil.getInst().inited()) {
            // getInst() returns a shared instance, so a later visit finds it inited and skips the
            // load.
            DealDataUtil.getInst().init(this);
        }
    }

    /** The category list; the choice goes back to the form on its bus tag. */
    public void openCategorySelector(String categoryId, String childCategoryId) {
        // Empty or null ids become "0": openCategorySelector(null, "12") stores category "0" and
        // child "12" before the category picker's bundle is built.
        mCategoryId = TextUtils.isEmpty(categoryId) ? "0" : categoryId;
        mChildId = TextUtils.isEmpty(childCategoryId) ? "0" : childCategoryId;
        openDrawerLayout(FILTER_CATEGORY_INDEX);
    }

    /** The brand list of the chosen category; brand, series and model follow in the drawer. */
    public void switchDeviceInf(String categoryId, String childCategoryId, String categoryName, String brandId,
                                String brandName, String seriesId, String seriesName, String modelId, String modelName) {
        // Every id falls back to "0" when empty, but names are kept as given, null included; the
        // brand picker's bundle is then built from these fields.
        mCategoryId = TextUtils.isEmpty(categoryId) ? "0" : categoryId;
        mChildId = TextUtils.isEmpty(childCategoryId) ? "0" : childCategoryId;
        mCategoryName = categoryName;
        mBrandId = TextUtils.isEmpty(brandId) ? "0" : brandId;
        mBrandName = brandName;
        mSeriesId = TextUtils.isEmpty(seriesId) ? "0" : seriesId;
        mSeriesName = seriesName;
        mModelId = TextUtils.isEmpty(modelId) ? "0" : modelId;
        mModelName = modelName;
        openDrawerLayout(FILTER_BRAND_INDEX);
    }

    /**
     * The fragment is switched first and the drawer opens 200 ms later on the main thread, after
     * the new picker has been put in place.
     */
    private void openDrawerLayout(int index) {
        switchSecondaryFragment(index);
        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                openDrawers();
            }
        });
    }

    /**
     * Hides the soft keyboard before sliding in the right drawer; a drawer that is already open is
     * left as it is.
     */
    public void openDrawers() {
        SoftInputUtil.hideSoftInputMode(this);
        if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void closeDrawers() {
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Called from the category picker: stores the category id, its name and the child id, then
     * shows the brand picker.
     */
    @Override
    public void switchBrand(String catId, String catName, String childId, String brandName) {
        mCategoryId = catId;
        mCategoryName = catName;
        mChildId = childId;
        switchSecondaryFragment(FILTER_BRAND_INDEX);
    }

    /**
     * Stores the category, brand id and brand name, then shows the series picker, whose bundle
     * also reads the child id and the series id and model name stored earlier.
     */
    @Override
    public void switchSeries(String catId, String brandId, String brandName, boolean isFromBrand) {
        mCategoryId = catId;
        mBrandId = brandId;
        mBrandName = brandName;
        switchSecondaryFragment(FILTER_SERIES_INDEX);
    }

    /**
     * Stores every value the model picker's bundle reads, the isFromBrand flag included, before
     * switching to it.
     */
    @Override
    public void switchModel(String catId, String brandId, String brandName, String seriesId, String seriesName, boolean isFromBrand) {
        mIsFromBrand = isFromBrand;
        mCategoryId = catId;
        mBrandId = brandId;
        mBrandName = brandName;
        mSeriesId = seriesId;
        mSeriesName = seriesName;
        switchSecondaryFragment(FILTER_MODEL_INDEX);
    }

    /** The drawer starts at the brands, so back from the brands closes it. */
    @Override
    public void switchBackCatergoryFragment() {
        closeDrawers();
    }

    /**
     * Back from the series picker returns to the brand list, rebuilt from the current fields.
     */
    @Override
    public void switchBackBrandFragment() {
        switchSecondaryFragment(FILTER_BRAND_INDEX);
    }

    /**
     * Back from the model picker returns to the series picker.
     */
    @Override
    public void switchBackDeviceInfoFragment() {
        switchSecondaryFragment(FILTER_SERIES_INDEX);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(CHECK_DEAL_INDEX);
    }

    /**
     * There is one primary fragment, so the index is ignored.
     */
    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return CheckDealFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return CheckDealFragment.buildBundle();
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    @Override
    protected Class<? extends Fragment> getSecondaryFragmentClass(int index) {
        switch (index) {
            case FILTER_CATEGORY_INDEX:
                return CheckDealCategoryFragment.class;
            case FILTER_BRAND_INDEX:
                return CheckDealBrandFragment.class;
            case FILTER_SERIES_INDEX:
                return ProductEqSelectSeriesFragment.class;
            case FILTER_MODEL_INDEX:
                return CheckDealModelFragment.class;
            default:
                return null;
        }
    }

    @Override
    protected Bundle getSecondaryFragmentArguments(int index) {
        switch (index) {
            case FILTER_CATEGORY_INDEX:
                // Passes the bus tag the form listens on, a fixed "0", and then the child and
                // category ids that openCategorySelector stored.
                return CheckDealCategoryFragment.buildBundle("busBack", CheckDealCategoryFragment.BUS_TAG_SELECT_CATEGORY,
                        "0", mChildId, mCategoryId);
            case FILTER_BRAND_INDEX:
                // Reads the fields set by switchDeviceInf or switchBrand; the category and child
                // ids fill two pairs of arguments.
                return CheckDealBrandFragment.buildBundle(mCategoryId, mChildId, mBrandId, mSeriesName, mModelName,
                        mCategoryId, mChildId);
            case FILTER_SERIES_INDEX:
                return ProductEqSelectSeriesFragment.buildBundle(mCategoryId, mChildId, mBrandId, mBrandName, mSeriesId, mModelName);
            case FILTER_MODEL_INDEX:
                return CheckDealModelFragment.buildBundle(mCategoryId, mCategoryName, mChildId, mBrandId, mBrandName,
                        mSeriesId, mSeriesName, mModelId, mModelName, mIsFromBrand);
            default:
                return null;
        }
    }

    /**
     * Every picker goes into the drawer's container.
     */
    @Override
    protected int getSecondaryFragmentStubId(int index) {
        return R.id.drawer_stub;
    }

    /**
     * The toolbar's home button finishes the whole screen, not just the drawer.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
