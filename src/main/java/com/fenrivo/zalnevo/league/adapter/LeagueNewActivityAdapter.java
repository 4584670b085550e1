/*
 * Shows a list of news entries, each as a title and a creation time string. dataRead takes the
 * entity at the given position from mList and fills the two TextViews held by
 * LeagueNewActivityHolder.
 */
package com.fenrivo.zalnevo.league.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.league.entity.LeagueUnionerNewsEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;

import java.util.List;

/**
 * 联盟消息适配器
 */
public class LeagueNewActivityAdapter extends ZalneVoRecycleViewBaseAdapter<LeagueUnionerNewsEntity> {
    /**
     * Public copy of the constructor's context, assigned after the superclass constructor has run.
     */
    public Context mContext;

    public LeagueNewActivityAdapter(Context context,  List<LeagueUnionerNewsEntity>  mList) {
        super(context, mList);
        this.mContext = context;
    }

    @Override
    protected int getViewResource() {
        return R.layout.league_fragment_uninoner_news_item;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View parent) {
        return new LeagueNewActivityHolder(parent);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder baseHolder, int position) {
        LeagueNewActivityHolder holder = (LeagueNewActivityHolder) baseHolder;
        LeagueUnionerNewsEntity msgEntity = mList.get(position);
        // A null entity leaves the row's previous text in place, because a recycled holder is not
        // cleared.
        if (null!=msgEntity){
            holder.mTvNewsTitle.setText(msgEntity.getTitle());
            holder.mTvNewsTime.setText(msgEntity.getCreateTimeStr());
        }

    }

    /**
     * Looks up the title and time views once, when the row view is created, so binding does no
     * view searches.
     */
    private static class LeagueNewActivityHolder extends RecyclerView.ViewHolder{
        private TextView mTvNewsTitle;
        private TextView mTvNewsTime;

        public LeagueNewActivityHolder(View parent) {
            super(parent);
            mTvNewsTitle = parent.findViewById(R.id.tv_uninoner_title);
            mTvNewsTime = parent.findViewById(R.id.tv_uninoner_time);
        }
    }
}
