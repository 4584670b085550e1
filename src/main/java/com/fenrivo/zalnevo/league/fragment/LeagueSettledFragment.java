/*
 * Hosts three LeagueSettledItemFragment pages in a ViewPager with a fixed TabLayout above it.
 * initViews builds the page list once, attaches an inner FragmentStatePagerAdapter that serves
 * those same instances and takes its titles from the settled_titles string array, then links the
 * tabs to the pager.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 联盟信息-已结算
 */

public class LeagueSettledFragment extends UmengTrackFragment
{
    TabLayout mTlViewpagerIndicator;

    ViewPager leagueSettledViewPager;

    /**
     * Filled once in initViews. The inner adapter reads it for both pages and count.
     */
    private List<Fragment> fragmentList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.league_settled_layout,null);
        mTlViewpagerIndicator = (TabLayout) view.findViewById(R.id.tl_viewpager_indicator);
        leagueSettledViewPager = (ViewPager) view.findViewById(R.id.league_settled_viewPager);
        initViews();
        return view;
    }

    /**
     * Takes no parameters and returns an empty Bundle.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    /**
     * 初始化界面
     */
    public void initViews(){
        // Three tabs, each a LeagueSettledItemFragment given INDEX_ALL, INDEX_PAYMENT or INDEX_UNPAYMENT in tab order.
        fragmentList = new ArrayList<>();

        LeagueSettledItemFragment fragmentOne = new LeagueSettledItemFragment();
        fragmentOne.setArguments(LeagueSettledItemFragment.buildBundle(LeagueSettledItemFragment.INDEX_ALL));

        LeagueSettledItemFragment fragmentTwo = new LeagueSettledItemFragment();
        fragmentTwo.setArguments(LeagueSettledItemFragment.buildBundle(LeagueSettledItemFragment.INDEX_PAYMENT));

        LeagueSettledItemFragment fragmentThree = new LeagueSettledItemFragment();
        fragmentThree.setArguments(LeagueSettledItemFragment.buildBundle(LeagueSettledItemFragment.INDEX_UNPAYMENT));

        fragmentList.add(fragmentOne);
        fragmentList.add(fragmentTwo);
        fragmentList.add(fragmentThree);

        // Uses the child fragment manager because the pages are nested in this fragment. The title
        // array needs at least three entries, or getPageTitle goes out of bounds.
        leagueSettledViewPager.setAdapter(new MyFrageStatePagerAdapter(getChildFragmentManager(), getActivity().getResources().getStringArray(R.array.settled_titles)));
        mTlViewpagerIndicator.setTabMode(TabLayout.MODE_FIXED);
        // Called after setAdapter so the tabs are created from the adapter's page titles.
        mTlViewpagerIndicator.setupWithViewPager(leagueSettledViewPager);
    }

    /**
     * A non-static inner class, so getItem and getCount read the outer fragment's fragmentList
     * directly.
     */
    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {

        private String[] mList;

        public MyFrageStatePagerAdapter(FragmentManager fm, String[] list) {
            super(fm);
            mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance for each position instead of creating a new one, so
            // each page keeps the arguments set in initViews.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList[position];
        }
    }

}
