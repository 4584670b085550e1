/*
 * Single-choice list of counties, built on the base adapter's selectedPosition and its shared view
 * holder. The matching row gets the accent colour and a check icon; all others are reset.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.Area;

import java.util.List;

/**
 * 产品的区县分类适配器
 */
public class ProductCountyAdapter extends BaseItemSingleSelectedAdapter<Area> {

	public ProductCountyAdapter(final Context context, List<Area> list) {
		super(context, list);
	}

	@Override
	protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		SelectionFileterViewHolder filterHolder = (SelectionFileterViewHolder) holder;
		Area area = items.get(position);
		// selectedPosition is compared with the numeric area id, not the list index. For example,
		// 12 marks the area whose id is "12" wherever it sits. A non-numeric id makes
		// Integer.valueOf throw NumberFormatException.
		if (selectedPosition == Integer.valueOf(area.getId()).intValue()) {
			filterHolder.nameView.setTextColor(context.getResources().getColor(R.color.app_color));
			Drawable delete = context.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
			delete.setBounds(0, 0, delete.getMinimumWidth(), delete.getMinimumHeight());
			filterHolder.nameView.setCompoundDrawables(null, null, delete, null);
		} else {
			// Resets colour and icon for reused rows.
			filterHolder.nameView.setTextColor(context.getResources().getColor(R.color.c8));
			filterHolder.nameView.setCompoundDrawables(null, null, null, null);
		}
		filterHolder.nameView.setText(area.getName());
	}
}
