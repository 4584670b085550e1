/*
 * Binds forum threads from search results into ThreadListHolder rows. Each entity keeps its
 * author, images and comments as serialized strings. These are unboxed again on every bind through
 * BbsUserEntity.unBoxingEntity, BbsImageEntity.unBoxing and BbsCommentEntity.unBoxing. Tapping the
 * nickname or avatar opens the author's home page. Tapping the like count passes the thread id and
 * an "add" or "cancel" action to the listener from setOnLikeClickListener. The adapter never
 * changes the favour state itself, so the row updates only when the data changes and the row is
 * bound again.
 */
package com.fenrivo.zalnevo.adapter.bbs;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.bbs.BbsMyHomePageActivity;
import com.fenrivo.zalnevo.entity.bbs.BbsCommentEntity;
import com.fenrivo.zalnevo.entity.bbs.BbsImageEntity;
import com.fenrivo.zalnevo.entity.bbs.BbsUserEntity;
import com.fenrivo.zalnevo.utils.BbsTextColorUtil;
import com.fenrivo.zalnevo.utils.TimeUtil;
import com.zalnevo.generator.entity.BbsSearchListEntity;

import java.util.List;

public class BbsSearchResultContentAdatper extends BaseThreadListAdapter<BbsSearchListEntity> {

    /**
     * Optional; while it is null, taps on the like count do nothing.
     */
    private OnLikeClickListener mListener;

