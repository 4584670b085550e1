/*
 * Backs a two-level expandable list whose groups are Category entries and whose children are each
 * group's child categories. Three setters store the selected category id, the selected child id
 * and a brand name. The view methods compare each row against these and show the brand name beside
 * the selected row. A child id of "0" means the group itself is selected, and both id setters turn
 * null into "0". Ids are plain positions and are reported as stable.
 */
package com.fenrivo.zalnevo.publish.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.Category;

import java.util.List;

public class ProductEqSelectCategoryAdapter
    extends BaseExpandableListAdapter
{
    private Context mContext;

    private List<Category> mList;

    /**
     * Text shown beside the selected group or child; an empty or null value shows nothing.
     */
    private String mCurrentSelectBrandName;

    private String mCurrentSelectedCategoryId;

    /**
     * Stays null until its setter runs. getChildView checks for null, and the comparison with "0"
     * in getGroupView simply fails until then.
     */
    private String mCurrentSelectedChildId;

    public ProductEqSelectCategoryAdapter(Context context, List<Category> list)
    {
        mContext = context;
        mList = list;
    }

    /**
     * 当前已选择的大类别id
     *
     * @param id
     */
    public void setCurrentSelectedCategoryId(String id)
    {
        mCurrentSelectedCategoryId = id == null ? "0" : id;
    }

    public void setCurrentSelectedBrandName(String selectBrandName)
    {
        mCurrentSelectBrandName = selectBrandName;
    }

    /**
     * 当前已选择的子类别id
     *
     * @param id
     */
    public void setmCurrentSelectedChildId(String id)
    {
        mCurrentSelectedChildId = id == null ? "0" : id;
    }

    @Override
    public int getGroupCount()
    {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // A group whose child list is null reports zero children.
        Category category = mList.get(groupPosition);
        return category.getmChildList() == null ? 0 : category.getmChildList().size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        return mList.get(groupPosition).getmChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        // Ids come from positions, so they stay the same only while the group and child lists keep
        // their order.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        ViewHolderByGroup holder;

        // Inflates a view and creates a holder only on first use; reused views give back their
        // holder from the tag.
        if (convertView == null)
        {
            holder = new ViewHolderByGroup();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_item_category, null);
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mTvBrandName = (TextView) convertView.findViewById(R.id.tv_brand_name);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolderByGroup) convertView.getTag();
        }

        Category category = mList.get(groupPosition);

        holder.mTvName.setText(category.getName());

        // A group counts as selected only when its id matches and no child is selected. Example:
        // with category "12" and child "0", the brand name shows here; with child "34" it shows on
        // that child row instead.
        if (TextUtils.equals(mCurrentSelectedCategoryId, category.getId()) &&
                TextUtils.equals(mCurrentSelectedChildId, "0"))
        {
            if (TextUtils.isEmpty(mCurrentSelectBrandName))
            {
                holder.mTvBrandName.setText("");
            } else
            {
                holder.mTvBrandName.setText(mCurrentSelectBrandName);
                holder.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
            }
        } else
        {
            // Groups that are not selected reset their name color and drop the arrow; the arrow is
            // set again below if the group has children.
            holder.mTvBrandName.setText("");
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c_505050));
            holder.mTvName.setCompoundDrawables(null,null,null,null);
        }

        Drawable drawable;

        if (isExpanded)
        {
            drawable = mContext.getResources().getDrawable(R.mipmap.icon_right_down);
        } else
        {
            drawable = mContext.getResources().getDrawable(R.mipmap.icon_right_arrow);
        }

        // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // Only groups with children get an arrow: icon_right_down when expanded and
        // icon_right_arrow when collapsed.
        if (category.getmChildList() == null || category.getmChildList().isEmpty())
        {
            holder.mTvName.setCompoundDrawables(null, null, null, null);
        } else
        {
            holder.mTvName.setCompoundDrawables(null, null, drawable, null);
        }



        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        ViewHolderByChild holder;

        if (convertView == null)
        {
            holder = new ViewHolderByChild();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_item_category_type_child, null);
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mTvBrandName = (TextView) convertView.findViewById(R.id.tv_brand_name);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolderByChild) convertView.getTag();
        }

        // Looked up by both positions, so this group's child list must not be null here.
        Category category = mList.get(groupPosition).getmChildList().get(childPosition);

        // A child is selected only when its id matches the selected child id and its parent id
        // matches the selected category. A child with the same id under another group stays
        // unmarked.
        if (mCurrentSelectedChildId != null &&
                TextUtils.equals(mCurrentSelectedChildId, category.getId()) &&
                TextUtils.equals(category.getParentId(), mCurrentSelectedCategoryId)
        )
        {
                if (TextUtils.isEmpty(mCurrentSelectBrandName))
                {
                    holder.mTvBrandName.setText("");
                } else
                {
                    holder.mTvBrandName.setText(mCurrentSelectBrandName);
                    holder.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
                }

        } else
            {
                holder.mTvBrandName.setText("");
                holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c_505050));
            }

        holder.mTvName.setText(category.getName());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Every child row accepts taps.
        return true;
    }

    private class ViewHolderByGroup
    {
        TextView mTvName;
        TextView mTvBrandName;
    }

    private class ViewHolderByChild
    {
        TextView mTvName;
        TextView mTvBrandName;
    }

}
