/*
 * Binds KeyValueParcelable items into rows with one name TextView. A row is highlighted in blue,
 * with a check icon on the right, when its key is present in the selection map passed at
 * construction. The base adapter handles inflation and holder creation, and calls dataRead for
 * each position. dataRead looks up the item's key in mSelectedMap on every bind, so updating the
 * map and rebinding changes the highlights. getSelectedMap returns that same map object.
 */
package com.fenrivo.zalnevo.league.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.eventbus.KeyValueParcelable;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;

import java.util.List;
import java.util.Map;

public class LeagueMainTenanceAdapter extends ZalneVoRecycleViewBaseAdapter<KeyValueParcelable> {

    private Map<Integer,KeyValueParcelable> mSelectedMap;

    public LeagueMainTenanceAdapter(Context mContext,  Map<Integer,KeyValueParcelable> mSelectedMap, List<KeyValueParcelable> mList) {
        super(mContext,mList);
        this.mSelectedMap = mSelectedMap;

    }
    @Override
    protected int getViewResource() {
        return R.layout.league_item_maintenance;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new LeagueMainTenanceAdapter.LeagueMainTenanceViewHolder(view);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        LeagueMainTenanceViewHolder viewHolder = (LeagueMainTenanceViewHolder) holder;
        KeyValueParcelable keyValueParcelable = mList.get(position);
        // A null map leaves every row unselected. The unselected branch clears the icon and resets
        // the color because the holder may still carry a previous row's selected state.
        if (null == mSelectedMap || !mSelectedMap.containsKey(keyValueParcelable.getKey())) {
            viewHolder.mTvLeagueName.setTextColor(ContextCompat.getColor(mContext,R.color.c_505050));
            viewHolder.mTvLeagueName.setCompoundDrawables(null, null, null, null);
        } else {
            viewHolder.mTvLeagueName.setTextColor(ContextCompat.getColor(mContext,R.color.c_486CDC));
            Drawable drawableRight = ContextCompat.getDrawable(mContext, R.mipmap.icon_filter_item_selected);
            // Bounds must be set before setCompoundDrawables, which otherwise shows the icon at
            // zero size.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            viewHolder.mTvLeagueName.setCompoundDrawables(null, null, drawableRight, null);
        }
        viewHolder.mTvLeagueName.setText(keyValueParcelable.getValue());

    }
    /**
     * Caches the name TextView so that findViewById runs only once per inflated row.
     */
    static class LeagueMainTenanceViewHolder extends RecyclerView.ViewHolder{
        TextView mTvLeagueName;
        public LeagueMainTenanceViewHolder(View itemView) {
            super(itemView);
            mTvLeagueName = (TextView) itemView.findViewById(R.id.tv_league_name);
        }
    }
    public Map<Integer, KeyValueParcelable> getSelectedMap() {
        return mSelectedMap;
    }

}
