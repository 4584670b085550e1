/*
 * Shows a two-level expandable list of Category objects: one group row per top-level category,
 * with child rows taken from its getmChildList. A group with children shows a trailing arrow that
 * points down while expanded and right while collapsed; a group with none shows no arrow. Both row
 * kinds reuse convertView through a holder kept in the view's tag.
 */
package com.fenrivo.zalnevo.adapter.bbs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.zalnevo.db.entity.Category;

import java.util.List;

public class SearchCategoryTypeAdapter extends BaseExpandableListAdapter{

    /**
     * Top-level categories; a null list gives zero groups, but the other lookups index it
     * directly.
     */
    private List<Category> mList;

    private Context mContext;

    public SearchCategoryTypeAdapter(Context context, List<Category> data) {
        mContext = context;
        mList = data;
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Category category = mList.get(groupPosition);
        // A null child list counts as zero, so that group has nothing to expand.
        return category.getmChildList() == null ? 0 : category.getmChildList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes a non-null child list; it is only reached for positions counted by
        // getChildrenCount.
        return mList.get(groupPosition).getmChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a given id refers to the same group only while the list
        // order is unchanged.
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

        View view;
        ViewHolderByGroup holder;

        if(convertView == null) {
            holder = new ViewHolderByGroup();
            // A null parent means the row's root layout params are not taken from the list.
            view = LayoutInflater.from(mContext).inflate(R.layout.bbs_item_thread_type_group, null);
            holder.mTvName = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);

        } else {
            // Reuse depends on the holder tag set when the view was first inflated here.
            holder = (ViewHolderByGroup) convertView.getTag();
            view = convertView;
        }


        Category category = mList.get(groupPosition);
        holder.mTvName.setText(category.getName());
        Drawable drawable;
        if(isExpanded) {
            drawable = mContext.getResources().getDrawable(R.mipmap.icon_right_down);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.icon_right_arrow);
        }
        // setCompoundDrawables draws nothing without bounds, so they are set from the drawable's
        // minimum size.
        drawable.setBounds(0,0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Leaf groups clear any arrow explicitly, since a recycled view may still carry one from
        // another group.
        if(category.getmChildList() == null || category.getmChildList().isEmpty()) {
            holder.mTvName.setCompoundDrawables(null, null, null, null);
        } else {
            holder.mTvName.setCompoundDrawables(null, null, drawable, null);
        }

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderByChild holder;
        View view;

        if(convertView == null) {
            holder = new ViewHolderByChild();
            view = LayoutInflater.from(mContext).inflate(R.layout.bbs_item_thread_type_child, null);
            holder.mTvName = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolderByChild) convertView.getTag();
            view = convertView;
        }

        // Child rows are also Category objects, but only their name is shown.
        Category category = mList.get(groupPosition).getmChildList().get(childPosition);
        holder.mTvName.setText(category.getName());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself selectable, so a tap on any child reaches the list's
        // child click handling.
        return true;
    }

    private class ViewHolderByGroup {
        TextView mTvName;
    }

    private class ViewHolderByChild {
        TextView mTvName;
    }
}
