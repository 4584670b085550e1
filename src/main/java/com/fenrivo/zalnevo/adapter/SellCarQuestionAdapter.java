/*
 * Builds an expandable question-and-answer list from two string-array resources. Each question
 * group has exactly one child, the answer at the same index in the answer array, so the answer
 * array needs at least as many entries as the question array. Group rows colour the first two
 * characters of the question blue and show an arrow that changes with the expanded state. Group
 * and child rows recycle their views through holders kept in the view tag.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;

import java.util.Arrays;
import java.util.List;

public class SellCarQuestionAdapter extends BaseExpandableListAdapter{

    private Context mContext;
    private List<String> mParentList;
    private List<String> mChildList;
    /**
     * A single builder and span are shared by every group row; each bind clears and refills the
     * builder.
     */
    private SpannableStringBuilder builder;
    private ForegroundColorSpan bule;

    public SellCarQuestionAdapter(Context context){
        mContext=context;
        // Arrays.asList gives fixed-size lists, so the group count and positions never change
        // after construction.
        mParentList= Arrays.asList(this.mContext.getResources().getStringArray(R.array.sell_car_question));
        mChildList=Arrays.asList(this.mContext.getResources().getStringArray(R.array.sell_car_answer));
        builder=new SpannableStringBuilder();
        bule=new ForegroundColorSpan(Color.parseColor("#028ce6"));
    }

    @Override
    public int getGroupCount() {
        return mParentList==null ? 0 : mParentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every question has one answer row.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mParentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Ignores childPosition, because the answer is looked up by group index.
        return mChildList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Since each group has one child, this is 0 for every answer, while group ids are the
        // group positions.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, and they stay valid because the lists come from fixed resource
        // arrays.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        ViewHolderByGroup viewHolderByGroup;
        if (convertView==null){
            viewHolderByGroup=new ViewHolderByGroup();
            view= LayoutInflater.from(mContext).inflate(R.layout.bbs_item_thread_type_group,null);
            viewHolderByGroup.mTvName=(TextView)view.findViewById(R.id.tv_name);
            view.setTag(viewHolderByGroup);
        }else{
            view=convertView;
            viewHolderByGroup= (ViewHolderByGroup) view.getTag();
        }
        String questionType=mParentList.get(groupPosition);
        // Clearing first keeps the previous question's text and span out of this row. setSpan over
        // 0 to 2 needs a question of at least two characters, or it throws.
        builder.clear();
        builder.append(questionType);
        builder.setSpan(bule,0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolderByGroup.mTvName.setText(builder);
        Drawable drawable;
        // The arrow drawable follows isExpanded. Bounds are set because setCompoundDrawables draws
        // with the bounds as given.
        if (isExpanded){
            drawable =mContext.getResources().getDrawable(R.mipmap.icon_right_down);
        }else {
            drawable=mContext.getResources().getDrawable(R.mipmap.icon_right_arrow);
        }
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        viewHolderByGroup.mTvName.setCompoundDrawables(null,null,drawable,null);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        ViewHolderByChild viewHolderByChild;
        if (convertView==null){
            viewHolderByChild=new ViewHolderByChild();
            view= LayoutInflater.from(mContext).inflate(R.layout.bbs_item_thread_type_child,null);
            viewHolderByChild.mTvName=(TextView)view.findViewById(R.id.tv_name);
            view.setTag(viewHolderByChild);
        }else {
            viewHolderByChild= (ViewHolderByChild) convertView.getTag();
            view=convertView;
        }
        // each question group has a single child holding its answer
        String tvName =mChildList.get(groupPosition);
        viewHolderByChild.mTvName.setText(tvName);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answer rows are selectable, so the list delivers child clicks.
        return true;
    }

    /**
     * Holds the question TextView, which getGroupView finds once per inflated view.
     */
    private class ViewHolderByGroup{
        TextView mTvName;
    }

    private class ViewHolderByChild{
        TextView mTvName;
    }
}
