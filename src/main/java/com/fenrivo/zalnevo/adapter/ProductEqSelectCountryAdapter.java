/*
 * Lists areas as single-choice rows, using the selected index kept by
 * BaseItemSingleSelectedAdapter. It marks the row whose numeric area id equals that index with the
 * highlight colour and a check drawable, and resets every other row.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.zalnevo.db.entity.Area;

import java.util.List;

public class ProductEqSelectCountryAdapter extends BaseItemSingleSelectedAdapter<Area> {
    public ProductEqSelectCountryAdapter(Context context, List<Area> datas) {
        super(context, datas);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        SelectionFileterViewHolder viewHolder = (SelectionFileterViewHolder) holder;
        Area area = mList.get(position);
        // The area id string is parsed to an integer, so a non-numeric id throws
        // NumberFormatException; e.g. an area with id "3" is marked when mCurrentSelectedIndex is
        // 3, whatever its list position.
        if (mCurrentSelectedIndex == Integer.valueOf(area.getId())) {
            viewHolder.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c1));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.mTvSelectionFilter.setCompoundDrawables(null, null, drawable, null);

        } else {
            // Reset for unmarked rows, since holders are reused across positions.
            viewHolder.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c8));
            viewHolder.mTvSelectionFilter.setCompoundDrawables(null, null, null, null);
        }
        viewHolder.mTvSelectionFilter.setText(area.getName());
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new SelectionFileterViewHolder(view);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_selection_equipment_model;
    }

    protected static class SelectionFileterViewHolder extends RecyclerView.ViewHolder {
        /**
         * The one text view carries the name, the colour and the check drawable.
         */
        protected TextView mTvSelectionFilter;

        protected SelectionFileterViewHolder(View itemView) {
            super(itemView);
            mTvSelectionFilter = (TextView) itemView.findViewById(R.id.tv_selection_condition);
        }
    }
}
