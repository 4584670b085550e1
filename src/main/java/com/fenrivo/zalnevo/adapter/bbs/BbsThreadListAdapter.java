/*
 * Binds forum thread entities into RecyclerView rows, plus an optional header chosen by mFid.
 * dataRead fills each row from one entity, unpacking the poster and the image list from strings
 * stored on it. Taps on the poster open their home page, and taps on the like count go to
 * mListener with the thread id and a toggle flag. The three header methods (layout, holder,
 * binding) all branch on mFid, so it must be set before the header is built. For fid 28 the
 * header's RadioGroup is handed to mHeaderClickListener; for fid 45 an ad is shown or hidden
 * according to showAdsForThread, which the ad's close button clears.
 */
package com.fenrivo.zalnevo.adapter.bbs;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.bbs.BbsMyHomePageActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsThreadListActivity;
import com.fenrivo.zalnevo.activity.repair.RepairShopListActivity;
import com.fenrivo.zalnevo.entity.bbs.BbsImageEntity;
import com.fenrivo.zalnevo.entity.bbs.BbsUserEntity;
import com.fenrivo.zalnevo.utils.BbsTextColorUtil;
import com.fenrivo.zalnevo.utils.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.AdvertisementEntity;
import com.zalnevo.generator.entity.BbsThreadListEntity;

import java.util.List;

public class BbsThreadListAdapter extends BaseThreadListAdapter<BbsThreadListEntity> {

    /**
     * Gets the thread id and an "add" or "cancel" flag when a row's like count is tapped; while
     * null, those taps do nothing.
     */
    private OnLikeClickListener mListener;

    /**
     * Receives the fid-28 header's RadioGroup each time that header is bound, not when it is
     * clicked.
     */
    private OnHeaderClickListener mHeaderClickListener;

    /**
     * Picks the header: 28 gives the radio-group header, 45 the ad header, and any other value
     * falls through to the default cases below.
     */
    private int mFid;

    /**
     * Whether the fid-45 ad header gets a layout and shows its ad; the close button sets it false,
     * so later binds keep the ad hidden.
     */
    private boolean showAdsForThread;

    public BbsThreadListAdapter(Context context, List<BbsThreadListEntity> data) {
        super(context, data);
    }


    public void setOnLikeClickListener(OnLikeClickListener listener) {
        mListener = listener;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mHeaderClickListener = listener;
    }

    public interface OnHeaderClickListener {
        void onclick(RadioGroup radio);
    }

    public int getFid() {
        return mFid;
    }

    public void setFid(int fid) {
        mFid = fid;
    }

