/*
 * Supplies ViewPager pages from a fixed list of fragments, swapping each list-type slot for a
 * freshly built EqListFragment configured with drawer event tags. getItem builds the fragment for
 * a slot. getItemPosition returns POSITION_NONE for list pages, so notifyDataSetChanged discards
 * those pages and rebuilds them through getItem, while other fragments are kept. The three tags
 * are stored at construction and passed unchanged into every new list page.
 */
package com.fenrivo.zalnevo.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenrivo.zalnevo.searchlist.fragment.EqListFragment;
import com.fenrivo.zalnevo.searchlist.utils.FilterParamBuilder;

import java.util.List;

public class HomeViewPagerAdapter extends FragmentStatePagerAdapter {
    private String mDrawerBusOpenTag;  //抽屉打开的广播Tag
    private String mDrawerBusCloseTag;  //抽屉关闭的广播Tag
    private String mDrawerSelectedTag;  //当选中一个分类的广播Tag
    private List<Fragment> mList;

    public HomeViewPagerAdapter(FragmentManager fm, List<Fragment> list,
                                String drawerOpenTag, String drawerCloseTag, String drawerSelectedTag) {
        // With this behavior only the page on screen reaches the resumed state, and pages beside
        // it stay at started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mList = list;
        mDrawerBusOpenTag = drawerOpenTag;
        mDrawerBusCloseTag = drawerCloseTag;
        mDrawerSelectedTag = drawerSelectedTag;
    }

    @Override
    public Fragment getItem(int position) {
        // An EqListFragment entry only marks the slot. A new instance built from the tags and
        // source "HomeBuy" is returned each time, so state set on the listed instance is never
        // used.
        Fragment fragment = mList.get(position);
        if (fragment instanceof EqListFragment) {
            Bundle bundle = new FilterParamBuilder().setDrawerOpenTag(mDrawerBusOpenTag).setDrawerCloseTag(mDrawerBusCloseTag)
                    .setSelectTag(mDrawerSelectedTag).setSource("HomeBuy").getBundle();
            return EqListFragment.newInstants(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of failing on size().
        return mList == null ? 0 : mList.size();
    }

    /*
    * 列表类的Fragment返回POSITION_NONE，使notifyDataSetChanged时重新创建
    * */
    @Override
    public int getItemPosition(Object object) {
        int index;
        if (object instanceof EqListFragment) {
            index = POSITION_NONE;
        } else {
            index = super.getItemPosition(object);
        }

        return index;
    }
}
