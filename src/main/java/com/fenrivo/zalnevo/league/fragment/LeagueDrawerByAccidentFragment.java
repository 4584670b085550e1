/*
 * Shows a right-side drawer where the user picks accident types with multi-select and an exclusive
 * "no accident" entry, then returns the picks over the event bus. The caller's current picks
 * arrive as a parcelable list through buildBundle and are loaded into selectMap. The adapter is
 * handed that map and returns it through getSelectedMap. The picks are reloaded from the arguments
 * each time the page becomes visible. Clicks edit the map in place; the confirm action posts its
 * values under BUS_TAG_DRAWER_ACCIDENT, and back posts "busBack". getDataById turns a stored id
 * string back into the matching labelled entries.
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

/**
 * 右侧drawer选择事故类型。
 */
public class LeagueDrawerByAccidentFragment extends BaseListFragment {

    private LeagueMainTenanceAdapter mAdapter;

    public static final String INTENT_EXTER_SELECTED_LIST = "SelectedList";

    public static final String BUS_TAG_DRAWER_ACCIDENT = "BusTagAccident";

    List<KeyValueParcelable> selectedList;//传入的已选项目
    /**
     * Keyed by accident key; LinkedHashMap keeps insertion order, so the confirmed list comes out
     * in the order the picks were added.
     */
    Map<Integer, KeyValueParcelable> selectMap = new LinkedHashMap<>();//选中的map
    /**
     * Scratch map, rebuilt from the arguments on each visible pass before its contents are copied
     * into selectMap.
     */
    Map<Integer, KeyValueParcelable> defaultMap = new LinkedHashMap<>();//缓存已选项目

    /**
     * 构造事故类型选择界面需要传入的参数的bundle
     */
    public static Bundle buildBundle(ArrayList<KeyValueParcelable> selectedList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(INTENT_EXTER_SELECTED_LIST, selectedList);
        return bundle;
    }

