/*
 * Abstract base for thread-list rows on ZalneVoBaseAdapter. It supplies the row layout and a
 * holder that looks up every row view once, so subclasses only write dataRead to fill those views
 * for a position. It also declares the callback used to report a like tap, with the thread id and
 * an action string.
 */
package com.fenrivo.zalnevo.adapter.bbs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.ZalneVoBaseAdapter;
import com.fenrivo.zalnevo.searchlist.widget.MGridView;

import java.util.List;

/**
 * 每个帖子的数据
 */
public abstract class BbsNewThreadListAdatper<T> extends ZalneVoBaseAdapter<T> {

    protected BbsNewThreadListAdatper(Context context, List<T> list) {
        super(context, list);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_new_base_thread_list;
    }

    /**
     * Declared again as abstract so every concrete thread adapter has to supply its own binding.
     */
    @Override
    protected abstract void dataRead(ViewHolder holder, int position);

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ThreadListHolder(view);
    }

    /**
     * Finds each child view once, when the row is created. Binding code then reads these fields
     * and does not search the view tree again.
     */
    protected static class ThreadListHolder extends ViewHolder {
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

        protected ThreadListHolder(View view) {
            super(view);
            mTvUserNick = (TextView) view.findViewById(R.id.tv_user_nick);
            mTvThreadCreateTime = (TextView) view.findViewById(R.id.tv_thread_create_time);
            mTvThreadTitle = (TextView) view.findViewById(R.id.tv_thread_title);
            mImgGridView = (MGridView) view.findViewById(R.id.mg_gridview);
            // The image grid is made non-clickable, not pressed and disabled, so the grid does not
            // handle taps or show a pressed state itself.
            mImgGridView.setClickable(false);
            mImgGridView.setPressed(false);
            mImgGridView.setEnabled(false);
            mTvBrowserNum = (TextView) view.findViewById(R.id.tv_browser_num);
            mTvCommentNum = (TextView) view.findViewById(R.id.tv_comment_num);
            mTvLikeNum = (TextView) view.findViewById(R.id.tv_like_num);
            mLlCommentLayout = (LinearLayout) view.findViewById(R.id.ll_comment_layout);
            mLlImageLayout = (LinearLayout) view.findViewById(R.id.ll_img_grid_layout);
            mLl = (LinearLayout) view.findViewById(R.id.ll);
            mLlMoreCommentLayout = (LinearLayout) view.findViewById(R.id.ll_more_comment_layout);
            mTvUserGroup = (TextView) view.findViewById(R.id.tv_user_group);
            mTvThreadStamp = (TextView) view.findViewById(R.id.tv_thread_stamp);
            mCommentLine = view.findViewById(R.id.v_comment_line);
        }
    }

    /**
     * tid is the thread id; BbsMyFavorAdatper passes "add" or "cancel" as the action.
     */
    public interface OnLikeClickListener {
        void onclick(int tid, String action);
    }
}
