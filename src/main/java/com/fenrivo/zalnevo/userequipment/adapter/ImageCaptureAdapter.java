/*
 * Drives a strip of photo thumbnails in which one position, nCheckedPos, is checked and drawn
 * larger than the rest. Binding sizes each thumbnail from nCheckedPos, then shows the captured or
 * uploaded photo at full opacity, or a sample or placeholder dimmed. A tap calls setCheck, which
 * reports the choice to ItemCheckedListener and rebinds the old and new checked items so their
 * sizes swap. ItemClickListener is stored but not invoked in this adapter.
 */
package com.fenrivo.zalnevo.userequipment.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.userequipment.activity.ImageCaptureActivity;
import com.fenrivo.zalnevo.userequipment.util.ImageIdentifyUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class ImageCaptureAdapter extends RecyclerView.Adapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent drops the item root's layout_ attributes; only the image view's
        // size is adjusted during binding.
        return new EqCaptureItemHolder(LayoutInflater.from(mContext).inflate(R.layout.eq_image_item_layout,null));
    }

    public ItemClickListener mListener;
    public ItemCheckedListener mCheckedListener;
    List<ImageCaptureActivity.ImageCaptureEntity> mImageCaptureEntityList;
    Context mContext;
    /**
     * Starts at 0, so the first item is checked before any tap.
     */
    private int nCheckedPos = 0;
    /**
     * Multiplies every base size: the checked size of 94x64 becomes 188x128, and the default of
     * 84x60 becomes 168x120.
     */
    int nMultiple = 2;

    public interface ItemClickListener { void onItemClick(int position, ImageCaptureActivity.ImageCaptureEntity entity); }
    public interface ItemCheckedListener { void onItemChecked(int position, ImageCaptureActivity.ImageCaptureEntity entity); }

    public void setListener(ItemClickListener listener){
        this.mListener = listener;
    }

    public void setCheckedListener(ItemCheckedListener listener){
        this.mCheckedListener = listener;
    }



    public ImageCaptureAdapter(Context context,List<ImageCaptureActivity.ImageCaptureEntity> list){
        this.mImageCaptureEntityList = list;
        mContext = context;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EqCaptureItemHolder mHolder = (EqCaptureItemHolder) holder;
        int mCheckedWidth = 94 * nMultiple;
        int mCheckedHeight = 64 * nMultiple;
        int mDefaultWidth = 84 * nMultiple;
        int mDefaultHeight = 60 * nMultiple;
        ImageCaptureActivity.ImageCaptureEntity entity = mImageCaptureEntityList.get(position);
        ViewGroup.LayoutParams vl = mHolder.simpleDraweeView.getLayoutParams();
        // && binds tighter than ||. The size is rewritten for the checked item, or for a view
        // whose width and height both differ from the default, such as a recycled view still at
        // 188x128. A view already at 168x120 is left alone, as is one where only a single
        // dimension differs.
        if(nCheckedPos == position || vl.width != mDefaultWidth && vl.height != mDefaultHeight) {
            vl.width = nCheckedPos == position ? mCheckedWidth : mDefaultWidth;
            vl.height = nCheckedPos == position ? mCheckedHeight : mDefaultHeight;
            mHolder.simpleDraweeView.setLayoutParams(vl);
        }

        String path = "";

        // A non-empty imgPath overrides imgUrl.
        if (!TextUtils.isEmpty(entity.getEntity().getImgUrl())) {
            path = entity.getEntity().getImgUrl();
        }

        if (!TextUtils.isEmpty(entity.getEntity().getImgPath())) {
            path = entity.getEntity().getImgPath();
        }

        if(!TextUtils.isEmpty(path)) {
            if(path.toLowerCase().startsWith("http")) {
                mHolder.simpleDraweeView.setImageURI(path);
            }else {
                int width = nCheckedPos == position ? mCheckedWidth : mDefaultWidth;
                int height = nCheckedPos == position ? mCheckedHeight : mDefaultHeight;
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + path))
                        .setResizeOptions(new ResizeOptions(width, height))
                        .build();
                PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .build();
                mHolder.simpleDraweeView.setController(controller);
            }
            // Full opacity marks a slot with a real photo; the sample and placeholder below are
            // drawn at 40 percent.
            mHolder.simpleDraweeView.setAlpha(1.0f);
        } else if(!TextUtils.isEmpty(entity.getEntity().getSpecimenImg()) && entity.getEntity().getSpecimenImg().toLowerCase().startsWith("http") && ImageIdentifyUtil.isImage(entity.getEntity().getSpecimenImg())) {
            mHolder.simpleDraweeView.setImageURI(entity.getEntity().getSpecimenImg());
            mHolder.simpleDraweeView.setAlpha(0.4f);
        } else {
            mHolder.simpleDraweeView.setImageResource(R.mipmap.eq_image_placeholder_icon);
            mHolder.simpleDraweeView.setAlpha(0.4f);
        }

        mHolder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position from this bind, not the holder's current adapter position.
                setCheck(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImageCaptureEntityList == null ? 0 : mImageCaptureEntityList.size();
    }

    /**
     * The checked listener fires even when the item is already checked,
     * and only a real change triggers a rebind.
     */
    public  void setCheck(int index)
    {
        int position = index;
        // An index equal to the item count is pulled back by one; for example, index 5 with 5
        // items checks item 4.
        if(index>=getItemCount())
            position--;

        if(mCheckedListener!=null)
            mCheckedListener.onItemChecked(position,mImageCaptureEntityList.get(position));

        if(nCheckedPos==position)
            return;

        // Refreshing both the previous and the new item makes one shrink and the other grow in the
        // same pass.
        int oldCheckedPos = nCheckedPos;
        nCheckedPos = position;
        notifyItemChanged(oldCheckedPos);
        notifyItemChanged(nCheckedPos);
    }

    public static class EqCaptureItemHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView simpleDraweeView;
        public EqCaptureItemHolder(View itemView) {
            super(itemView);

            simpleDraweeView = itemView.findViewById(R.id.sd_image);
        }
    }
}
