/*
 * Hosts a brand list and a series list in one container, keyed by the ids 1100 and 1101, and takes
 * the starting one from the defaultFragmentIndex argument. Argument Bundles from createArguments
 * or createArgumentsWithBrand carry the drawer tags, child category id, brand id, an optional
 * brand KeyValue, the selected model and the default index. loadArguments copies these into fields
 * and derives modelId from the model's key. showSeries and showBrand change selection fields and
 * switch child, and getFragmentArguments passes the current fields to the child being created.
 * Each time the group becomes visible it reloads the arguments, updates the current child and then
 * shows either the brand list or the default child.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrivo.cehomesdk.uicomp.fragment.FragmentGroup;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;

/**
 * 品牌和系列选择的FragmentGroup容器的基类
 */
public class BaseBrandAndSeriesGroupFragment extends FragmentGroup {
    /**
     * Public keys shared with callers that build or read this group's argument Bundle.
     */
    public static final String SELECTED_BRAND_KEY = "selectedBrand";
    public static final String SELECTED_MODEL_KEY = "selectedModel";
    public static final String DEFAULT_FRAGMENT_INDEX_KEY = "defaultFragmentIndex";
    public static final String KEY_VALUE_BRAND_KEY = "KeyValueBrand";

    private String drawerBusCloseTag;
    private String drawerSelectedTag;
    private String childCategoryId;
    private String brandId;
    private KeyValue<String, String> selectedModel;
    private KeyValue<String, String> selectedBrand;
    public static final int BRAND_FRAGMENT_ID = 1100;
    public static final int SERIES_FRAGMENT_ID = 1101;
    /**
     * Read from the arguments, with BRAND_FRAGMENT_ID as the fallback when the key is absent.
     */
    private int defaultFragmentIndex;
    private static final String DRAWER_BUS_CLOSE_TAG_KEY  = "drawerBusCloseTag";
    private String modelId;
    /**
     * Set only by showSeries and showBrand; loadArguments never resets it, so it survives
     * visibility changes.
     */
    private String resourceTag;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are not read here; the fields are filled when setUserVisibleHint calls
        // loadArguments.
        View rootView = inflater.inflate(R.layout.fragment_area_group, null);
        hideToolbar(rootView);
        return rootView;
    }

    private void hideToolbar(View rootView) {
        View view = rootView.findViewById(R.id.toolbar);
        view.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The reload replaces selectedBrand, selectedModel and modelId, including values set by
        // showSeries, but leaves resourceTag alone.
        loadArguments();
        if (currentFragment != null && isVisibleToUser) {
            if (currentFragment instanceof ProductBrandFragment) {
                ((ProductBrandFragment) currentFragment).updateFilter(childCategoryId, brandId, selectedModel);
            }
            if (currentFragment instanceof ProductSeriesFragment) {
                ((ProductSeriesFragment) currentFragment).setSelectedSeries(modelId);
            }
            // A brandId of null or "0" always shows the brand list; any other id shows the default
            // child, so brandId "12" with a default index of 1101 opens the series list.
            if (brandId != null && !brandId.equals("0")) {
                showDefaultFragment();
            } else {
                switchFragment(BRAND_FRAGMENT_ID);
            }
        }
    }

    @Override
    protected void showDefaultFragment() {
        // Uses whatever index loadArguments last read.
        switchFragment(defaultFragmentIndex);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int curIndex) {
        // Any index other than 1100 or 1101 leaves target null.
        Class target = null;
        switch (curIndex) {
            case BRAND_FRAGMENT_ID:
                target = ProductBrandFragment.class;
                break;
            case SERIES_FRAGMENT_ID:
                target = ProductSeriesFragment.class;
                break;
        }
        return target;
    }


    @Override
    protected Bundle getFragmentArguments(int curIndex) {
        Bundle bundle = null;
        switch (curIndex) {
            case BRAND_FRAGMENT_ID:
                // A null child category id is replaced by "0" for the brand child only; the series
                // child receives it unchanged.
                bundle = ProductBrandFragment.newInstance(drawerBusCloseTag,drawerSelectedTag, //
                        childCategoryId != null ? childCategoryId : "0", brandId, selectedModel);
                break;
            case SERIES_FRAGMENT_ID:
                // selectedBrand is null here unless the arguments held a brand KeyValue or
                // showSeries set one.
                bundle = ProductSeriesFragment.newInstance(drawerBusCloseTag,drawerSelectedTag, childCategoryId, selectedBrand, modelId,resourceTag);
                break;
        }
        return bundle;
    }

    @Override
    protected int getContainerId(int curIndex) {
        return R.id.fl_stub;
    }

    /**
     * The three fields are stored before switching, so getFragmentArguments builds the series
     * child from these values.
     */
    public void showSeries(KeyValue<String, String> brand, String seletedModelId, String sortId) {
        this.selectedBrand = brand;
        this.modelId = seletedModelId;
        this.resourceTag = sortId;
        switchFragment(SERIES_FRAGMENT_ID);
    }

    public void showBrand(String sortId) {
        this.resourceTag = sortId;
        switchFragment(BRAND_FRAGMENT_ID);
    }

    /**
     * No brand KeyValue is stored, so loadArguments sets selectedBrand to null.
     */
    public static Bundle createArguments(String drawerBusCloseTag,String drawerSelectedTag, String childCategoryId, String brandId
            , KeyValue<String, String> selectedModel, int defaultFragmentIndex){

        Bundle bundle = new Bundle();
        bundle.putString(DRAWER_BUS_CLOSE_TAG_KEY,drawerBusCloseTag);
        bundle.putString("DrawerSelectedTag",drawerSelectedTag);
        bundle.putString("SeletedCategoryChildId", childCategoryId);
        bundle.putString(SELECTED_BRAND_KEY, brandId);
        bundle.putSerializable(SELECTED_MODEL_KEY, selectedModel);
        bundle.putInt(DEFAULT_FRAGMENT_INDEX_KEY, defaultFragmentIndex);
        return bundle;
    }

    /**
     * Same as createArguments, plus the brand KeyValue under KEY_VALUE_BRAND_KEY.
     */
    public static Bundle createArgumentsWithBrand(String drawerBusCloseTag,String drawerSelectedTag, String childCategoryId, String brandId
            ,KeyValue<String, String> keyBrand, KeyValue<String, String> selectedModel, int defaultFragmentIndex){

        Bundle bundle = new Bundle();
        bundle.putString(DRAWER_BUS_CLOSE_TAG_KEY,drawerBusCloseTag);
        bundle.putString("DrawerSelectedTag",drawerSelectedTag);
        bundle.putString("SeletedCategoryChildId", childCategoryId);
        bundle.putString(SELECTED_BRAND_KEY, brandId);
        bundle.putSerializable(KEY_VALUE_BRAND_KEY, keyBrand);
        bundle.putSerializable(SELECTED_MODEL_KEY, selectedModel);
        bundle.putInt(DEFAULT_FRAGMENT_INDEX_KEY, defaultFragmentIndex);
        return bundle;
    }

    /**
     * The keys must match those written by the two create methods; missing string and Serializable
     * entries come back as null.
     */
    public void loadArguments() {
        drawerBusCloseTag = getArguments().getString(DRAWER_BUS_CLOSE_TAG_KEY);
        drawerSelectedTag = getArguments().getString("DrawerSelectedTag");
        childCategoryId = getArguments().getString("SeletedCategoryChildId");
        brandId = getArguments().getString(SELECTED_BRAND_KEY);
        selectedBrand = (KeyValue)getArguments().getSerializable(KEY_VALUE_BRAND_KEY);
        selectedModel = (KeyValue)getArguments().getSerializable(SELECTED_MODEL_KEY);
        // selectedModel may be null when no model was chosen; modelId is then null.
        modelId = selectedModel != null ? selectedModel.getKey() : null;
        defaultFragmentIndex = getArguments().getInt(DEFAULT_FRAGMENT_INDEX_KEY, BRAND_FRAGMENT_ID);
    }
}
