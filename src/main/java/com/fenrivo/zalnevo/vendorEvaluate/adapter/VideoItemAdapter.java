/*
 * Shows a list of video slots. Each slot has a cover image, a title and controls whose visibility
 * follows the item's upload state. Cover, retry and play taps all go to the single listener given
 * at construction, which tells them apart by the view it receives. Delete first asks for
 * confirmation in a dialog; on OK it resets the item in place and redraws its row instead of
 * removing it, so this adapter never adds or removes entries. The list is held by reference, so
 * the host changes entries directly and then calls the notify methods.
 */
package com.fenrivo.zalnevo.vendorEvaluate.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.uiview.progressbar.ProgressWheel;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.publish.adapter.PublishEditItemAdatper;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorVideoItemEntity;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

/**
 * 视频 adapter
 */
public class VideoItemAdapter extends RecyclerView.Adapter {
    /**
     * This list may be null, in which case getItemCount reports zero rows.
     */
    private List<VendorVideoItemEntity> mList;
    private PublishEditItemAdatper.OnItemClickListener<VendorVideoItemEntity> mListener;
    private Activity mContext;

    public VideoItemAdapter(Activity mActivity, List<VendorVideoItemEntity> list, PublishEditItemAdatper.OnItemClickListener<VendorVideoItemEntity> listener) {
        mContext = mActivity;
        mList = list;
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is itself a layout resource id, returned by getItemViewType, so it is inflated
        // directly.
        return new PublishHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        PublishHolder holder1 = (PublishHolder) holder;
        // The cover keeps its bound position in its tag, and its click handler reads the position
        // back from there. The retry, play and delete handlers instead use the position captured
        // when the row was bound.
        holder1.image_cover.setTag(position);
        holder1.setData(mList.get(position));
        holder1.image_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                mListener.onItemClick(v, position, mList.get(position));
            }
        });
        holder1.iv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(v, position, mList.get(position));
            }
        });
        holder1.iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(v, position, mList.get(position));
            }
        });
        holder1.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MyTipDialog mDialog = new MyTipDialog(mContext, R.layout.dialog_choose);
                mDialog.setText(mContext.getResources().getString(R.string.hint_delete_video_text), mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel));
                mDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // The entry is reset in place, and notifyItemChanged rebinds the row so
                        // that setData shows the state the entry has after the reset.
                        mList.get(position).reset();
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
                mDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, and its id also serves as the view type that
        // onCreateViewHolder inflates.
        return R.layout.vender_video_item;
    }

    private static class PublishHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image_cover;
        public ProgressWheel progressWheel;
        public ImageView iv_delete;
        public ImageView iv_retry;
        public ImageView iv_play;
        public TextView mTvTitle;

        public PublishHolder(@NonNull View itemView) {
            super(itemView);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            progressWheel = itemView.findViewById(R.id.progress_wheel);
            image_cover = itemView.findViewById(R.id.image_cover);
            iv_retry = itemView.findViewById(R.id.iv_retry);
            iv_play = itemView.findViewById(R.id.iv_play);
            mTvTitle = itemView.findViewById(R.id.t_vendor_video_title);
        }

        public void setData(VendorVideoItemEntity bean) {
            // Delete stays visible while uploading, after a failure and after completion. Retry
            // appears only on failure, and the progress wheel appears only while uploading. Any
            // other status hides all three controls.
            if (bean.getUploadStatus() == VendorVideoItemEntity.Companion.getUPLOADING()) {//视频上传中
                iv_delete.setVisibility(View.VISIBLE);
                progressWheel.setVisibility(View.VISIBLE);
                iv_retry.setVisibility(View.INVISIBLE);
            } else if (bean.getUploadStatus() == VendorVideoItemEntity.Companion.getUPLOADFAILED()) {//视频上传失败
                progressWheel.setVisibility(View.INVISIBLE);
                // The cover is cleared here, but the thumbnail step below always sets it again.
                image_cover.setImageURI("");
                iv_delete.setVisibility(View.VISIBLE);
                iv_retry.setVisibility(View.VISIBLE);
            } else if (bean.getUploadStatus() == VendorVideoItemEntity.Companion.getUPLOADED()) {//上传完成
                progressWheel.setVisibility(View.INVISIBLE);
                iv_delete.setVisibility(View.VISIBLE);
                iv_retry.setVisibility(View.INVISIBLE);
            } else {
                progressWheel.setVisibility(View.INVISIBLE);
                iv_delete.setVisibility(View.INVISIBLE);
                iv_retry.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(bean.getThumbnailPath()) && !bean.getThumbnailPath().contains("://")) {
                image_cover.setImageURI(Uri.fromFile(new File(bean.getThumbnailPath())));
            } else {
                image_cover.setImageURI(bean.getThumbnailPath());
            }
            // An empty local title clears the text view.
            if (!TextUtils.isEmpty(bean.getLocalTitle())) {
                mTvTitle.setText(bean.getLocalTitle());
            } else {
                mTvTitle.setText("");
            }
        }
    }
}
