/*
 * Binds price-range entries in a single-selection filter list on BaseItemSingleSelectedAdapter,
 * which provides mList, mContext, mCurrentSelectedIndex and the filter holder. Only the entry
 * whose vid equals the selected index is drawn with the c1 colour and a trailing check icon.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.zalnevo.generator.entity.DictPriceValueEntity;

import java.util.List;

public class SelectionPriceAdatper extends BaseItemSingleSelectedAdapter<DictPriceValueEntity>{

    public SelectionPriceAdatper(Context context, List<DictPriceValueEntity> list) {
        super(context, list);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        BaseItemSingleSelectedAdapter.SelectionFileterViewHolder viewHolder= (BaseItemSingleSelectedAdapter.SelectionFileterViewHolder) holder;
        DictPriceValueEntity dictPriceValueEntity=mList.get(position);

        // Selection follows the entity's vid rather than the row position. With index 2, only an
        // entry whose vid is 2 is highlighted, and a null vid throws.
        if (mCurrentSelectedIndex == dictPriceValueEntity.getVid().intValue()){
            viewHolder.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c1));
            Drawable drawable=mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            viewHolder.mTvSelectionFilter.setCompoundDrawables(null,null,drawable,null);
        }else {
            // Both colour and drawable are reset so a reused row loses any earlier highlight.
            viewHolder.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c8));
            viewHolder.mTvSelectionFilter.setCompoundDrawables(null,null,null,null);
        }

        viewHolder.mTvSelectionFilter.setText(dictPriceValueEntity.getValue());
    }
}
