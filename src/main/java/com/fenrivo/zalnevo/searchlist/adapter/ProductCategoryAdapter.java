/*
 * Supplies a two-level expandable list of Category objects: each entry of mList is a group and the
 * entries of its getmChildList() are its children. The caller stores a selected parent id and
 * child id through the two setters. getGroupView and getChildView compare those ids with each
 * row's own id and parentId. A matching row gets the highlight color and a check icon on its
 * right; every other row gets the plain color and no icon. The setters only store the ids, so rows
 * show a new choice the next time they are drawn.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.Category;

import java.util.List;

public class ProductCategoryAdapter extends BaseExpandableListAdapter{
    private List<Category> mList;
    private Context mContext;
    /**
     * Both ids start as "-1". getGroupView's first case only passes while the child id still
     * equals "-1", so a child-less group matching the parent id is checked only when no child id
     * has been set.
     */
    private String mCurrentSelectedParentCategoryId = "-1";
    private String mCurrentSelectedChildCategoryId = "-1";

    public ProductCategoryAdapter(Context context, List<Category> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * The stored value is compared with a child's getId() in getChildView and with a child-less
     * group's getId() in getGroupView's third case.
     */
    public void setCurrentSelectedChildCategoryId(String parentId) {
        mCurrentSelectedChildCategoryId = parentId;
    }

    /**
     * The stored value is compared with a child-less group's own id in the first case of
     * getGroupView and with a row's parentId everywhere else.
     */
    public void setCurrentSelectedParentCategoryId(String parentId) {
        mCurrentSelectedParentCategoryId = parentId;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the list shows nothing instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The framework only asks for positions below getGroupCount, so mList is non-null and the
        // index is in range here.
        Category group = mList.get(groupPosition);
        return group.getmChildList() == null ? 0 : group.getmChildList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Only reached for children counted by getChildrenCount, so the child list is non-null
        // here.
        return mList.get(groupPosition).getmChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. Group ids run from 0 to n-1, and a child's id is its index
        // inside its own group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderByGroup viewHolderByGroup;
        // The row is inflated and its TextView looked up only on first use; a recycled convertView
        // brings its holder back through its tag.
        if (convertView==null) {
            viewHolderByGroup = new ViewHolderByGroup();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_item_category_type_group,null);
            viewHolderByGroup.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolderByGroup);
        }else {
            viewHolderByGroup = (ViewHolderByGroup) convertView.getTag();
        }
        Category group = mList.get(groupPosition);
        viewHolderByGroup.mTvName.setText(group.getName());
        // A null child list counts as no children, as in getChildrenCount. A group with no
        // children is itself a choice and can get the check mark in three ways, tried in order
        // below.
        if (group.getmChildList() == null || group.getmChildList().isEmpty()) {
            // First case, example: parent id "12", child id still "-1", group id "12" with no
            // children: the group gets the check.
            if (mCurrentSelectedChildCategoryId.equals("-1") && mCurrentSelectedParentCategoryId.equals(group.getId())) {
                viewHolderByGroup.mTvName.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
                Drawable image = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
                image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                viewHolderByGroup.mTvName.setCompoundDrawables(null, null, image, null);
            } else if (mCurrentSelectedParentCategoryId.equals(group.getParentId()) && group.getId().equals("0")) {
                viewHolderByGroup.mTvName.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
                Drawable image = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
                image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                viewHolderByGroup.mTvName.setCompoundDrawables(null, null, image, null);
            } else if (mCurrentSelectedParentCategoryId.equals(group.getParentId()) && mCurrentSelectedChildCategoryId.equals(group.getId())) {
                viewHolderByGroup.mTvName.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
                Drawable image = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
                image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                viewHolderByGroup.mTvName.setCompoundDrawables(null, null, image, null);
            } else {
                // Color and icon are reset here because a recycled row may still carry the check
                // from another group.
                viewHolderByGroup.mTvName.setTextColor(mContext.getResources().getColor(R.color.c_4A4A53));
                viewHolderByGroup.mTvName.setCompoundDrawables(null, null, null, null);
            }
        }else {
            // A group that has children is never shown as selected; its text always goes back to
            // the plain color.
            viewHolderByGroup.mTvName.setTextColor(mContext.getResources().getColor(R.color.c_4A4A53));
            Drawable image = null;
            if (isExpanded) {
                image = mContext.getResources().getDrawable(R.mipmap.icon_right_down);
            } else {
                image = mContext.getResources().getDrawable(R.mipmap.icon_right_arrow);
            }
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            viewHolderByGroup.mTvName.setCompoundDrawables(null, null, null, null);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderByChild viewHolderByChild;
        if (convertView == null) {
            viewHolderByChild = new ViewHolderByChild();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_item_category_type_child,null);
            viewHolderByChild.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolderByChild);
        }else {
            viewHolderByChild = (ViewHolderByChild) convertView.getTag();
        }
        // A child is checked only when both its id and its parentId match. A child with the same
        // id under another parent stays plain.
        Category childBean = mList.get(groupPosition).getmChildList().get(childPosition);
        if (mCurrentSelectedChildCategoryId.equals(childBean.getId()) && mCurrentSelectedParentCategoryId.equals(childBean.getParentId())) {
            viewHolderByChild.mTvName.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
            Drawable image = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            viewHolderByChild.mTvName.setCompoundDrawables(null, null, image, null);
        } else {
            viewHolderByChild.mTvName.setTextColor(mContext.getResources().getColor(R.color.c_4A4A53));
            // Both color and icon are reset so that a recycled child row drops an earlier check.
            viewHolderByChild.mTvName.setCompoundDrawables(null, null, null, null);
        }
        viewHolderByChild.mTvName.setText(childBean.getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on children reach the list's child click handling.
        return true;
    }

    /**
     * The holders cache the name TextView so that findViewById runs only when a row is inflated.
     */
    private class ViewHolderByGroup {
        TextView mTvName;
    }

    private class ViewHolderByChild {
        TextView mTvName;
    }
}
