/*
 * Hosts the category and brand search tabs in one container through FragmentGroup. The "DefaltTab"
 * argument, defaulting to TAB_CATEGORY, checks the matching radio button and is the first tab
 * shown by initFragment. The two radio buttons are kept exclusive by hand: a checked one switches
 * the fragment and unchecks the other. Tab numbers map to a fragment class and its empty argument
 * bundle, and all tabs share R.id.fl_stub.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.fenrivo.cehomesdk.uicomp.fragment.FragmentGroup;
import com.fenrivo.zalnevo.R;
import com.umeng.analytics.MobclickAgent;

/**
 * used to show car search type.
 */
public class SearchFragmentGroup extends FragmentGroup {

    public static final int TAB_CATEGORY = 0;
    public static final int TAB_BRAND = 1;

    private RadioButton categoryRadio;
    private RadioButton brandRadio;

    private int defaultTab;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search_group, null);
        // The key must match the spelling used in newArguments. Any value other than the two tab
        // constants leaves both radio buttons unchecked.
        defaultTab = getArguments().getInt("DefaltTab", TAB_CATEGORY);
        initViews(view);

        return view;
    }


    private void initViews(View view) {

        // The toolbar in this layout is always hidden.
        view.findViewById(R.id.toolbar).setVisibility(View.GONE);
        categoryRadio = (RadioButton) view.findViewById(R.id.rb_category);
        // The initial state is set before the listener is attached, so it triggers no switch.
        // initFragment shows the first fragment.
        if (defaultTab == TAB_CATEGORY) {
            categoryRadio.setChecked(true);
        } else {
            categoryRadio.setChecked(false);
        }
        categoryRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SearchFragmentGroup.this.switchFragment(TAB_CATEGORY);
                    // Unchecking the other button does not switch back, because its listener acts
                    // only when isChecked is true.
                    brandRadio.setChecked(false);
                }
            }
        });

        brandRadio = (RadioButton) view.findViewById(R.id.rb_brand);
        if (defaultTab == TAB_BRAND) {
            brandRadio.setChecked(true);
        } else {
            brandRadio.setChecked(false);
        }
        brandRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SearchFragmentGroup.this.switchFragment(TAB_BRAND);
                    categoryRadio.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void initFragment() {
        switchFragment(defaultTab);
    }

    /**
     * Tab values other than the two constants return null.
     */
    @Override
    protected Class<? extends Fragment> getFragmentClass(int tab) {
        Class<? extends Fragment> clz = null;
        switch (tab) {
            case TAB_CATEGORY:
                clz = SearchCategoryFragment.class;
                break;
            case TAB_BRAND:
                clz = SearchBrandFragment.class;
                break;
        }
        return clz;
    }

    @Override
    protected Bundle getFragmentArguments(int tab) {
        Bundle bundle = null;
        switch (tab) {
            case TAB_CATEGORY:
                bundle = SearchCategoryFragment.newArguments();
                break;
            case TAB_BRAND:
                bundle = SearchBrandFragment.newArguments();
                break;
        }
        return bundle;
    }

    @Override
    protected int getContainerId(int tab) {

        // Both tabs use the same container view.
        int containerId = R.id.fl_stub;

        return containerId;
    }

    /**
     * Pass TAB_CATEGORY or TAB_BRAND; the value is stored under "DefaltTab".
     */
    public static Bundle newArguments(int defaultTab) {
        Bundle args = new Bundle();
        args.putInt("DefaltTab", defaultTab);
        return args;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}
