/*
 * Hosts a brand, series and model picker as one container fragment that shows one child at a time,
 * chosen by index. Callers build its arguments with one of the buildBundle overloads. On every
 * onResume, getFragmentArgement copies those arguments into fields, and
 * getPrimaryFragmentArguments later copies the fields into the chosen child's bundle. Children
 * move forward through switchSeries and switchModel and back through backFromSeries and
 * backFromModel, which update the shared selection fields before switching. When a close source
 * was passed in, going back posts on the close bus tag instead of stepping to the previous list.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import fenrivo.sdk.fragment.FragmentGroup;
import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.Model;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌选择
 */
public class BaseBrandAndSeriesGroupFragment extends FragmentGroup {


    /**
     * These argument keys are used by both buildBundle and getFragmentArgement, so each name must
     * match on both sides for a value to round-trip.
     */
    public static final String INTENT_EXTER_DEFAULT_FRAGMENT_INDEX = "defaultFragmentIndex";
    public static final String INTENT_EXTER_KEYVALUE_BRAND = "KeyValueBrand";
    public static final String INTENT_EXTER_SELECTED_MODEL = "selectedModel";
    public static final String INTENT_EXTER_KEYVALUE_MODEL_NEW = "KeyValueModel";
    //ProductBrandFragment
    public static final int PRODUCT_BRAND_FRAGMENT_INDEX = 1100;
    //ProductSeriesFragment
    public static final int PRODUCT_SERIES_FRAGMENT_INDEX = 1101;
    //ProductModelFragment
    public static final int PRODUCT_MODEL_FRAGMENT_INDEX = 1102;
    /**
     * Set from the key of the series key-value argument, or directly by switchSeries and
     * switchModel.
     */
    private String selectedSeriesId;
    private String selectedModelId;
    /**
     * Index of the child that initPrimaryFragment shows; it is PRODUCT_BRAND_FRAGMENT_INDEX when
     * the argument is absent.
     */
    private int defaultFragmentIndex;

