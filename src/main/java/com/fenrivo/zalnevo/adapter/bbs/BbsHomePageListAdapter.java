/*
 * Binds a user's thread list on the home page from BbsUserThreadEntity rows whose author, images
 * and comments arrive as serialized strings that are unboxed at bind time. Each row gets author
 * name and group, relative post time, view, like and comment counts, a coloured title, an optional
 * stamp badge, an image grid, one preview line per comment and a more-comments marker. The like
 * count is wired to an OnLikeClickListener that requests adding or cancelling a favourite.
 * Branches set visibility both ways so recycled rows do not keep stale content from an earlier
 * thread.
 */
package com.fenrivo.zalnevo.adapter.bbs;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.bbs.BbsCommentEntity;
import com.fenrivo.zalnevo.entity.bbs.BbsImageEntity;
import com.fenrivo.zalnevo.entity.bbs.BbsUserEntity;
import com.fenrivo.zalnevo.utils.BbsTextColorUtil;
import com.fenrivo.zalnevo.utils.TimeUtil;
import com.zalnevo.generator.entity.BbsUserThreadEntity;

import java.util.List;

public class BbsHomePageListAdapter extends BbsNewThreadListAdatper<BbsUserThreadEntity> {

    /**
     * Optional; when null, taps on the like count do nothing.
     */
    private OnLikeClickListener mListener;

