package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;

import java.util.List;

/**
 * Base for RecyclerView adapters whose rows are single TextViews from
 * item_selection_equipment_model and that track one selected position. Subclasses implement
 * dataRead, reading mCurrentSelectedIndex to style the row. The shared holder class finds the text
 * view once per inflated row.
 */
public  abstract class BaseItemSingleSelectedAdapter<T> extends ZalneVoRecycleViewBaseAdapter<T> {

    /**
     * Starts at 0, so the first row counts as selected until setCurrentSelectedIndex is called.
     */
    protected int mCurrentSelectedIndex;

    protected BaseItemSingleSelectedAdapter(Context context, List<T> list) {
        super(context, list);
    }

    /**
     * Only stores the index; nothing here refreshes the list, so rows already bound keep their old
     * styling until rebound.
     */
    public void setCurrentSelectedIndex(int index) {
        this.mCurrentSelectedIndex = index;
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_selection_equipment_model;
    }

    @Override
    protected abstract void dataRead(RecyclerView.ViewHolder holder, int position);

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new SelectionFileterViewHolder(view);
    }

    /**
     * Caches the tv_selection_condition view; subclasses reach it through a cast of the holder
     * passed to dataRead.
     */
    protected static class SelectionFileterViewHolder extends RecyclerView.ViewHolder {

        protected TextView mTvSelectionFilter;

        protected SelectionFileterViewHolder(View view) {
            super(view);
            mTvSelectionFilter = (TextView) view.findViewById(R.id.tv_selection_condition);
        }
    }
}
