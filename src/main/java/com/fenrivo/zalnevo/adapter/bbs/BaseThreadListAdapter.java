/*
 * Abstract base for RecyclerView thread-list adapters that fixes the row layout and the holder
 * type while leaving the binding of each row to subclasses. getViewResource names the layout, and
 * getRecycleViewHolder wraps each inflated row in a ThreadListHolder, which looks up every child
 * view once. Subclasses implement dataRead, cast the holder to ThreadListHolder and fill its
 * fields. OnLikeClickListener is the shared callback type for like taps, carrying a thread id and
 * an operation string.
 */
package com.fenrivo.zalnevo.adapter.bbs;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.widget.MGridView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public abstract class BaseThreadListAdapter<T> extends ZalneVoRecycleViewBaseAdapter<T> {


    /**
     * In BbsHomePageListAdapter, op is "cancel" when the thread is already favoured and "add"
     * otherwise.
     */
    public interface OnLikeClickListener {
        public void onclick(int tid, String op);
    }

    protected BaseThreadListAdapter(Context context, List<T> list) {
        super(context, list);
    }

    /**
     * Every field is found in item_base_thread_list, so a layout passed to this holder must
     * contain all of these ids.
     */
    protected static class ThreadListHolder extends RecyclerView.ViewHolder {


        SimpleDraweeView mUserAvatar;
        TextView mTvUserNick;
        TextView mTvThreadCreateTime;
        TextView mTvThreadTitle;
        MGridView mImgGridView;
        TextView mTvBrowserNum;
        TextView mTvCommentNum;
        TextView mTvLikeNum;
        LinearLayout mLlCommentLayout;
        LinearLayout mLlImageLayout;
        LinearLayout mLl;
        LinearLayout mLlMoreCommentLayout;
        TextView mTvUserGroup;
        TextView mTvThreadStamp;
        View mCommentLine;


        protected ThreadListHolder(View itemView) {
            super(itemView);
            mUserAvatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_user_avatar);
            mTvUserNick = (TextView) itemView.findViewById(R.id.tv_user_nick);
            mTvThreadCreateTime = (TextView) itemView.findViewById(R.id.tv_thread_create_time);
            mTvThreadTitle = (TextView) itemView.findViewById(R.id.tv_thread_title);
            mImgGridView = (MGridView) itemView.findViewById(R.id.mg_gridview);
            // The image grid is made non-clickable, unpressed and disabled, so the grid itself
            // does not respond to touches.
            mImgGridView.setClickable(false);
            mImgGridView.setPressed(false);
            mImgGridView.setEnabled(false);
            mTvBrowserNum = (TextView) itemView.findViewById(R.id.tv_browser_num);
            mTvCommentNum = (TextView) itemView.findViewById(R.id.tv_comment_num);
            mTvLikeNum = (TextView) itemView.findViewById(R.id.tv_like_num);
            mLlCommentLayout = (LinearLayout) itemView.findViewById(R.id.ll_comment_layout);
            mLlImageLayout = (LinearLayout) itemView.findViewById(R.id.ll_img_grid_layout);
            mLl = (LinearLayout) itemView.findViewById(R.id.ll);
            mLlMoreCommentLayout = (LinearLayout) itemView.findViewById(R.id.ll_more_comment_layout);
            mTvUserGroup = (TextView) itemView.findViewById(R.id.tv_user_group);
            mTvThreadStamp = (TextView) itemView.findViewById(R.id.tv_thread_stamp);
            mCommentLine = itemView.findViewById(R.id.v_comment_line);
        }
    }

    /**
     * Redeclared abstract so every concrete thread adapter must supply its own binding.
     */
    @Override
    protected abstract void dataRead(RecyclerView.ViewHolder holder, int position);

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View itemView) {
        // Every row gets the same holder type, so subclasses can always cast to ThreadListHolder
        // in dataRead.
        return new ThreadListHolder(itemView);
    }

    @Override
    protected int getViewResource() {
        // Single row layout for all subclasses; getRecycleViewHolder depends on the ids it
        // contains.
        return R.layout.item_base_thread_list;
    }
}
