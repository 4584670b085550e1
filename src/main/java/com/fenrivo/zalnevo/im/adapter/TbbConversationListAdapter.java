/*
 * Feeds a view pager the fragments of a list supplied by the caller, one page per element, in list
 * order.
 */
package com.fenrivo.zalnevo.im.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the conversation list screen, one fragment each.
 */
public class TbbConversationListAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference. getCount and getItem read it on each call, so the pager sees the list's
     * current size.
     */
    private final List<Fragment> fragmentList;

    public TbbConversationListAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
