/*
 * Shows a list of image file paths as small thumbnails, each with a delete button that removes its
 * entry from the list. The class overrides three hooks of the base adapter: getViewResource
 * supplies the row layout, getViewHolder wraps a row view in a CameraGallerViewHolder, and
 * dataRead binds one ViewItem to that holder. The list given to the constructor is kept by
 * reference and changed in place on delete, so the caller's list shrinks too. An optional listener
 * is told after each removal.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.fenrivo.zalnevo.entity.ImageEntity;
import com.fenrivo.zalnevo.searchlist.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

/**
 * 相机相册列表适配器
 */

public class CameraGallerAdatper extends ZalneVoBaseAdapter<CameraGallerAdatper.ViewItem> {
    private Context mContext;
    /**
     * This is the same list object handed to the base class, and deletes remove from it directly.
     */
    private List<ViewItem> mViewItems;
    /**
     * Null when the two-argument constructor is used, which is why the click handler checks it
     * before calling.
     */
    private CameraGallerAdatper.OnCameraAdapterDeleteListener mListener;

    public CameraGallerAdatper(Context context, List<ViewItem> dataList) {
        this(context, dataList, null);
    }

    public CameraGallerAdatper(Context context, List<ViewItem> dataList, CameraGallerAdatper.OnCameraAdapterDeleteListener listener) {
        super(context, dataList);
        mContext = context;
        mViewItems = dataList;
        mListener = listener;
    }

    public static class ViewItem {
        public String mImagePath;
        public ImageEntity mImageEntity;
    }

    @Override
    protected void dataRead(final ViewHolder mholder, final int position) {
        CameraGallerViewHolder holder = (CameraGallerViewHolder) mholder;

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse("file://"+mViewItems.get(position).mImagePath))
                .setResizeOptions(new ResizeOptions(200, 200))
                .build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .build();
        holder.mSimpleDraweeView.setController(controller);
        holder.mImageBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry at the position captured when this row was bound.
                // notifyDataSetChanged follows so the view reflects the shorter list.
                mViewItems.remove(position);
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onCameraDelete();
                }
            }
        });
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new CameraGallerViewHolder(convertView);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_photo_gallery;
    }

    private class CameraGallerViewHolder extends ViewHolder {
        private SimpleDraweeView mSimpleDraweeView;
        private ImageView        mImageBtnDelete;

        protected CameraGallerViewHolder(View view) {
            super(view);
            mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.m_image);
            mImageBtnDelete = (ImageView) view.findViewById(R.id.btn_image);
        }
    }


    public interface OnCameraAdapterDeleteListener {
        void onCameraDelete();
    }
}
