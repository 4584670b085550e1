/*
 * Shows locally stored photos, each with a delete button, through the dataRead, getViewHolder and
 * getViewResource hooks of ZalneVoBaseAdapter. Fresco loads each image from its file path at a
 * reduced decode size. Tapping delete removes that item from the adapter's list, refreshes every
 * row and then notifies the optional delete listener.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.ImageEntity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

/**
 * 照相馆适配器
 *
 */
public class CameraGallerAdatper extends ZalneVoBaseAdapter<CameraGallerAdatper.ViewItem> {

    private Context context;
    /**
     * The list that delete removes items from; it is the same reference handed to the base class.
     */
    private List<ViewItem> viewItems;

    private OnCameraAdapterDeleteListener deleteListener;

    public CameraGallerAdatper(Context context, List<ViewItem> datas) {
        // Builds an adapter with no delete listener, so a deletion only updates the list and the
        // views.
        this(context, datas, null);
    }

    public CameraGallerAdatper(Context context, List<ViewItem> viewItems,OnCameraAdapterDeleteListener deleteListener) {
        super(context, viewItems);
        this.context = context;
        this.viewItems = viewItems;
        this.deleteListener = deleteListener;
    }

    private class CameraGallerViewHolder extends ViewHolder {
        private SimpleDraweeView photoView;
        private ImageView deleteButton;

        protected CameraGallerViewHolder(View itemView) {
            super(itemView);
            photoView = (SimpleDraweeView) itemView.findViewById(R.id.m_image);
            deleteButton = (ImageView) itemView.findViewById(R.id.btn_image);
        }
    }

    @Override
    protected void dataRead(final ViewHolder viewHolder,final int position) {
        CameraGallerViewHolder holder = (CameraGallerViewHolder) viewHolder;
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + viewItems.get(position).imagePath)).setResizeOptions(new ResizeOptions(200, 200)).build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setImageRequest(request).build();
        holder.photoView.setController(controller);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured when this row was bound, and notifyDataSetChanged rebinds
                // every row so the remaining buttons capture their shifted positions. For example,
                // deleting index 1 of 3 moves the old index 2 to index 1, and its next bind
                // captures 1.
                viewItems.remove(position);
                notifyDataSetChanged();
                // The listener runs after the list and the views are updated, so it sees the new
                // item count.
                if(deleteListener !=null){
                    deleteListener.onItemDelete();
                }
            }
        });
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new CameraGallerViewHolder(view);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_photo_gallery;
    }


    public static class ViewItem{
        public String imagePath;
        public ImageEntity imageEntity;
    }

    public interface OnCameraAdapterDeleteListener{
        void onItemDelete();
    }
}
