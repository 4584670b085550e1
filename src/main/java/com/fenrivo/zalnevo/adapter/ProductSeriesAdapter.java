/*
 * Lists series models under sticky headers that group rows by the first character of enFirstChar.
 * The model whose id equals selectedModelId gets the accent colour and a check icon, and every
 * other row is reset. The model with id "0" still has a header id, but its header text is hidden.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenrivo.sdk.uiview.stickyheader.StickyHeaderListAdapter;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.Model;

import java.util.List;

/**
 * 产品的系列分类适配器
 */
public class ProductSeriesAdapter extends BaseAdapter implements StickyHeaderListAdapter {
	private Context context;
	/**
	 * "-1" means no row is highlighted until an id is set. The setter does not refresh the list.
	 */
	private String selectedModelId = "-1";
	private List<Model> models;

	public ProductSeriesAdapter(Context context, List<Model> models) {
		this.context = context;
		this.models = models;
	}

	public void setSelectedModelId(String selectedModelId) {
		this.selectedModelId = selectedModelId;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		ViewHolderHeader headerHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_selection_brand_header, null);
			headerHolder = new ViewHolderHeader(convertView);
			convertView.setTag(headerHolder);
		} else {
			headerHolder = (ViewHolderHeader) convertView.getTag();
		}
		Model model = models.get(position);
		// The header is hidden for model "0", but its text is still set below.
		if (model.getId().equals("0")) {
			headerHolder.headerNameView.setVisibility(View.GONE);
		} else {
			headerHolder.headerNameView.setVisibility(View.VISIBLE);
		}
		headerHolder.headerNameView.setText(model.getEnFirstChar());
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		long id = 0;
		Model model = models.get(position);
		if (model == null || TextUtils.isEmpty(model.getEnFirstChar())) {
			id = 0;
		} else {
			// Unlike the province list, the letter is not upper-cased. "a" gives 97 and "A" gives
			// 65, so they fall under separate headers.
			char[] chars = model.getEnFirstChar().toCharArray();
			if (chars.length == 0) {
				id = 0;
			} else {
				id = chars[0];
			}
		}
		return id;
	}

	@Override
	public int getCount() {
		return models == null ? 0 : models.size();
	}

	@Override
	public Object getItem(int position) {

		return models.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductSeriesViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_product_brand, null);
			holder = new ProductSeriesViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ProductSeriesViewHolder) convertView.getTag();
		}
		Model model = models.get(position);
		// The row is highlighted by an exact string match of ids.
		if (selectedModelId.equals(model.getId())) {
			holder.nameView.setTextColor(context.getResources().getColor(R.color.app_color));
			Drawable delete = context.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
			// The bounds must be set for setCompoundDrawables to draw the icon at its size.
			delete.setBounds(0, 0, delete.getMinimumWidth(), delete.getMinimumHeight());
			holder.nameView.setCompoundDrawables(null, null, delete, null);
		} else {
			holder.nameView.setTextColor(context.getResources().getColor(R.color.c8));
			// Clears the earlier style from reused rows.
			holder.nameView.setCompoundDrawables(null, null, null, null);
		}
		holder.nameView.setText(model.getName());
		return convertView;
	}

	private static class ProductSeriesViewHolder {
		TextView nameView;

		public ProductSeriesViewHolder(View view) {
			this.nameView = (TextView) view.findViewById(R.id.tv_name);
		}
	}

	private static class ViewHolderHeader {
		TextView headerNameView;

		public ViewHolderHeader(View view) {
			this.headerNameView = (TextView) view.findViewById(R.id.tv_header_name);
			// Fake bold makes the header text look bold through its paint.
			headerNameView.getPaint().setFakeBoldText(true);
		}
	}
}
