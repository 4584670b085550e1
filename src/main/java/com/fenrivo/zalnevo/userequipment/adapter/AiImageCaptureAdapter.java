/*
 * Drives the thumbnail strip shown during image capture. Each entry shows its picture, or else a
 * faded sample image or placeholder, and the checked entry is drawn larger. nCheckedPos starts at
 * 0, so the first entry is checked on first load. A tap calls setCheck, which always reports to
 * the checked listener and, when the selection moves, rebinds the old and new rows. Sizes are base
 * dimensions times nMultiple: 168x120 for normal entries and 188x128 for the checked one.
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
import com.fenrivo.zalnevo.userequipment.activity.AiImageCaptureActivity;
import com.fenrivo.zalnevo.userequipment.util.ImageIdentifyUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 图片采集时，底部图片预览
 * 第一次加载，默认选择第一个
 */
public class AiImageCaptureAdapter extends RecyclerView.Adapter {

    public interface ItemClickListener {
        void onItemClick(int position, AiImageCaptureActivity.AiImageCaptureEntity item);
    }

    public interface ItemCheckedListener {
        void onItemChecked(int position, AiImageCaptureActivity.AiImageCaptureEntity item);
    }

    /**
     * Index of the checked entry; only setCheck changes it.
     */
    private int nCheckedPos = 0; // 默认选中第一个
    public ItemClickListener mListener;

    public ItemCheckedListener mCheckedListener;


    public void setListener(ItemClickListener listener) {
        this.mListener = listener;
    }
    public void setCheckedListener(ItemCheckedListener listener) {
        this.mCheckedListener = listener;
    }

    List<AiImageCaptureActivity.AiImageCaptureEntity> mAiImageCaptureEntityList;

    Context mContext;

    public AiImageCaptureAdapter(Context context, List<AiImageCaptureActivity.AiImageCaptureEntity> list){
        mAiImageCaptureEntityList = list;
        mContext = context;
    }

    /**
     * Scale factor applied to the 84x60 and 94x64 base sizes, used directly as pixel values in
     * layout params and resize options.
     */
    int nMultiple = 2;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.eq_image_item_layout, null);
        return new EqCaptureItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EqCaptureItemHolder itemHolder = (EqCaptureItemHolder) holder;
        int width = 84 * nMultiple;
        int height = 60 * nMultiple;
        AiImageCaptureActivity.AiImageCaptureEntity bean = mAiImageCaptureEntityList.get(position);


        ViewGroup.LayoutParams lp = itemHolder.simpleDraweeView.getLayoutParams();
        // Resizes when this row is checked or when both dimensions differ from the normal size.
        // For example, a recycled holder last bound as checked (188x128) fails both checks and is
        // reset to 168x120.
        if (nCheckedPos == position || (lp.width != width && lp.height != height)) {
            lp.width = nCheckedPos == position ? (94*nMultiple) : 84* nMultiple;
            lp.height = nCheckedPos == position ? (64*nMultiple) : 60* nMultiple;
            itemHolder.simpleDraweeView.setLayoutParams(lp);
        }
        String img = "";
        if (!TextUtils.isEmpty(bean.getEntity().getImgUrl())) {
            img = bean.getEntity().getImgUrl();
        }
        if (!TextUtils.isEmpty(bean.getEntity().getImgPath())) {
            img = bean.getEntity().getImgPath();
        }

        // 如果图片不为空，显示图片
        if (!TextUtils.isEmpty(img)) {
            // Remote images load by URI with no resize options; local files are decoded to the
            // slot size below.
            if (img.toLowerCase().startsWith("http")) {
                itemHolder.simpleDraweeView.setImageURI(img);
            } else {
                // The checked entry's local image is decoded at the larger 188x128 size to match
                // its enlarged view.
                if (nCheckedPos == position) {
                    width = 94*nMultiple;
                    height = 64*nMultiple;
                }
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse("file://" + img))
                        .setResizeOptions(new ResizeOptions(width, height))
                        .build();
                PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request).build();
                itemHolder.simpleDraweeView.setController(controller);
            }
            // Real pictures are fully opaque, while the sample and placeholder below are drawn at
            // 0.4 alpha.
            itemHolder.simpleDraweeView.setAlpha(1f);
        } else if (!TextUtils.isEmpty(bean.getEntity().getSpecimenImg()) &&
                bean.getEntity().getSpecimenImg().toLowerCase().startsWith("http") &&
                ImageIdentifyUtil.isImage(bean.getEntity().getSpecimenImg())) { // 显示图片特征
            // The sample image is used only if it is non-empty, starts with "http", and
            // ImageIdentifyUtil accepts it.
            itemHolder.simpleDraweeView.setImageURI(bean.getEntity().getSpecimenImg());
            itemHolder.simpleDraweeView.setAlpha(0.4f);

        } else { // 显示提示图片
            itemHolder.simpleDraweeView.setImageResource(R.mipmap.eq_image_placeholder_icon);
            itemHolder.simpleDraweeView.setAlpha(0.4f);
        }

        itemHolder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, not the holder's current adapter
                // position.
                setCheck(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mAiImageCaptureEntityList == null ? 0 : mAiImageCaptureEntityList.size();
    }

    public void setCheck(int position) {
        // A position at or past the end moves back one step only; e.g. passing 5 with 5 items
        // checks index 4.
        if (position >= getItemCount()){
            position -= 1;
        }
        // The listener fires even when the same entry is tapped again, before the
        // unchanged-position early return.
        if (mCheckedListener != null) {
            mCheckedListener.onItemChecked(position, mAiImageCaptureEntityList.get(position));
        }
        if (nCheckedPos == position) {
            return;
        }
        int nPreCheckedPos = nCheckedPos;
        nCheckedPos = position;
        // Both rows are rebound so the old one shrinks to normal size and the new one grows to the
        // checked size.
        notifyItemChanged(nPreCheckedPos);
        notifyItemChanged(nCheckedPos);
    }

    public static class EqCaptureItemHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView simpleDraweeView;

        public EqCaptureItemHolder(View itemView) {
            super(itemView);
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.sd_image);
        }
    }
}
