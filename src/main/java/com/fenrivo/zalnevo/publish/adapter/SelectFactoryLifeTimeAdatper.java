/*
 * Shows a single-select list of manufacture years stored as integers, where the value 0 gets a
 * fixed label instead of a year. dataRead sets each row's text, colour and check icon, and
 * isSelected repeats the same test so the highlight and the reported selection always agree. With
 * nothing selected (-1), the 0 entry counts as selected.
 */
package com.fenrivo.zalnevo.publish.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.BaseItemSingleSelectedAdapter;

import java.util.List;

/**
 * 制造年份筛选适配器
 */
public class SelectFactoryLifeTimeAdatper extends BaseItemSingleSelectedAdapter<Integer> {
    private boolean bIsMonth = false;

    public SelectFactoryLifeTimeAdatper(Context ctx, List<Integer> list) {
        super(ctx, list);
    }

    public SelectFactoryLifeTimeAdatper(Context ctx, List<Integer> list, boolean isMonth) {
        super(ctx, list);
        bIsMonth = isMonth;
    }

    @Override
    protected String getName(int position) {
        // Row text is built in dataRead, so the name returned here is empty.
        return "";
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        SelectionFileterViewHolder zalneVoViewHolder = (SelectionFileterViewHolder) holder;
        // With no selection (-1), the 0 entry is highlighted. Keep this in step with isSelected.
        if (mCurrentSelectedId == mList.get(position) || (mCurrentSelectedId == -1 && mList.get(position) == 0)) {
            zalneVoViewHolder.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables draws nothing unless the bounds are set, so they are set to the
            // drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            zalneVoViewHolder.mTvSelectionFilter.setCompoundDrawables(null, null, drawable, null);
        } else {
            zalneVoViewHolder.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c_505050));
            // Holders are recycled, so the icon must be cleared or an unselected row could keep it
            // from an earlier selected row.
            zalneVoViewHolder.mTvSelectionFilter.setCompoundDrawables(null, null, null, null);
        }
        String time;
        // Example: 2015 is passed as the string "2015" into the year format resource, while 0 gets
        // the fixed label.
        if (mList.get(position) == 0) {
            time = "不详";
        } else {
            time = mContext.getString(R.string.year, "" + String.valueOf(mList.get(position)));
        }
        zalneVoViewHolder.mTvSelectionFilter.setText(time);
    }

    @Override
    protected boolean isSelected(int currentPosition) {
        // Example: with mCurrentSelectedId -1 and the list [0, 2015], position 0 returns true and
        // position 1 returns false.
        return mCurrentSelectedId == mList.get(currentPosition) || (mCurrentSelectedId == -1 && mList.get(currentPosition) == 0);
    }
}
