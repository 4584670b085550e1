/*
 * Binds Area rows in a recycler list through the shared base adapter, in one of two modes chosen
 * by setSelection. When showSelectedName is true, the second text view is shown and holds
 * selectedText on the selected area's row only. Otherwise that view is hidden and the selected row
 * gets the accent colour and a check icon. Other rows get the plain colour and no icon.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.Area;

import java.util.List;

/**
 * 产品区域适配器
 */
public class ProductCityAdapter extends ZalneVoRecycleViewBaseAdapter<Area> {
	/**
	 * Has no default and is compared with equals in bindItemViewHolder, so setSelection must run
	 * before the first bind.
	 */
	private String selectedAreaId;
	private String selectedText;
	private boolean showSelectedName;

	public ProductCityAdapter(final Context context, List<Area> list) {
		super(context, list);
	}

	/**
	 * Only stores the values. The list changes on the next bind.
	 */
	public void setSelection(boolean showSelectedName, String selectedAreaId) {
		this.showSelectedName = showSelectedName;
		this.selectedAreaId = selectedAreaId;
	}

	public void setSelectedName(String selectedText) {
		this.selectedText = selectedText;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_selection_city;
	}

	@Override
	protected RecyclerView.ViewHolder createViewHolder(View view) {
		return new ProductCityViewHolder(view);
	}

	@Override
	protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		ProductCityViewHolder cityHolder = (ProductCityViewHolder) holder;
		Area area = items.get(position);
		if (showSelectedName) {
			cityHolder.selectedNameView.setVisibility(View.VISIBLE);
			// In name mode the selected row shows selectedText, or an empty string when none was
			// given.
			if (selectedAreaId.equals(area.getId())) {
				if (TextUtils.isEmpty(selectedText)) {
					cityHolder.selectedNameView.setText("");
				} else {
					cityHolder.selectedNameView.setText(selectedText);
				}
			} else {
				// Rows that are not selected are reset so reused views lose any earlier highlight.
				cityHolder.selectedNameView.setText("");
				cityHolder.nameView.setTextColor(context.getResources().getColor(R.color.c8));
				cityHolder.nameView.setCompoundDrawables(null, null, null, null);
			}
		} else {
			cityHolder.selectedNameView.setVisibility(View.GONE);
			if (selectedAreaId.equals(area.getId())) {
				cityHolder.nameView.setTextColor(context.getResources().getColor(R.color.app_color));
				Drawable delete = context.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
				// The bounds must be set because setCompoundDrawables uses them to size the icon.
				delete.setBounds(0, 0, delete.getMinimumWidth(), delete.getMinimumHeight());
				cityHolder.nameView.setCompoundDrawables(null, null, delete, null);
			} else {
				cityHolder.selectedNameView.setText("");
				cityHolder.nameView.setTextColor(context.getResources().getColor(R.color.c8));
				cityHolder.nameView.setCompoundDrawables(null, null, null, null);
			}
		}
		// The name is set last, after the styling, in every branch.
		cityHolder.nameView.setText(area.getName());
	}

	private static class ProductCityViewHolder extends RecyclerView.ViewHolder {
		private TextView nameView;
		private TextView selectedNameView;

		protected ProductCityViewHolder(View v) {
			super(v);
			nameView = (TextView) v.findViewById(R.id.tv_name);
			selectedNameView = (TextView) v.findViewById(R.id.tv_selected_name);
		}
	}
}
