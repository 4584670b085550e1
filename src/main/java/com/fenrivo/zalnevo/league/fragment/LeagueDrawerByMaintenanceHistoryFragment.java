/*
 * Lets the user pick maintenance-history options from a drawer list and posts the chosen entries
 * on the bus. Earlier choices arrive as a parcelable list in the arguments (made by buildBundle)
 * and are copied into a key-ordered map that the adapter marks as selected, while getData supplies
 * the four fixed options with keys 0, 1, 2 and 4. Taps edit the adapter's selected map, where key
 * 0 excludes every other key, and the action button posts the map's values as a list. getDataById
 * rebuilds entries from a string by checking which key digits it contains.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.eventbus.KeyValueParcelable;
import com.fenrivo.zalnevo.league.adapter.LeagueMainTenanceAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeagueDrawerByMaintenanceHistoryFragment extends BaseListFragment {

    public static final String BUS_TAG_DRAWER_MAINTENANCE_HISTORY = "BusTagDrawermainteanceHistory";
    public static final String INTENT_EXTER_SELECTED_LIST = "SelectedList";
    private LeagueMainTenanceAdapter mAdapter;
    // 上次选择的
    List<KeyValueParcelable> selectedList;
    /**
     * Entries marked selected, keyed by option key; the LinkedHashMap keeps insertion order, and
     * that order carries through to the list posted by onNavAction.
     */
    Map<Integer, KeyValueParcelable> selectMap = new LinkedHashMap<>();
    /**
     * Scratch map rebuilt from the arguments each time the page becomes visible, then copied into
     * selectMap.
     */
    Map<Integer, KeyValueParcelable> defaultMap = new LinkedHashMap<>();

    @Override
    protected void onDataRead() {

    }

    @Override
    protected void getArgument() {
        // Null when the bundle lacks the key; getAdapter and setUserVisibleHint both check for
        // that.
        selectedList = getArguments().getParcelableArrayList(INTENT_EXTER_SELECTED_LIST);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.league_selected_maintenance_history);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Seeds selectMap from the earlier choices before the adapter is built with it; if two
        // entries share a key, the later one wins.
        if (selectedList != null && !selectedList.isEmpty()) {
            for (KeyValueParcelable kp : selectedList) {
                selectMap.put(kp.getKey(), kp);
            }
        }
        mAdapter = new LeagueMainTenanceAdapter(getActivity(), selectMap, getData());

        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<KeyValueParcelable>() {
            @Override
            public void onItemClick(View view, int position, KeyValueParcelable item) {
                Map<Integer, KeyValueParcelable> selectedMap = mAdapter.getSelectedMap();
                // 当点击到未保养时 ，清空列表，并且只返回未保养
                if (item.getKey() == 0) {
                    selectedMap.clear();
                    selectedMap.put(item.getKey(), item);
                } else {
                    // 如果没有点击到 未保养时，需要移除 未保养Key值的缓存
                    selectedMap.remove(Integer.valueOf(0));
                    // 判断是否有选择上次的选择
                    if (selectedMap.containsKey(item.getKey())) {
                        selectedMap.remove(item.getKey());
                    } else {
                        selectedMap.put(item.getKey(), item);
                    }
                }
                // Redraws every row so the check marks follow the updated map.
                mAdapter.notifyDataSetChanged();

            }
        });
        return mAdapter;
    }


    @Override
    protected void onNavBack() {
        // Back does not close anything here; it only posts this class's simple name under
        // "busBack".
        FenrivoBus.getDefault().post("busBack", getClass().getSimpleName());
    }

    @Override
    protected void onNavAction() {
        // With a null map, an empty list is still posted, which the receiver sees as no selection.
        Map<Integer, KeyValueParcelable> selectedMap = mAdapter.getSelectedMap();
        ArrayList<KeyValueParcelable> selectionList = new ArrayList<>();
        if (selectedMap != null) {
            for (KeyValueParcelable kp : selectedMap.values()) {
                selectionList.add(kp);
            }
        }
        FenrivoBus.getDefault().post(BUS_TAG_DRAWER_MAINTENANCE_HISTORY, selectionList);

    }

    @Override
    protected String getActionText() {
        return getString(R.string.ok);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the selection resets to the list passed in the
        // arguments, so taps not confirmed with the action button are dropped; with no list,
        // everything is cleared.
        if (isVisibleToUser) {
            selectedList = getArguments().getParcelableArrayList(INTENT_EXTER_SELECTED_LIST);
            if (selectedList != null) {
                if (defaultMap.size() != 0) defaultMap.clear();
                for (KeyValueParcelable kp : selectedList) {
                    defaultMap.put(kp.getKey(), kp);
                }
                if (selectMap != defaultMap) {
                    selectMap.clear();
                    selectMap.putAll(defaultMap);
                }
            } else {
                selectMap.clear();
            }
            // The adapter is still null if this runs before getAdapter.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * The last option has key 4, not 3, so callers must match options by key rather than by list
     * position.
     */
    public List<KeyValueParcelable> getData() {
        List<KeyValueParcelable> list = new ArrayList<>();
        KeyValueParcelable kp = new KeyValueParcelable();
        kp.setKey(0);
        kp.setValue(getString(R.string.league_not_maintenance_history));
        list.add(kp);

        KeyValueParcelable kp1 = new KeyValueParcelable();
        kp1.setKey(1);
        kp1.setValue(getString(R.string.league_engine_maintenance));
        list.add(kp1);

        KeyValueParcelable kp2 = new KeyValueParcelable();
        kp2.setKey(2);
        kp2.setValue(getString(R.string.league_hydraulic_maintenance));
        list.add(kp2);

        KeyValueParcelable kp3 = new KeyValueParcelable();
        kp3.setKey(4);
        kp3.setValue(getString(R.string.league_control_maintenance));
        list.add(kp3);
        return list;
    }

    /**
     * Matches single digits anywhere in the string, so "0,4" yields keys 0 and 4, and "14" yields
     * keys 1 and 4. The result is always in key order 0, 1, 2, 4, whatever order the string uses;
     * a null or empty string gives an empty list.
     */
    public static ArrayList<KeyValueParcelable> getDataById(Context mContext, String maintenanceHistory) {
        ArrayList<KeyValueParcelable> list = new ArrayList<>();
        if (TextUtils.isEmpty(maintenanceHistory)) return list;
        KeyValueParcelable kp = new KeyValueParcelable();
        kp.setKey(0);
        kp.setValue(mContext.getString(R.string.league_not_maintenance_history));
        if (maintenanceHistory.contains("0"))
            list.add(kp);

        KeyValueParcelable kp1 = new KeyValueParcelable();
        kp1.setKey(1);
        kp1.setValue(mContext.getString(R.string.league_engine_maintenance));
        if (maintenanceHistory.contains("1"))
            list.add(kp1);

        KeyValueParcelable kp2 = new KeyValueParcelable();
        kp2.setKey(2);
        kp2.setValue(mContext.getString(R.string.league_hydraulic_maintenance));
        if (maintenanceHistory.contains("2"))
            list.add(kp2);

        KeyValueParcelable kp3 = new KeyValueParcelable();
        kp3.setKey(4);
        kp3.setValue(mContext.getString(R.string.league_control_maintenance));
        if (maintenanceHistory.contains("4"))
            list.add(kp3);
        return list;
    }


    /**
     * Makes the arguments read by getArgument and setUserVisibleHint.
     */
    public static Bundle buildBundle(ArrayList<KeyValueParcelable> selected) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(INTENT_EXTER_SELECTED_LIST, selected);
        return bundle;
    }

}
