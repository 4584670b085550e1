/*
 * Supplies a ViewPager with two fixed contract tabs, each showing a MyContractListFragment for its
 * key. initTabText builds the tab list once in the constructor, and getPageTitle, getItem and
 * getCount read it by position.
 */
package com.fenrivo.zalnevo.adapter.usercenter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenrivo.zalnevo.fragment.usercenter.MyContractListFragment;
import com.fenrivo.zalnevo.soldlist.entity.HeadTabItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MyContractTabAdapter extends FragmentStatePagerAdapter {

    private List<HeadTabItemEntity> mList;
    private Context mContext;

    public MyContractTabAdapter(FragmentManager fm, Context mContext) {
        // With this behavior only the visible fragment reaches RESUMED; the others stop at
        // STARTED.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mContext = mContext;
        initTabText();
    }

    private void initTabText() {
        mList = new ArrayList<>();
        // Names and keys are split in parallel and paired by index, so both strings need the same
        // number of comma-separated entries; here tab 0 gets key "esj" and tab 1 gets "finance".
        String[] tabNames = "平台协议,买卖协议".split(",");
        String[] tabKeys = "esj,finance".split(",");
        for (int i = 0; i < tabNames.length; i++) {
            HeadTabItemEntity entity = new HeadTabItemEntity();
            entity.setTypeName(tabNames[i]);
            entity.setTypeValue(tabKeys[i]);
            mList.add(entity);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getTypeName();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created for the tab's key each time the pager asks for this position.
        return MyContractListFragment.newInstance(mList.get(position).getTypeValue());
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every fragment as changed on notifyDataSetChanged,
        // so it rebuilds them through getItem.
        return POSITION_NONE;
    }
}
