/*
 * Lists provinces under sticky letter headers. Each row's header id comes from the upper-cased
 * first character of its enFirstChar, so provinces next to each other with the same letter share
 * one header. The row with id "0" is picked directly and gets a check icon when selectedAreaId is
 * "0". Every other row shows an arrow, and the selected province also shows selectedText beside
 * its name. selectedAreaId has no default and must be set before getView runs.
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
import com.fenrivo.zalnevo.dao.Area;

import java.util.List;

/**
 * 产品的省份分类适配器
 */
public class ProductProvinceAdapter extends BaseAdapter implements StickyHeaderListAdapter {
	/**
	 * Compared with equals in getView without a null check, so it must be set first.
	 */
	private String selectedAreaId;
	private String selectedText;
	private Context context;
	private List<Area> areas;

	public ProductProvinceAdapter(Context context, List<Area> areas) {
		this.context = context;
		this.areas = areas;
	}

	public void setSelectedAreaId(String selectedAreaId) {
		this.selectedAreaId = selectedAreaId;
	}

	public void setSelectedText(String selectedText) {
		this.selectedText = selectedText;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		ViewHolderHeader headerHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_brand_header, null);
			headerHolder = new ViewHolderHeader(convertView);
			convertView.setTag(headerHolder);
		} else {
			headerHolder = (ViewHolderHeader) convertView.getTag();
		}
		Area address = areas.get(position);
		// Hides the header letter when it is empty or "#".
		if (TextUtils.isEmpty(address.getEnFirstChar()) || address.getEnFirstChar().toUpperCase().equals("#")) {
			headerHolder.headerNameView.setVisibility(View.GONE);
		} else {
			headerHolder.headerNameView.setVisibility(View.VISIBLE);
		}
		headerHolder.headerNameView.setText(TextUtils.isEmpty(address.getEnFirstChar()) ? "" : address.getEnFirstChar().toUpperCase());
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// The header id is the character code of the upper-cased first letter. For example, "b"
		// becomes 'B', which is 66. A null area or an empty letter gives 0.
		long id = 0;
		Area address = areas.get(position);
		if (address == null || TextUtils.isEmpty(address.getEnFirstChar())) {
			id = 0;
		} else {
			char[] chars = address.getEnFirstChar().toUpperCase().toCharArray();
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
		return areas == null ? 0 : areas.size();
	}

	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_product_brand, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Area address = areas.get(position);

		// The row with id "0" has no second text and is the only row that can show the check icon.
		if (address.getId().equals("0")) {
			holder.selectedNameView.setVisibility(View.GONE);
			if (selectedAreaId.equals("0")) {
				holder.nameView.setTextColor(context.getResources().getColor(R.color.app_color));
				Drawable delete = context.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
				delete.setBounds(0, 0, delete.getMinimumWidth(), delete.getMinimumHeight());
				holder.nameView.setCompoundDrawables(null, null, delete, null);
			} else {
				holder.nameView.setTextColor(context.getResources().getColor(R.color.c8));
				holder.nameView.setCompoundDrawables(null, null, null, null);
			}
		} else {
			// Other rows always use the plain colour and an arrow, whatever is selected.
			holder.selectedNameView.setVisibility(View.VISIBLE);
			holder.nameView.setTextColor(context.getResources().getColor(R.color.c8));
			Drawable delete = context.getResources().getDrawable(R.mipmap.icon_right_arrow);
			delete.setBounds(0, 0, delete.getMinimumWidth(), delete.getMinimumHeight());
			holder.nameView.setCompoundDrawables(null, null, delete, null);
		}
		// Only a selected province other than "0" shows a second text. An empty selectedText falls
		// back to R.string.unlimited.
		if (!selectedAreaId.equals("0") && selectedAreaId.equals(address.getId())) {
			if (TextUtils.isEmpty(selectedText)) {
				holder.selectedNameView.setText(context.getString(R.string.unlimited));
			} else {
				holder.selectedNameView.setText(selectedText);
			}
		} else {
			holder.selectedNameView.setText("");
		}
		holder.nameView.setText(address.getName());
		return convertView;
	}

	private static class ViewHolderHeader {
		TextView headerNameView;

		public ViewHolderHeader(View view) {
			this.headerNameView = (TextView) view.findViewById(R.id.tv_header_name);
			// Fake bold makes the header letter look bold through the text paint.
			headerNameView.getPaint().setFakeBoldText(true);
		}
	}

	private static class ViewHolder {
		TextView selectedNameView;
		TextView nameView;

		public ViewHolder(View view) {
			this.nameView = (TextView) view.findViewById(R.id.tv_name);
			selectedNameView = (TextView) view.findViewById(R.id.tv_selected_name);
		}
	}

}
