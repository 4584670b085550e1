/*
 * Single-choice list of provinces for the work area in the price query. Each row shows a
 * dictionary entry's name. The entry whose numeric pid equals the inherited selectedId is shown in
 * the app colour with a check icon at its right edge, and every other entry is shown plainly.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.EvaluatePriceProvinceDictEntity;

import java.util.List;

/**
 * 估价查询中选择工作地点的Adapter
 */
public class EvaluateSelectWorkAreaAdapter extends BaseItemSingleSelectedAdapter<EvaluatePriceProvinceDictEntity> {
    public EvaluateSelectWorkAreaAdapter(Context context, List<EvaluatePriceProvinceDictEntity> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holderT, int position) {
        SelectionFileterViewHolder holder = (SelectionFileterViewHolder) holderT;
        EvaluatePriceProvinceDictEntity entity = dataList.get(position);

        // pid must be a decimal integer string, since Integer.parseInt throws
        // NumberFormatException otherwise.
        if (selectedId == Integer.parseInt(entity.getPid())) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.app_color));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // Sets the bounds to the drawable's minimum width and height. setCompoundDrawables
            // uses the existing bounds, so the icon would otherwise be drawn with zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.c8));
            // Removes the check icon and the highlight left on a recycled row by an earlier
            // selected province.
            holder.textView.setCompoundDrawables(null, null, null, null);
        }

        holder.textView.setText(entity.getName());
    }
}
