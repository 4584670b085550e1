/*
 * Supplies the pages of a tabbed pager over the user's equipment listings, one page per status
 * filter. The constructor builds a list of tab entries, each pairing a title from the
 * user_equipment_type_name string array with a status key. getPageTitle and getItem read their
 * values from that list. Each page is a MyCarListFragment created for its tab's status key.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenrivo.zalnevo.league.entity.LeagueEquipmentTypeListEntity;
import com.fenrivo.zalnevo.publish.fragment.MyCarListFragment;
import com.fenrivo.zalnevo.searchlist.R;

import java.util.ArrayList;
import java.util.List;

public class MySoldTabAdapter extends FragmentStatePagerAdapter {

    /**
     * These are the status keys handed to each page's fragment. The first tab uses the empty
     * string, and the key order must match the order of the title array.
     */
    public static final String MY_CAR_LIST_ALL="";
    public static final String MY_CAR_LIST_AUDITIONG="wait";
    public static final String MY_CAR_LIST_PASS="pass";
    public static final String MY_CAR_LIST_NO_PASS="unpass";
    public static final String MY_CAR_LIST_SOLD="sold";
    public static final String MY_CAR_LIST_DOWN="down";


    private Context mContext;
    private List<LeagueEquipmentTypeListEntity> mList;
    public MySoldTabAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
        initTabText();

    }

    private void initTabText() {
        mList=new ArrayList<LeagueEquipmentTypeListEntity>();
        final String[] tabText = mContext.getResources().getStringArray(R.array.user_equipment_type_name);
        final String[] typeValue=new String[]{MY_CAR_LIST_ALL,MY_CAR_LIST_AUDITIONG,MY_CAR_LIST_PASS,MY_CAR_LIST_NO_PASS,MY_CAR_LIST_SOLD,MY_CAR_LIST_DOWN};
        // Entry i pairs title i with key i, so the second title gets "wait". The string array may
        // hold at most six titles, because a seventh would index past typeValue and throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < tabText.length; i++) {
            LeagueEquipmentTypeListEntity entity=new LeagueEquipmentTypeListEntity();
            entity.setTypeName(tabText[i]);
            entity.setTypeValue(typeValue[i]);
            mList.add(entity);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getTypeName();
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment for the position's status key each time the pager asks for a page.
        return MyCarListFragment.newInstants(mList.get(position).getTypeValue());
    }

    @Override
    public int getCount() {
        return mList==null?0:mList.size();
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so its
     * fragments are rebuilt.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
