/*
 * Shows a single-select list of brands. dataRead styles the row whose bid equals
 * mCurrentSelectedId with colour c1 and a check icon at the right of the text, and gives every
 * other row colour c8 and no icon. getName and isSelected report each row's brand name and
 * selection state, using the same bid test.
 */
package com.fenrivo.zalnevo.evaluate.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.BaseItemSingleSelectedAdapter;
import com.zalnevo.generator.entity.EvaluatePriceBrandEntity;

import java.util.List;

public class EvaluateSelectBrandAdapter extends BaseItemSingleSelectedAdapter<EvaluatePriceBrandEntity> {
    public EvaluateSelectBrandAdapter(Context context, List<EvaluatePriceBrandEntity> list) {
        super(context, list);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        SelectionFileterViewHolder vh = (SelectionFileterViewHolder) holder;
        EvaluatePriceBrandEntity item = mList.get(position);
        // A bid that is null or not an integer throws NumberFormatException here.
        if (mCurrentSelectedId == Integer.parseInt(item.getBid())) {
            vh.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c1));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables draws only drawables that already have bounds, so the icon is
            // given its own minimum size here.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            vh.mTvSelectionFilter.setCompoundDrawables(null, null, drawable, null);
        } else {
            // The colour and icon are reset because a recycled row may still show the highlight
            // from the item it held before.
            vh.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c8));
            vh.mTvSelectionFilter.setCompoundDrawables(null, null, null, null);
        }

        vh.mTvSelectionFilter.setText(item.getBrandName());
    }

    @Override
    protected String getName(int position) {
        return mList.get(position).getBrandName();
    }

    @Override
    protected boolean isSelected(int position) {
        // This is the same bid test that dataRead uses, so the highlight and the reported
        // selection always agree.
        return mCurrentSelectedId == Integer.parseInt(mList.get(position).getBid());
    }
}
