/*
 * Adapter for a list of hot category tags. It highlights the tag whose id equals
 * selectedCategoryId by setting its text colour and the view's selected state.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.Category;

import java.util.List;

/**
 * 
 * 产品热门分类tag
 */
public class ProductHotByCategoryAdapter extends ZalneVoBaseAdapter<Category> {
	/**
	 * "-1" means no tag is highlighted until a real id is set. The setter does not refresh the
	 * list.
	 */
	private String selectedCategoryId = "-1";

	public ProductHotByCategoryAdapter(Context context, List<Category> list) {
		super(context, list);
	}

	public void setSelectedCategoryId(String selectedCategoryId) {
		this.selectedCategoryId = selectedCategoryId;
	}

	@Override
	protected void dataRead(ViewHolder holder, int position) {
		CategoryCloudViewHolder categoryHolder = (CategoryCloudViewHolder) holder;
		Category category = items.get(position);
		categoryHolder.nameView.setText(category.getName());
		// The divider image is always hidden for these tags.
		categoryHolder.lineView.setVisibility(View.GONE);
		if (selectedCategoryId.equals(category.getId())) {
			categoryHolder.nameView.setTextColor(context.getResources().getColor(R.color.c1));
			// Also sets the selected state, so any state-dependent styling of the tag follows the
			// choice.
			categoryHolder.nameView.setSelected(true);
		} else {
			categoryHolder.nameView.setTextColor(context.getResources().getColor(R.color.c33));
			categoryHolder.nameView.setSelected(false);
		}
	}

	@Override
	protected ViewHolder getViewHolder(View view) {
		return new CategoryCloudViewHolder(view);
	}

	@Override
	protected int getViewResource() {
		return R.layout.item_car_list_tab_cloud;
	}

	private static class CategoryCloudViewHolder extends ViewHolder {
		TextView nameView;
		ImageView lineView;

		protected CategoryCloudViewHolder(View v) {
			super(v);
			nameView = (TextView) v.findViewById(R.id.tag_btn);
			lineView = (ImageView) v.findViewById(R.id.iv_line);

		}
	}
}
