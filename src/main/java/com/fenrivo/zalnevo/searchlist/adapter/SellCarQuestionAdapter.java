/*
 * Backs an expandable question list whose groups are the entries of the sell_car_question string
 * array and whose single child per group is the sell_car_answer entry at the same index. Both
 * lists are read once in the constructor and not changed afterwards, so position-based ids stay
 * valid and hasStableIds can return true. Group rows color their text with one shared
 * SpannableStringBuilder and one shared span, which getGroupView clears and refills on every call.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fenrivo.zalnevo.searchlist.R;

import java.util.Arrays;
import java.util.List;

/**
 * description：卖车常见问题 适配器
 */
public class SellCarQuestionAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<String> mParentList;
    private List<String> mChildList;

    private SpannableStringBuilder builder;
    private ForegroundColorSpan bule;

    public SellCarQuestionAdapter(Context context) {
        this.mContext = context;

        mParentList = Arrays.asList(mContext.getResources().getStringArray(R.array.sell_car_question));
        // The answer array needs at least as many entries as the question array, or getChild and
        // getChildView throw IndexOutOfBoundsException for the later groups.
        mChildList = Arrays.asList(mContext.getResources().getStringArray(R.array.sell_car_answer));

        builder = new SpannableStringBuilder();
        bule = new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_4A4A53));
    }

    @Override
    public int getGroupCount() {
        return mParentList == null ? 0 : mParentList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mParentList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderByGroup viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolderByGroup();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bbs_item_thread_type_group, null);
            viewHolder.mTvName = convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderByGroup) convertView.getTag();
        }
        String groupName = mParentList.get(groupPosition);
        // Clearing drops the previous group's text and span, since the same builder serves every
        // group row.
        builder.clear();
        builder.append(groupName);
        if (groupName.length() > 0) {
            // The span ends at length - 1 and is exclusive, so the last character keeps the
            // default color: for "Price?" (6 chars) the span covers indices 0 to 4, "Price", and
            // "?" stays uncolored. The length check avoids a negative end for an empty question.
            builder.setSpan(bule, 0, groupName.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viewHolder.mTvName.setText(builder);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every question expands to exactly one answer row.
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // each question has exactly one answer at the same index
        return mChildList.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group, childPosition is always 0 here.
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderByChild viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolderByChild();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bbs_item_thread_type_child, null);
            viewHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderByChild) convertView.getTag();
        }
        String childName = mChildList.get(groupPosition);
        viewHolder.mTvName.setText(childName);
        return convertView;
    }

    private class ViewHolderByChild {
        TextView mTvName;
    }

    private class ViewHolderByGroup {
        TextView mTvName;
    }
}
