/*
 * Builds two contract tabs from parallel comma-split lists, pairing each title with its list type
 * by index, and gives each page a new ContractListFragment for that type. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, so only its onResume
 * refresh runs. getItemPosition returns POSITION_NONE, so the pager rebuilds every page on
 * notifyDataSetChanged.
 */
package com.fenrivo.zalnevo.contract;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenrivo.zalnevo.soldlist.entity.HeadTabItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ContractTabAdapter extends FragmentStatePagerAdapter {
    private List<HeadTabItemEntity> mList;
    private Context mContext;

    public ContractTabAdapter(FragmentManager fm, Context cxt) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = cxt;
        initTabText();
    }


    private void initTabText() {
        mList = new ArrayList<>();

        // The two arrays must keep equal length and order, because index i pairs a title with its
        // list type.
        String[] names = "我生成的,我签署的".split(",");
        String[] values = "owner,signer".split(",");
        for (int i = 0; i < names.length; i++) {
            HeadTabItemEntity liveTabItemEntity = new HeadTabItemEntity();
            liveTabItemEntity.setTypeName(names[i]);
            liveTabItemEntity.setTypeValue(values[i]);
            mList.add(liveTabItemEntity);

        }


    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getTypeName();
    }

    @Override
    public Fragment getItem(int i) {
        return ContractListFragment.newInstance(mList.get(i).getTypeValue());
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
