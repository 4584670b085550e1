/*
 * Builds pager tabs from two string resources, an array of titles and an array of type values, and
 * creates a LeagueEquipmentListFragment for each tab's type value. Because getItemPosition returns
 * POSITION_NONE, notifyDataSetChanged drops and recreates every page.
 */
package com.fenrivo.zalnevo.league.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.league.fragment.LeagueEquipmentListFragment;
import com.fenrivo.zalnevo.soldlist.entity.HeadTabItemEntity;

import java.util.ArrayList;
import java.util.List;

public class LeagueEquipmentListTypeAdapter extends FragmentStatePagerAdapter {

    private List<HeadTabItemEntity> mList;
    private Context mContext;

    public LeagueEquipmentListTypeAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        mContext = context;
        initTabText();
    }

    private void initTabText() {
        mList = new ArrayList<>();
        String[] typeNames = mContext.getResources().getStringArray(R.array.league_equipment_type_name);
        // Names and values are paired by index. The value array needs at least as many entries as
        // the name array, or the loop throws.
        String[] typeValues = mContext.getResources().getStringArray(R.array.league_equipment_type_value);
        for (int i = 0; i < typeNames.length; i++) {
            HeadTabItemEntity headTabItemEntity = new HeadTabItemEntity();
            headTabItemEntity.setTypeName(typeNames[i]);
            headTabItemEntity.setTypeValue(typeValues[i]);
            mList.add(headTabItemEntity);
        }
    }

    /**
     * Returns the tab title of the item at {@code position}.
     * 
     * @param position
     * @return CharSequence
     */
    @Override
    public CharSequence getPageTitle(int position) {

        return mList.get(position).getTypeName();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built only when the pager needs a page it does not hold;
        // FragmentStatePagerAdapter saves and restores the state of pages it destroys.
        return LeagueEquipmentListFragment.newInstants(mList.get(position).getTypeValue());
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
