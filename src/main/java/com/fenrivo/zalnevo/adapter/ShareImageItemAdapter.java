/*
 * Shows a grid of images from URLs and lets the user pick up to eight of them. mSelectImages holds
 * the chosen URLs, and onBindViewHolder reads it to draw each row's check and tint. A tap on a row
 * goes through changeCheckboxState, which updates the list, then the row, then the listener.
 * setmSelectImages replaces the whole selection from outside and redraws every row.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.searchlist.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class ShareImageItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty list is replaced by the constructor, which keeps the caller's list itself rather
     * than a copy.
     */
    List<String> mImageUrl = new ArrayList<>();
    /**
     * Selected URLs in the order they were picked. getmSelectImages returns this same list, so
     * changes made through it appear on the next bind.
     */
    List<String> mSelectImages = new ArrayList<>();
    private Context context;

    public ShareImageItemAdapter(Context context, List<String> mAllImageInfo) {
        this.context = context;
        this.mImageUrl = mAllImageInfo;
    }

    public List<String> getmSelectImages() {
        return mSelectImages;
    }

    public void setmSelectImages(List<String> mSelectImages) {
        this.mSelectImages = mSelectImages;
        // Every row is rebound before the listener hears of the change, so the displayed state
        // already matches the new list.
        notifyDataSetChanged();
        if (imageSelectChangedListener != null) {
            imageSelectChangedListener.onChange(mSelectImages);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_item_check, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder contentHolder = ((ViewHolder) holder);
        final String image = mImageUrl.get(position);

        // Asks Fresco to decode the image resized toward 200 by 200 pixels rather than at full
        // size, which keeps grid thumbnails small in memory.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(image))
                .setResizeOptions(new ResizeOptions( 200,
                        200))
                .build();

        PipelineDraweeController fbcontroller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .build();
        contentHolder.picture.setController(fbcontroller);
        // Selection comes from mSelectImages, not from the holder, so a recycled row shows the
        // state of its new URL.
        selectImage(contentHolder, isSelected(image));
        contentHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCheckboxState(contentHolder, image);
            }
        });
    }

    private void changeCheckboxState(ViewHolder holder, String image) {
        // The check view's selected flag holds the current state, as set by selectImage during
        // bind.
        boolean isSelected = holder.check.isSelected();

        // at most 8 images can be selected
        if (mSelectImages.size() >= 8 && !isSelected) {
            Toast.makeText(context, context.getString(R.string.t_message_max_num_esj, "8"), Toast.LENGTH_LONG).show();
        } else {
            if (isSelected) {
                // Removes only the first matching URL and breaks at once, so the list is not
                // touched again while it is being iterated.
                for (String url : mSelectImages) {
                    if (url.equals(image)) {
                        mSelectImages.remove(url);
                        break;
                    }
                }
            } else {
                mSelectImages.add(image);
            }
            selectImage(holder, !isSelected);
            if (imageSelectChangedListener != null) {
                imageSelectChangedListener.onChange(mSelectImages);
            }
        }
    }

    /**
     * Matches by string equality, so a URL that appears at two positions shows as selected in
     * both.
     */
    public boolean isSelected(String image) {
        for (int i = 0; i < mSelectImages.size(); i++) {
            if (mSelectImages.get(i).equals(image)) {
                return true;
            }
        }
        return false;
    }


    public void selectImage(ViewHolder holder, boolean isSelected) {
        holder.check.setSelected(isSelected);
        if (isSelected) {
            // Selected images get the image_overlay2 tint and others get image_overlay, drawn over
            // the picture with SRC_ATOP.
            holder.picture.setColorFilter(context.getResources().getColor(R.color.image_overlay2), PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.picture.setColorFilter(context.getResources().getColor(R.color.image_overlay), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public int getItemCount() {
        return mImageUrl != null ? mImageUrl.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View contentView;
        SimpleDraweeView picture;
        ImageView check;

        public ViewHolder(View contentView) {
            super(contentView);
            this.contentView = contentView;
            picture = (SimpleDraweeView) contentView.findViewById(R.id.sd_picture);
            check = (ImageView) contentView.findViewById(R.id.iv_check);
        }
    }


    /**
     * onChange receives the live selection list after each change.
     */
    public interface OnImageUrlSelectChangedListener {
        void onChange(List<String> selectList);

        void onPictureClick(String url, int position);
    }

    private OnImageUrlSelectChangedListener imageSelectChangedListener;


    public void setOnImageSelectChangedListener(
                                                OnImageUrlSelectChangedListener imageSelectChangedListener) {
        this.imageSelectChangedListener = imageSelectChangedListener;
    }
}
