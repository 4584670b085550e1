/*
 * Shows a drawer page of fixed structure options and lets the user pick several of them, with one
 * option (key 0) that excludes all others. A caller packs the current selection with buildBundle,
 * and getArgument and setUserVisibleHint read it back into selectMap, which the adapter gets at
 * creation. Taps change the adapter's selected map. The OK action posts the selected items on the
 * bus under BUS_TAG_DRAWER_STUCTURE, and back posts only the class name. getDataByIds turns a
 * stored id string into the same items, for building that bundle.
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
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeagueDrawerByStuctureFragment extends BaseListFragment {

    /**
     * Argument key shared by buildBundle, getArgument and setUserVisibleHint for the preselected
     * item list.
     */
    public static final String INTENT_EXTER_SELECTED_LIST = "SelectedList";

    /**
     * Bus tag under which onNavAction posts the confirmed selection as an ArrayList of items.
     */
    public static final String BUS_TAG_DRAWER_STUCTURE = "BusTagStucture";

    private List<KeyValueParcelable> selectedList;
    private LeagueMainTenanceAdapter mAdapter;
    /**
     * Selected items keyed by item key; a LinkedHashMap keeps keys in insertion order, and this
     * same instance is handed to the adapter.
     */
    private Map<Integer, KeyValueParcelable> selectMap = new LinkedHashMap<>();
    /**
     * Scratch map rebuilt from the arguments each time the page becomes visible, then copied into
     * selectMap.
     */
    private Map<Integer, KeyValueParcelable> defaultMap = new LinkedHashMap<>();

    @Override
    protected void getArgument() {
        //获取intent传过来的数据
        selectedList = getArguments().getParcelableArrayList(INTENT_EXTER_SELECTED_LIST);
    }

    @Override
    protected void onDataRead() {

    }



    @Override
    protected String getPageTitle() {
        return getString(R.string.league_selected_stucture);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {

        // If the argument list holds two items with the same key, the later one replaces the
        // earlier in the map.
        if (selectedList != null && !selectedList.isEmpty()) {
            for (KeyValueParcelable value : selectedList) {
                selectMap.put(value.getKey(), value);
            }
        }

        // The adapter gets the preselection map plus the fixed option list from getData.
        mAdapter = new LeagueMainTenanceAdapter(getActivity(), selectMap, getData());
        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<KeyValueParcelable>() {
            @Override
            public void onItemClick(View view, int pos, KeyValueParcelable keyValueParcelable) {

                Map<Integer, KeyValueParcelable> seletedMap = mAdapter.getSelectedMap();
                // Key 0 is exclusive: choosing it leaves it as the only selection, and choosing
                // any other key first drops 0 and then toggles that key. For example, with {1, 2}
                // selected, tapping 2 gives {1}, and then tapping 0 gives {0}.
                if (keyValueParcelable.getKey() == 0) {
                    //点击不是否的时候，其他的全部去除
                    seletedMap.clear();
                    seletedMap.put(keyValueParcelable.getKey(), keyValueParcelable);
                } else {
                    //点击非不是否的第一个，先去除不是否的那项
                    seletedMap.remove(0);

                    if (seletedMap.containsKey(keyValueParcelable.getKey())) {
                        seletedMap.remove(keyValueParcelable.getKey());
                    } else {
                        seletedMap.put(keyValueParcelable.getKey(), keyValueParcelable);
                    }
                }
                // A full refresh is needed because one tap can change several rows at once, as
                // when key 0 clears the rest.
                mAdapter.notifyDataSetChanged();

            }
        });
        return mAdapter;
    }

    @Override
    protected void onNavBack() {
        // Posts this class's simple name under "busBack" so the listener can tell which drawer
        // page closed; no selection is sent.
        FenrivoBus.getDefault().post("busBack", getClass().getSimpleName());
    }

    @Override
    protected String getActionText() {
        return this.getString(R.string.ok);
    }

    @Override
    protected void onNavAction() {
        Map<Integer, KeyValueParcelable> seletedMap = mAdapter.getSelectedMap();
        ArrayList<KeyValueParcelable> list = new ArrayList<>();
        // If the adapter has no map, an empty list is still posted.
        if (seletedMap != null) {
            Collection<KeyValueParcelable> values = seletedMap.values();
            for (KeyValueParcelable value : values) {
                list.add(value);
            }
        }
        FenrivoBus.getDefault().post(BUS_TAG_DRAWER_STUCTURE, list);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            // The arguments are read again on every show, so taps that were never confirmed are
            // dropped and the page returns to the caller's selection.
            selectedList = getArguments().getParcelableArrayList(INTENT_EXTER_SELECTED_LIST);

            if (selectedList != null) {
               if (defaultMap.size() != 0) {
                    defaultMap.clear();
                }

                for (KeyValueParcelable value : selectedList) {
                    defaultMap.put(value.getKey(), value);
                }
                if (selectMap != defaultMap) {
                    // selectMap is cleared and refilled in place rather than replaced, so the
                    // adapter keeps a live reference to it.
                    selectMap.clear();
                    selectMap.putAll(defaultMap);
                }

            } else {
                // With no argument list, the page opens with nothing selected.
                selectMap.clear();
            }

            // This can run before getAdapter has built the adapter, so the refresh is skipped
            // until then.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Fixed options with keys 0, 1, 2 and 4, in display order; keys and strings must stay in step
     * with getDataByIds.
     */
    private List<KeyValueParcelable> getData() {
        List<KeyValueParcelable> list = new ArrayList<>();

        {
            KeyValueParcelable data = new KeyValueParcelable();
            data.setKey(0);
            data.setValue(getString(R.string.league_structure_not_maintenance));
            list.add(data);
        }
        {
            KeyValueParcelable data = new KeyValueParcelable();
            data.setKey(1);
            data.setValue(getString(R.string.league_structure_dxb));
            list.add(data);
        }
        {
            KeyValueParcelable data = new KeyValueParcelable();
            data.setKey(2);
            data.setValue(getString(R.string.league_structure_scj));
            list.add(data);
        }

        {
            KeyValueParcelable data = new KeyValueParcelable();
            data.setKey(4);
            data.setValue(getString(R.string.league_structure_xxj));
            list.add(data);
        }

        return list;
    }

    /**
     * Builds items by testing whether each key's digit appears anywhere in the string; null or
     * empty gives an empty list. For example "4,0" yields keys 0 and 4, in the fixed order and not
     * the input order.
     */
    public static ArrayList<KeyValueParcelable> getDataByIds(Context mContext,String constructionTypeIds) {
        ArrayList<KeyValueParcelable> result = new ArrayList<>();
        if (TextUtils.isEmpty(constructionTypeIds)) {
            return result;
        }
        {
            KeyValueParcelable data = new KeyValueParcelable();
            data.setKey(0);
            data.setValue(mContext.getString(R.string.league_structure_not_maintenance));
            if (constructionTypeIds.contains("0")) {
                result.add(data);
            }

        }
        {
            KeyValueParcelable data = new KeyValueParcelable();
            data.setKey(1);
            data.setValue(mContext.getString(R.string.league_structure_dxb));
            if (constructionTypeIds.contains("1")) {
                result.add(data);
            }
        }
        {
            KeyValueParcelable data = new KeyValueParcelable();
            data.setKey(2);
            data.setValue(mContext.getString(R.string.league_structure_scj));
            if (constructionTypeIds.contains("2")) {
                result.add(data);
            }
                }

        {
            KeyValueParcelable data = new KeyValueParcelable();
            data.setKey(4);
            data.setValue(mContext.getString(R.string.league_structure_xxj));
            if (constructionTypeIds.contains("4")) {
                result.add(data);
            }
        }

        return result;
    }

    /**
     * Counterpart of getArgument; the list is stored under INTENT_EXTER_SELECTED_LIST.
     */
    public static Bundle buildBundle(ArrayList<KeyValueParcelable> selectedList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(INTENT_EXTER_SELECTED_LIST, selectedList);
        return bundle;
    }
}
