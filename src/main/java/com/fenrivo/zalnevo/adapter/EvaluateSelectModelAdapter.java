/*
 * Single-choice list of models for the price query, with one row per EvaluateModelEntity showing
 * its model name. A row is highlighted with the app colour and a right-hand check icon only when
 * its numeric model id equals the inherited selectedId. All other rows get the plain colour and no
 * icon.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.EvaluateModelEntity;

import java.util.List;

/**
 * 估价查询中选择型号的Adapter
 */
public class EvaluateSelectModelAdapter extends BaseItemSingleSelectedAdapter<EvaluateModelEntity> {
    public EvaluateSelectModelAdapter(Context context, List<EvaluateModelEntity> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holderT, int position) {
        SelectionFileterViewHolder holder = (SelectionFileterViewHolder) holderT;
        EvaluateModelEntity entity = dataList.get(position);

        // mid has to parse as a decimal int. Integer.parseInt throws NumberFormatException on
        // anything else, including null or empty.
        if (selectedId == Integer.parseInt(entity.getMid())) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.app_color));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // Gives the icon its minimum size as bounds, which setCompoundDrawables needs before
            // it will draw it.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Resets both colour and icon, so a row recycled from the highlighted model does not
            // stay highlighted.
            holder.textView.setTextColor(context.getResources().getColor(R.color.c8));
            holder.textView.setCompoundDrawables(null, null, null, null);
        }

        holder.textView.setText(entity.getModelName());
    }


}
