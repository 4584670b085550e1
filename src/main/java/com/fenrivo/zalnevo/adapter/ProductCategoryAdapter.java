/*
 * Shows categories as an expandable list and marks the current choice with an accent colour and a
 * check icon at the right of the row. The choice is two string ids, a parent and a child, stored
 * by the setters. getGroupView and getChildView compare these ids with each category's own id and
 * parent id whenever a row is bound. A group with no children is itself a selectable row. A group
 * with children only shows an arrow that reflects whether it is expanded. The setters only store
 * the ids, so rows change only when they are next bound.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.Category;

import java.util.List;

/**
 * 产品所属分类适配器
 */
public class ProductCategoryAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * Held by reference. getGroupCount accepts null, but every other method indexes this list
	 * directly.
	 */
	private List<Category> categories;
	/**
	 * 选中的父节点Id
	 */
	private String selectedParentId = "-1";
	/**
	 * 选中的子节点Id
	 */
	private String selectedChildId = "-1";

	public ProductCategoryAdapter(Context context, List<Category> categories) {
		this.context = context;
		this.categories = categories;
	}

	/**
	 * "-1" means no child is chosen. The "全部" branch in getGroupView relies on the child id still
	 * being "-1".
	 */
	public void setSelectedChildId(String selectedChildId) {
		this.selectedChildId = selectedChildId;
	}

	public void setSelectedParentId(String selectedParentId) {
		this.selectedParentId = selectedParentId;
	}

	@Override
	public int getGroupCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null child list counts as zero children, but the categories list itself must be
		// non-null here.
		Category category = categories.get(groupPosition);
		return category.getChildList() == null ? 0 : category.getChildList()
				.size();
	}

	@Override
	public Object getGroup(int groupPosition) {

		return categories.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		// Assumes the group's child list is non-null for any child position the list asks about.
		return categories.get(groupPosition).getChildList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {

		// Ids are plain positions.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		// Only the child position is returned, so child ids repeat across groups.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {

		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		ViewHolderByGroup holder = null;
		// Reuses a recycled row and its holder when one is passed in, so the layout is inflated
		// only for new rows.
		if (convertView == null) {
			holder = new ViewHolderByGroup();
			convertView = LayoutInflater.from(context)
					.inflate(
							R.layout.product_item_category_type_group, null);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderByGroup) convertView.getTag();
		}

		Category category = categories.get(groupPosition);
		holder.textView.setText(category.getName());
		// 无子节点的分组
		if (category.getChildList() == null || category.getChildList().isEmpty()) {
			// 全部
			if (selectedChildId.equals("-1")
					&& selectedParentId.equals(category.getId())) {

				// Leaf group selected as a whole. For example, with parent "5", child "-1" and a
				// group whose id is "5", this row is highlighted.
				holder.textView.setTextColor(context.getResources().getColor(
						R.color.app_color));
				Drawable delete = context.getResources().getDrawable(
						R.mipmap.icon_filter_item_selected);
				// setCompoundDrawables draws using the drawable's own bounds, so the bounds must
				// be set first or the icon has no size.
				delete.setBounds(0, 0, delete.getMinimumWidth(),
						delete.getMinimumHeight());
				holder.textView.setCompoundDrawables(null, null, delete, null);
			} else if (selectedParentId.equals(category.getParentId())
					&& category.getId().equals("0")) {
				// 不限
				holder.textView.setTextColor(context.getResources().getColor(
						R.color.app_color));
				// A leaf group with id "0" under the selected parent is highlighted whatever the
				// child id is.
				Drawable delete = context.getResources().getDrawable(
						R.mipmap.icon_filter_item_selected);
				delete.setBounds(0, 0, delete.getMinimumWidth(),
						delete.getMinimumHeight());
				holder.textView.setCompoundDrawables(null, null, delete, null);
			} else if (selectedParentId.equals(category.getParentId())
					&& selectedChildId.equals(category.getId())) {
				// A leaf group also counts as a chosen child when its parent id matches the
				// selected parent and its id matches the selected child.
				holder.textView.setTextColor(context.getResources().getColor(
						R.color.app_color));
				Drawable delete = context.getResources().getDrawable(
						R.mipmap.icon_filter_item_selected);
				delete.setBounds(0, 0, delete.getMinimumWidth(),
						delete.getMinimumHeight());
				holder.textView.setCompoundDrawables(null, null, delete, null);
			} else {
				// Resets both colour and icon so a recycled row does not keep a previous row's
				// check mark.
				holder.textView.setTextColor(context.getResources().getColor(
						R.color.c8));
				holder.textView.setCompoundDrawables(null, null, null, null);
			}
		} else {
			// Groups with children are never shown as selected. Only their children can carry the
			// mark.
			holder.textView.setTextColor(context.getResources().getColor(
					R.color.c8));
			Drawable delete;
			// The arrow icon follows the expanded state the list passes in.
			if (isExpanded) {
				delete = context.getResources().getDrawable(
						R.mipmap.icon_right_down);
			} else {
				delete = context.getResources().getDrawable(
						R.mipmap.icon_right_arrow);
			}
			delete.setBounds(0, 0, delete.getMinimumWidth(),
					delete.getMinimumHeight());
			holder.textView.setCompoundDrawables(null, null, delete, null);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolderByChild holder = null;
		if (convertView == null) {
			holder = new ViewHolderByChild();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.product_item_category_type_child, null);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderByChild) convertView.getTag();
		}

		Category category = (Category) categories.get(groupPosition).getChildList()
				.get(childPosition);

		// Both ids must match, so the same child id under another parent is not highlighted.
		if (selectedChildId.equals(category.getId())
				&& selectedParentId.equals(category.getParentId())) {
			holder.textView.setTextColor(context.getResources().getColor(
					R.color.app_color));
			Drawable delete = context.getResources().getDrawable(
					R.mipmap.icon_filter_item_selected);
			delete.setBounds(0, 0, delete.getMinimumWidth(),
					delete.getMinimumHeight());
			holder.textView.setCompoundDrawables(null, null, delete, null);
		} else {
			// Clears the colour and icon left from a reused row.
			holder.textView.setTextColor(context.getResources().getColor(
					R.color.c8));
			holder.textView.setCompoundDrawables(null, null, null, null);
		}
		holder.textView.setText(category.getName());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		// Every child row accepts clicks.
		return true;
	}

	private class ViewHolderByGroup {
		TextView textView;
	}

	private class ViewHolderByChild {
		TextView textView;
	}

}
