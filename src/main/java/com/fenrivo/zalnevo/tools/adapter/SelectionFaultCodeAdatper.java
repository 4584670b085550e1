/*
 * Binds fault-code categories to rows of a filter picker, each row showing the category name. The
 * row whose cid matches the stored selection gets color c1 and the icon_filter_item_selected
 * drawable; the other rows get c8 and no icon. Its nested SelectionFileterViewHolder, which looks
 * up the tv_selection_condition TextView, is also used by SelectionCategoryYearAdapter.
 */
package com.fenrivo.zalnevo.tools.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.FaultCodeCategoryEntity;

import java.util.List;

public class SelectionFaultCodeAdatper extends ZalneVoRecycleViewBaseAdapter<FaultCodeCategoryEntity> {

    /**
     * Compared with item.getCid(), so it holds a cid. The default of 0 marks any item with cid 0
     * as selected.
     */
    private int mCurrentSelectedId;

    public SelectionFaultCodeAdatper(Context context, List<FaultCodeCategoryEntity> data) {
        super(context, data);
    }

    /**
     * Stores the id without refreshing. Rows must be bound again, such as through a notify call,
     * before the change shows.
     */
    public void setCurrentSelectedId(int currentSelectedId) {
        this.mCurrentSelectedId = currentSelectedId;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new SelectionFileterViewHolder(view);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder viewHolder, int position) {
        SelectionFileterViewHolder holder = (SelectionFileterViewHolder) viewHolder;
        FaultCodeCategoryEntity item = mList.get(position);

        if (mCurrentSelectedId == item.getCid()) {
            holder.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c1));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // Bounds are set to the drawable's minimum size because setCompoundDrawables draws
            // with the bounds as given.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvSelectionFilter.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c8));
            // Both branches set both the color and the drawables, so a recycled holder never keeps
            // the previous row's selected styling.
            holder.mTvSelectionFilter.setCompoundDrawables(null, null, null, null);
        }

        holder.mTvSelectionFilter.setText(item.getCategoryName());
    }

    @Override
    protected int getViewResource() {
        // The layout must contain a TextView with id tv_selection_condition, since the holder
        // looks it up there.
        return R.layout.item_selection_equipment_model;
    }

    public static class SelectionFileterViewHolder extends RecyclerView.ViewHolder {
        protected TextView mTvSelectionFilter;

        /**
         * Protected, but SelectionCategoryYearAdapter can still create it because both classes are
         * in the same package.
         */
        protected SelectionFileterViewHolder(View view) {
            super(view);
            mTvSelectionFilter = (TextView) view.findViewById(R.id.tv_selection_condition);
        }
    }
}
