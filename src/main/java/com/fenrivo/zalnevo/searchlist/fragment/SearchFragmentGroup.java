/*
 * Search entry page with two tabs, category and brand, switched by two RadioButtons that uncheck
 * each other in code. The starting tab comes from the "DefaltTab" argument and is checked in
 * initView, and initPrimaryFragment shows that tab. The FragmentGroup overrides map each tab index
 * to its fragment class, its arguments and the shared container id.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.fenrivo.cehomesdk.uicomp.fragment.FragmentGroup;
import com.fenrivo.zalnevo.searchlist.R;

/**
 * 功能：产品搜索查询入口
 */

public class SearchFragmentGroup extends FragmentGroup {

    /**
     * These indices are used for the argument value, for switchPrimaryFragment and for the class
     * and argument lookups.
     */
    public static final int SEARCH_CATEGORY_FRAGMENT_INDEX = 0;
    public static final int SEARCH_BRAND_FRAGMENT_INDEX = 1;

    private RadioButton mRbCategory;
    private RadioButton mRbBrand;

    /**
     * Starts at the category tab until onCreateView reads the argument.
     */
    private int mDefaultTabIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewContaner = inflater.inflate(R.layout.fragment_search_group, null);


        // If the argument is missing, the category tab is used.
        mDefaultTabIndex = getArguments().getInt("DefaltTab", SEARCH_CATEGORY_FRAGMENT_INDEX);

        initView(viewContaner);

        return viewContaner;
    }

    private void initView(View rootView) {
        // 隐藏toolbar
        rootView.findViewById(R.id.toolbar).setVisibility(View.GONE);

        mRbCategory = (RadioButton)rootView.findViewById(R.id.rb_category);

        // The initial check is set before the listener is attached, so it does not call
        // switchPrimaryFragment; initPrimaryFragment shows the initial fragment.
        if (mDefaultTabIndex == SEARCH_CATEGORY_FRAGMENT_INDEX) {
            mRbCategory.setChecked(true);
        } else {
            mRbCategory.setChecked(false);
        }

        mRbCategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switchPrimaryFragment(SEARCH_CATEGORY_FRAGMENT_INDEX);
                    // mRbBrand is assigned further down in initView. This line runs only when the
                    // category button becomes checked after its listener is attached.
                    mRbBrand.setChecked(false);

                }
            }
        });

        mRbBrand = (RadioButton)rootView.findViewById(R.id.rb_brand);

        // Any index other than 1 leaves brand unchecked, so an index outside both tabs leaves
        // neither button checked.
        if (mDefaultTabIndex == SEARCH_BRAND_FRAGMENT_INDEX) {
            mRbBrand.setChecked(true);
        } else {
            mRbBrand.setChecked(false);
        }

        mRbBrand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switchPrimaryFragment(SEARCH_BRAND_FRAGMENT_INDEX);
                    // Unchecking in code mirrors the category listener, so a user tap leaves
                    // exactly one tab checked.
                    mRbCategory.setChecked(false);
                }
            }
        });

    }

    @Override
    protected void initPrimaryFragment() {
        // Shows the fragment for the default tab read in onCreateView.
        switchPrimaryFragment(mDefaultTabIndex);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        switch (index) {
            case SEARCH_CATEGORY_FRAGMENT_INDEX:
                return SearchCategoryFragment.class;
            case SEARCH_BRAND_FRAGMENT_INDEX:
                return SearchBrandFragment.class;
            // Indices other than the two tab constants have no fragment class.
            default:
                return null;
        }

    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {

        switch (index) {
            case SEARCH_CATEGORY_FRAGMENT_INDEX:
                return SearchCategoryFragment.buildBundle();
            case SEARCH_BRAND_FRAGMENT_INDEX:
                return SearchBrandFragment.buildBundle();
            default:
                return null;
        }
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        // Both tabs use the same container, so switching replaces what is shown in R.id.fl_stub.
        return R.id.fl_stub;
    }


    /**
     * Writes the same "DefaltTab" key that onCreateView reads; pass one of the two index
     * constants.
     */
    public static Bundle buildBundle(int defaultTabIndex) {
        Bundle args = new Bundle();
        args.putInt("DefaltTab", defaultTabIndex);

        return args;
    }
}
