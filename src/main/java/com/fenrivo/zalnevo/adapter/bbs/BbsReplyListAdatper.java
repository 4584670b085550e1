/*
 * Binds one reply-to-me record to the shared thread-list row. It decodes the author, image list
 * and comment preview from strings stored on the record, then sets the time, the title and the
 * stamp badge. Compared with the favourites list it shows no counts and no like action: the mLl
 * container and the comment divider are hidden for every row. The author's avatar and nickname
 * open that user's home page.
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
import com.zalnevo.generator.entity.BbsReplayMeEntity;

import java.util.List;

public class BbsReplyListAdatper extends BaseThreadListAdapter<BbsReplayMeEntity> {
    public BbsReplyListAdatper(Context context, List<BbsReplayMeEntity> list) {
        super(context, list);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder viewHolder, int i) {
        final ThreadListHolder holder = (ThreadListHolder) viewHolder;
        final BbsReplayMeEntity entity = mList.get(i);

        // The decoded user may be null; in that case the nickname is blanked, the group hidden and
        // the avatar given an empty URI.
        final BbsUserEntity userEntity = BbsUserEntity.unBoxingEntity(entity.getThreadUserStr());
        if (userEntity != null){
            holder.mUserAvatar.setImageURI(Uri.parse(userEntity.getAvatarMiddle()));
            holder.mTvUserGroup.setVisibility(View.VISIBLE);
            holder.mTvUserGroup.setText(userEntity.getGroup());
            holder.mTvUserNick.setText(userEntity.getUsername());
        }else {
            holder.mTvUserNick.setText("");
            holder.mTvUserGroup.setVisibility(View.GONE);
            holder.mUserAvatar.setImageURI(Uri.parse(""));
        }

        // The creation time is shown as a relative "ago" string built from the record's date line.
        holder.mTvThreadCreateTime.setText(TimeUtil.getStandardDateByAgo(entity.getThreadDateLine()));

        holder.mTvThreadTitle.setText(BbsTextColorUtil.getColorTitle(entity.getThreadTitle()));

        // The image area appears only for a non-empty decoded list, and a new grid adapter is
        // built for each bind.
        List<BbsImageEntity> imageList = BbsImageEntity.unBoxing(entity.getThreadImageListStr());
        if (imageList != null && !imageList.isEmpty()) {
            holder.mLlImageLayout.setVisibility(View.VISIBLE);
            BbsImageGridViewAdapter bbsImageGridViewAdapter = new BbsImageGridViewAdapter(mContext, imageList);
            holder.mImgGridView.setAdapter(bbsImageGridViewAdapter);
        } else {
            holder.mLlImageLayout.setVisibility(View.GONE);
        }

        // These two views are hidden for every row in this list, whatever the record holds.
        holder.mCommentLine.setVisibility(View.GONE);
        holder.mLl.setVisibility(View.GONE);
        // Comment lines are created on each bind, so old ones are removed first; this must come
        // before the loop below.
        holder.mLlCommentLayout.removeAllViews();

        String stamp = entity.getThreadStamp();
        // Null, empty or unknown stamp values hide the badge; each of the four known values sets
        // its own text and background.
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

        List<BbsCommentEntity> commentList = BbsCommentEntity.unBoxing(entity.getThreadComment());
        if (commentList != null && !commentList.isEmpty()) {
            holder.mLlCommentLayout.setVisibility(View.VISIBLE);
            // A zero ruid gives "name:" + message. A non-zero ruid gives "name" + reply word +
            // "rname:" + message. Only the two names are coloured; the EXCLUSIVE_EXCLUSIVE spans
            // do not grow over text appended after them.
            for (BbsCommentEntity commentEntity : commentList) {
                TextView tv = new TextView(mContext);
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                spanBuilder.append(commentEntity.getUsername());
                if (commentEntity.getRuid() == 0) {
                    spanBuilder.append(":");
                }
                ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.bbs_user_nick_name_color));
                spanBuilder.setSpan(span, 0, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (commentEntity.getRuid() != 0) {
                    spanBuilder.append(mContext.getString(R.string.bbs_reply));
                    spanBuilder.append(commentEntity.getRusername());
                    spanBuilder.append(":");
                    ForegroundColorSpan span2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.bbs_user_nick_name_color));
                    // The start offset steps back over the reply name plus its colon. For example,
                    // username "li", a reply word of length 2 and reply name "mo" give a length of
                    // 2+2+2+1 = 7, and the span covers 4 to 7, which is "mo:".
                    spanBuilder.setSpan(span2, spanBuilder.length() - (commentEntity.getRusername().length() + 1), spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spanBuilder.append(commentEntity.getMessage());
                tv.setText(spanBuilder);
                // Each preview is one line, cut with an ellipsis at the end, with 10 pixels of top
                // padding.
                tv.setTextSize(12.5f);
                tv.setSingleLine();
                tv.setPadding(0, 10, 0, 0);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                holder.mLlCommentLayout.addView(tv);
            }
        } else {
            holder.mLlCommentLayout.setVisibility(View.GONE);
        }
        // Both click handlers use the userEntity from this bind and return early when it is null.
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
    }
}
