/*
 * Single-choice list of sort options on the shared base adapter. The chosen row is tracked by the
 * selectedSortId string, not the base class's selectedPosition. The matching row gets the accent
 * colour and a check icon.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.Sort;

import java.util.List;

/**
 * 产品排序分类适配器
 */
public class ProductSortAdapter extends BaseItemSingleSelectedAdapter<Sort> {
	/**
	 * Has no default and is compared with equals in bindItemViewHolder, so it must be set before
	 * rows bind.
	 */
	private String selectedSortId;

	public ProductSortAdapter(final Context context, List<Sort> list) {
		super(context, list);
	}

	public void setSelectedSortId(String selectedSortId) {
		this.selectedSortId = selectedSortId;
	}

	@Override
	protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		Sort sort = items.get(position);
		SelectionFileterViewHolder filterHolder = (SelectionFileterViewHolder) holder;
		// The row is highlighted by matching its id to selectedSortId. All other rows get the
		// plain colour and no icon.
		if (selectedSortId.equals(sort.getId())) {
			filterHolder.nameView.setTextColor(context.getResources().getColor(R.color.app_color));
			Drawable delete = context.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
			delete.setBounds(0, 0, delete.getMinimumWidth(), delete.getMinimumHeight());
			filterHolder.nameView.setCompoundDrawables(null, null, delete, null);
		} else {
			filterHolder.nameView.setTextColor(context.getResources().getColor(R.color.c8));
			filterHolder.nameView.setCompoundDrawables(null, null, null, null);
		}
		filterHolder.nameView.setText(sort.getName());
	}

}
