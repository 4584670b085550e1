/*
 * Binds each image cell of a grid. A cell shows a picture from a local file path, a remote URL or
 * a placeholder, along with a title, an upload spinner and a delete button. The constructor fills
 * the app-wide cached screen size, which each view holder reads to size its square image. dataRead
 * picks the image source first, then lets the upload state override it and set the spinner and
 * delete button. The flag set through setmHaslocked hides empty slots and the delete button, and
 * delete taps go to the listener set with setOnDelBtnOnCLick.
 */
package com.fenrivo.zalnevo.league.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fenrivo.sdk.utils.DimensionPixelUtil;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.league.entity.LeagueAddImgEntity;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoBaseAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class LeagueAddImgAdapter extends ZalneVoBaseAdapter<LeagueAddImgEntity> {

    /**
     * Stays null until setOnDelBtnOnCLick is called; until then delete taps are ignored.
     */
    private OnDelBtnOnCLick mOnDelBtnOnCLick;
    /**
     * Read only while binding, so a change shows only on rows bound afterwards.
     */
    private boolean mHaslocked;

    public LeagueAddImgAdapter(Context mContext, List<LeagueAddImgEntity> mList) {
        super(mContext, mList);
        // The screen size is cached in a static field and computed once; while it is still
        // missing, the context passed in must be an Activity or the cast fails.
        if (MainApp.mDisplayWidthAndHeight == null){
            MainApp.mDisplayWidthAndHeight = MainApp.getDisplayWidthAndHeight((Activity) mContext);
        }
    }

    public void setmHaslocked(boolean mHaslocked) {
        this.mHaslocked = mHaslocked;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new LeagueAddImgViewHolder(view);
    }

    public class LeagueAddImgViewHolder extends ViewHolder {
        ProgressBar mProgressWheel;
        SimpleDraweeView mDraweeImg;
        RelativeLayout mImgLayout;
        ImageView mIvDelBtn;
        TextView mTvName;

        protected LeagueAddImgViewHolder(View view) {
            super(view);
            mProgressWheel = (ProgressBar) view.findViewById(R.id.progress_wheel);
            mDraweeImg = (SimpleDraweeView) view.findViewById(R.id.sdv_img);
            // Each image is a square one third of the screen width less 35 dp. For example, on a
            // 1080 px screen where 35 dp converts to 105 px, the side is (1080 - 105) / 3 = 325
            // px.
            int margin = (int) DimensionPixelUtil.dip2px(mContext,35);
            int width = (MainApp.mDisplayWidthAndHeight[0] - margin) / 3;
            mDraweeImg.setLayoutParams(new RelativeLayout
                    .LayoutParams(width,width));
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mImgLayout = (RelativeLayout) view.findViewById(R.id.rl_img_layout);
            mIvDelBtn = (ImageView) view.findViewById(R.id.iv_delete);
        }
    }

    @Override
    protected void dataRead(ViewHolder holder, int position) {
        final LeagueAddImgViewHolder h = (LeagueAddImgViewHolder) holder;

        final LeagueAddImgEntity entity = mList.get(position);
        h.mTvName.setText(entity.getTitle());
        h.mDraweeImg.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(entity.getPath())) {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + entity.getPath()))
                    .setResizeOptions(new ResizeOptions(200, 200))
                    .build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .build();
            h.mDraweeImg.setController(controller);
        } else if (!TextUtils.isEmpty(entity.getUrl())) {
            h.mDraweeImg.setImageURI(Uri.parse(entity.getUrl()));
        } else {
            // With neither path nor URL the cell shows the placeholder when unlocked. When locked,
            // the image is hidden and the title cleared so the slot looks empty.
            if (!mHaslocked) {
                ImageRequest request = ImageRequestBuilder.newBuilderWithResourceId(R.mipmap.league_add_img_placeholder)
                        .build();
                PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .build();
                h.mDraweeImg.setController(controller);
                h.mDraweeImg.setVisibility(View.VISIBLE);
            } else {
                h.mDraweeImg.setVisibility(View.GONE);
                h.mTvName.setText("");
            }
        }


        // FAIL replaces whatever image was chosen above with the failure icon, so this step must
        // come after the source choice.
        if (entity.getState() == LeagueAddImgEntity.UploadState.UPLOAD) {
            h.mProgressWheel.setVisibility(View.VISIBLE);
        } else if (entity.getState() == LeagueAddImgEntity.UploadState.FAIL) {
            h.mProgressWheel.setVisibility(View.GONE);
            ImageRequest request = ImageRequestBuilder.newBuilderWithResourceId(R.mipmap.icon_upload_fail)
                    .build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .build();
            h.mDraweeImg.setController(controller);
        } else {
            h.mProgressWheel.setVisibility(View.GONE);
        }

        // Only failed or succeeded cells offer delete, and only while unlocked. The callback gets
        // the image container and the entity captured for this position.
        if (entity.getState() == LeagueAddImgEntity.UploadState.FAIL || entity.getState() == LeagueAddImgEntity.UploadState.SUCCESS) {
            if (mHaslocked) {
                h.mIvDelBtn.setVisibility(View.GONE);
            } else {
                h.mIvDelBtn.setVisibility(View.VISIBLE);
            }

            h.mIvDelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnDelBtnOnCLick != null) {
                        mOnDelBtnOnCLick.onClick(h.mImgLayout, entity);
                    }
                }
            });
        } else {
            h.mIvDelBtn.setVisibility(View.GONE);
        }
    }

    public void setOnDelBtnOnCLick(OnDelBtnOnCLick onDelBtnOnCLick) {
        mOnDelBtnOnCLick = onDelBtnOnCLick;
    }

    @Override
    protected int getViewResource() {
        return R.layout.league_item_add_img;
    }

    public interface OnDelBtnOnCLick {
        void onClick(View view, LeagueAddImgEntity entity);
    }
}