    @Override
    protected void getArgument() {
        Bundle bundle = getArguments();
        selectedList = bundle.getParcelableArrayList(INTENT_EXTER_SELECTED_LIST);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.league_selected_accident);
    }

    /**
     * Nothing to load: the options are the fixed local list built by getData.
     */
    @Override
    protected void onDataRead() {

    }


    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Seeds the shared selection from the passed picks; when two picks have the same key, the
        // later one replaces the earlier.
        if (selectedList != null && !selectedList.isEmpty()) {
            for (KeyValueParcelable obj : selectedList) {
                selectMap.put(obj.getKey(), obj);
            }
        }
        List<KeyValueParcelable> datas = getData();
        mAdapter = new LeagueMainTenanceAdapter(getActivity(), selectMap, datas);
        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<KeyValueParcelable>() {
            @Override
            public void onItemClick(View view, int position, KeyValueParcelable model) {
                // Key 0, "no accident", excludes all others. Choosing it clears the map and leaves
                // only itself. Choosing any other key first drops key 0 and then toggles the
                // clicked key. Example: {1,2} then click 0 gives {0}; {0} then click 4 gives {4};
                // clicking 4 again gives {}. Clicking 0 while it is the only pick keeps it
                // selected.
                Map<Integer, KeyValueParcelable> selectedMap = mAdapter.getSelectedMap();
                /**
                 * 不限功能的处理逻辑
                 */
                if (model.getKey() == 0) {
                    //如果点击的是不限选项  先清空之前的数据，只保留不限选项
                    selectedMap.clear();
                    selectedMap.put(model.getKey(), model);
                } else {
                    //点击其他选项处理逻辑 将 不限选项 从已选中的map中移除
                    selectedMap.remove(0);
                    //根据原来的选中状态进行取消或者选中处理
                    if (selectedMap.containsKey(model.getKey())) {
                        //取消选中状态
                        selectedMap.remove(model.getKey());
                    } else {
                        //支持多选，选中状态
                        selectedMap.put(model.getKey(), model);
                    }
                }
                //刷新选中状态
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
        //返回选中的list
        Map<Integer, KeyValueParcelable> selectedMap = mAdapter.getSelectedMap();
        ArrayList<KeyValueParcelable> integerList = new ArrayList<>();
        // With nothing chosen, an empty list is still posted, so subscribers get an event carrying
        // no picks.
        if (selectedMap != null) {
            for (KeyValueParcelable value : selectedMap.values()) {
                integerList.add(value);
            }
        }

        // Posted only on the confirm action; unconfirmed clicks are never sent.
        FenrivoBus.getDefault().post(BUS_TAG_DRAWER_ACCIDENT, integerList);
    }

    @Override
    protected String getActionText() {
        return getString(R.string.ok);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each time the page becomes visible, the argument picks replace the current
            // selection, which discards clicks from an earlier visit that were never confirmed; a
            // null list clears the selection.
            selectedList = getArguments().getParcelableArrayList(INTENT_EXTER_SELECTED_LIST);
            if (selectedList != null) {
                if (defaultMap.size() != 0)
                    defaultMap.clear();
                for (KeyValueParcelable obj : selectedList) {
                    defaultMap.put(obj.getKey(), obj);
                }
                if (selectMap != defaultMap) {
                    selectMap.clear();
                    selectMap.putAll(defaultMap);
                }
            } else {
                selectMap.clear();
            }
            // Visibility can be reported before getAdapter has run, when no adapter exists yet.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 事故类型数据源
     */
    private List<KeyValueParcelable> getData() {
        // Keys are 0, 1, 2 and 4, shown in that order in the drawer.
        List<KeyValueParcelable> list = new ArrayList<KeyValueParcelable>();
        //没有事故
        KeyValueParcelable noAccident = new KeyValueParcelable();
        noAccident.setKey(0);
        noAccident.setValue(getString(R.string.league_not_accident));
        //火烧事故
        KeyValueParcelable fireBurnAccident = new KeyValueParcelable();
        fireBurnAccident.setKey(1);
        fireBurnAccident.setValue(getString(R.string.league_fire_accident));
        //泡水事故
        KeyValueParcelable floodAccident = new KeyValueParcelable();
        floodAccident.setKey(2);
        floodAccident.setValue(getString(R.string.league_flood_accident));
        //落石事故
        KeyValueParcelable rockfallAccident = new KeyValueParcelable();
        rockfallAccident.setKey(4);
        rockfallAccident.setValue(getString(R.string.league_rockfall_accident));
        list.add(noAccident);
        list.add(fireBurnAccident);
        list.add(floodAccident);
        list.add(rockfallAccident);
        return list;
    }


    /**
     * 根据ID显示labels的内容
     *
     * @param idStr
     * @return 返回替换好的符合label规则的结果
     */
    public static ArrayList<KeyValueParcelable> getDataById(Context context, String idStr) {
        ArrayList<KeyValueParcelable> array = new ArrayList<>();
        // A null or empty id string gives an empty list.
        if (TextUtils.isEmpty(idStr)) return array;
        //没有事故
        KeyValueParcelable noAccident = new KeyValueParcelable();
        noAccident.setKey(0);
        noAccident.setValue(context.getString(R.string.league_not_accident));
        // Each entry is matched by a substring search for its digit, so separators do not matter.
        // For example, "4,1" yields the fire and rockfall entries, always in the fixed order 0, 1,
        // 2, 4.
        if (idStr.contains("0"))
            array.add(noAccident);
        //火烧事故
        KeyValueParcelable fireBurnAccident = new KeyValueParcelable();
        fireBurnAccident.setKey(1);
        fireBurnAccident.setValue(context.getString(R.string.league_fire_accident));
        if (idStr.contains("" + 1))
            array.add(fireBurnAccident);
        //泡水事故
        KeyValueParcelable floodAccident = new KeyValueParcelable();
        floodAccident.setKey(2);
        floodAccident.setValue(context.getString(R.string.league_flood_accident));
        if (idStr.contains("" + 2))
            array.add(floodAccident);
        //落石事故
        KeyValueParcelable rockfallAccident = new KeyValueParcelable();
        rockfallAccident.setKey(4);
        rockfallAccident.setValue(context.getString(R.string.league_rockfall_accident));
        if (idStr.contains("" + 4))
            array.add(rockfallAccident);
        // Entries are freshly built, so their labels follow the given context's current locale
        // strings.
        return array;
    }

}
