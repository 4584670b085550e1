/*
 * Lists key/value options with single selection: a row is highlighted when its id equals the id
 * last passed to setCurrentSelectedId. Highlighting changes the text color and adds a check icon
 * at the end, and every other row is reset to the plain look. setCurrentSelectedId must be called
 * with a non-null id before any row is bound, because dataRead calls equals on it.
 */
package com.fenrivo.zalnevo.adapter.bbs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.bbs.BbsKeyValueEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;

import java.util.List;

/**
 * 求职筛选之子选项
 */
public class BbsJobSubDrivingAdapter extends ZalneVoRecycleViewBaseAdapter<BbsKeyValueEntity> {

    /**
     * Id of the highlighted option, compared against each entity's id on every bind.
     */
    private String mCurrentSelectedId;

    public BbsJobSubDrivingAdapter(Context context, List<BbsKeyValueEntity> list) {
        super(context, list);
    }

    /**
     * Only stores the id. Rows already on screen keep their old look until they are bound again.
     */
    public void setCurrentSelectedId(String id) {
        this.mCurrentSelectedId = id;
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder viewHolder, int position) {
        SelectionViewHolder holder = (SelectionViewHolder) viewHolder;
        BbsKeyValueEntity entity = mList.get(position);
        // Selection is an id string match, so at most the rows whose id equals mCurrentSelectedId
        // are highlighted.
        if (mCurrentSelectedId.equals(entity.getId())) {
            holder.mTvSelection.setTextColor(mContext.getResources().getColor(R.color.c1));
            Drawable ivSelected = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // Bounds are set to the drawable's minimum size because setCompoundDrawables uses the
            // bounds as given.
            ivSelected.setBounds(0, 0, ivSelected.getMinimumWidth(), ivSelected.getMinimumHeight());
            holder.mTvSelection.setCompoundDrawables(null,null,ivSelected,null);
        }else {
            // The unselected branch clears the icon and restores the color so a recycled,
            // previously highlighted holder does not keep them.
            holder.mTvSelection.setTextColor(mContext.getResources().getColor(R.color.c8));
            holder.mTvSelection.setCompoundDrawables(null,null,null,null);
        }
        holder.mTvSelection.setText(entity.getValue());
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View itemView) {
        return new SelectionViewHolder(itemView);
    }

    @Override
    protected int getViewResource() {
        return R.layout.bbs_item_job_sub;
    }

    private static class SelectionViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvSelection;

        protected SelectionViewHolder(View itemView) {
            super(itemView);
            mTvSelection = (TextView) itemView.findViewById(R.id.tv_job_sub);
        }
    }
}