    public BbsSearchResultContentAdatper(Context context, List<BbsSearchListEntity> list) {
        super(context, list);
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder viewHolder, int i) {

        // The cast assumes the base adapter creates ThreadListHolder instances.
        ThreadListHolder holder = (ThreadListHolder) viewHolder;
        final BbsSearchListEntity entity = mList.get(i);
        final BbsUserEntity threadUserEntity = BbsUserEntity.unBoxingEntity(entity.getThreadUserStr());
        // When the author string cannot be unboxed, avatar, nickname and group are cleared. A
        // recycled holder would otherwise keep the previous row's author.
        if (threadUserEntity != null) {
            holder.mUserAvatar.setImageURI(Uri.parse(threadUserEntity.getAvatarMiddle()));
            holder.mTvUserNick.setText(threadUserEntity.getUsername());
            holder.mTvUserGroup.setVisibility(View.VISIBLE);
            holder.mTvUserGroup.setText(threadUserEntity.getGroup());

        } else {
            holder.mTvUserGroup.setVisibility(View.GONE);
            holder.mUserAvatar.setImageURI(Uri.parse(""));
            holder.mTvUserNick.setText("");
        }
        holder.mTvThreadCreateTime.setText(TimeUtil.getStandardDateByAgo(entity.getThreadDateLine()));
        holder.mTvBrowserNum.setText(mContext.getString(R.string.bbs_browser_num_format, entity.getThreadViews()));
        holder.mTvLikeNum.setText(mContext.getString(R.string.bbs_like_num_format, entity.getThreadFavorite()));
        holder.mTvCommentNum.setText(mContext.getString(R.string.bbs_comment_num_format, entity.getThreadReplies()));
        holder.mTvThreadTitle.setText(BbsTextColorUtil.getColorTitle(entity.getThreadTitle()));
        // The favour flag is compared as the string "true". Any other value, including null, gets
        // the c22 colour.
        if ("true".equals(entity.getThreadFavor())) {
            holder.mTvLikeNum.setTextColor(mContext.getResources().getColor(R.color.c1));
        } else {
            holder.mTvLikeNum.setTextColor(mContext.getResources().getColor(R.color.c22));
        }
        // A null or empty image list hides the image area. Otherwise a new grid adapter is built
        // on every bind.
        List<BbsImageEntity> imageList = BbsImageEntity.unBoxing(entity.getThreadImageListStr());
        if (imageList == null || imageList.isEmpty()) {
            holder.mLlImageLayout.setVisibility(View.GONE);
        } else {
            holder.mLlImageLayout.setVisibility(View.VISIBLE);
            holder.mImgGridView.setAdapter(new BbsImageGridViewAdapter(mContext, imageList));
        }

        // Comment views are removed before any branch runs because the holder is reused. Without
        // this, comments from earlier rows would pile up.
        holder.mLlCommentLayout.removeAllViews();
        String threadStamp = entity.getThreadStamp();
        // Only the four known stamp values show a badge. Empty, null or unknown stamps hide it.
        if (TextUtils.isEmpty(threadStamp)) {
            holder.mTvThreadStamp.setVisibility(View.GONE);
        } else {
            if ("digest".equals(threadStamp)) {
                holder.mTvThreadStamp.setVisibility(View.VISIBLE);
                holder.mTvThreadStamp.setText(R.string.bbs_thread_stamp_digest);
                holder.mTvThreadStamp.setBackgroundResource(R.drawable.thread_icon_digest_style);
            } else if ("original".equals(threadStamp)) {
                holder.mTvThreadStamp.setVisibility(View.VISIBLE);
                holder.mTvThreadStamp.setText(R.string.bbs_thread_stamp_original);
                holder.mTvThreadStamp.setBackgroundResource(R.drawable.thread_icon_original_style);

            } else if ("recommend".equals(threadStamp)) {
                holder.mTvThreadStamp.setVisibility(View.VISIBLE);
                holder.mTvThreadStamp.setText(R.string.bbs_thread_stamp_recommend);
                holder.mTvThreadStamp.setBackgroundResource(R.drawable.thread_icon_recommend_style);

            } else if ("scoop".equals(threadStamp)) {
                holder.mTvThreadStamp.setVisibility(View.VISIBLE);
                holder.mTvThreadStamp.setText(R.string.bbs_thread_stamp_scoop);
                holder.mTvThreadStamp.setBackgroundResource(R.drawable.thread_icon_scoop_style);
            } else {
                holder.mTvThreadStamp.setVisibility(View.GONE);
            }
        }
        List<BbsCommentEntity> commentList = BbsCommentEntity.unBoxing(entity.getThreadComment());

        if (commentList == null || commentList.isEmpty()) {
            holder.mLlCommentLayout.setVisibility(View.GONE);
        } else {
            holder.mLlCommentLayout.setVisibility(View.VISIBLE);
            for (final BbsCommentEntity commentEntity : commentList) {
                TextView tv = new TextView(mContext);
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(commentEntity.getUsername());
                // A top-level comment (ruid 0) becomes "name:". A reply becomes "name", the reply
                // word, then "rname:". Only the names and colons are coloured. For example, user
                // "ann" with ruid 0 gives "ann:" with colour over 0..4.
                if (commentEntity.getRuid() == 0) {
                    ssb.append(":");
                }
                ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources()
                        .getColor(R.color.bbs_user_nick_name_color));
                // The span is set before any reply text is added, and it is EXCLUSIVE_EXCLUSIVE,
                // so text appended later does not take its colour.
                ssb.setSpan(span, 0, ssb.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (commentEntity.getRuid() != 0) {
                    ssb.append(mContext.getString(R.string.bbs_reply));
                    ssb.append(commentEntity.getRusername());
                    ssb.append(":");
                    ForegroundColorSpan rspan = new ForegroundColorSpan(mContext.getResources()
                            .getColor(R.color.bbs_user_nick_name_color));
                    // The start is the current length minus the reply name length plus one for the
                    // colon. For example, a length of 10 with reply name "bo" colours 7..10, which
                    // is "bo:".
                    ssb.setSpan(rspan, ssb.length() - (commentEntity.getRusername().length() + 1), ssb.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The message goes after both spans and keeps the default text colour.
                ssb.append(commentEntity.getMessage());
                tv.setText(ssb);
                tv.setTextSize(12.5f);
                tv.setSingleLine();
                // setPadding takes pixels, so the 10 px gap above each comment varies with screen
                // density.
                tv.setPadding(0, 10, 0, 0);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                holder.mLlCommentLayout.addView(tv);
            }
        }
        // The "more comments" row shows only when the flag string is exactly "true".
        if (entity.getThreadMore().equals("true")) {
            holder.mLlMoreCommentLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mLlMoreCommentLayout.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind so they capture this row's author. When no author
        // was unboxed, the tap does nothing.
        holder.mTvUserNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (threadUserEntity == null) {
                    return;
                }
                mContext.startActivity(BbsMyHomePageActivity.buildIntent(mContext, threadUserEntity.getUid()));
            }
        });
        holder.mUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (threadUserEntity == null) {
                    return;
                }
                mContext.startActivity(BbsMyHomePageActivity.buildIntent(mContext, threadUserEntity.getUid()));
            }
        });
        holder.mTvLikeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The action is read from the favour flag at tap time: "true" sends "cancel",
                    // anything else sends "add".
                    String likeAction = "true".equals(entity.getThreadFavor()) ? "cancel" : "add";
                    mListener.onclick(entity.getTid(), likeAction);
                }

            }
        });
    }
}
