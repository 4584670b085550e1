/*
 * Lists city choices as text rows and marks the row whose value equals the current city with a
 * highlight colour and a selected icon on the right. Other rows get a plain colour and no icon.
 * Each row shows the entity's value string, and that same string is compared against the current
 * city.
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

public class BbsCityAdapter extends ZalneVoRecycleViewBaseAdapter<BbsKeyValueEntity> {
    /**
     * Compared by value against each entity's value string, not by position or key.
     */
    private String mCurrentCity;

    public BbsCityAdapter(Context context, List<BbsKeyValueEntity> list) {
        super(context, list);
    }

    /**
     * Takes the current city's value string. It must be set before the first bind: the comparison
     * below calls equals on it.
     */
    public void setCurrentCity(String currentCity) {
        this.mCurrentCity = currentCity;
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        SelectionViewHolder viewHolder = (SelectionViewHolder) holder;
        BbsKeyValueEntity entity = mList.get(position);
        // Both branches set colour and drawable, so a recycled row that was highlighted before is
        // reset when it now shows another city.
        if (mCurrentCity.equals(entity.getValue())) {
            viewHolder.mTvSelection.setTextColor(mContext.getResources().getColor(R.color.c1));

            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables draws with the drawable's own bounds, so without this call the
            // icon would have zero size and not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.mTvSelection.setCompoundDrawables(null, null, drawable, null);
        } else {
            viewHolder.mTvSelection.setTextColor(mContext.getResources().getColor(R.color.c8));
            viewHolder.mTvSelection.setCompoundDrawables(null, null, null, null);
        }
        // The displayed text is the same value used for the match above.
        viewHolder.mTvSelection.setText(entity.getValue());

    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View itemView) {
        return new SelectionViewHolder(itemView);
    }

    @Override
    protected int getViewResource() {
        // Reuses the job sub-item layout; the holder needs it to contain tv_job_sub.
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
