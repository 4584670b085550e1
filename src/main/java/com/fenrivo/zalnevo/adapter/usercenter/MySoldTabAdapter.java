/*
 * Pages the user's equipment list by review status. Each tab pairs a title from the
 * user_equipment_type_name array with a status code, and each page is a MyCarListFragment built
 * for that code. getItemPosition returns POSITION_NONE, so the pager recreates its pages on
 * notifyDataSetChanged instead of keeping existing fragments.
 */
package com.fenrivo.zalnevo.adapter.usercenter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.league.entity.LeagueEquipmentTypeListEntity;
import com.fenrivo.zalnevo.publish.fragment.MyCarListFragment;

import java.util.ArrayList;
import java.util.List;

public class MySoldTabAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    private List<LeagueEquipmentTypeListEntity> mList;
        public static final String MY_CAR_LIST_AUDITIONG = "wait";//审核中
        public static final String MY_CAR_LIST_PASS = "pass";//审核通过
        public static final String MY_CAR_LIST_NO_PASS = "unpass";//审核未通过
        public static final String MY_CAR_LIST_SOLD = "sold";//已卖出
        public static final String MY_CAR_LIST_ALL = "";//全部
    public MySoldTabAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
        initTabText();
    }

    private void initTabText() {
        mList = new ArrayList<>();
        String[] tabText = mContext.getResources().getStringArray(R.array.user_equipment_type_name);
        // Status codes are matched to titles by index. The string array must therefore list its
        // tabs in this order: all, reviewing, passed, rejected, sold. An array with more than five
        // entries throws ArrayIndexOutOfBoundsException, and a shorter one simply yields fewer
        // tabs.
        String[] statusList= {
                MY_CAR_LIST_ALL,
                MY_CAR_LIST_AUDITIONG,
                MY_CAR_LIST_PASS,
                MY_CAR_LIST_NO_PASS,
                MY_CAR_LIST_SOLD,
        };
        for (int i = 0; i < tabText.length; i++) {
            LeagueEquipmentTypeListEntity entity = new LeagueEquipmentTypeListEntity();
            entity.setTypeName(tabText[i]);
            entity.setTypeValue(statusList[i]);
            mList.add(entity);
        }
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
        // Returns 0 while the list is null, although the constructor always builds it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
