/*
 * Binds one row of a user's home-page reply list, reusing the thread-row holder from
 * BbsNewThreadListAdatper. For each position, dataRead unpacks the serialized author, image list
 * and comment list stored as strings on the entity, then fills the holder. Because holders are
 * reused, every optional part is both shown and hidden by explicit branches, and the comment
 * container is emptied before refilling. Clicking the nickname opens that user's home page.
 * Clicking the like count forwards the thread id and an "add" or "cancel" action to the registered
 * OnLikeClickListener, if one is set.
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
import com.fenrivo.zalnevo.activity.bbs.BbsMyHomePageActivity;
import com.fenrivo.zalnevo.adapter.ZalneVoBaseAdapter;
import com.fenrivo.zalnevo.entity.bbs.BbsCommentEntity;
import com.fenrivo.zalnevo.entity.bbs.BbsImageEntity;
import com.fenrivo.zalnevo.entity.bbs.BbsUserEntity;
import com.fenrivo.zalnevo.utils.BbsTextColorUtil;
import com.fenrivo.zalnevo.utils.TimeUtil;
import com.zalnevo.generator.entity.BbsUserCommentEntity;

import java.util.List;

public class BbsHomePageReplyListAdatper extends BbsNewThreadListAdatper<BbsUserCommentEntity> {

    /**
     * Optional callback for like clicks; while it is null, tapping the like count does nothing.
     */
    private OnLikeClickListener mListener;

    public BbsHomePageReplyListAdatper(Context context, List<BbsUserCommentEntity> list) {
        super(context, list);
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void dataRead(ZalneVoBaseAdapter.ViewHolder holder, int position) {
        final ThreadListHolder mHolder = (ThreadListHolder) holder;
        final BbsUserCommentEntity entity = mList.get(position);
        // Author data arrives as a serialized string and is decoded per bind; a null result clears
        // the nickname and hides the group badge.
        final BbsUserEntity userEntity = BbsUserEntity.unBoxingEntity(entity.getThreadUserStr());
        if (userEntity != null) {
            mHolder.mTvUserGroup.setVisibility(View.VISIBLE);
            mHolder.mTvUserGroup.setText(userEntity.getGroup());
            mHolder.mTvUserNick.setText(userEntity.getUsername());
        } else {
            mHolder.mTvUserNick.setText("");
            mHolder.mTvUserGroup.setVisibility(View.GONE);
        }
        mHolder.mTvThreadCreateTime.setText(TimeUtil.getStandardDateByAgo(entity.getThreadDateLine()));
        mHolder.mTvBrowserNum.setText(mContext.getString(R.string.bbs_browser_num_format, entity.getThreadViews()));
        mHolder.mTvLikeNum.setText(mContext.getString(R.string.bbs_like_num_format, entity.getThreadFavorite()));
        mHolder.mTvCommentNum.setText(mContext.getString(R.string.bbs_comment_num_format, entity.getThreadReplies()));

        mHolder.mTvThreadTitle.setText(BbsTextColorUtil.getColorTitle(entity.getThreadTitle()));
        // The favor flag is a string, and only the exact value "true" counts as favored; null or
        // any other value gets the unfavored color.
        if ("true".equals(entity.getThreadFavor())) {
            mHolder.mTvLikeNum.setTextColor(mContext.getResources().getColor(R.color.c1));
        } else {
            mHolder.mTvLikeNum.setTextColor(mContext.getResources().getColor(R.color.c22));
        }
        String threadStamp = entity.getThreadStamp();

        // An empty or null stamp hides the badge. Only four known values show it, each with its
        // own label and background, and unknown values hide it too.
        if (TextUtils.isEmpty(threadStamp)) {
            mHolder.mTvThreadStamp.setVisibility(View.GONE);
        } else {
            if ("digest".equals(threadStamp)) {
                mHolder.mTvThreadStamp.setVisibility(View.VISIBLE);
                mHolder.mTvThreadStamp.setText(R.string.bbs_thread_stamp_digest);
                mHolder.mTvThreadStamp.setBackgroundResource(R.drawable.thread_icon_digest_style);
            } else if ("original".equals(threadStamp)) {
                mHolder.mTvThreadStamp.setVisibility(View.VISIBLE);
                mHolder.mTvThreadStamp.setText(R.string.bbs_thread_stamp_original);
                mHolder.mTvThreadStamp.setBackgroundResource(R.drawable.thread_icon_original_style);
            } else if ("recommend".equals(threadStamp)) {
                mHolder.mTvThreadStamp.setVisibility(View.VISIBLE);
                mHolder.mTvThreadStamp.setText(R.string.bbs_thread_stamp_recommend);
                mHolder.mTvThreadStamp.setBackgroundResource(R.drawable.thread_icon_recommend_style);
            } else if ("scoop".equals(threadStamp)) {
                mHolder.mTvThreadStamp.setVisibility(View.VISIBLE);
                mHolder.mTvThreadStamp.setText(R.string.bbs_thread_stamp_scoop);
                mHolder.mTvThreadStamp.setBackgroundResource(R.drawable.thread_icon_scoop_style);
            } else {
                mHolder.mTvThreadStamp.setVisibility(View.GONE);
            }
        }

        List<BbsImageEntity> imageList = BbsImageEntity.unBoxing(entity.getThreadImageListStr());

        if (imageList == null || imageList.isEmpty()) {
            mHolder.mLlImageLayout.setVisibility(View.GONE);
        } else {
            mHolder.mLlImageLayout.setVisibility(View.VISIBLE);
            // A fresh grid adapter is created on every bind, so a recycled row never keeps the
            // previous thread's images.
            mHolder.mImgGridView.setAdapter(new BbsImageGridViewAdapter(mContext, imageList));
        }
        // The container is cleared first because the holder may be reused, and old comment views
        // would otherwise pile up under new ones.
        mHolder.mLlCommentLayout.removeAllViews();
        List<BbsCommentEntity> commentList = BbsCommentEntity.unBoxing(entity.getThreadComment());
        if (commentList == null || commentList.isEmpty()) {
            mHolder.mLlCommentLayout.setVisibility(View.GONE);
        } else {
            mHolder.mLlCommentLayout.setVisibility(View.VISIBLE);
            for (BbsCommentEntity comment : commentList) {
                TextView textView = new TextView(mContext);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(comment.getUsername());
                // A plain comment gets a colon right after the name, while a reply gets its colon
                // after the replied-to name, added further down.
                if (comment.getRuid() == 0) {
                    spannableStringBuilder.append(":");
                }
                // The span covers everything appended so far: for author "amy" with ruid 0 that is
                // "amy:" (0 to 4), and with a reply it is just "amy". SPAN_EXCLUSIVE_EXCLUSIVE
                // keeps text appended later outside the color.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.bbs_user_nick_name_color)), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (comment.getRuid() != 0) {
                    spannableStringBuilder.append(mContext.getString(R.string.bbs_reply));
                    spannableStringBuilder.append(comment.getRusername());
                    spannableStringBuilder.append(":");
                    // The start is the length minus the replied-to name minus one for the colon.
                    // With rusername "bob", only the trailing "bob:" is colored, leaving the reply
                    // label between the names in the default color.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.bbs_user_nick_name_color)), spannableStringBuilder.length() - comment.getRusername().length() - 1
                            , spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The message is appended after all spans are set, so it stays in the default text
                // color.
                spannableStringBuilder.append(comment.getMessage());
                textView.setText(spannableStringBuilder);
                textView.setTextSize(12.5f);
                // Each comment is limited to one line and truncated at the end with an ellipsis.
                textView.setSingleLine();
                textView.setPadding(0, 10, 0, 0);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                mHolder.mLlCommentLayout.addView(textView);
            }
        }
        // The "more comments" row appears only when the thread's more flag is exactly "true".
        if ("true".equals(entity.getThreadMore())) {
            mHolder.mLlMoreCommentLayout.setVisibility(View.VISIBLE);
        } else {
            mHolder.mLlMoreCommentLayout.setVisibility(View.GONE);
        }
        mHolder.mTvUserNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the author decoded for this bind; a row without an author
                // ignores nickname clicks.
                if (userEntity == null) {
                    return;
                }
                mContext.startActivity(BbsMyHomePageActivity.buildIntent(mContext, userEntity.getUid()));
            }
        });
        mHolder.mTvLikeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {

                    String action;
                    // The action is chosen from the favor flag the entity holds at click time.
                    // This adapter does not flip that flag itself, so the next toggle's direction
                    // follows whatever the list holds when the row is clicked again.
                    if ("true".equals(entity.getThreadFavor())) {
                        action = "cancel";
                    } else {
                        action = "add";
                    }
                    mListener.onclick(entity.getTid(), action);
                }
            }
        });
    }
}
