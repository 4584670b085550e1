/*
 * Renders a single-choice list in a RecyclerView, where each row is bound to one TextView taken
 * from item_selection_equipment_model. Subclasses supply each row's text through getName and
 * decide which row is highlighted through isSelected. setCurrentSelectedId only stores an id for
 * subclasses to compare against, and triggers no refresh, so callers must rebind the list to see a
 * change.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.searchlist.R;

import java.util.List;

/**
 * 单选基类Adapter
 */

public abstract class BaseItemSingleSelectedAdapter<T> extends ZalneVoRecycleViewBaseAdapter<T> {
    //当前选中Item的id
    protected int mCurrentSelectedId;

    /**
     * Subclasses decide selection through isSelected(); mCurrentSelectedId is only stored here
     * for them to read.
     */
    protected BaseItemSingleSelectedAdapter(Context context, List<T> dataList) {
        super(context, dataList);
    }


    /**
     * 设置当前选中项的id
     *
     * @param id mCurrentSelectedId
     */
    public void setCurrentSelectedId(int id) {
        this.mCurrentSelectedId = id;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View convertView) {
        return new SelectionFileterViewHolder(convertView);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_selection_equipment_model;
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast relies on every holder having been built by getRecycleViewHolder below.
        SelectionFileterViewHolder holder = (SelectionFileterViewHolder) viewHolder;
        //选中项的文字颜色和右侧图标
        if (isSelected(position)) {
            holder.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
            Drawable drawablePart1 = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
            // icon would have zero size and not appear.
            drawablePart1.setBounds(0, 0, drawablePart1.getMinimumWidth(), drawablePart1.getMinimumHeight());
            holder.mTvSelectionFilter.setCompoundDrawables(null, null, drawablePart1, null);
        } else {
            holder.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c_505050));
            // Holders are reused, so the icon must be cleared here or a row that was once selected
            // would keep it.
            holder.mTvSelectionFilter.setCompoundDrawables(null, null, null, null);
        }
        holder.mTvSelectionFilter.setText(getName(position));
    }

    protected abstract String getName(int position);

    protected abstract boolean isSelected(int position);


    public static class SelectionFileterViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvSelectionFilter;

        protected SelectionFileterViewHolder(View itemView) {
            super(itemView);
            // Row text and selection styling both go through this single view.
            mTvSelectionFilter = (TextView) itemView.findViewById(R.id.tv_selection_condition);

        }
    }

}
