/*
 * Binds hour-range entries in a single-selection filter list built on
 * BaseItemSingleSelectedAdapter, which provides the list, the context, the selected index and the
 * holder. Only the entry whose vid equals the selected index gets the c1 colour and check icon.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.zalnevo.generator.entity.DictHoursValueEntity;

import java.util.List;

public class SelectionHoursAdapter extends BaseItemSingleSelectedAdapter<DictHoursValueEntity>{

    public SelectionHoursAdapter(Context context,List<DictHoursValueEntity> list){
        super(context,list);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        BaseItemSingleSelectedAdapter.SelectionFileterViewHolder viewHolder= (BaseItemSingleSelectedAdapter.SelectionFileterViewHolder) holder;
        DictHoursValueEntity dictHoursValueEntity=mList.get(position);

        // The match is on vid, not position. The entry at position 0 with vid 5 is selected when
        // mCurrentSelectedIndex is 5, and a null vid throws.
        if (mCurrentSelectedIndex == dictHoursValueEntity.getVid().intValue()){
            viewHolder.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c1));
            Drawable drawable=mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            viewHolder.mTvSelectionFilter.setCompoundDrawables(null,null,drawable,null);
        }else {
            // Resets colour and icon so a recycled row never keeps the check mark.
            viewHolder.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c8));
            viewHolder.mTvSelectionFilter.setCompoundDrawables(null,null,null,null);
        }
        viewHolder.mTvSelectionFilter.setText(dictHoursValueEntity.getValue());
    }
}
