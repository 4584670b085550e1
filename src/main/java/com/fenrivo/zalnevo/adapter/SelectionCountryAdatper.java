/*
 * Binds county entries in a single-selection filter list built on BaseItemSingleSelectedAdapter.
 * The base class supplies mList, mContext, mCurrentSelectedIndex and the filter view holder. Only
 * the entry whose cid matches the selected index shows the c1 colour and check icon.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.zalnevo.generator.entity.DictCountyEntity;

import java.util.List;

public class SelectionCountryAdatper extends BaseItemSingleSelectedAdapter<DictCountyEntity>{

    public SelectionCountryAdatper(Context context,List<DictCountyEntity> list){
        super(context,list);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        BaseItemSingleSelectedAdapter.SelectionFileterViewHolder viewHolder= (BaseItemSingleSelectedAdapter.SelectionFileterViewHolder) holder;
        DictCountyEntity dictCountyEntity=mList.get(position);

        // The index is compared against the entity's cid, not its list position. A row at position
        // 3 with cid 7 is selected when the index is 7. A null cid throws here.
        if (mCurrentSelectedIndex==dictCountyEntity.getCid().intValue()){
            viewHolder.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c1));
            Drawable drawable=mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // Bounds are required because setCompoundDrawables uses the drawable's own bounds.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            viewHolder.mTvSelectionFilter.setCompoundDrawables(null,null,drawable,null);
        }else {
            viewHolder.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c8));
            viewHolder.mTvSelectionFilter.setCompoundDrawables(null,null,null,null);
        }
        viewHolder.mTvSelectionFilter.setText(dictCountyEntity.getName());
    }

}
