/*
 * Renders one row per album showing its name and a 200x200-resized cover loaded through Fresco
 * from the album's path. It also shows an image count formatted with album_image_num_format from
 * the size of the album's image list. getViewResource, getViewHolder and dataRead are the hooks
 * this class supplies to ZalneVoBaseAdapter.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.AlbumInfoEntity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

/**
 * 相册文件夹
 */
public class PhotoFolderAdapter extends ZalneVoBaseAdapter<AlbumInfoEntity> {

    private Context context;
    /**
     * This is the same list reference passed to the base adapter, so both see the same albums.
     */
    private List<AlbumInfoEntity> albums;

    public PhotoFolderAdapter(Context context, List<AlbumInfoEntity> lists) {
        super(context, lists);
        this.context = context;
        this.albums = lists;
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_photofolder;
    }

    @Override
    protected ZalneVoBaseAdapter.ViewHolder getViewHolder(View view) {
        return new PhotoFolderViewHolder(view);
    }

    @Override
    protected void dataRead(ZalneVoBaseAdapter.ViewHolder baseHolder, int position) {
        // The cast holds because getViewHolder only creates PhotoFolderViewHolder instances.
        PhotoFolderViewHolder holder = (PhotoFolderViewHolder) baseHolder;
        holder.infoText.setText(albums.get(position).getNameAblum());
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(albums.get(position).getPathFile()))
                .setResizeOptions(new ResizeOptions(200, 200))
                .build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .build();
        holder.coverView.setController(controller);
        // The album's list size fills the format, so an album holding 12 images passes 12.
        holder.numText.setText(context.getString(R.string.album_image_num_format, albums.get(position).getList().size()));
    }

    private static class PhotoFolderViewHolder extends ZalneVoBaseAdapter.ViewHolder {

        private SimpleDraweeView coverView;
        private TextView infoText;
        private TextView numText;

        protected PhotoFolderViewHolder(View normalView) {
            super(normalView);
            coverView = (SimpleDraweeView) normalView.findViewById(R.id.m_image);
            infoText = (TextView) normalView.findViewById(R.id.info);
            numText = (TextView) normalView.findViewById(R.id.num);
        }
    }
}
