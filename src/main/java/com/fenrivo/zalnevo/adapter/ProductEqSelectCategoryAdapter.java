/*
 * Backs an expandable list of categories, each group holding its own child categories, and marks
 * the entry matching the selected category and child ids by showing the selected brand name beside
 * it. A group counts as selected only while the child id is "0", meaning no child is chosen. A
 * child counts as selected when its id matches and its parent id equals the selected category id.
 * Both id setters turn null into "0", so once they have run, the comparisons in the view methods
 * do not run on null. Group rows with children also show a down or right arrow depending on
 * whether they are expanded.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.zalnevo.db.entity.Category;

import java.util.List;

public class ProductEqSelectCategoryAdapter extends BaseExpandableListAdapter {
    private List<Category> mList;
    private Context mContext;

    private String mCurrentSelectBrandName;
    private String mCurrentSelectedCategoryId;
    private String mCurrentSelectedChildId;

    public ProductEqSelectCategoryAdapter(Context context, List<Category> list) {
        mContext = context;
        mList = list;
    }

    public void setCurrentSelectedCategoryId(String currentSelectedCategoryId) {
        // Null becomes "0", the same value the child id uses for no selection.
        mCurrentSelectedCategoryId = currentSelectedCategoryId == null?"0":currentSelectedCategoryId;
    }

    public void setCurrentSelectedBrandName(String currentSelectedBrandName) {
        mCurrentSelectBrandName = currentSelectedBrandName;
    }

    public void setmCurrentSelectedChildId(String currentSelectedChildId) {
        // With "0" the group row carries the brand label; any other value moves it to the matching
        // child row.
        mCurrentSelectedChildId = currentSelectedChildId == null?"0":currentSelectedChildId;
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Category goods = mList.get(groupPosition);
        // A null child list counts as no children, so the group cannot expand.
        return goods.getmChildList() == null ? 0 : goods.getmChildList().size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getmChildList().get(childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderByGroup viewHolderByGroup;
        if (convertView == null) {
            viewHolderByGroup = new ViewHolderByGroup();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_eq_itemt_category, null);

            viewHolderByGroup.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolderByGroup.mTvBrandName = (TextView) convertView.findViewById(R.id.tv_brand_name);
            convertView.setTag(viewHolderByGroup);
        } else {
            viewHolderByGroup = (ViewHolderByGroup) convertView.getTag();
        }
        Category category = mList.get(groupPosition);

        viewHolderByGroup.mTvName.setText(category.getName());

        // Example: with category "5" and child "0" group "5" shows the brand name; once a child
        // such as "12" is chosen, group "5" takes the else branch and the child row under it
        // carries the label.
        if (mCurrentSelectedCategoryId.equals(category.getId())&& mCurrentSelectedChildId.equals("0")) {
            if (TextUtils.isEmpty(mCurrentSelectBrandName)) {
                viewHolderByGroup.mTvBrandName.setText("");
            } else {
                viewHolderByGroup.mTvBrandName.setText(mCurrentSelectBrandName);
                viewHolderByGroup.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c1));
            }
        } else {
            viewHolderByGroup.mTvBrandName.setText("");
            // Unselected groups get the plain colour and lose any drawable; the arrow logic below
            // sets the drawable again when the group has children.
            viewHolderByGroup.mTvName.setTextColor(mContext.getResources().getColor(R.color.c8));
            viewHolderByGroup.mTvName.setCompoundDrawables(null, null, null, null);
        }

        Drawable drawable = null;
        if (isExpanded) {
            // Down arrow when expanded, right arrow when collapsed.
            drawable = mContext.getResources().getDrawable(R.mipmap.icon_right_down);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.icon_right_arrow);
        }
        // setCompoundDrawables uses the drawable's own bounds, unlike the WithIntrinsicBounds
        // variant, so they are set to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Groups without children show no arrow. A null child list counts as no children, as in
        // getChildrenCount.
        if (category.getmChildList() == null || category.getmChildList().isEmpty()) {
            viewHolderByGroup.mTvName.setCompoundDrawables(null, null, null, null);
        } else {
            viewHolderByGroup.mTvName.setCompoundDrawables(null, null, drawable, null);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderByChild mHolderByChild;
        if (convertView == null) {
            mHolderByChild = new ViewHolderByChild();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_item_category_type_child, null);
            mHolderByChild.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            mHolderByChild.mTvBrandName = (TextView) convertView.findViewById(R.id.tv_brand_name);
            convertView.setTag(mHolderByChild);
        } else {
            mHolderByChild = (ViewHolderByChild) convertView.getTag();
        }

        // The cast means each child list holds Category objects.
        Category categoryType = (Category) mList.get(groupPosition).getmChildList().get(childPosition);

        // The child id must match together with the parent id, so a child with the same id under
        // another group stays unmarked; getParentId must be non-null here.
        if (mCurrentSelectedChildId != null && mCurrentSelectedChildId.equals(categoryType.getId()) && categoryType.getParentId().equals(mCurrentSelectedCategoryId)) {

            if (TextUtils.isEmpty(mCurrentSelectBrandName)) {
                mHolderByChild.mTvBrandName.setText("");
            } else {
                mHolderByChild.mTvBrandName.setText(mCurrentSelectBrandName);
                mHolderByChild.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c1));
            }

        } else {
            // Non-matching children reset the label and colour, since child views are reused
            // across positions.
            mHolderByChild.mTvBrandName.setText("");
            mHolderByChild.mTvName.setTextColor(mContext.getResources().getColor(R.color.c8));
        }
        mHolderByChild.mTvName.setText(categoryType.getName());
        return convertView;
    }


    /**
     * Caches the two text views found at inflation so reused group rows skip findViewById.
     */
    private class ViewHolderByGroup {
        TextView mTvName;
        TextView mTvBrandName;
    }

    private class ViewHolderByChild {
        TextView mTvName;
        TextView mTvBrandName;
    }
}
