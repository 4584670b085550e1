/*
 * Shows equipment photos in a grid, followed by one extra "add" cell while the list holds fewer
 * than Constants.PUBLISH_MAX_IMAGE_NUM entries. getCount and getView use the same size test, so
 * the add cell only ever sits at index mList.size(). Photo cells reuse their views through a
 * ViewHolder kept as the view tag, and each one loads its image with Fresco. Delete clicks go to
 * the caller's DeletePhotoLinstener with the position and photo path. mHasLocked hides both the
 * add icon and the per-photo delete button.
 */
package com.fenrivo.zalnevo.adapter.repair;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import fenrivo.sdk.uiview.progressbar.ProgressWheel;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.entity.repair.EquipmentPhotoEntity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class PhotoBrowseGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<EquipmentPhotoEntity> mList;
    private DeletePhotoLinstener mDeletePhotoLinstener;
    /**
     * Set only in the constructor, so the locked state is fixed for the life of this adapter.
     */
    private boolean mHasLocked;

    public PhotoBrowseGridViewAdapter(Context context, List<EquipmentPhotoEntity> list, DeletePhotoLinstener deletePhotoLinstener, boolean hasLocked) {
        mContext = context;
        mList = list;
        mDeletePhotoLinstener = deletePhotoLinstener;
        mHasLocked = hasLocked;
    }

    @Override
    public int getCount() {
        // Example: if the list holds 2 photos and that is under the limit, the count is 3 and
        // position 2 is the add cell. Once the limit is reached, no add cell is counted.
        if (mList.size() >= Constants.PUBLISH_MAX_IMAGE_NUM) {
            return mList.size();
        } else {
            return mList.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The add cell is inflated fresh each time and gets no tag, so it is never reused as a
        // photo cell.
        if (mList.size() < Constants.PUBLISH_MAX_IMAGE_NUM && position == mList.size()) {
            // 添加相片布局
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_add_equipment_photo, null);
            ImageView ivAddEquipmentPhoto = (ImageView) v.findViewById(R.id.iv_add_equipment_photo);
            if (mHasLocked) {
                ivAddEquipmentPhoto.setVisibility(View.GONE);
            } else {
                ivAddEquipmentPhoto.setVisibility(View.VISIBLE);
            }
            return v;
        } else {// 浏览页面
            ViewHolder holder = null;
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_photo_browse_gridview, null);
                holder = new ViewHolder();
                holder.mImageView = (ImageView) convertView
                        .findViewById(R.id.btn_image);
                holder.mSimpleDraweeView = (SimpleDraweeView) convertView
                        .findViewById(R.id.m_image);
                holder.mProgressWheel = (ProgressWheel) convertView
                        .findViewById(R.id.progress_wheel);
                // The delete button's visibility is set only when the view is inflated; this is
                // enough because mHasLocked never changes after construction.
                if (!mHasLocked) {
                    holder.mImageView.setVisibility(View.VISIBLE);
                } else {
                    holder.mImageView.setVisibility(View.GONE);
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A recycled add-cell view has no tag, so a new browse view is inflated above and
            // holder is set here.
            if (null == holder) {
                return convertView;
            }
            final EquipmentPhotoEntity entity = mList.get(position);
            ImageRequest request = null;
            // Flag 3 shows the bundled upload-failure icon in place of the photo.
            if (entity.getmFlag() == 3) {
                request = ImageRequestBuilder.newBuilderWithResourceId(R.mipmap.icon_upload_fail).build();
            } else {
                if (entity.getPhotoPath().contains("http://") || entity.getPhotoPath().contains("https://")) {
                    request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(entity.getPhotoPath()))
                            .setResizeOptions(new ResizeOptions(200, 200))
                            .build();
                } else {
                    request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + entity.getPhotoPath()))
                            .setResizeOptions(new ResizeOptions(200, 200))
                            .build();
                }
            }

            // A new controller is built on every bind, replacing whatever request a recycled view
            // was still showing.
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .build();
            holder.mSimpleDraweeView.setController(controller);

            // The listener is replaced on every bind, so a recycled view reports its current
            // position and path rather than old ones.
            holder.mImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 删除图片
                    deteleImage(position, entity.getPhotoPath());
                }
            });

            // Flag 1 shows the progress wheel. Any other flag hides it, which also clears a wheel
            // left over from a recycled view.
            if (entity.getmFlag() == 1) {
                holder.mProgressWheel.setVisibility(View.VISIBLE);
            } else {
                holder.mProgressWheel.setVisibility(View.GONE);
            }
            return convertView;
        }

    }

    /**
     * 删除图片
     */
    private void deteleImage(int position, String path) {
        // Calls the listener, which must be non-null, only when the list has at least one entry.
        // Removing the item and refreshing the grid is left to the listener.
        if (mList == null || mList.isEmpty()) {
            return;
        }
        mDeletePhotoLinstener.deleteImage(position, path);

    }

    /**
     * Kept as the view tag so the three child views are looked up once per inflated view.
     */
    public class ViewHolder {
        private ImageView mImageView;
        private SimpleDraweeView mSimpleDraweeView;
        private ProgressWheel mProgressWheel;
    }

    public interface DeletePhotoLinstener {
        void deleteImage(int position, String path);
    }
}
