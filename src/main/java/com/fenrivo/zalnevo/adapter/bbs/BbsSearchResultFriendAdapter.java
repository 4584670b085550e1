/*
 * Shows users found by a friend search, one row per BbsUserEntity with avatar, name and group.
 * getViewResource and getRecycleViewHolder supply the row layout and the holder that finds its
 * three views. dataRead fills that holder for a given position from mList.
 */
package com.fenrivo.zalnevo.adapter.bbs;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.bbs.BbsUserEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BbsSearchResultFriendAdapter extends
        ZalneVoRecycleViewBaseAdapter<BbsUserEntity> {


    public BbsSearchResultFriendAdapter(Context context, List<BbsUserEntity> list) {
        super(context, list);
    }

    private static class BbsSearchResultFriendViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mIvPic;
        TextView mTvName;
        TextView mTvLevel;

        protected BbsSearchResultFriendViewHolder(View view) {
            super(view);
            mIvPic = (SimpleDraweeView) view.findViewById(R.id.iv_user_avatar);
            mTvName = (TextView) view.findViewById(R.id.tv_user_name);
            mTvLevel = (TextView) view.findViewById(R.id.tv_user_level);
        }

    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast relies on getRecycleViewHolder creating this holder type.
        BbsSearchResultFriendViewHolder holder = (BbsSearchResultFriendViewHolder) viewHolder;
        BbsUserEntity entity = mList.get(i);
        // The medium avatar URL is parsed into a Uri for the drawee view.
        holder.mIvPic.setImageURI(Uri.parse(entity.getAvatarMiddle()));
        holder.mTvName.setText(entity.getUsername());
        // The level text view shows the user's group string, since there is no separate level
        // value here.
        holder.mTvLevel.setText(entity.getGroup());
    }

    @Override
    protected int getViewResource() {
        return R.layout.bbs_item_search_result_friend;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new BbsSearchResultFriendViewHolder(view);
    }
}
