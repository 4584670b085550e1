/*
 * Single-choice brand list for the price evaluation, where each row shows a brand name. The row
 * whose numeric brand id equals the inherited selectedId is drawn in the app colour with a check
 * icon on its right. The selection itself is kept by the base class.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.EvaluatePriceBrandEntity;

import java.util.List;

public class EvaluateSelectBrandAdapter extends BaseItemSingleSelectedAdapter<EvaluatePriceBrandEntity> {

    public EvaluateSelectBrandAdapter(Context context, List<EvaluatePriceBrandEntity> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holderT, int position) {
        SelectionFileterViewHolder holder = (SelectionFileterViewHolder) holderT;
        EvaluatePriceBrandEntity entity = dataList.get(position);

        // bid must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise.
        if (selectedId == Integer.parseInt(entity.getBid())) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.app_color));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables draws with the drawable's own bounds. Without this line the
            // bounds stay empty and the icon does not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.c8));
            // Clears the icon and colour because a recycled row may still carry the highlight of a
            // previously selected brand.
            holder.textView.setCompoundDrawables(null, null, null, null);
        }

        holder.textView.setText(entity.getBrandName());
    }
}
