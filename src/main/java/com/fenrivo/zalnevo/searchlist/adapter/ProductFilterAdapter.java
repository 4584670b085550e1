/*
 * Lists filter groups (FilterNew items), each with a title and a grid of option tags. setChildMap
 * supplies the options of each group by group id. setCheckedMap hands over the caller's record of
 * choices, keyed by group id, then option id, then option. A tap toggles an option in the holder's
 * map, honoring single choice, and writes the result back into checkedMap. It then refreshes the
 * grid and passes checkedMap to the callback. dataRead reads childMap without a null check, so
 * setChildMap must be called before rows bind.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.widget.MGridView;
import com.zalnevo.db.entity.FilterNew;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductFilterAdapter extends ZalneVoRecycleViewBaseAdapter<FilterNew>{
    /**
     * Maps a group id to its options; a group with no key gives its grid a null list.
     */
    private Map<String, List<FilterNew>> childMap;
    /**
     * The caller's own map: taps add, replace and remove its entries directly.
     */
    private Map<String, Map<String, FilterNew>> checkedMap;
    private PublishListener.GeneralCallback mCallback;

    public ProductFilterAdapter(Context context, List<FilterNew> list) {
        super(context, list);
    }

    public void setChildMap(Map<String, List<FilterNew>> childMap) {
        this.childMap = childMap;
        notifyDataSetChanged();
    }

    public void setCheckedMap(Map<String, Map<String, FilterNew>> checkedMap) {
        this.checkedMap = checkedMap;
    }

    public void setItemClickListener(PublishListener.GeneralCallback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_product_filter;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new SelectionFilterViewHolder(view);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        final FilterNew item = mList.get(position);
        final SelectionFilterViewHolder selectionHolder = (SelectionFilterViewHolder) holder;
        selectionHolder.mTvSelectionFilter.setText(item.getName());
        // If the group has an entry, the holder takes that same map object, so taps edit
        // checkedMap's entry directly. Otherwise the holder gets a new empty map (the one it
        // held may be another group's entry).
        if (checkedMap != null && checkedMap.get(item.getId()) != null) {
            selectionHolder.isSelected = checkedMap.get(item.getId());
        }else {
            selectionHolder.isSelected = new LinkedHashMap<>();
        }
        selectionHolder.mAdapter.setIsSelected(selectionHolder.isSelected);
        // The grid adapter's list is swapped on every bind because the holder and its grid adapter
        // are reused across groups.
        selectionHolder.mAdapter.mList =  childMap.get(item.getId());
        selectionHolder.mTagCloudLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This position is the tag's index inside the grid, not the group row's index.
                FilterNew bean = selectionHolder.mAdapter.mList.get(position);
                // Tapping an option that is already chosen removes it, whether or not the group
                // allows many choices.
                if (selectionHolder.isSelected.containsKey(bean.getId())) {
                    selectionHolder.isSelected.remove(bean.getId());
                }else {
                    // Boolean.valueOf is true only for the text "true" in any case. Any other
                    // value, null included, makes a new choice replace the earlier ones. Example:
                    // single-choice options A and B with A chosen: tapping B clears A, then puts
                    // B.
                    if (!Boolean.valueOf(bean.getMultipleChoice())) {
                        selectionHolder.isSelected.clear();
                    }
                    selectionHolder.isSelected.put(bean.getId(), bean);
                }
                if (checkedMap != null) {
                    // A group whose last choice was removed is dropped, so checkedMap only holds
                    // groups that have choices. Otherwise the holder's map is stored, which also
                    // ties a new group's map into checkedMap on its first tap.
                    if (checkedMap.containsKey(item.getId())&&selectionHolder.isSelected.size()==0) {
                        checkedMap.remove(item.getId());
                    }else {
                        checkedMap.put(item.getId(), selectionHolder.isSelected);
                    }
                }
                selectionHolder.mAdapter.notifyDataSetChanged();
                if (mCallback != null) {
                    // The callback gets two zeros and the whole checkedMap, which is null if
                    // setCheckedMap was never called.
                    mCallback.onGeneralCallback(0, 0, checkedMap);
                }
            }
        });

        // The adapter is set again on each bind so that the grid reads the new list and selection
        // map.
        selectionHolder.mTagCloudLayout.setAdapter(selectionHolder.mAdapter);
    }

    protected static class SelectionFilterViewHolder extends RecyclerView.ViewHolder{
        /**
         * This first map goes to the grid adapter at construction. dataRead replaces it on each
         * bind through setIsSelected.
         */
        protected Map<String, FilterNew> isSelected = new LinkedHashMap<>();
        protected FilterItemsTagCloudAdapter mAdapter;
        protected TextView mTvSelectionFilter;
        protected MGridView mTagCloudLayout;

        protected SelectionFilterViewHolder(View view) {
            super(view);
            mAdapter = new FilterItemsTagCloudAdapter( view.getContext(), null, isSelected);
            mTvSelectionFilter = (TextView) view.findViewById(R.id.tv_selection_condition);
            mTagCloudLayout = (MGridView) view.findViewById(R.id.tag_cloud_filter);
        }
    }
}
