/*
 * Binds year-range entries in a single-selection filter list on BaseItemSingleSelectedAdapter,
 * which supplies the data list, the context, the selected index and the holder. Only the entry
 * whose vid equals mCurrentSelectedIndex shows the c1 colour and check icon; all others show c8
 * with no icon.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.zalnevo.generator.entity.DictYearsValueEntity;

import java.util.List;

public class SelectionYearsAdatper extends BaseItemSingleSelectedAdapter<DictYearsValueEntity> {

    public SelectionYearsAdatper(Context context, List<DictYearsValueEntity> list) {
        super(context, list);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        BaseItemSingleSelectedAdapter.SelectionFileterViewHolder viewHolder = (BaseItemSingleSelectedAdapter.SelectionFileterViewHolder) holder;
        DictYearsValueEntity dictYearsValueEntity = mList.get(position);

        // The index matches the entity's vid, not its position. Index 4 selects only the entry
        // with vid 4, and a null vid throws.
        if (mCurrentSelectedIndex == dictYearsValueEntity.getVid().intValue()){
            viewHolder.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c1));
            Drawable drawable=mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            viewHolder.mTvSelectionFilter.setCompoundDrawables(null,null,drawable,null);
        }else {
            // Resetting both colour and icon keeps recycled rows from showing a stale check.
            viewHolder.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c8));
            viewHolder.mTvSelectionFilter.setCompoundDrawables(null,null,null,null);
        }

        viewHolder.mTvSelectionFilter.setText(dictYearsValueEntity.getValue());
    }
}
