/*
 * Grid for picking photos, where each cell shows a downsized thumbnail and a selected or
 * unselected marker. The selection is read from a map keyed by absolute path, which the adapter
 * keeps by reference from its constructor. Entries the caller adds or removes therefore show on a
 * cell's next bind, and this adapter never changes the map. The base adapter inflates
 * getViewResource, wraps it via getViewHolder and calls dataRead to fill each cell.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.EquipmentPhotoEntity;
import com.fenrivo.zalnevo.entity.PhotoInfoEntity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.LinkedHashMap;
import java.util.List;

public class GridViewPhotoAdatper extends ZalneVoBaseAdapter<PhotoInfoEntity> {
    /**
     * Holds the same list reference that is handed to the super constructor and is read here by
     * position.
     */
    private List<PhotoInfoEntity> photoList;
    /**
     * Maps an absolute photo path to its chosen photo entity. Only its keys are consulted here.
     */
    private LinkedHashMap<String, EquipmentPhotoEntity> selectedPhotos;

    public GridViewPhotoAdatper(Context ctx, List<PhotoInfoEntity> photoList, LinkedHashMap<String, EquipmentPhotoEntity> selectedPhotos) {
        super(ctx, photoList);
        this.photoList = photoList;
        this.selectedPhotos = selectedPhotos;
    }

    @Override
    protected void dataRead(ViewHolder holderT, int position) {
        PhotoViewHolder holder = (PhotoViewHolder) holderT;
        // Loads the thumbnail from getPathFile, while the selection check below uses
        // getPathAbsolute. Both must describe the same photo for the marker to match the picture.
        Uri uri = Uri.parse(photoList.get(position).getPathFile());
        // ResizeOptions asks Fresco to decode close to 200x200 instead of at full size, which
        // keeps memory per cell small.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(200, 200))
                .build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .build();
        // Replaces any controller left on the recycled cell, so it loads the image for this
        // position.
        holder.photoImage.setController(controller);

        // Both branches set the marker image, so a recycled cell never shows the previous photo's
        // selection state.
        if (selectedPhotos.containsKey(photoList.get(position).getPathAbsolute())) {
            // 已选中
            holder.selectButton.setImageResource(R.mipmap.gridview_selected_p);
        } else {
            // 未选中
            holder.selectButton.setImageResource(R.mipmap.gridview_selected_n);
        }
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new PhotoViewHolder(itemView);
    }

    private class PhotoViewHolder extends ViewHolder {
        private SimpleDraweeView photoImage;
        private ImageView selectButton;

        protected PhotoViewHolder(View itemView) {
            super(itemView);
            photoImage = (SimpleDraweeView) itemView.findViewById(R.id.m_image);
            selectButton = (ImageView) itemView.findViewById(R.id.select_image_btn);
        }
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_photo;
    }
}
