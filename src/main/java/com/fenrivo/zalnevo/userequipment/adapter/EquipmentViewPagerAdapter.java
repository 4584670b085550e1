/*
 * Serves a fixed list of fragments to a ViewPager in list order. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches the resumed state, and a
 * null list gives zero pages.
 */
package com.fenrivo.zalnevo.userequipment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 提交设备的两页（基础信息、上传照片），按给定顺序。
 */
public class EquipmentViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mList;

    public EquipmentViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }
}
