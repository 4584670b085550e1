/*
 * Binds Filter rows in a drawer list for single selection. The row whose id equals the id set
 * through setmCurrentSelectedId is marked with colour c1 and a trailing check icon, and every
 * other row gets colour c8 and no icon. The base adapter supplies the list and context. This class
 * supplies the row layout, its holder and the per-row binding.
 */
package com.fenrivo.zalnevo.league.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.BaseItemSingleSelectedAdapter;
import com.zalnevo.db.entity.Filter;

import java.util.List;

/**
 * 帮我找下家 抽屉左边的适配器
 */
public class HelpFindBuyerDrawerByTonnageAdapter extends BaseItemSingleSelectedAdapter<Filter> {

    /**
     * Selection is matched by string id, not by position, so the mark stays with the item if the
     * list order changes; it must be set before rows bind, because dataRead calls equals on it.
     */
    private String mCurrentSelectedId;

    public HelpFindBuyerDrawerByTonnageAdapter(Context context, List<Filter> brandList) {
        super(context, brandList);
    }

    /**
     * Only stores the id; rows already on screen keep their old look until the caller notifies the
     * adapter.
     */
    public void setmCurrentSelectedId(String mCurrentSelectedId) {
        this.mCurrentSelectedId = mCurrentSelectedId;
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        SelectionFileterViewHolder holderCertaion = (SelectionFileterViewHolder) holder;
        Filter filter = mList.get(position);
        String id = filter.getId();
        if (mCurrentSelectedId.equals(id)) {//以id为唯一比较依据
            holderCertaion.mTvSelectionFilter.setTextColor(ContextCompat.getColor(mContext, R.color.c1));
            Drawable selectedDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables draws nothing without bounds, so the icon is sized to its own
            // minimum width and height.
            selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
            holderCertaion.mTvSelectionFilter.setCompoundDrawables(null, null, selectedDrawable, null);
        } else {
            holderCertaion.mTvSelectionFilter.setTextColor(ContextCompat.getColor(mContext, R.color.c8));
            // Rows are recycled, so this branch must clear the colour and icon that a previously
            // selected row may have left on the view.
            holderCertaion.mTvSelectionFilter.setCompoundDrawables(null, null, null, null);
        }
        holderCertaion.mTvSelectionFilter.setText(filter.getName());
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_selection_equipment_model;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new SelectionFileterViewHolder(view);
    }

    /**
     * Holds the single text view that shows the filter name and carries the selection colour and
     * icon.
     */
    public static class SelectionFileterViewHolder extends RecyclerView.ViewHolder {
        protected TextView mTvSelectionFilter;

        protected SelectionFileterViewHolder(View view) {
            super(view);
            mTvSelectionFilter = (TextView) view.findViewById(R.id.tv_selection_condition);
        }
    }
}
