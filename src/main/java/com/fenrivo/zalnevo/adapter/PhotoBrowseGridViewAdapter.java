/*
 * Backs an editable grid of equipment photos with one cell per photo, plus a trailing add-photo
 * cell while fewer than Constants.PAGE_SIZE photos exist. Photo cells show a 200x200-resized
 * thumbnail and a progress wheel whose visibility follows the photo's flag. Each also has a delete
 * button that reports the cell's position and path to the DeletePhotoLinstener given at
 * construction. The adapter never changes photoEntities itself; it only reports delete requests.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import fenrivo.sdk.uiview.progressbar.ProgressWheel;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.constants.Constants;
import com.fenrivo.zalnevo.entity.EquipmentPhotoEntity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

/**
 * 图片浏览
 */
public class  PhotoBrowseGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<EquipmentPhotoEntity> photoEntities;

    /**
     * 删除照片的接口
     */
    public interface DeletePhotoLinstener {
        /**
         * who is the grid position of the tapped cell and path is that photo's path string.
         */
        void onDeletePhoto(int who, String path);
    }

    public class ViewHolder {
        private SimpleDraweeView imageView;
        private ImageView deleteButton;
        private ProgressWheel progressWheel;
    }

    /**
     * deletePhoto calls this without a null check, so it must be non-null whenever a delete button
     * can be tapped on a non-empty list.
     */
    private DeletePhotoLinstener deleteListener;


    public PhotoBrowseGridViewAdapter(Context context, List<EquipmentPhotoEntity> photoEntities, DeletePhotoLinstener listener) {
        this.context = context;
        this.photoEntities = photoEntities;
        this.deleteListener = listener;
    }

    @Override
    public int getCount() {
        // With 3 photos and a limit above 3, the count is 4 and position 3 becomes the add cell.
        // Once the list reaches the limit, no add cell is counted.
        return photoEntities.size() >= Constants.PAGE_SIZE ? photoEntities.size() : photoEntities.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return photoEntities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder viewHolder;
        // The add cell is inflated fresh each time and gets no ViewHolder tag.
        if (photoEntities.size() < Constants.PAGE_SIZE && position == photoEntities.size()) {
            view = LayoutInflater.from(context).inflate(R.layout.item_add_equipment_photo, null);
        } else {
            // The instanceof check stops an untagged add-cell view from being recycled as a photo
            // cell.
            if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
                view = LayoutInflater.from(context).inflate(R.layout.item_photo_browse_gridview, null);
                viewHolder = new ViewHolder();
                viewHolder.deleteButton = (ImageView) view.findViewById(R.id.btn_image);
                viewHolder.imageView = (SimpleDraweeView) view.findViewById(R.id.m_image);
                viewHolder.progressWheel = (ProgressWheel) view.findViewById(R.id.progress_wheel);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder)view.getTag();
            }

            if (viewHolder != null) {
                final EquipmentPhotoEntity photoEntity = photoEntities.get(position);
                ImageRequest request;
                // For this flag, the bundled upload-fail icon replaces the photo itself.
                if (photoEntity.getmFlag() == 3) {// 为失败状态
                    request = ImageRequestBuilder.newBuilderWithResourceId(R.mipmap.icon_upload_fail)
                            .build();
                } else {
                    if (!photoEntity.getPhotoPath().contains("http://") && !photoEntity.getPhotoPath().contains("https://")) {
                        request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + photoEntity.getPhotoPath()))
                                .setResizeOptions(new ResizeOptions(200, 200))
                                .build();
                    } else {
                        request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(photoEntity.getPhotoPath()))
                                .setResizeOptions(new ResizeOptions(200, 200))
                                .build();
                    }

                }

                // A fresh controller is built on each bind, with no old controller handed over.
                PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .build();
                viewHolder.imageView.setController(controller);

                viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position and photoEntity are captured from this bind, so a recycled cell
                        // reports whatever it is currently showing.
                        deletePhoto(position, photoEntity.getPhotoPath());
                    }
                });

                // Only flag 1 shows the wheel, and every other flag, including the failure flag,
                // hides it.
                if (photoEntity.getmFlag() == 1) {
                    viewHolder.progressWheel.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.progressWheel.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }

    /**
     * 删除照片
     */
    private void deletePhoto(int who, String url) {
        // With a null or empty list the request is dropped and the listener is not called.
        if (photoEntities == null || photoEntities.isEmpty()) {
            return;
        }
        deleteListener.onDeletePhoto(who, url);
    }
}