    public BbsHomePageListAdapter(Context context, List<BbsUserThreadEntity> list) {
        super(context, list);
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void dataRead(ViewHolder holder, int position) {
        // The cast assumes the holder was created as a ThreadListHolder.
        ThreadListHolder threadHolder = (ThreadListHolder) holder;
        final BbsUserThreadEntity entity = mList.get(position);


        // When the author string cannot be unboxed to a user, the nick is cleared and the group
        // label hidden.
        BbsUserEntity userEntity = BbsUserEntity.unBoxingEntity(entity.getThreadUserStr());
        if (userEntity != null) {
            threadHolder.mTvUserGroup.setVisibility(View.VISIBLE);
            threadHolder.mTvUserGroup.setText(userEntity.getGroup());

            threadHolder.mTvUserNick.setText(userEntity.getUsername());
        } else {
            threadHolder.mTvUserNick.setText("");
            threadHolder.mTvUserGroup.setVisibility(View.GONE);
        }

        threadHolder.mTvThreadCreateTime.setText(TimeUtil.getStandardDateByAgo(entity.getThreadDateLine()));
        threadHolder.mTvBrowserNum.setText(mContext.getString(R.string.bbs_browser_num_format, entity.getThreadViews()));
        threadHolder.mTvLikeNum.setText(mContext.getString(R.string.bbs_like_num_format, entity.getThreadFavorite()));
        threadHolder.mTvCommentNum.setText(mContext.getString(R.string.bbs_comment_num_format, entity.getThreadReplies()));
        threadHolder.mTvThreadTitle.setText(BbsTextColorUtil.getColorTitle(entity.getThreadTitle()));
        // A null or any non-"true" value counts as not favoured; the same test picks the op in the
        // like click handler.
        if ("true".equals(entity.getThreadFavor())) {
            threadHolder.mTvLikeNum.setTextColor(mContext.getResources().getColor(R.color.c1));
        } else {
            threadHolder.mTvLikeNum.setTextColor(mContext.getResources().getColor(R.color.c22));
        }

        String threadStamp = entity.getThreadStamp();
        // Null or empty hides the badge; the four known stamp values each set text and background,
        // and any other value hides it too.
        if (TextUtils.isEmpty(threadStamp)) {
            threadHolder.mTvThreadStamp.setVisibility(View.GONE);
        } else {
            if ("digest".equals(threadStamp)) {
                threadHolder.mTvThreadStamp.setVisibility(View.VISIBLE);
                threadHolder.mTvThreadStamp.setText(R.string.bbs_thread_stamp_digest);
                threadHolder.mTvThreadStamp.setBackgroundResource(R.drawable.thread_icon_digest_style);
            } else if ("original".equals(threadStamp)) {
                threadHolder.mTvThreadStamp.setVisibility(View.VISIBLE);
                threadHolder.mTvThreadStamp.setText(R.string.bbs_thread_stamp_original);
                threadHolder.mTvThreadStamp.setBackgroundResource(R.drawable.thread_icon_original_style);

            } else if ("recommend".equals(threadStamp)) {
                threadHolder.mTvThreadStamp.setVisibility(View.VISIBLE);
                threadHolder.mTvThreadStamp.setText(R.string.bbs_thread_stamp_recommend);
                threadHolder.mTvThreadStamp.setBackgroundResource(R.drawable.thread_icon_recommend_style);

            } else if ("scoop".equals(threadStamp)) {
                threadHolder.mTvThreadStamp.setVisibility(View.VISIBLE);
                threadHolder.mTvThreadStamp.setText(R.string.bbs_thread_stamp_scoop);
                threadHolder.mTvThreadStamp.setBackgroundResource(R.drawable.thread_icon_scoop_style);
            } else {
                threadHolder.mTvThreadStamp.setVisibility(View.GONE);
            }
        }

        List<BbsImageEntity> gridViews = BbsImageEntity.unBoxing(entity.getThreadImageListStr());
        if (gridViews != null && !gridViews.isEmpty()) {
            threadHolder.mLlImageLayout.setVisibility(View.VISIBLE);

            // A fresh grid adapter is built on each bind from the unboxed image list.
            threadHolder.mImgGridView.setAdapter(new BbsImageGridViewAdapter(mContext, gridViews));
        } else {
            threadHolder.mLlImageLayout.setVisibility(View.GONE);
        }


        List<BbsCommentEntity> commentEntities = BbsCommentEntity.unBoxing(entity.getThreadComment());
        // Clears comment views from the previous bind first; without this a recycled row would
        // pile up comments from earlier threads.
        threadHolder.mLlCommentLayout.removeAllViews();
        if (commentEntities != null && !commentEntities.isEmpty()) {
            threadHolder.mCommentLine.setVisibility(View.VISIBLE);
            threadHolder.mLlCommentLayout.setVisibility(View.VISIBLE);
            for (BbsCommentEntity e : commentEntities) {
                TextView commentView = new TextView(mContext);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(e.getUsername());

                // A ruid of 0 marks a direct comment: user "amy" becomes "amy:" and the span
                // colours all four characters.
                if (e.getRuid() == 0) {
                    builder.append(":");
                }
                builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.bbs_user_nick_name_color))
                        , 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // For a reply, amy's text continues with the reply word, then "bob:"; the span
                // starts at length minus (3 + 1), so it colours only "bob:".
                if (e.getRuid() != 0) {
                    builder.append(mContext.getString(R.string.bbs_reply));
                    builder.append(e.getRusername());
                    builder.append(":");
                    builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.bbs_user_nick_name_color))
                            , builder.length() - (e.getRusername().length() + 1), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The message is appended after all spans are set, so it keeps the default colour.
                builder.append(e.getMessage());
                commentView.setText(builder);
                commentView.setTextSize(12.5f);
                // Each preview is one line, cut with an ellipsis at the end; the 10 top padding is
                // in pixels.
                commentView.setSingleLine();
                commentView.setPadding(0, 10, 0, 0);
                commentView.setEllipsize(TextUtils.TruncateAt.END);

                threadHolder.mLlCommentLayout.addView(commentView);
            }

        } else {
            threadHolder.mLlCommentLayout.setVisibility(View.GONE);
            threadHolder.mCommentLine.setVisibility(View.GONE);
        }

        // The more-comments row shows only when the flag is exactly "true".
        if ("true".equals(entity.getThreadMore())) {
            threadHolder.mLlMoreCommentLayout.setVisibility(View.VISIBLE);
        } else {
            threadHolder.mLlMoreCommentLayout.setVisibility(View.GONE);
        }

        threadHolder.mTvLikeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Decided at tap time from the captured entity: "true" sends "cancel",
                    // anything else "add"; the adapter itself changes neither the count nor the
                    // colour.
                    String op = "true".equals(entity.getThreadFavor()) ? "cancel" : "add";
                    mListener.onclick(entity.getTid(), op);
                }
            }
        });


    }
}
