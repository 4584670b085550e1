/*
 * Lists filter attributes. Each row holds a tag cloud of that attribute's options. Options come
 * from filterOptions and the choices from selectedFilters, both keyed by the attribute id.
 * selectedFilters maps each attribute id to its chosen options, keyed by option id. A tag click
 * toggles an option and writes the row's map back into selectedFilters, so the caller's map is
 * changed in place.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import fenrivo.sdk.uiview.tagcloud.TagCloudLayout;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.Filter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品属性条件适配器
 */
public class ProductFilterAdapter extends ZalneVoRecycleViewBaseAdapter<Filter> {
	/**
	 * Read without a null check in bindItemViewHolder, so it must be set before rows bind.
	 * setFilterOptions also refreshes the list.
	 */
	private Map<String, List<Filter>> filterOptions;
	private Map<String, Map<String, Filter>> selectedFilters;

	public ProductFilterAdapter(final Context context, List<Filter> list) {
		super(context, list);
	}

	public void setFilterOptions(Map<String, List<Filter>> filterOptions) {
		this.filterOptions = filterOptions;
		notifyDataSetChanged();
	}

	/**
	 * Stores the map without refreshing the list.
	 */
	public void setSelectedFilters(Map<String, Map<String, Filter>> selectedFilters) {
		this.selectedFilters = selectedFilters;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_product_filter;
	}

	@Override
	protected RecyclerView.ViewHolder createViewHolder(View view) {
		return new SelectionFilterViewHolder(view);
	}

	@Override
	protected void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final Filter item = items.get(position);
		final SelectionFilterViewHolder filterHolder = (SelectionFilterViewHolder) holder;
		filterHolder.nameView.setText(item.getName());
		// Uses the caller's own map when one exists, so clicks write straight into it. Otherwise a
		// new LinkedHashMap keeps options in click order.
		if (selectedFilters != null && selectedFilters.get(item.getId()) != null) {
			filterHolder.selectedItems = selectedFilters.get(item.getId());
		} else {
			filterHolder.selectedItems = new LinkedHashMap<>();
		}
		filterHolder.tagAdapter.setSelectedItems(filterHolder.selectedItems);
		// Gets null when filterOptions has no entry for this attribute id.
		filterHolder.tagAdapter.items = filterOptions.get(item.getId());
		filterHolder.tagCloudLayout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// 点击切换选中状态，单选时先清空已选项
				Filter filter = filterHolder.tagAdapter.items.get(position);
				// Toggles the option. Single choice with {a} chosen: a click on b clears and gives
				// {b}, and a second click on b gives {}. Boolean.valueOf is true only for "true"
				// in any case, so a null or other value counts as single choice. Only the clicked
				// option's flag is checked.
				if (filterHolder.selectedItems.containsKey(filter.getId())) {
					filterHolder.selectedItems.remove(filter.getId());
				} else {
					if (!(Boolean.valueOf(filter.getMultipleChoice()))) {
						filterHolder.selectedItems.clear();
					}
					filterHolder.selectedItems.put(filter.getId(), filter);
				}
				// Puts the map back so an attribute that had no entry now gets one.
				if (selectedFilters != null) {
					selectedFilters.put(item.getId(), filterHolder.selectedItems);
				}
				// Redraws the tags to show the new choice.
				filterHolder.tagAdapter.notifyDataSetChanged();
			}
		});
		filterHolder.tagCloudLayout.setAdapter(filterHolder.tagAdapter);
	}

	protected static class SelectionFilterViewHolder extends RecyclerView.ViewHolder {
		protected TextView nameView;
		protected TagCloudLayout tagCloudLayout;
		protected FilterItemsTagCloudAdapter tagAdapter;
		protected Map<String, Filter> selectedItems = new LinkedHashMap<>();

		protected SelectionFilterViewHolder(View v) {
			super(v);
			// The tag adapter starts with this holder's initial map. bindItemViewHolder later
			// gives it the row's current map through setSelectedItems.
			tagAdapter = new FilterItemsTagCloudAdapter(v.getContext(), null, selectedItems);
			nameView = (TextView) v.findViewById(R.id.tv_selection_condition);
			tagCloudLayout = (TagCloudLayout) v.findViewById(R.id.tag_cloud_filter);
		}
	}
}
