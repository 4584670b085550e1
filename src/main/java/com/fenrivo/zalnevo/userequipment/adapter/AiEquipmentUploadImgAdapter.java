/*
 * Binds equipment sub-items into a RecyclerView of square image tiles. Each tile shows a local or
 * remote picture, a sample image, or a placeholder, with progress, failure, delete and video
 * markers set from the item's upload state. The constructor caches the screen size in MainApp
 * once, and each view holder uses it to size its tile. Both click handlers read the holder stored
 * as the view's tag, so they report the holder's current adapter position, not the position
 * captured at bind time. The delete and item callbacks are optional and set through setters.
 */
package com.fenrivo.zalnevo.userequipment.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.utils.DimensionPixelUtil;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ViewHolder;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentTemplateSubItemEntity;
import com.fenrivo.zalnevo.userequipment.util.ImageIdentifyUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/*
一个图片上传适配器
 */
public class AiEquipmentUploadImgAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<EquipmentTemplateSubItemEntity> mList;
    private OnDelBtnOnCLick mOnDelBtnOnCLick;
    private PublishListener.GeneralCallback listener;

    public AiEquipmentUploadImgAdapter(Context context, List<EquipmentTemplateSubItemEntity> data){
        // The screen size is computed only while the MainApp cache is empty, and then context must
        // be an Activity, or the cast throws ClassCastException.
        if (MainApp.mDisplayWidthAndHeight == null)
            MainApp.mDisplayWidthAndHeight = MainApp.getDisplayWidthAndHeight((Activity) context);
        mContext = context;
        mList = data;
    }

    public void setData(List<EquipmentTemplateSubItemEntity> list) {
        // A null or empty list is ignored, so this cannot clear the adapter; it also does not
        // notify the RecyclerView, so the caller must refresh after swapping lists.
        if (list != null && !list.isEmpty()) {
            mList = list;
        }
    }


    public void setOnDelBtnOnCLick(OnDelBtnOnCLick listener) {
        mOnDelBtnOnCLick = listener;
    }

    public void setOnItemClickListener(PublishListener.GeneralCallback listener){
        this.listener = listener;
    }

    public void setTag(Object obj){
        tag = obj;
    }

    /**
     * Opaque object kept for callers through setTag/getTag; the adapter itself never reads it.
     */
    private Object tag;
    public Object getTag(){
        return tag;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EquipmentAddImgViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_eq_item_photo_gv, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EquipmentAddImgViewHolder mViewHolder = (EquipmentAddImgViewHolder) holder;
        // Assumes mList is non-null here, since getItemCount returns 0 for a null list and no bind
        // happens.
        final EquipmentTemplateSubItemEntity entity = mList.get(position);
        mViewHolder.mTvName.setText(entity.getDotName());
        String img = "";
        if (!TextUtils.isEmpty(entity.getImgUrl())) {
            img = entity.getImgUrl();
        }
        // The local path is checked second so it overrides the URL: an entity with both a URL and
        // a path shows the local file.
        if (!TextUtils.isEmpty(entity.getImgPath())) {
            img = entity.getImgPath();
        }
        // 如果图片不为空，显示图片
        if (!TextUtils.isEmpty(img)) {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(img.toLowerCase().startsWith("http") ? Uri.parse(img) : Uri.parse("file://" + img))
                    .setResizeOptions(new ResizeOptions(200, 200))
                    .build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request).build();
            mViewHolder.mDraweeImg.setController(controller);
        } else if (ImageIdentifyUtil.isImage(entity.getSpecimenImg())) { // 显示图片特征
            mViewHolder.mDraweeImg.setImageURI(entity.getSpecimenImg());
        } else { // 显示提示图片
            mViewHolder.mDraweeImg.setImageResource(R.mipmap.eq_more);
        }


        // 如果图片正在上传，显示滚动条，否则正常显示
        if (entity.getState() == EquipmentTemplateSubItemEntity.UploadState.UPLOAD) {
            mViewHolder.mProgressWheel.setVisibility(View.VISIBLE);
        } else if (entity.getState() == EquipmentTemplateSubItemEntity.UploadState.FAIL) {
            mViewHolder.mProgressWheel.setVisibility(View.GONE);
            mViewHolder.mDraweeImg.setImageResource(R.mipmap.icon_upload_fail);
        } else {
            // Holders are recycled, so the progress bar must be hidden explicitly or a previous
            // uploading row's spinner would remain.
            mViewHolder.mProgressWheel.setVisibility(View.GONE);
        }

        // 如果图片上传成功或失败，显示删除按钮
        if (entity.getState() == EquipmentTemplateSubItemEntity.UploadState.FAIL || entity.getState() == EquipmentTemplateSubItemEntity.UploadState.SUCCESS) {
            // The holder goes in the tag so the click reads the live adapter position, which may
            // have shifted since this bind.
            mViewHolder.mIvDelBtn.setTag(mViewHolder);
            mViewHolder.mIvDelBtn.setVisibility(View.VISIBLE);
            mViewHolder.mIvDelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EquipmentAddImgViewHolder h = null;
                    if (v.getTag() instanceof EquipmentAddImgViewHolder){
                        h = (EquipmentAddImgViewHolder) v.getTag();
                    }
                    if (h == null){
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    int position = h.getAdapterPosition();
                    if (mOnDelBtnOnCLick != null) {
                        mOnDelBtnOnCLick.onDelClick(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
        } else {
            // The old click listener stays attached, but the hidden icon cannot be tapped.
            mViewHolder.mIvDelBtn.setVisibility(View.GONE);
        }

        // The ivVideo overlay appears only when both conditions hold: upload state SUCCESS and
        // type exactly 10000.
        if (entity.getState() == EquipmentTemplateSubItemEntity.UploadState.SUCCESS && entity.getType() == 10000) {
            mViewHolder.ivVideo.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.ivVideo.setVisibility(View.GONE);
        }
        mViewHolder.mDraweeImg.setTag(mViewHolder);
        mViewHolder.mDraweeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                EquipmentAddImgViewHolder h = null;
                if (v.getTag() instanceof EquipmentAddImgViewHolder){
                    h = (EquipmentAddImgViewHolder) v.getTag();
                }
                if (h == null){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                int position = h.getAdapterPosition();
                // A holder that is detached or pending removal reports NO_POSITION (-1); returning
                // here avoids mList.get(-1).
                if (position == RecyclerView.NO_POSITION) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Hands the callback code 0, the current position and the entity at that position.
                listener.onGeneralCallback(0,position,mList.get(position));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class EquipmentAddImgViewHolder extends ViewHolder {

        ProgressBar mProgressWheel;// 上传进度条
        SimpleDraweeView mDraweeImg;
        TextView mTvName; // 显示名称
        ImageView mIvDelBtn; // 删除按钮
        RelativeLayout mImgLayout; // 图片区域
        LinearLayout rl_name;
        ImageView iv_tip;
        ImageView ivVideo;

        protected EquipmentAddImgViewHolder(View itemView){
            super(itemView);
            mProgressWheel = (ProgressBar) itemView.findViewById(R.id.v_progress_wheel);
            mDraweeImg = (SimpleDraweeView) itemView.findViewById(R.id.v_sdv_img);
            int mDecoration2 = (int) DimensionPixelUtil.dip2px(mContext,35);
            // Tile side is a quarter of the screen width after subtracting 35dp; e.g. 1080px wide
            // at density 3 gives (1080 - 105) / 4 = 243px, truncated by integer division.
            int w = (MainApp.mDisplayWidthAndHeight[0] - mDecoration2) / 4;
            mDraweeImg.setLayoutParams(new RelativeLayout.LayoutParams(w,w));
            mTvName = (TextView) itemView.findViewById(R.id.v_tv_name);
            mImgLayout = (RelativeLayout) itemView.findViewById(R.id.v_rl_img_layout);
            mIvDelBtn = (ImageView) itemView.findViewById(R.id.v_iv_delete);
            rl_name = (LinearLayout) itemView.findViewById(R.id.rl_name);
            // The name row is always hidden in this adapter, so the text set in onBindViewHolder
            // is not visible.
            rl_name.setVisibility(View.GONE);
            iv_tip = (ImageView) itemView.findViewById(R.id.iv_tip);
            ivVideo = (ImageView) itemView.findViewById(R.id.ivVideo);
        }
    }

    public interface OnDelBtnOnCLick {
        /**
         * Receives the adapter position of the tapped tile at click time.
         */
        void onDelClick(int pos);
    }

}
