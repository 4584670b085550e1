/*
 * Shows service forums, each row with an icon loaded from a URL, a name, a description, and total
 * and today counts. Each count is first formatted from a string resource into its text view. The
 * text is then read back and wrapped in a SpannableString that gives a fixed-length prefix one
 * color and the rest another, and that replaces the plain text. The prefix is one character for
 * the total and two for today, so these offsets depend on how the format strings are laid out.
 */
package com.fenrivo.zalnevo.adapter.bbs;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.BbsServiceForumEntity;

import java.util.List;

public class BbsMoreServiceAdatper extends ZalneVoRecycleViewBaseAdapter<BbsServiceForumEntity> {

    public BbsMoreServiceAdatper(Context context, List<BbsServiceForumEntity> list) {
        super(context, list);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder viewHolder, int position) {
        BbsMoreServiceViewHolder holder = (BbsMoreServiceViewHolder) viewHolder;
        BbsServiceForumEntity entity = mList.get(position);
        // The icon URL is parsed into a URI and handed to the drawee view to load.
        holder.mIvPic.setImageURI(Uri.parse(entity.getIconurl()));
        holder.mTvChannel.setText(entity.getFname());
        holder.mTvChannelDesc.setText(entity.getDesc());
        // The formatted text set here is temporary and is read back below to build the colored
        // version.
        holder.mTvTotal.setText(mContext.getString(R.string.bbs_total, entity.getTotalnum()));
        holder.mTvToday.setText(mContext.getString(R.string.bbs_today, entity.getTodaynum()));

        // Index 0 to 1 gets c22 and index 1 to the end gets c2; for a 10-character formatted
        // total, the spans cover [0,1) and [1,10).
        SpannableString totalNum = new SpannableString(holder.mTvTotal.getText().toString());
        totalNum.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c22)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalNum.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c2)), 1, holder.mTvTotal.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This replaces the plain formatted text with the colored copy, which has the same
        // characters.
        holder.mTvTotal.setText(totalNum);

        SpannableString todayNum = new SpannableString(holder.mTvToday.getText().toString());
        // The today text uses a two-character prefix: [0,2) in c22 and from 2 to the end in c2.
        todayNum.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c22)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        todayNum.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c2)), 2, holder.mTvToday.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTvToday.setText(todayNum);

    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View itemView) {
        return new BbsMoreServiceViewHolder(itemView);
    }

    @Override
    protected int getViewResource() {
        return R.layout.bbs_item_more_service;
    }

    /**
     * Static holder that caches the icon and the four text views, so a row does not look them up
     * again on every bind.
     */
    private static class BbsMoreServiceViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mIvPic;
        TextView mTvChannel;
        TextView mTvChannelDesc;
        TextView mTvTotal;
        TextView mTvToday;

        protected BbsMoreServiceViewHolder(View itemView) {
            super(itemView);
            mIvPic = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic);
            mTvChannel = (TextView) itemView.findViewById(R.id.tv_channel);
            mTvChannelDesc = (TextView) itemView.findViewById(R.id.tv_channel_description);
            mTvTotal = (TextView) itemView.findViewById(R.id.tv_total);
            mTvToday = (TextView) itemView.findViewById(R.id.tv_today);
        }
    }
}
