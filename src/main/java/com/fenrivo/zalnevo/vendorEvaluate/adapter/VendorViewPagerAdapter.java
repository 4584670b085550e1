/*
 * Serves fragments from the caller's list in list order; with
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, the others staying
 * started.
 */
package com.fenrivo.zalnevo.vendorEvaluate.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over the vendor evaluation's fixed pages (info, photos, video).
 */
public class VendorViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mList;

    public VendorViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never asked for one.
        return mList == null ? 0 : mList.size();
    }
}
