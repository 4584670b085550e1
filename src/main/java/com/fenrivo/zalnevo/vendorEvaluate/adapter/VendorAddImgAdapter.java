/*
 * Binds a grid of upload slots. Each slot shows its title and, when the entity has a local path, a
 * downsized preview of that file. It shows a spinner while uploading, a failure icon on failure,
 * and a delete button once the upload has ended in failure or success. The constructor fills the
 * shared screen size in MainApp on first use, and the view holder reads that size to make each
 * image square, so an adapter must be built before its holders. A delete tap resets the entity,
 * then reports the parent position stored by setOnDelBtnOnCLick to the registered listener.
 */
package com.fenrivo.zalnevo.vendorEvaluate.adapter;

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

import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoBaseAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ViewHolder;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorImageItemEntity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class VendorAddImgAdapter extends ZalneVoBaseAdapter<VendorImageItemEntity> {
    private OnDelBtnOnCLick mOnDelBtnOnCLick;
    /**
     * Position handed in through setOnDelBtnOnCLick; this value, not the tapped item's index, is
     * what the delete listener receives.
     */
    private int parentPosition;

    public VendorAddImgAdapter(Context context, List<VendorImageItemEntity> dataList) {
        super(context, dataList);
        // The context must be an Activity here, or the cast throws ClassCastException; the size is
        // computed only once and then shared through MainApp.
        if(MainApp.mDisplayWidthAndHeight == null) {
            MainApp.mDisplayWidthAndHeight = MainApp.getDisplayWidthAndHeight((Activity) context);
        }
    }


    @Override
    protected void dataRead(ViewHolder holder, final int position) {
        VendorAddImgViewHolder viewHolder = (VendorAddImgViewHolder) holder;
        final VendorImageItemEntity entity = mList.get(position);
        viewHolder.mTvName.setText(entity.getTitle());

        ImageRequest request;
        if (!TextUtils.isEmpty(entity.getPath())) {
            // The path is a bare file-system path, so the file scheme is prepended; ResizeOptions
            // asks Fresco to decode at about 200 by 200 pixels instead of the full photo size.
            request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://"+entity.getPath()))
                    .setResizeOptions(new ResizeOptions(200, 200))
                    .build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .build();
            viewHolder.mDraweeImg.setController(controller);
        }else{
            // With no path, the previous controller is dropped so a recycled view does not keep
            // showing another slot's image.
            viewHolder.mDraweeImg.setController(null);
            if (entity.getRequired().equals("false")) {
                viewHolder.mDraweeImg.getHierarchy().setPlaceholderImage(R.mipmap.vendor_icon_unuse);
            }
            viewHolder.mDraweeImg.setVisibility(View.VISIBLE);
            viewHolder.mTvName.setText(entity.getTitle());
        }

        // Upload state is applied after the image, so on FAIL the failure icon replaces any file
        // preview set above.
        if (entity.getState() == VendorImageItemEntity.UploadState.UPLOAD) {
            viewHolder.mProgressWheel.setVisibility(View.VISIBLE);

        } else if (entity.getState() == VendorImageItemEntity.UploadState.FAIL) {
            viewHolder.mProgressWheel.setVisibility(View.GONE);
            request = ImageRequestBuilder.newBuilderWithResourceId(R.mipmap.icon_upload_fail).build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .build();
            viewHolder.mDraweeImg.setController(controller);
        } else {
            viewHolder.mProgressWheel.setVisibility(View.GONE);
        }

        // Delete is offered only once an upload has finished, whether it failed or succeeded;
        // otherwise the button is hidden so a reused view does not keep it.
        if (entity.getState() == VendorImageItemEntity.UploadState.FAIL || entity.getState() == VendorImageItemEntity.UploadState.SUCCESS) {
            viewHolder.mIvDelBtn.setVisibility(View.VISIBLE);
            viewHolder.mIvDelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entity is read again from mList at the bound position, and reset() runs
                    // before the listener is told, so the listener sees the entity already reset.
                    mList.get(position).reset();
                    if (mOnDelBtnOnCLick != null)
                        mOnDelBtnOnCLick.onClick(parentPosition);

                }
            });
        } else {
            viewHolder.mIvDelBtn.setVisibility(View.GONE);
        }
    }


    /**
     * The listener and the parent position are stored together; until this is called, a delete tap
     * only resets the entity.
     */
    public void setOnDelBtnOnCLick(OnDelBtnOnCLick onDelBtnOnCLick,int parentPosition) {
        this.mOnDelBtnOnCLick = onDelBtnOnCLick;
        this.parentPosition = parentPosition;
    }

    public interface OnDelBtnOnCLick {
        void onClick(int position);
    }


    public class VendorAddImgViewHolder extends ViewHolder {
        ProgressBar mProgressWheel;
        SimpleDraweeView mDraweeImg;
        TextView mTvName;
        RelativeLayout mImgLayout;
        ImageView mIvDelBtn;
        protected VendorAddImgViewHolder(View view) {
            super(view);
            mProgressWheel = (ProgressBar) view.findViewById(R.id.v_progress_wheel);
            mDraweeImg = (SimpleDraweeView) view.findViewById(R.id.v_sdv_img);
            // Worked example: on a 1080-pixel-wide screen at density 3, 35 dip is 105 px, so each
            // side is (1080 - 105) / 4 = 243 px after integer division, a quarter of the width
            // left after padding.
            int padding = (int) DimensionPixelUtil.dip2px(mContext, 35);
            int imgWidth = (MainApp.mDisplayWidthAndHeight[0]-padding) /4;
            mDraweeImg.setLayoutParams(new RelativeLayout.LayoutParams(imgWidth, imgWidth));
            mTvName = (TextView) view.findViewById(R.id.v_tv_name);
            mImgLayout = (RelativeLayout) view.findViewById(R.id.v_rl_img_layout);
            mIvDelBtn = (ImageView) view.findViewById(R.id.v_iv_delete);
        }
    }


    @Override
    protected ViewHolder getViewHolder(View view) {
        return new VendorAddImgViewHolder(view);
    }

    @Override
    protected int getViewResource() {
        return R.layout.vendor_item_photo_gv;
    }

}
