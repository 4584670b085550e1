/*
 * Binds a grid of photo thumbnails for picking. Each cell loads its entry's getPathFile through
 * Fresco, decoded at about 200 by 200 pixels, and shows a selected or an unselected mark depending
 * on whether the entry's getPathAbsolute is a key in the shared map. The adapter only reads that
 * map, so the caller adds and removes selections and has the grid rebound to show them.
 */
package com.fenrivo.zalnevo.adapter.repair;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.repair.EquipmentPhotoEntity;
import com.fenrivo.zalnevo.entity.repair.PhotoInfoEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoBaseAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 用于维修记录录入界面（选择图片）
 */

public class GridViewPhotoAdatper extends ZalneVoBaseAdapter<PhotoInfoEntity> {
    /**
     * A separate reference to the same list passed to the base adapter; dataRead reads entries
     * through it.
     */
    private List<PhotoInfoEntity> mList;
    /**
     * Selected photos keyed by absolute path; only containsKey is used here.
     */
    private LinkedHashMap<String,EquipmentPhotoEntity> mPhotoInfoEntityMap;
    public GridViewPhotoAdatper(Context context, List<PhotoInfoEntity> list, LinkedHashMap<String,EquipmentPhotoEntity> photoInfoEntityMap) {
        super(context, list);
        mList = list;
        mPhotoInfoEntityMap = photoInfoEntityMap;
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_photo;
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new PhotoViewHolder(convertView);
    }

    @Override
    protected void dataRead(ViewHolder holder, int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        // Asks Fresco to decode at about 200 by 200 pixels rather than at full size, which keeps
        // grid thumbnails small in memory.
        int s = 200;
        // getPathFile is parsed as a URI, so it has to be a string Fresco can load as a URI.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mList.get(position).getPathFile()))
                .setResizeOptions(new ResizeOptions(s, s))
                .build();

        PipelineDraweeController draweeController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .build();
        // A new controller is set on each bind, replacing any request a recycled cell was still
        // showing.
        photoViewHolder.mImageView.setController(draweeController);
        // The selection check uses getPathAbsolute while the image loads from getPathFile, so both
        // have to describe the same photo.
        if (mPhotoInfoEntityMap.containsKey(mList.get(position).getPathAbsolute())){
            photoViewHolder.mImageBtn.setImageResource(R.mipmap.gridview_selected_p);
        }else {
            photoViewHolder.mImageBtn.setImageResource(R.mipmap.gridview_selected_n);
        }
    }
    
    private class PhotoViewHolder extends ViewHolder{
        private SimpleDraweeView mImageView;
        private ImageView mImageBtn;
        protected PhotoViewHolder(View itemView) {
            super(itemView);
            mImageView = (SimpleDraweeView) itemView.findViewById(R.id.m_image);
            mImageBtn = (ImageView) itemView.findViewById(R.id.select_image_btn);
        }
    }
}
