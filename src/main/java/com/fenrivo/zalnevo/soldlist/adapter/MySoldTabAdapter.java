/*
 * Supplies the sold-list pager with one page per status filter. Each tab pairs a display name from
 * a string array with a filter value at the same index. getItem builds a list fragment for that
 * filter, and getPageTitle returns the name.
 */
package com.fenrivo.zalnevo.soldlist.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.soldlist.entity.HeadTabItemEntity;
import com.fenrivo.zalnevo.soldlist.fragment.MyCarListFragment;

import java.util.ArrayList;
import java.util.List;

public class MySoldTabAdapter extends FragmentStatePagerAdapter {
    public static final String MY_CAR_LIST_ALL = "";
    /**
     * These values are passed to MyCarListFragment in tab order, one per tab.
     */
    public static final String MY_CAR_LIST_AUDITIONG = "wait";
    public static final String MY_CAR_LIST_PASS = "pass";
    public static final String MY_CAR_LIST_NO_PASS = "unpass";
    public static final String MY_CAR_LIST_SOLD = "sold";
    public static final String MY_CAR_LIST_DOWN = "down";

    private Context mContext;
    private List<HeadTabItemEntity> mList;

    public MySoldTabAdapter(FragmentManager fm, Context context) {
        // Only the visible page reaches the resumed state; the other retained pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
        initTabText();

    }

    private void initTabText() {
        mList = new ArrayList<>();
        String[] scope_name = mContext.getResources().getStringArray(R.array.user_equipment_type_name);
        String[] scope = {MY_CAR_LIST_ALL, MY_CAR_LIST_AUDITIONG,
        MY_CAR_LIST_PASS, MY_CAR_LIST_NO_PASS, MY_CAR_LIST_SOLD, MY_CAR_LIST_DOWN};
        // Names and filter values are paired by index, so the names array must not have more than
        // six entries.
        for (int i = 0; i < scope_name.length; i++) {
            HeadTabItemEntity entity = new HeadTabItemEntity();
            entity.setTypeName(scope_name[i]);
            entity.setTypeValue(scope[i]);
            mList.add(entity);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged discard and rebuild every page.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getTypeName();
    }

    @Override
    public Fragment getItem(int position) {
        return MyCarListFragment.newInstants(mList.get(position).getTypeValue());
    }

    @Override
    public int getCount() {
        // Reports 0 before the list is built.
        return mList == null ? 0 : mList.size();
    }
}
