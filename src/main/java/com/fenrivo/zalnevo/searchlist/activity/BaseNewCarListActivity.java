/*
 * Abstract list screen that inflates the layout a subclass returns from getLayoutResId and shows
 * one EqListFragment as its primary fragment, with arguments built from the launching intent's
 * extras plus three drawer bus tags.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.searchlist.fragment.EqListFragment;

public abstract class BaseNewCarListActivity extends MyToolBarNomalActivity{

    protected Bundle dataBundle;
    public static final int CAR_LIST_FRAGMENT_INDEX = 0;

    /**
     *
     * 产品列表入口返回参数
     */
    public static final String OPEN_SOUCE_BY_HOME = "HomeBuy";
    public static final String OPEN_SOURCE_BY_CATEGORY = "Category";
    public static final String OPEN_SOUCE_BY_TONNAGE = "Tonnage";
    public static final String OPEN_SOUCE_BY_ACTIVTIES = "Activities";
    public static final String OPEN_SOUCE_BY_BRAND = "Brand";
    public static final String OPEN_SOURCE_BY_SEARCH = "Search";//搜索历史
    public static final String OPEN_SOURCE_BY_SEARCH_INPUT = "SearchInput";//手动输入

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBundle = getIntent().getExtras();
        // getExtras is null when the intent carries no extras; an empty Bundle keeps the putString
        // calls in getPrimaryFragmentArguments from failing.
        if(dataBundle == null){
            dataBundle = new Bundle();
        }
        setContentView(getLayoutResId());
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(CAR_LIST_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int position) {
        // Every position, including CAR_LIST_FRAGMENT_INDEX, yields EqListFragment.
        return EqListFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int position) {
        // Writes into dataBundle itself, so the fragment gets the intent extras plus these three
        // tag keys, and repeated calls overwrite the same keys.
        dataBundle.putString("DrawerBusOpenTag", getOpenDrawerBusTag());
        dataBundle.putString("DrawerBusCloseTag", getCloseDrawerBusTag());
        dataBundle.putString("DrawerSelectedTag", getSelectedBusTag());
        return dataBundle;
    }

    protected abstract int getLayoutResId();
}
