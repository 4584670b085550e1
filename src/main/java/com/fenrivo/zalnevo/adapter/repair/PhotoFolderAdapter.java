/*
 * Lists photo albums, each row showing a cover image, the album name and how many images it holds.
 * The base adapter inflates getViewResource, builds rows through getViewHolder and calls dataRead
 * for each position. dataRead reads everything from the list passed to the constructor.
 */
package com.fenrivo.zalnevo.adapter.repair;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.repair.AlbumInfoEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoBaseAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class PhotoFolderAdapter  extends ZalneVoBaseAdapter<AlbumInfoEntity> {

    /**
     * This is the same list object passed to the base class, so changes must be made to that list
     * for both to agree.
     */
    private List<AlbumInfoEntity> mList;
    private Context mContext;

    public PhotoFolderAdapter(Context context, List<AlbumInfoEntity> list) {
        super(context, list);
        this.mContext = context;
        this.mList = list;

    }


    @Override
    protected void dataRead(ViewHolder holder, int position) {
        PhotoFolderViewHolder photoFolderViewHolder = (PhotoFolderViewHolder) holder;
        photoFolderViewHolder.mTvFileName.setText(mList.get(position).getNameAblum());

        // The cover path is parsed exactly as stored, with no scheme added here, and decoded at
        // 200x200.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mList.get(position).getPathFile()))
                .setResizeOptions(new ResizeOptions(200, 200))
                .build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .build();
        photoFolderViewHolder.mSdraweeView.setController(controller);
        // The count is the size of the album's inner image list, put into the
        // album_image_num_format string. For example, an album of 12 images passes "12".
        photoFolderViewHolder.mTvNum.setText(String.format(mContext.getString(R.string.album_image_num_format), "" + mList.get(position).getList().size()));
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        PhotoFolderViewHolder viewHolder = new PhotoFolderViewHolder(view);
        return viewHolder;
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_photofolder;
    }

    /**
     * Looks up the cover, name and count views once, when the row view is created.
     */
    private static class PhotoFolderViewHolder extends ViewHolder{

        private SimpleDraweeView mSdraweeView;
        private TextView mTvFileName;
        private TextView mTvNum;

        protected PhotoFolderViewHolder(View itemView) {
            super(itemView);
            mSdraweeView = (SimpleDraweeView)itemView. findViewById(R.id.m_image);
            mTvFileName = (TextView) itemView.findViewById(R.id.info);
            mTvNum = (TextView) itemView.findViewById(R.id.num);
        }
    }
}
