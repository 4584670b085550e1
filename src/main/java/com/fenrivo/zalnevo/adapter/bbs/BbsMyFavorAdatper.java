/*
 * Binds one favourited thread record to a thread-list row: it decodes the author, image list and
 * comment preview from strings stored on the record, then fills the view, like and reply counts,
 * the stamp badge and the preview lines. The author's avatar and nickname open that user's home
 * page. A tap on the like count reports the thread id and an "add" or "cancel" action to the
 * listener set through setOnLikeClickListener, which runs the request.
 */
package com.fenrivo.zalnevo.adapter.bbs;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.zalnevo.generator.entity.BbsMyFavorEntity;

import java.util.List;

public class BbsMyFavorAdatper extends BaseThreadListAdapter<BbsMyFavorEntity> {
    /**
     * Optional callback for like taps; while it is null, tapping the like count does nothing.
     */
    private OnLikeClickListener mListener;

    public BbsMyFavorAdatper(Context context, List<BbsMyFavorEntity> list) {
        super(context, list);
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder viewHolder, int i) {
        final ThreadListHolder holder = (ThreadListHolder) viewHolder;
        final BbsMyFavorEntity entity = mList.get(i);

        // The decoded user may be null, so the else branch blanks the nickname, hides the group
        // and sets an empty avatar URI so the previous user's data is not left on the row.
        final BbsUserEntity userEntity = BbsUserEntity.unBoxingEntity(entity.getThreadUserStr());
        if (userEntity != null){
            holder.mTvUserGroup.setVisibility(View.VISIBLE);
            holder.mTvUserGroup.setText(userEntity.getGroup());
            holder.mUserAvatar.setImageURI(Uri.parse(userEntity.getAvatarMiddle()));
            holder.mTvUserNick.setText(userEntity.getUsername());
        }else {
            holder.mTvUserNick.setText("");
            holder.mTvUserGroup.setVisibility(View.GONE);
            holder.mUserAvatar.setImageURI(Uri.parse(""));
        }
        holder.mTvThreadCreateTime.setText(TimeUtil.getStandardDateByAgo(entity.getThreadDateLine()));

        // Each count goes through a format string resource, so the label text comes from resources
        // and only the number comes from the record.
        holder.mTvBrowserNum.setText(mContext.getString(R.string.bbs_browser_num_format, entity.getThreadViews()));
        holder.mTvLikeNum.setText(mContext.getString(R.string.bbs_like_num_format, entity.getThreadFavorite()));
        holder.mTvCommentNum.setText(mContext.getString(R.string.bbs_comment_num_format, entity.getThreadReplies()));

        holder.mTvThreadTitle.setText(BbsTextColorUtil.getColorTitle(entity.getThreadTitle()));

        // Only the exact string "true" counts as liked (colour c1); null or any other value gets
        // c22.
        if ("true".equals(entity.getThreadFavor())) {
            holder.mTvLikeNum.setTextColor(mContext.getResources().getColor(R.color.c1));
        } else {
            holder.mTvLikeNum.setTextColor(mContext.getResources().getColor(R.color.c22));
        }

        // The comment divider is hidden for every row in this list.
        holder.mCommentLine.setVisibility(View.GONE);

        String stamp = entity.getThreadStamp();

        // Empty or null stamps hide the badge, and so does any value other than the four known
        // ones; each known value sets both its text and its background.
        if (TextUtils.isEmpty(stamp)) {
            holder.mTvThreadStamp.setVisibility(View.GONE);
        } else {
            if ("digest".equals(stamp)) {
                holder.mTvThreadStamp.setVisibility(View.VISIBLE);
                holder.mTvThreadStamp.setText(R.string.bbs_thread_stamp_digest);
                holder.mTvThreadStamp.setBackgroundResource(R.drawable.thread_icon_digest_style);
            } else if ("original".equals(stamp)) {
                holder.mTvThreadStamp.setVisibility(View.VISIBLE);
                holder.mTvThreadStamp.setText(R.string.bbs_thread_stamp_original);
                holder.mTvThreadStamp.setBackgroundResource(R.drawable.thread_icon_original_style);
            } else if ("recommend".equals(stamp)) {
                holder.mTvThreadStamp.setVisibility(View.VISIBLE);
                holder.mTvThreadStamp.setText(R.string.bbs_thread_stamp_recommend);
                holder.mTvThreadStamp.setBackgroundResource(R.drawable.thread_icon_recommend_style);
            } else if ("scoop".equals(stamp)) {
                holder.mTvThreadStamp.setVisibility(View.VISIBLE);
                holder.mTvThreadStamp.setText(R.string.bbs_thread_stamp_scoop);
                holder.mTvThreadStamp.setBackgroundResource(R.drawable.thread_icon_scoop_style);
            } else {
                holder.mTvThreadStamp.setVisibility(View.GONE);
            }
        }

        // A new grid adapter is built on each bind, so the grid always shows the current record's
        // images.
        List<BbsImageEntity> imageList = BbsImageEntity.unBoxing(entity.getThreadImageListStr());
        if (imageList != null && !imageList.isEmpty()) {
            holder.mLlImageLayout.setVisibility(View.VISIBLE);
            BbsImageGridViewAdapter bbsImageGridViewAdapter = new BbsImageGridViewAdapter(mContext, imageList);
            holder.mImgGridView.setAdapter(bbsImageGridViewAdapter);
        } else {
            holder.mLlImageLayout.setVisibility(View.GONE);
        }

        // Comment lines are added as new TextViews, so the container is cleared first; without
        // this a recycled row would keep the lines from earlier binds.
        holder.mLlCommentLayout.removeAllViews();
        List<BbsCommentEntity> commentList = BbsCommentEntity.unBoxing(entity.getThreadComment());
        if (commentList != null && !commentList.isEmpty()) {
            holder.mLlCommentLayout.setVisibility(View.VISIBLE);
            for (BbsCommentEntity commentEntity : commentList) {
                TextView tv = new TextView(mContext);
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                spanBuilder.append(commentEntity.getUsername());
                // A non-zero ruid marks a reply: the output is "name" + reply word + "rname:" +
                // message, and both names are coloured. A zero ruid gives "name:" + message.
                if (commentEntity.getRuid() == 0) {
                    spanBuilder.append(":");
                }
                ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.bbs_user_nick_name_color));
                // The span ends at the current length and is EXCLUSIVE_EXCLUSIVE, so text appended
                // later (the reply word and the message) is not coloured.
                spanBuilder.setSpan(span, 0, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (commentEntity.getRuid() != 0) {
                    spanBuilder.append(mContext.getString(R.string.bbs_reply));
                    spanBuilder.append(commentEntity.getRusername());
                    spanBuilder.append(":");
                    ForegroundColorSpan span2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.bbs_user_nick_name_color));
                    // The start offset steps back over the reply name plus its colon. For example,
                    // username "ann", a reply word of length 4 and reply name "bo" give a length
                    // of 3+4+2+1 = 10, and the span covers 10-3 = 7 to 10, which is "bo:".
                    spanBuilder.setSpan(span2, spanBuilder.length() - (commentEntity.getRusername().length() + 1), spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spanBuilder.append(commentEntity.getMessage());
                tv.setText(spanBuilder);
                // Each preview stays on one line and is cut with an ellipsis at the end; the top
                // padding is 10 pixels.
                tv.setTextSize(12.5f);
                tv.setSingleLine();
                tv.setPadding(0, 10, 0, 0);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                holder.mLlCommentLayout.addView(tv);
            }
        } else {
            holder.mLlCommentLayout.setVisibility(View.GONE);
        }

        // The "more comments" entry is shown only when threadMore is "true".
        if ("true".equals(entity.getThreadMore())) {
            holder.mLlMoreCommentLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mLlMoreCommentLayout.setVisibility(View.GONE);
        }

        // userEntity is captured from this bind, and a tap does nothing when the author could not
        // be decoded.
        holder.mTvUserNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userEntity == null){
                    return;
                }

                mContext.startActivity(BbsMyHomePageActivity.buildIntent(mContext,userEntity.getUid()));
            }
        });

        holder.mUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userEntity == null){
                    return;
                }

                mContext.startActivity(BbsMyHomePageActivity.buildIntent(mContext,userEntity.getUid()));
            }
        });

        holder.mTvLikeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The action is worked out at tap time from the record's current favour flag:
                    // "cancel" if it is "true", otherwise "add".
                    String threadFavor = "true".equals(entity.getThreadFavor()) ? "cancel" : "add";
                    mListener.onclick(entity.getTid(), threadFavor);
                }
            }
        });
    }
}
