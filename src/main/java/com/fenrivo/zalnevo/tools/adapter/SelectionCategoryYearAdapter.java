/*
 * Binds year-query categories to rows of a filter picker, each row showing the category name. The
 * row whose cid equals the id from setCurrentSelectedId gets color c1 and the
 * icon_filter_item_selected drawable on its right. All other rows get c8 and no icon. It reuses
 * the row layout and view holder of SelectionFaultCodeAdatper.
 */
package com.fenrivo.zalnevo.tools.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.YearQueryCategoryEntity;

import java.util.List;

public class SelectionCategoryYearAdapter extends ZalneVoRecycleViewBaseAdapter<YearQueryCategoryEntity> {

    /**
     * Holds a category cid, since dataRead compares it with item.getCid(). It defaults to 0, so an
     * item with cid 0 shows as selected until this is set.
     */
    private int mCurrentSelectedId;

    public SelectionCategoryYearAdapter(Context context, List<YearQueryCategoryEntity> data) {
        super(context, data);
    }

    /**
     * Only stores the id. Rows already bound keep their old look until they are bound again, such
     * as after the adapter is notified of a change.
     */
    public void setCurrentSelectedId(int currentSelectedId) {
        this.mCurrentSelectedId = currentSelectedId;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        // dataRead casts every holder to this type, so the two must name the same class.
        return new SelectionFaultCodeAdatper.SelectionFileterViewHolder(view);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder viewHolder, int position) {
        SelectionFaultCodeAdatper.SelectionFileterViewHolder holder = (SelectionFaultCodeAdatper.SelectionFileterViewHolder) viewHolder;
        YearQueryCategoryEntity item = mList.get(position);

        if (mCurrentSelectedId == item.getCid()) {
            holder.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c1));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables uses the bounds as given, so they are set to the drawable's
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvSelectionFilter.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c8));
            // Holders are recycled, so the icon must be cleared here or a row once shown as
            // selected would keep it.
            holder.mTvSelectionFilter.setCompoundDrawables(null, null, null, null);
        }

        holder.mTvSelectionFilter.setText(item.getCategoryName());
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_selection_equipment_model;
    }

    public static class SelectionFileterViewHolder extends RecyclerView.ViewHolder {
        protected TextView mTvSelectionFilter;

        protected SelectionFileterViewHolder(View view) {
            super(view);
            mTvSelectionFilter = (TextView) view.findViewById(R.id.tv_selection_condition);
        }
    }
}
