/*
 * Two-level category list for an ExpandableListView. Each top-level Category is a group, and the
 * Category objects in its getmChildList are that group's children. A group row shows its name plus
 * a right-hand arrow that points down when expanded and right when collapsed. Both row kinds reuse
 * recycled views through a holder stored in the view's tag, and group and child ids are simply
 * their positions.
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

public class SearchCategoryTypeAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<Category> mList;

    public SearchCategoryTypeAdapter(Context context, List<Category> list) {
        mContext = context;
        mList = list;
    }


    @Override
    public int getGroupCount() {
        // A null list means zero groups.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Category threadTypeBeanLevel0 = mList.get(groupPosition);
        // A null child list counts as zero children, so such a group has nothing to expand.
        return null == threadTypeBeanLevel0.getmChildList() ? 0 : threadTypeBeanLevel0
                .getmChildList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Called only for indexes below getChildrenCount, which is zero when the child list is
        // null.
        return mList.get(groupPosition).getmChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup
            parent) {
        ViewHolderByGroup holder = null;
        if (convertView == null) {
            holder = new ViewHolderByGroup();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bbs_item_thread_type_group,
                    null);
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderByGroup) convertView.getTag();
        }
        Category threadTypeBeanLevel0 = mList.get(groupPosition);
        holder.mTvName.setText(threadTypeBeanLevel0.getName());
        // The arrow follows the expand state passed in for this draw, so it flips each time the
        // group is toggled and the row is redrawn.
        Drawable expandDrawable;
        if (isExpanded) {
            expandDrawable = mContext.getResources().getDrawable(R.mipmap.icon_right_down);
        } else {
            expandDrawable = mContext.getResources().getDrawable(R.mipmap.icon_right_arrow);
        }

        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here
        // first. Without this the arrow would have empty bounds and would not appear.
        expandDrawable.setBounds(0, 0, expandDrawable.getMinimumWidth(), expandDrawable
                .getMinimumHeight());
        // groups without children show no expand arrow
        if (threadTypeBeanLevel0.getmChildList() == null || threadTypeBeanLevel0.getmChildList().isEmpty()) {
            holder.mTvName.setCompoundDrawables(null, null, null, null);
        } else {
            holder.mTvName.setCompoundDrawables(null, null, expandDrawable, null);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View
            convertView, ViewGroup parent) {
        ViewHolderByChild holder = null;
        if (convertView == null) {
            holder = new ViewHolderByChild();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bbs_item_thread_type_child,
                    null);
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderByChild) convertView.getTag();
        }
        // Uses the same two-step lookup as getChild, first the group and then the child inside it.
        Category threadTypeBeanLevel1 = mList.get(groupPosition).getmChildList().get(childPosition);
        holder.mTvName.setText(threadTypeBeanLevel1.getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive clicks.
        return true;
    }


    private class ViewHolderByChild {
        TextView mTvName;
    }

    private class ViewHolderByGroup {
        TextView mTvName;
    }
}
