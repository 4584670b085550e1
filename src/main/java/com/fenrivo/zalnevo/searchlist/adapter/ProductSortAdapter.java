/*
 * Shows sort options as a single-choice list in which the option whose id equals the current sort
 * id is highlighted. setCurrentSortId stores that id, and dataRead, isSelected and getName answer
 * per-position calls from the list and that id.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.Sort;

import java.util.List;

public class ProductSortAdapter extends BaseItemSingleSelectedAdapter<Sort> {
    /**
     * Must be set before any row is bound or isSelected is called; while it is null, the equals
     * calls throw NullPointerException.
     */
    private String mCurrentSortId;

    public ProductSortAdapter(Context context, List<Sort> list) {
        super(context, list);
    }

    public void setCurrentSortId(String sortId) {
        mCurrentSortId = sortId;
    }


    @Override
    protected void dataRead(RecyclerView.ViewHolder viewHolder, int position) {
        final Sort entity = mList.get(position);
        SelectionFileterViewHolder selectionFileterViewHolder = (SelectionFileterViewHolder) viewHolder;
        // The matching row gets color c1 and a selected icon at the right end. Other rows get c8
        // and no drawables, which also clears an icon left on a recycled row.
        if (mCurrentSortId.equals(entity.getId())) {
            selectionFileterViewHolder.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c1));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables uses the drawable's bounds as given, so they are set to the
            // drawable's minimum size first; without them the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            selectionFileterViewHolder.mTvSelectionFilter.setCompoundDrawables(null, null, drawable, null);
        } else {
            selectionFileterViewHolder.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c8));
            selectionFileterViewHolder.mTvSelectionFilter.setCompoundDrawables(null, null, null, null);
        }
        selectionFileterViewHolder.mTvSelectionFilter.setText(entity.getName());
    }

    @Override
    protected String getName(int position) {
        return mList.get(position).getName();
    }

    /**
     * Uses the same id comparison as dataRead, so the reported selection always matches the
     * highlighted row.
     */
    @Override
    protected boolean isSelected(int position) {
        return mCurrentSortId.equals(mList.get(position).getId());
    }
}