    private String mBusCloseTag;
    private String mBusSelectedTag;
    /**
     * When non-empty, backFromSeries and backFromModel post on mBusCloseTag instead of switching
     * to the previous child.
     */
    private String mGobackSourse;//返回标识
    private List<Model> mSelectedModelList;
    private String mSource;
    private String mCategoryId;
    private boolean mHotRecommendBrand;
    private String mSelectedBrandId;
    private KeyValue<String, String> mKeyValueByBrand;
    /**
     * Read from the INTENT_EXTER_SELECTED_MODEL argument; its key becomes selectedSeriesId, and it
     * is handed to the brand and model children.
     */
    private KeyValue<String, String> mSeriesValues;
    private String mSwitchModelSource;
    public static final String CLOSE_SOURSE = "gobackSourse";
    private KeyValue<String, String> mKeyValueModel;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the layout's root are not resolved
        // against the container.
        View rootView = inflater.inflate(R.layout.fragment_area_group, null);
        initView(rootView);
        return rootView;
    }


    private void initView(View rootView) {
        rootView.findViewById(R.id.toolbar).setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Arguments are re-read on every resume, so any field the bundle holds replaces a value
        // set earlier by switchSeries or switchModel; getArguments() must be non-null here.
        getFragmentArgement();
        // Nothing is reset or switched until the inherited isInited flag is set.
        if (!isInited){
            return;
        }
        // Pushes the current selection fields into whichever child is showing before a child is
        // chosen again below.
        if (mCurrentPrimaryFragment != null && isVisible) {
            if (mCurrentPrimaryFragment instanceof ProductBrandFragment) {
                ((ProductBrandFragment) mCurrentPrimaryFragment).resetSelected(mCategoryId, mSelectedBrandId, mSeriesValues);
            }
            if (mCurrentPrimaryFragment instanceof ProductSeriesFragment) {
                ((ProductSeriesFragment) mCurrentPrimaryFragment).resetSelected(selectedSeriesId);
            }
            if (mCurrentPrimaryFragment instanceof ProductModelFragment) {
                ((ProductModelFragment) mCurrentPrimaryFragment).resetSelected(mKeyValueByBrand, mSelectedBrandId, selectedSeriesId, mSelectedModelList, mSeriesValues);
            }
            // A null brand id or "0" always goes to the brand list; any other id restores the
            // default child, e.g. brandId "25" with a default index of 1102 reopens the model
            // list.
            if (mSelectedBrandId != null && !mSelectedBrandId.equals("0")) {
                initPrimaryFragment();
            } else {
                switchPrimaryFragment(PRODUCT_BRAND_FRAGMENT_INDEX);
            }
        }
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(defaultFragmentIndex);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentIndex) {
        Class<? extends Fragment> fragment = null;
        // Any index other than the three constants yields null.
        switch (fragmentIndex) {
            case PRODUCT_BRAND_FRAGMENT_INDEX:
                fragment = ProductBrandFragment.class;
                break;
            case PRODUCT_SERIES_FRAGMENT_INDEX:
                fragment = ProductSeriesFragment.class;
                break;
            case PRODUCT_MODEL_FRAGMENT_INDEX:
                fragment = ProductModelFragment.class;
                break;
        }
        return fragment;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int fragmentIndex) {
        Bundle bundle = null;
        switch (fragmentIndex) {
            case PRODUCT_BRAND_FRAGMENT_INDEX:
                // Only the brand child gets "0" in place of a null category id; the series and
                // model children receive mCategoryId unchanged.
                bundle = ProductBrandFragment.buildBundle(mBusCloseTag, mBusSelectedTag, mCategoryId == null ? "0" : mCategoryId, mSelectedBrandId, mSeriesValues, selectedModelId);
                break;
            case PRODUCT_SERIES_FRAGMENT_INDEX:
                bundle = ProductSeriesFragment.buildBundle(mBusCloseTag, mBusSelectedTag, mCategoryId, mKeyValueByBrand, selectedSeriesId, selectedModelId,
                        mSource, mHotRecommendBrand);
                break;
            case PRODUCT_MODEL_FRAGMENT_INDEX:
                bundle = ProductModelFragment.buildBundle(mBusCloseTag, mBusSelectedTag, mCategoryId, mKeyValueByBrand, selectedSeriesId, mSeriesValues,mSelectedModelList, mSwitchModelSource, mHotRecommendBrand);
                break;
        }
        return bundle;
    }

    @Override
    protected int getPrimaryFragmentStubId(int fragmentIndex) {
        // Every index maps to the same fl_stub container.
        return R.id.fl_stub;
    }

    public void switchSeries(KeyValue<String, String> modelKeyValue, String seriesId, String categoryId, String source, boolean
            isHotRecommendBrand) {
        mKeyValueByBrand = modelKeyValue;
        selectedSeriesId = seriesId;
        mSource = source;
        // Clearing the close source makes the next backFromSeries step back to the brand list; the
        // next onResume restores it from the arguments.
        mGobackSourse = "";
        // The series child is built with no model id after a new series is chosen.
        selectedModelId = null;
        mHotRecommendBrand = isHotRecommendBrand;
        switchPrimaryFragment(PRODUCT_SERIES_FRAGMENT_INDEX);
    }

    public void switchModel(KeyValue<String, String> modelKeyValue, String seriesId, KeyValue<String, String> seriesKeyValue, List<Model> selectedModelList, String switchModelSource
            , boolean isHotRecommendBrand) {
        mKeyValueByBrand = modelKeyValue;
        selectedSeriesId = seriesId;
        // The series key-value stored here is also what the brand child receives if the user later
        // goes back to brands.
        mSeriesValues = seriesKeyValue;
        mSwitchModelSource = switchModelSource;
        mSelectedModelList = selectedModelList;
        mGobackSourse = "";
        mHotRecommendBrand = isHotRecommendBrand;
        switchPrimaryFragment(PRODUCT_MODEL_FRAGMENT_INDEX);
    }

    public void backFromSeries(String source) {
        // A non-empty close source posts an empty payload on mBusCloseTag and leaves the child
        // unchanged.
        if (!TextUtils.isEmpty(mGobackSourse)) {
            FenrivoBus.getDefault().post(mBusCloseTag, "");
            return;
        }
        mSource = source;
        switchPrimaryFragment(PRODUCT_BRAND_FRAGMENT_INDEX);
    }

    public void backFromModel(String source) {
        // Same close rule as backFromSeries; otherwise the series list is shown with the recorded
        // source.
        if (!TextUtils.isEmpty(mGobackSourse)) {
            FenrivoBus.getDefault().post(mBusCloseTag, "");
            return;
        }
        mSwitchModelSource = source;
        switchPrimaryFragment(PRODUCT_SERIES_FRAGMENT_INDEX);
    }


    //******************** 跳转方法 ****************************//

    public static Bundle buildBundle(String drawerBusCloseTag, String drawerSelectedTag, String categoryId,
                                     String brandId, KeyValue<String, String> selectedModel, int selectedIndex,
                                     List<Model> selectedModelList, String closeSourse) {
        // Without the brand or model key-values, getFragmentArgement leaves mKeyValueByBrand null
        // and selectedModelId unchanged; selectedIndex chooses the first child shown.
        Bundle bundle = new Bundle();
        bundle.putString("drawerBusCloseTag", drawerBusCloseTag);
        bundle.putString("DrawerSelectedTag", drawerSelectedTag);
        bundle.putString("categoryId", categoryId);
        bundle.putString("brandId", brandId);
        bundle.putSerializable(INTENT_EXTER_SELECTED_MODEL, selectedModel);
        bundle.putInt(INTENT_EXTER_DEFAULT_FRAGMENT_INDEX, selectedIndex);
        // The list is cast to Serializable, so a non-serializable List implementation throws
        // ClassCastException, while null passes through. It is stored under the "selectedModelId"
        // key and read back into mSelectedModelList.
        bundle.putSerializable("selectedModelId", (Serializable) selectedModelList);
        // A non-empty value here makes back navigation close through the bus.
        bundle.putString(CLOSE_SOURSE, closeSourse);
        return bundle;
    }

    public static Bundle buildBundle(String drawerBusCloseTag, String drawerSelectedTag, String categoryId,
                                     String brandId, KeyValue<String, String> keyValueByBrand,
                                     KeyValue<String, String> selectedModel, int selectedIndex,
                                     List<Model> selectedModelList, String closeSourse) {
        // Adds the brand key-value, which reaches the series and model children as
        // mKeyValueByBrand.
        Bundle bundle = new Bundle();
        bundle.putString("drawerBusCloseTag", drawerBusCloseTag);
        bundle.putString("DrawerSelectedTag", drawerSelectedTag);
        bundle.putString("categoryId", categoryId);
        bundle.putString("brandId", brandId);
        bundle.putSerializable(INTENT_EXTER_KEYVALUE_BRAND, keyValueByBrand);
        bundle.putSerializable(INTENT_EXTER_SELECTED_MODEL, selectedModel);
        bundle.putInt(INTENT_EXTER_DEFAULT_FRAGMENT_INDEX, selectedIndex);
        bundle.putSerializable("selectedModelId", (Serializable) selectedModelList);
        bundle.putString(CLOSE_SOURSE, closeSourse);
        return bundle;
    }

    public static Bundle buildBundle(String drawerBusCloseTag, String drawerSelectedTag, String categoryId,
                                     String brandId, KeyValue<String, String> keyValueByBrand,
                                     KeyValue<String, String> selectedModel, KeyValue<String, String> keyValueModel, int
                                             selectedIndex,
                                     List<Model> selectedModelList, String closeSourse) {
        // Also adds the model key-value; getFragmentArgement copies its key into selectedModelId,
        // which the brand and series children receive.
        Bundle bundle = new Bundle();
        bundle.putString("drawerBusCloseTag", drawerBusCloseTag);
        bundle.putString("DrawerSelectedTag", drawerSelectedTag);
        bundle.putString("categoryId", categoryId);
        bundle.putString("brandId", brandId);
        bundle.putSerializable(INTENT_EXTER_KEYVALUE_BRAND, keyValueByBrand);
        bundle.putSerializable(INTENT_EXTER_SELECTED_MODEL, selectedModel);
        bundle.putSerializable(INTENT_EXTER_KEYVALUE_MODEL_NEW,keyValueModel);
        bundle.putInt(INTENT_EXTER_DEFAULT_FRAGMENT_INDEX, selectedIndex);
        bundle.putSerializable("selectedModelId", (Serializable) selectedModelList);
        bundle.putString(CLOSE_SOURSE, closeSourse);
        return bundle;
    }

    /**
     * Called from onResume before any child is reset or switched.
     */
    public void getFragmentArgement() {
        mBusCloseTag = getArguments().getString("drawerBusCloseTag");
        mBusSelectedTag = getArguments().getString("DrawerSelectedTag");
        mCategoryId = getArguments().getString("categoryId");
        mSelectedBrandId = getArguments().getString("brandId");
        mKeyValueByBrand = (KeyValue<String, String>) getArguments().getSerializable(INTENT_EXTER_KEYVALUE_BRAND);

        mSeriesValues = (KeyValue<String, String>) getArguments().getSerializable(INTENT_EXTER_SELECTED_MODEL);
        // selectedSeriesId changes only when a series key-value is present; otherwise it keeps a
        // value set earlier.
        if (mSeriesValues != null) {
            selectedSeriesId = mSeriesValues.getKey();
        }
        // selectedModelId is likewise left unchanged when the model key-value is absent.
        if (getArguments().getSerializable(INTENT_EXTER_KEYVALUE_MODEL_NEW) != null) {
            mKeyValueModel=(KeyValue<String, String>) getArguments().getSerializable(INTENT_EXTER_KEYVALUE_MODEL_NEW);
            selectedModelId = mKeyValueModel.getKey();
        }
        mSelectedModelList = (List<Model>) getArguments().getSerializable("selectedModelId");
        defaultFragmentIndex = getArguments().getInt(INTENT_EXTER_DEFAULT_FRAGMENT_INDEX, PRODUCT_BRAND_FRAGMENT_INDEX);
        mGobackSourse = getArguments().getString(CLOSE_SOURSE);
    }


}
