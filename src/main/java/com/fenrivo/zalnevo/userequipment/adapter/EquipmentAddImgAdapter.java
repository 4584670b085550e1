/*
 * Binds a grid of photo slots for one equipment section, each showing a chosen or uploaded photo,
 * a sample image or a fixed drawable, plus its name and upload state. setData swaps the slot list,
 * and a parent adapter registers a delete callback together with the row index this grid belongs
 * to, so deletions come back as a (row, slot) pair. Photo taps go to the GeneralCallback with the
 * slot's adapter position and entity. The clickable views carry their own holder as a tag so
 * handlers read the position when tapped.
 */
package com.fenrivo.zalnevo.userequipment.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class EquipmentAddImgAdapter extends RecyclerView.Adapter {


    /**
     * Receives the row index given to setOnDelBtnOnCLick and the tapped slot's adapter position
     * within this grid.
     */
    public interface OnDelBtnOnCLick {
        void onDelClick(int Position, int subPosition);

    }

    private Context mContext;
    private List<EquipmentTemplateSubItemEntity> mList;
    private PublishListener.GeneralCallback listener;


    private OnDelBtnOnCLick mOnDelBtnOnCLick;
    /**
     * Row index of the enclosing list item, passed unchanged as the first argument of every delete
     * callback; it changes only when setOnDelBtnOnCLick is called again.
     */
    private int parentPosition;
    /**
     * Held for the owner; this adapter only stores and returns it.
     */
    private Object tag;

    /**
     * The first construction caches the screen size in MainApp, which requires the context to be
     * an Activity; once the cache is set, later constructions skip the cast.
     */
    public EquipmentAddImgAdapter(Context context, List<EquipmentTemplateSubItemEntity> list) {
        if(MainApp.mDisplayWidthAndHeight==null)
            MainApp.mDisplayWidthAndHeight = MainApp.getDisplayWidthAndHeight((Activity)context);
        this.mContext = context;
        this.mList = list;
    }

    /**
     * A null or empty list is ignored and the old slots stay. A non-empty list replaces the
     * reference without notifying observers, so the caller must refresh the RecyclerView.
     */
    public void setData(List<EquipmentTemplateSubItemEntity> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        mList = list;
    }

    public void setOnDelBtnOnCLick(OnDelBtnOnCLick listener, int Position) {
        mOnDelBtnOnCLick = listener;
        this.parentPosition = Position;
    }

    public void setOnItemClickListener(PublishListener.GeneralCallback listener) {
        this.listener = listener;
    }

    public void setTag(Object tag){
        this.tag = tag;
    }

    public Object getTag(){
        return tag;
    }


    public class EquipmentAddImgViewHolder extends ViewHolder {
        SimpleDraweeView mDraweeImg;
        TextView mTvName;
        ProgressBar mProgressWheel;
        ImageView mIvDelBtn;
        RelativeLayout mImgLayout;
        LinearLayout rl_name;
        ImageView iv_tip;

        protected EquipmentAddImgViewHolder(View view) {
            super(view);
            mProgressWheel = view.findViewById(R.id.v_progress_wheel);
            mDraweeImg = view.findViewById(R.id.v_sdv_img);
            // three square cells per row across the screen width
            int px = (int)DimensionPixelUtil.dip2px(mContext, 35);
            // For example, if 35dp comes to 105px on a 1080px-wide screen, each slot is (1080 -
            // 105) / 3 = 325px, used for both width and height.
            int width = (MainApp.mDisplayWidthAndHeight[0]-px)/3;
            mDraweeImg.setLayoutParams(new RelativeLayout.LayoutParams(width,width));
            mTvName = view.findViewById(R.id.v_tv_name);
            mImgLayout = view.findViewById(R.id.v_rl_img_layout);
            mIvDelBtn = view.findViewById(R.id.v_iv_delete);
            rl_name = view.findViewById(R.id.rl_name);
            iv_tip = view.findViewById(R.id.iv_tip);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent drops the layout_ attributes of the item's root, so the
        // RecyclerView supplies default layout parameters for it.
        return new EquipmentAddImgViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.equipment_item_photo_gv, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EquipmentAddImgViewHolder addImgViewHolder = ((EquipmentAddImgViewHolder) holder);
        EquipmentTemplateSubItemEntity entity = mList.get(position);
        addImgViewHolder.mTvName.setText(entity.getDotName());

        // Slots whose name contains the nameplate keyword get a visible tip icon and a clickable
        // name area that opens an explanation dialog. All other slots clear both, which matters
        // because holders are reused across slots.
        if(entity.getDotName().contains("铭牌")){
            addImgViewHolder.rl_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyTipDialog myTipDialog = new MyTipDialog(mContext);
                    myTipDialog.setContentGravity(Gravity.LEFT);
                    myTipDialog.setText(new SpannableStringBuilder("铭牌是审核设备真实性的重要依据，请您上传相应图片，如果设备铭牌已经丢失，可拍摄原铭牌所在位置或大架号代替，另外注意不是“环保标志/标签”图片，图片资料仅作为审核参考，不对外展示，感谢您的理解。\n" +
                            "设备通过审核后请到【我的】-【我卖的车】-【审核通过】中查看"),"我知道了");
                    // Both button handlers are empty, so closing the dialog triggers nothing in
                    // this adapter.
                    myTipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                        @Override
                        public void onPositiveClick() {
                        }
                        @Override
                        public void onNegativeClick() {
                        }
                    });
                    myTipDialog.setCanceledOnTouchOutside(false);
                    myTipDialog.show();
                }
            });
            addImgViewHolder.iv_tip.setVisibility(View.VISIBLE);
        }else {
            addImgViewHolder.rl_name.setOnClickListener(null);
            addImgViewHolder.iv_tip.setVisibility(View.GONE);
        }

        // A local path takes precedence: imgUrl is read first and a non-empty imgPath overwrites
        // it.
        String url = "";

        if (!TextUtils.isEmpty(entity.getImgUrl())) {
            url = entity.getImgUrl();
        }

        if (!TextUtils.isEmpty(entity.getImgPath())) {
            url = entity.getImgPath();
        }

        if (!TextUtils.isEmpty(url)) {
            ImageRequest request;
            String pathLower = url.toLowerCase();
            if (pathLower.startsWith("http")) {
                request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setResizeOptions(new ResizeOptions(200, 200))
                        .build();
            } else {
                request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + url))
                        .setResizeOptions(new ResizeOptions(200, 200))
                        .build();
            }
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .build();
            addImgViewHolder.mDraweeImg.setController(controller);
        } else if(ImageIdentifyUtil.isImage(entity.getSpecimenImg())){
            addImgViewHolder.mDraweeImg.setImageURI(entity.getSpecimenImg());
        }else{
            addImgViewHolder.mDraweeImg.setImageResource(R.mipmap.eq_more);
        }

        // Upload state mostly toggles the spinner. FAIL also replaces whatever image was just set
        // with the failure icon.
        if(entity.getState() == EquipmentTemplateSubItemEntity.UploadState.UPLOAD) {
            addImgViewHolder.mProgressWheel.setVisibility(View.VISIBLE);
        }else if (entity.getState() == EquipmentTemplateSubItemEntity.UploadState.FAIL){
            addImgViewHolder.mProgressWheel.setVisibility(View.GONE);
            addImgViewHolder.mDraweeImg.setImageResource(R.mipmap.icon_upload_fail);
        }else {
            addImgViewHolder.mProgressWheel.setVisibility(View.GONE);
        }

        // Only slots that have finished, whether they failed or succeeded, offer deletion. Slots
        // in other states hide the icon, and any earlier listener stays on the hidden view.
        if(entity.getState()==EquipmentTemplateSubItemEntity.UploadState.FAIL || entity.getState()==EquipmentTemplateSubItemEntity.UploadState.SUCCESS){
            addImgViewHolder.mIvDelBtn.setTag(addImgViewHolder);
            addImgViewHolder.mIvDelBtn.setVisibility(View.VISIBLE);
            addImgViewHolder.mIvDelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EquipmentAddImgViewHolder addImgViewHolder = null;
                    if (v.getTag() instanceof EquipmentAddImgViewHolder) {
                        addImgViewHolder = (EquipmentAddImgViewHolder) v.getTag();
                    }
                    if (addImgViewHolder == null) {
                        return;
                    }
                    // The position is read at tap time, so it reflects earlier removals. It is
                    // paired with the row index stored by setOnDelBtnOnCLick.
                    int position = addImgViewHolder.getAdapterPosition();
                    if(mOnDelBtnOnCLick!=null)
                        mOnDelBtnOnCLick.onDelClick(parentPosition,position);
                }
            });
        }else{
            addImgViewHolder.mIvDelBtn.setVisibility(View.GONE);
        }

        addImgViewHolder.mDraweeImg.setTag(addImgViewHolder);
        addImgViewHolder.mDraweeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) { return; }

                EquipmentAddImgViewHolder addImgViewHolder = null;
                if (v.getTag() instanceof EquipmentAddImgViewHolder) {
                    addImgViewHolder = (EquipmentAddImgViewHolder) v.getTag();
                }

                if (addImgViewHolder == null) {
                    return;
                }

                int position = addImgViewHolder.getAdapterPosition();
                // A holder that is being removed or is not yet laid out reports NO_POSITION.
                // Returning here avoids mList.get(-1). The type argument is always 0.
                if (position == RecyclerView.NO_POSITION) { return; }
                listener.onGeneralCallback(0,position,mList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero slots.
        return mList == null ? 0 : mList.size();
    }
}
