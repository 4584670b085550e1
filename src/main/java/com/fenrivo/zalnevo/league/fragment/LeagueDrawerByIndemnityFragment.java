/*
 * Shows a multi-select drawer of two fixed league options, keyed 1 and 2, and reports the chosen
 * set when the action button is pressed. Preselected items arrive as a parcelable list argument
 * and are loaded into selectMap, which is passed to the adapter. Taps toggle keys in the adapter's
 * map, and setUserVisibleHint rebuilds selectMap from the arguments each time the page becomes
 * visible. The action posts that map's values as an ArrayList under BUS_TAG_INDEMNITY_ITEM.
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
import com.fenrivo.zalnevo.league.adapter.LeagueIndemnityAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeagueDrawerByIndemnityFragment extends BaseListFragment {

    /**
     * Argument key for the preselected items, written by buildBundle.
     */
    public static final String INTENT_EXTER_SELECTED_LIST = "SelectedList";

    /**
     * Bus tag under which the confirmed selection list is posted.
     */
    public static final String BUS_TAG_INDEMNITY_ITEM = "BusTagIndemnityItem";

    /**
     * Preselected items from the arguments; null when the argument is missing.
     */
    List<KeyValueParcelable> selectedList;
    private LeagueIndemnityAdapter mAdapter;
    /**
     * Maps keys to chosen items; a LinkedHashMap keeps the order in which items were added.
     */
    Map<Integer, KeyValueParcelable> selectMap = new LinkedHashMap<>();
    /**
     * Scratch map rebuilt from the arguments each time the page becomes visible, then copied into
     * selectMap.
     */
    Map<Integer, KeyValueParcelable> defaultMap = new LinkedHashMap<>();

    @Override
    protected void getArgument() {
        selectedList = getArguments().getParcelableArrayList(INTENT_EXTER_SELECTED_LIST);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.league_indemnify_title);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // A null or empty argument list leaves selectMap empty; for duplicate keys, the last item
        // wins.
        if (null != selectedList && !selectedList.isEmpty()) {
            for (KeyValueParcelable keyValueParcelable : selectedList) {
                selectMap.put(keyValueParcelable.getKey(), keyValueParcelable);
            }
        }
        mAdapter = new LeagueIndemnityAdapter(getActivity(), selectMap, getData());

        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<KeyValueParcelable>() {
            @Override
            public void onItemClick(View view, int position, KeyValueParcelable data) {
                // Toggles the tapped key. If key 1 is present, a tap removes it; otherwise the
                // item is added.
                Map<Integer, KeyValueParcelable> map = mAdapter.getMap();
                if (map.containsKey(data.getKey())) {
                    map.remove(data.getKey());
                } else {
                    map.put(data.getKey(), data);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        return mAdapter;
    }

    @Override
    protected void onNavBack() {
        FenrivoBus.getDefault().post("busBack", getClass().getSimpleName());
    }

    @Override
    protected void onNavAction() {
        // A null map posts an empty list, so subscribers always receive a list.
        Map<Integer, KeyValueParcelable> map = mAdapter.getMap();
        ArrayList<KeyValueParcelable> tempList = new ArrayList<>();
        if (null != map) {
            for (KeyValueParcelable value : map.values()) {
                tempList.add(value);
            }
        }
        FenrivoBus.getDefault().post(BUS_TAG_INDEMNITY_ITEM, tempList);
    }

    @Override
    protected String getActionText() {
        return getString(R.string.ok);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs each time the page becomes visible and resets selectMap from the arguments; without
        // a list argument, the selection is emptied.
        if (isVisibleToUser) {
            selectedList = getArguments().getParcelableArrayList(INTENT_EXTER_SELECTED_LIST);
            if (null != selectedList) {
                if (defaultMap.size() != 0) {
                    defaultMap.clear();
                }
                for (KeyValueParcelable keyValueParcelable : selectedList) {
                    defaultMap.put(keyValueParcelable.getKey(), keyValueParcelable);
                }
                if (selectMap != defaultMap) {
                    selectMap.clear();
                    selectMap.putAll(defaultMap);
                }
            } else {
                selectMap.clear();
            }
            // The hint can arrive before getAdapter has run, so the redraw is skipped while
            // mAdapter is null.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Nothing to load: both options are fixed and are built by getData when the adapter is
     * created.
     */
    @Override
    protected void onDataRead() {

    }

    /**
     * Builds the two options in fixed order: key 1, then key 2, with names from string resources.
     */
    private List<KeyValueParcelable> getData() {
        List<KeyValueParcelable> items = new ArrayList<>();
        KeyValueParcelable keyValueParcelable = new KeyValueParcelable();
        keyValueParcelable.setKey(1);
        keyValueParcelable.setValue(getString(R.string.league_indemnify));
        items.add(keyValueParcelable);
        keyValueParcelable = new KeyValueParcelable();
        keyValueParcelable.setKey(2);
        keyValueParcelable.setValue(getString(R.string.league_five_retreat));
        items.add(keyValueParcelable);
        return items;
    }

    /**
     * Turns an id string into items by a substring test: an item is added when its key's digit
     * appears anywhere in the string. "1,2" gives both items in key order, "2" gives only key 2,
     * and a null or empty string gives an empty list.
     */
    public static ArrayList<KeyValueParcelable> getDataById(Context context, String activityTypeIds) {
        ArrayList<KeyValueParcelable> temp = new ArrayList<>();
        if(TextUtils.isEmpty(activityTypeIds)) {
            return temp ;
        }
        KeyValueParcelable keyValueParcelable = new KeyValueParcelable();
        keyValueParcelable.setKey(1);
        keyValueParcelable.setValue(context.getString(R.string.league_indemnify));
        if (activityTypeIds.contains("1")) {
            temp.add(keyValueParcelable);
        }
        keyValueParcelable = new KeyValueParcelable();
        keyValueParcelable.setKey(2);
        keyValueParcelable.setValue(context.getString(R.string.league_five_retreat));
        if (activityTypeIds.contains("2")) {
            temp.add(keyValueParcelable);
        }
        return temp;
    }

    /**
     * Packs the preselected items under INTENT_EXTER_SELECTED_LIST for getArgument and
     * setUserVisibleHint to read.
     */
    public static Bundle buildBundle(ArrayList<KeyValueParcelable> keyValueParcelables) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(INTENT_EXTER_SELECTED_LIST, keyValueParcelables);
        return bundle;
    }

}
