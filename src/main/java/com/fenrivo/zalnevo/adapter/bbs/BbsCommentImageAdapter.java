/*
 * Shows thumbnails of photos attached to a comment while they upload, with each item's flag
 * choosing what its cell shows. Failed uploads show a fixed failure icon and a button, finished
 * ones show the local file with the button, and any other flag shows the local file with a
 * progress wheel and no button. Both callbacks go to the OnDeleteListener given at construction:
 * the button asks to delete the photo, and a tap on a failed cell asks to retry its upload. Photos
 * are identified to the listener only by their path string.
 */
package com.fenrivo.zalnevo.adapter.bbs;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import fenrivo.sdk.uiview.progressbar.ProgressWheel;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.ZalneVoBaseAdapter;
import com.fenrivo.zalnevo.entity.EquipmentPhotoEntity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class BbsCommentImageAdapter extends ZalneVoBaseAdapter<EquipmentPhotoEntity> {

    /**
     * Both methods receive the photo's local path, the only key the adapter passes back.
     */
    public interface OnDeleteListener {
        void onDelete(String path);

        void resetUpload(String path);
    }

    /**
     * May be null; each click handler checks it before calling.
     */
    private OnDeleteListener mOnDeleteListener;

    public BbsCommentImageAdapter(Context context, List<EquipmentPhotoEntity> list, OnDeleteListener onDeleteListener) {
        super(context, list);
        mOnDeleteListener = onDeleteListener;
    }

    @Override
    protected void dataRead(ViewHolder holder, int position) {
        final BbsCommentImageHolder imageHolder = (BbsCommentImageHolder) holder;
        final EquipmentPhotoEntity entity = mList.get(position);
        // flag 3: upload failed, flag 2: upload finished, otherwise still uploading
        if (entity.getmFlag() == 3) {
            // A failed item ignores its photo path and shows the bundled failure image.
            ImageRequest localImageRequest = ImageRequestBuilder.newBuilderWithResourceId(R.mipmap.icon_upload_fail)
                    .build();

            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(localImageRequest)

                    .build();

            imageHolder.mSimpleDraweeView.setController(controller);

            // Every branch sets both the button and the wheel visibility, so a recycled cell never
            // keeps the previous item's state.
            imageHolder.mBtnImage.setVisibility(View.VISIBLE);
            imageHolder.mProgressWheel.setVisibility(View.GONE);
        } else if(entity.getmFlag() == 2){
            ImageRequest localImageRequest = ImageRequestBuilder.newBuilderWithSource(
                    Uri.parse("file://" + mList.get(position).getPhotoPath()))
                    .setResizeOptions(new ResizeOptions(200, 200))
                    .build();

            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(localImageRequest)

                    .build();


            imageHolder.mSimpleDraweeView.setController(controller);
            imageHolder.mBtnImage.setVisibility(View.VISIBLE);
            imageHolder.mProgressWheel.setVisibility(View.GONE);
        } else{
            ImageRequest localImageRequest = ImageRequestBuilder.newBuilderWithSource(
                    Uri.parse("file://" + mList.get(position).getPhotoPath()))
                    .setResizeOptions(new ResizeOptions(200, 200))
                    .build();

            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(localImageRequest)


                    .build();


            imageHolder.mSimpleDraweeView.setController(controller);
            // While uploading the button is gone, so the delete callback can only fire for flags 2
            // and 3.
            imageHolder.mBtnImage.setVisibility(View.GONE);
            imageHolder.mProgressWheel.setVisibility(View.VISIBLE);
        }

        // Listeners are reattached on every bind and capture this position's entity, so a recycled
        // cell acts on its current photo.
        imageHolder.mBtnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDeleteListener != null) {
                    mOnDeleteListener.onDelete(entity.getPhotoPath());
                }
            }
        });

        imageHolder.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read when the tap happens, so a tap on a failed cell retries, while
                // taps on uploading or finished cells do nothing.
                if (entity.getmFlag() != 3) {
                    return;
                }
                if (mOnDeleteListener != null) {
                    mOnDeleteListener.resetUpload(entity.getPhotoPath());
                }
            }
        });

    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new BbsCommentImageHolder(itemView);
    }

    @Override
    protected int getViewResource() {
        // The holder expects iv_img, btn_image and progress_wheel in this layout.
        return R.layout.item_bbs_comment_image;
    }

    private static class BbsCommentImageHolder extends ViewHolder {

        public SimpleDraweeView mSimpleDraweeView;
        public ImageView mBtnImage;
        public ProgressWheel mProgressWheel;


        protected BbsCommentImageHolder(View itemView) {
            super(itemView);
            mSimpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.iv_img);
            mBtnImage = (ImageView) itemView.findViewById(R.id.btn_image);
            mProgressWheel = (ProgressWheel) itemView.findViewById(R.id.progress_wheel);
        }

    }
}
