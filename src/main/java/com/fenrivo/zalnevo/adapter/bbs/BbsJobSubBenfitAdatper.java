/*
 * Lists key/value options as rows that can be selected, marking each row whose id is a key in a
 * map owned by the caller. The adapter only reads the map. When the owner adds or removes entries,
 * rows show the change once they are bound again: the text color changes and a check icon appears
 * at the end.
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

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 求职筛选之子福利
 */
public class BbsJobSubBenfitAdatper extends ZalneVoRecycleViewBaseAdapter<BbsKeyValueEntity> {
    /**
     * Keyed by option id. A null map means no row is marked as selected.
     */
    private LinkedHashMap<String, BbsKeyValueEntity> mSelectedMap;

    public BbsJobSubBenfitAdatper(Context context, LinkedHashMap<String,BbsKeyValueEntity> selectedMap, List<BbsKeyValueEntity> list) {
        super(context, list);

        this.mSelectedMap = selectedMap;
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder viewHolder, int position) {
        SelectionViewHolder holder = (SelectionViewHolder) viewHolder;
        BbsKeyValueEntity entity = mList.get(position);

        // Selection is decided only by whether the id is a key in the map; the stored value is
        // never read.
        if (mSelectedMap != null && mSelectedMap.containsKey(entity.getId())) {
            holder.mTvSelection.setTextColor(mContext.getResources().getColor(R.color.c1));
            Drawable ivSelected = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables draws a drawable at its current bounds, so bounds are set to
            // its minimum size, or the icon would have no size and stay hidden.
            ivSelected.setBounds(0, 0, ivSelected.getMinimumWidth(), ivSelected.getMinimumHeight());
            holder.mTvSelection.setCompoundDrawables(null,null,ivSelected,null);
        }else {
            // Both the color and the icon are reset here because the holder may come from a
            // previously selected row.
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

    /**
     * Static holder that caches the single text view, so a row does not search for it again on
     * every bind.
     */
    private static class SelectionViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvSelection;

        protected SelectionViewHolder(View itemView) {
            super(itemView);
            mTvSelection = (TextView) itemView.findViewById(R.id.tv_job_sub);
        }
    }
}
