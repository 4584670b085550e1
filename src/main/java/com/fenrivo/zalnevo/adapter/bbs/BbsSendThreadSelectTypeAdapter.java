/*
 * Feeds an ExpandableListView with two levels of post types. Groups are the TypeEntity items in
 * mList, and each group's children come from its getmChildList. Group and child rows use separate
 * layouts and separate tag-held holders, so recycled views skip findViewById. A group row shows a
 * trailing arrow that points down while the group is expanded and right while it is collapsed.
 * Group ids are group positions and child ids are positions within their group.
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
import com.fenrivo.zalnevo.entity.bbs.TypeEntity;

import java.util.List;

public class BbsSendThreadSelectTypeAdapter extends BaseExpandableListAdapter {

    private Context mContext;

    private List<TypeEntity> mList;

    public BbsSendThreadSelectTypeAdapter(Context context, List<TypeEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        TypeEntity entity = mList.get(i);
        // A group whose child list is null counts as having no children.
        return entity.getmChildList() == null ? 0 : entity.getmChildList().size();
    }

    @Override
    public Object getGroup(int i) {
        return mList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return mList.get(i).getmChildList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // The child id is only its index in the group, so the first child of every group has id 0.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean isExpand, View convertview, ViewGroup viewGroup) {
        ViewHolderByGroup holder = null;
        View view = null;
        // On first use the row is inflated and its holder is stored as the tag. A reused view just
        // reads that holder back.
        if (convertview == null) {
            holder = new ViewHolderByGroup();
            view = LayoutInflater.from(mContext).inflate(R.layout.bbs_item_thread_type_group, null);
            holder.mTvName = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolderByGroup) convertview.getTag();
            view = convertview;
        }
        TypeEntity entity = mList.get(i);
        holder.mTvName.setText(entity.getName());

        Drawable drawable = null;
        // The arrow is chosen on every call because a recycled view may have come from a group in
        // the other state.
        if (isExpand) {
             drawable = mContext.getResources().getDrawable(R.mipmap.icon_right_down);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.icon_right_arrow);
        }
        // setCompoundDrawables needs explicit bounds, so they are set to the drawable's minimum
        // size; otherwise nothing would be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.mTvName.setCompoundDrawables(null, null, drawable, null);
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View convertview, ViewGroup viewGroup) {
        ViewHolderByChild holder = null;
        View view = null;
        if (convertview == null) {
            holder = new ViewHolderByChild();
            view = LayoutInflater.from(mContext).inflate(R.layout.bbs_item_thread_type_child, null);
            holder.mTvName = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolderByChild) convertview.getTag();
            view = convertview;
        }
        // The child list is read as TypeEntity items, so each child row shows that entity's name.
        TypeEntity entity = (TypeEntity) mList.get(i).getmChildList().get(i1);
        holder.mTvName.setText(entity.getName());
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Every child is selectable, so child-click listeners receive taps on any child row.
        return true;
    }


    private class ViewHolderByGroup {

        public TextView mTvName;
    }

    private class ViewHolderByChild{
        public TextView mTvName;
    }

}
