/*
 * Lists forums to post a thread into and marks the chosen one. The caller stores a fid through
 * setCurrentSelectedFid. dataRead then compares each row's fid with it, and rows that match get
 * the c1 colour and a trailing check icon. The selection is only read during binding, so a new fid
 * appears on screen only when rows are bound again.
 */
package com.fenrivo.zalnevo.adapter.bbs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.BbsSendThreadForumEntity;

import java.util.List;

/**
 * Forum picker rows. The row whose fid equals mCurrentSelectedFid is drawn highlighted with a
 * check icon.
 */
public class BbsSendThreadDetailTypeAdapter extends ZalneVoRecycleViewBaseAdapter<BbsSendThreadForumEntity> {

    private static class MViewHolder extends RecyclerView.ViewHolder {

        TextView mTvName;

        protected MViewHolder(View view) {
            super(view);
            mTvName = (TextView) view.findViewById(R.id.tv_name);

        }

    }


    /**
     * Before it is set it is 0, which highlights any forum with fid 0.
     */
    private int mCurrentSelectedFid;

    /**
     * Rows already on screen keep their old highlight until the caller makes them rebind, for
     * example with a data-set-changed notification.
     */
    public void setCurrentSelectedFid(int fid) {
        this.mCurrentSelectedFid = fid;
    }

    public BbsSendThreadDetailTypeAdapter(Context context, List<BbsSendThreadForumEntity> list) {
        super(context, list);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder viewHolder, int i) {
        MViewHolder holder = (MViewHolder) viewHolder;
        BbsSendThreadForumEntity entity = mList.get(i);
        // Both branches set the colour and the drawable, so a recycled holder never keeps another
        // row's check icon.
        if (mCurrentSelectedFid == entity.getFid()) {
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c1));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size. Without them the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvName.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c8));
            holder.mTvName.setCompoundDrawables(null, null, null, null);
        }
        holder.mTvName.setText(entity.getFName());

    }

    @Override
    protected int getViewResource() {
        return R.layout.bbs_item_send_thread_detail_type;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new MViewHolder(view);
    }
}
