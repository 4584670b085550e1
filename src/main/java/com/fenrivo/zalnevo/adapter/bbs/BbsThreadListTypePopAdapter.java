/*
 * Lists the forum types for a popup, one name per row. A row is coloured c12 when its fid equals
 * mCurrentSelectedId and c8 otherwise. The method named mCurrentSelectedId changes the selection
 * and redraws every row.
 */
package com.fenrivo.zalnevo.adapter.bbs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.ZalneVoBaseAdapter;
import com.zalnevo.generator.entity.BbsBrowserThreadForumEntity;

import java.util.List;

public class BbsThreadListTypePopAdapter extends ZalneVoBaseAdapter<BbsBrowserThreadForumEntity> {

    /**
     * Fid of the highlighted entry; if no entry has it, no row is highlighted.
     */
    private int mCurrentSelectedId;


    public BbsThreadListTypePopAdapter(Context context, List<BbsBrowserThreadForumEntity> list, int selectId) {
        super(context, list);
        mCurrentSelectedId = selectId;
    }

    @Override
    protected void dataRead(ZalneVoBaseAdapter.ViewHolder holder, int position) {
        BbsThreadListTypePopHolder popHolder = (BbsThreadListTypePopHolder) holder;
        BbsBrowserThreadForumEntity entity = mList.get(position);
        popHolder.mTvName.setText(entity.getFName());
        // The match is by fid, so every entry with a duplicate fid is highlighted together.
        if(mCurrentSelectedId == entity.getFid()) {
            popHolder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c12));
        } else {
            popHolder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c8));
        }

    }

    public void mCurrentSelectedId(int selectId) {
        this.mCurrentSelectedId = selectId;
        // A redraw is needed because the colour is only applied in dataRead.
        notifyDataSetChanged();
    }



    @Override
    protected ZalneVoBaseAdapter.ViewHolder getViewHolder(View view) {
        return new BbsThreadListTypePopHolder(view);
    }

    @Override
    protected int getViewResource() {
        return R.layout.bbs_item_thread_type;
    }

    /**
     * Caches the name view so dataRead avoids a lookup on every bind.
     */
    static class BbsThreadListTypePopHolder extends ZalneVoBaseAdapter.ViewHolder {
        private TextView mTvName;

        protected BbsThreadListTypePopHolder(View view) {
            super(view);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
