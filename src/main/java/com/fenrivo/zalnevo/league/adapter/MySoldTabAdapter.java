/*
 * Supplies the tabs of a pager that lists the user's own equipment, one tab per status filter. The
 * constructor reads the tab titles from a string array resource and pairs each title by index with
 * a fixed status code, in the order all, wait, pass, unpass, sold. getPageTitle shows the title,
 * and getItem passes the code to a new MyCarListFragment. Returning POSITION_NONE makes every page
 * be rebuilt after the adapter is notified of a change.
 */
package com.fenrivo.zalnevo.league.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenrivo.zalnevo.league.entity.LeagueEquipmentTypeListEntity;
import com.fenrivo.zalnevo.publish.fragment.MyCarListFragment;
import com.fenrivo.zalnevo.searchlist.R;

import java.util.ArrayList;
import java.util.List;

public class MySoldTabAdapter extends FragmentStatePagerAdapter {
    public static final String STATUS_WAIT = "wait";
    public static final String STATUS_PASS = "pass";
    public static final String STATUS_UNPASS = "unpass";
    public static final String STATUS_SOLD = "sold";
    public static final String STATUS_ALL = "";

    private List<LeagueEquipmentTypeListEntity> entities;
    private Context context;

    public MySoldTabAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        initTypes();
    }

    private void initTypes() {
        entities = new ArrayList<>();
        final String[] typeName = context.getResources().getStringArray(R.array.user_equipment_type_name);
        final String[] typeValue = new String[]{
                STATUS_ALL,
                STATUS_WAIT,
                STATUS_PASS,
                STATUS_UNPASS,
                STATUS_SOLD,
        };
        // The loop length comes from the resource, so that array must hold at most five titles, or
        // typeValue[i] throws; title i always gets status i, so the second title gets "wait".
        for (int i = 0; i < typeName.length; i++) {
            LeagueEquipmentTypeListEntity entity = new LeagueEquipmentTypeListEntity();
            entity.setTypeName(typeName[i]);
            entity.setTypeValue(typeValue[i]);
            entities.add(entity);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return entities.get(position).getTypeName();
    }

    @Override
    public Fragment getItem(int position) {
        // Called when the pager has no saved fragment for the position; the fragment receives the
        // status code, not the title.
        return MyCarListFragment.newInstance(entities.get(position).getTypeValue());
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