    public void setShowAdsForThread(boolean showAdsForThread) {
        this.showAdsForThread = showAdsForThread;
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        // The cast requires every non-header row passed here to have been created as a
        // ThreadListHolder.
        final BbsThreadListAdapter.ThreadListHolder threadHolder = (ThreadListHolder) holder;
        final BbsThreadListEntity entity = mList.get(position);
        // The poster is stored on the entity as a serialized string; a null result blanks the user
        // fields and turns the avatar and nickname clicks into no-ops.
        final BbsUserEntity userEntity = BbsUserEntity.unBoxingEntity(entity.getThreadUserStr());


        if (userEntity != null) {
            threadHolder.mUserAvatar.setImageURI(Uri.parse(userEntity.getAvatarMiddle()));
            threadHolder.mTvUserNick.setText(userEntity.getUsername());
            threadHolder.mTvUserGroup.setVisibility(View.VISIBLE);
            threadHolder.mTvUserGroup.setText(userEntity.getGroup());
        } else {
            // Rows are recycled, so each field set in the branch above is reset here, or a
            // previous row's user would still show.
            threadHolder.mTvUserGroup.setVisibility(View.GONE);
            threadHolder.mTvUserNick.setText("");
            threadHolder.mUserAvatar.setImageURI(Uri.parse(""));
        }

        //这里是时间的显示
        threadHolder.mTvThreadCreateTime.setText(TimeUtil.getStandardDateByAgo(entity.getThreadDateLine()));
        //浏览量
        threadHolder.mTvBrowserNum.setText(mContext.getString(R.string.bbs_browser_num_format,
                entity.getThreadViews()));
        // The view, like and reply counts are each formatted through a string resource rather than
        // set as raw numbers.
        threadHolder.mTvLikeNum.setText(mContext.getString(R.string.bbs_like_num_format,
                entity.getThreadFavorite()));
        threadHolder.mTvCommentNum.setText(mContext.getString(R.string.bbs_comment_num_format,
                entity.getThreadReplies()));

        //这个是是否点过赞,true为点过,false为没有点
        if ("true".equals(entity.getThreadFavor())) {
            // ThreadFavor is a string; only an exact "true" counts as liked, and null or any other
            // value takes the unliked colour.
            threadHolder.mTvLikeNum.setTextColor(mContext.getResources().getColor(R.color.c1));
        } else {
            threadHolder.mTvLikeNum.setTextColor(mContext.getResources().getColor(R.color.c22));
        }

        //帖子标题
        threadHolder.mTvThreadTitle.setText(BbsTextColorUtil.getColorTitle(entity.getThreadTitle()));

        //图片列阵
        List<BbsImageEntity> imageList = BbsImageEntity.unBoxing(entity.getThreadImageListStr());
        // A null or empty image list hides the grid; otherwise a new grid adapter is built on
        // every bind.
        if (null == imageList || imageList.isEmpty()) {
            threadHolder.mLlImageLayout.setVisibility(View.GONE);
        } else {
            threadHolder.mLlImageLayout.setVisibility(View.VISIBLE);
            BbsImageGridViewAdapter gridViewAdapter = new BbsImageGridViewAdapter(mContext, imageList);
            threadHolder.mImgGridView.setAdapter(gridViewAdapter);
        }

        // The comment divider is always hidden in this list.
        threadHolder.mCommentLine.setVisibility(View.GONE);
        String threadStamp = entity.getThreadStamp();
        // Four stamp values get a label and background; an empty or unrecognised stamp hides the
        // badge, and every branch sets visibility because the view may be recycled.
        if (TextUtils.isEmpty(threadStamp)) {
            //没有Stamp 则隐藏
            threadHolder.mTvThreadStamp.setVisibility(View.GONE);
        } else if ("digest".equals(threadStamp)) {
            //精华
            threadHolder.mTvThreadStamp.setVisibility(View.VISIBLE);
            threadHolder.mTvThreadStamp.setText(R.string.bbs_thread_stamp_digest);
            threadHolder.mTvThreadStamp.setBackgroundResource(R.drawable.thread_icon_digest_style);
        } else if ("original".equals(threadStamp)) {
            //原创
            threadHolder.mTvThreadStamp.setVisibility(View.VISIBLE);
            threadHolder.mTvThreadStamp.setText(R.string.bbs_thread_stamp_original);
            threadHolder.mTvThreadStamp.setBackgroundResource(R.drawable.thread_icon_original_style);
        } else if ("recommend".equals(threadStamp)) {
            //推荐
            threadHolder.mTvThreadStamp.setVisibility(View.VISIBLE);
            threadHolder.mTvThreadStamp.setText(R.string.bbs_thread_stamp_recommend);
            threadHolder.mTvThreadStamp.setBackgroundResource(R.drawable.thread_icon_recommend_style);
        } else if ("scoop".equals(threadStamp)) {
            //抢席
            threadHolder.mTvThreadStamp.setVisibility(View.VISIBLE);
            threadHolder.mTvThreadStamp.setText(R.string.bbs_thread_stamp_scoop);
            threadHolder.mTvThreadStamp.setBackgroundResource(R.drawable.thread_icon_scoop_style);
        } else {
            //暂未说明,也隐藏
            threadHolder.mTvThreadStamp.setVisibility(View.GONE);
        }

        //用户昵称栏的点击
        threadHolder.mTvUserNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userEntity is captured at bind time, so a row with no poster has no profile to
                // open.
                if (userEntity == null) {
                    return;
                }
                mContext.startActivity(BbsMyHomePageActivity.buildIntent(mContext, userEntity.getUid()));

            }
        });
        //头像的点击
        threadHolder.mUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userEntity == null) {
                    return;
                }
                mContext.startActivity(BbsMyHomePageActivity.buildIntent(mContext, userEntity.getUid()));

            }
        });
        //这一个张点赞数字是点击事件
        threadHolder.mTvLikeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag comes from the state at bind time ("true" gives "cancel", anything else
                // "add"); nothing here changes the entity, so the colour and count only change
                // once the data is rebound.
                if (mListener != null) {
                    String flag;
                    if ("true".equals(entity.getThreadFavor())) {
                        flag = "cancel";
                    } else {
                        flag = "add";
                    }
                    mListener.onclick(entity.getTid(), flag);
                }
            }
        });
    }

    @Override
    protected int getViewHeaderResource() {
        // For example, mFid 45 with showAdsForThread false returns 0, the same as any fid other
        // than 28 or 45.
        if (mFid == 28) {
            return R.layout.bbs_thread_list_header_view;
        } else if (mFid == 45 && showAdsForThread) {
            return R.layout.bbs_thread_advertise_header_view;
        }
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHeaderHolder(View view) {
        // Fid 45 gets the ad holder whatever showAdsForThread is; any other fid falls back to a
        // plain ThreadListHolder.
        if (mFid == 28) {
            return new ThreadViewHeaderHolder(view);
        } else if (mFid == 45){
            return new ThreadAdsHeaderHolder(view);
        }
        return new ThreadListHolder(view);
    }

    @Override
    protected void dataReadByHeader(RecyclerView.ViewHolder holder, int position) {
        // These branches mirror getRecycleViewHeaderHolder, so each cast matches the holder type
        // built there.
        if (mFid == 28) {
            ThreadViewHeaderHolder threadViewHeaderHolder = (ThreadViewHeaderHolder) holder;
            if (null != mHeaderClickListener) {
                mHeaderClickListener.onclick(threadViewHeaderHolder.mRadioGroup);
            }
        } else if (mFid == 45) {
            final ThreadAdsHeaderHolder threadAdsHeaderHolder = (ThreadAdsHeaderHolder) holder;
            if (showAdsForThread) {
                onDisplayAds(threadAdsHeaderHolder);
            } else {
                onCloseAds(threadAdsHeaderHolder);
            }
            threadAdsHeaderHolder.mImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the flag first means any later bind of this header also hides the
                    // ad, and getViewHeaderResource stops returning the ad layout.
                    showAdsForThread = false;
                    onCloseAds(threadAdsHeaderHolder);
                }
            });

            threadAdsHeaderHolder.mAdsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the ad opens the repair shop list; nothing from the ad entity is
                    // passed along.
                    mContext.startActivity(RepairShopListActivity.Companion.buildIntent(mContext));
                }
            });

        }

    }

    public void onDisplayAds(ThreadAdsHeaderHolder threadAdsHeaderHolder) {
        // The ad comes from the hosting activity; under any other context, or another fid, the ad
        // layout's visibility is left as it was.
        if (mContext instanceof BbsThreadListActivity && mFid == 45) {
            AdvertisementEntity adEntity = ((BbsThreadListActivity) mContext).getAdEntity();
            if (adEntity == null) {
                // With no ad loaded, the container is hidden instead of showing an empty image.
                onCloseAds(threadAdsHeaderHolder);
                return;
            }
            threadAdsHeaderHolder.mLayoutByAds.setVisibility(View.VISIBLE);
            threadAdsHeaderHolder.mAdsView.setImageURI(Uri.parse(adEntity.getImgUrl()));
        }
    }

    public void onCloseAds(ThreadAdsHeaderHolder threadAdsHeaderHolder) {
        threadAdsHeaderHolder.mLayoutByAds.setVisibility(View.GONE);
    }


    /**
     * Header holder for fid 28, which only keeps the radio group passed to mHeaderClickListener.
     */
    protected static class ThreadViewHeaderHolder extends RecyclerView.ViewHolder {
        RadioGroup mRadioGroup;

        protected ThreadViewHeaderHolder(View view) {
            super(view);
            mRadioGroup = (RadioGroup) view.findViewById(R.id.rg_job);
        }
    }

    /**
     * Header holder for fid 45: the container that is shown or hidden, its close button, and the
     * ad image.
     */
    protected static class ThreadAdsHeaderHolder extends RecyclerView.ViewHolder {
        RelativeLayout mLayoutByAds;
        ImageButton mImageButton;
        SimpleDraweeView mAdsView;

        protected ThreadAdsHeaderHolder(View view) {
            super(view);
            mLayoutByAds = (RelativeLayout) view.findViewById(R.id.rl_ad);
            mImageButton = (ImageButton) view.findViewById(R.id.ib_delete);
            mAdsView = (SimpleDraweeView) view.findViewById(R.id.iv_display_ads);
        }
    }
}
