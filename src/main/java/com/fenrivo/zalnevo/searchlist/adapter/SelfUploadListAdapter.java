/*
 * RecyclerView adapter for the same kind of image cells, where each SelfUploadImageEntity's view
 * type is used directly as the RecyclerView view type. onCreateViewHolder picks the layout from
 * that type: VIEW_SINGLE and VIEW_CHOOSE get a ChooseItemHolder, while VIEW_NORMAL and VIEW_MORE
 * share item_self_upload_photo and an ImageItemHolder. onBindViewHolder branches on the entity's
 * type again, so the holder cast in each set*ItemData method matches the holder that was created.
 * An image cell shows either a failure icon or its local file, a progress wheel while uploading,
 * and for VIEW_MORE a label with the total from setTotalCount.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.uiview.progressbar.ProgressWheel;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.entity.SelfUploadImageEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SelfUploadListAdapter extends RecyclerView.Adapter {
    /**
     * Public so callers can read it. Changes made to it directly show only after a notify call.
     */
    public List<SelfUploadImageEntity> mList;
    private Context mContext;

    /**
     * Set by setTotalCount and read only when a VIEW_MORE cell is bound, so a new value appears on
     * that cell's next bind.
     */
    public int nItemCount = 0;

    private static int MAX_COUNT = 3;


    private ChooseItemListener chooseItemListener;
    private ItemClickListener itemClickListener;
    private DelItemListener delItemListener;


    public SelfUploadListAdapter(Context context, List<SelfUploadImageEntity> list) {
        mContext = context;
        // Goes through setList so that storing the list and notifying happen in one place.
        setList(list);
    }

    @Override
    public int getItemViewType(int position) {
        int type = mList.get(position).getViewType();
        // Returned unchanged, because RecyclerView accepts any int as a view type, unlike the
        // dense range a ListView adapter needs.
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SelfUploadImageEntity.VIEW_SINGLE) {
            ChooseItemHolder holder = new ChooseItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choose_image_single, null));
            return holder;
        } else if (viewType == SelfUploadImageEntity.VIEW_CHOOSE) {
            ChooseItemHolder holder = new ChooseItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choose_image_choose, null));
            return holder;
        } else if (viewType == SelfUploadImageEntity.VIEW_NORMAL) {
            // VIEW_NORMAL and VIEW_MORE build the same holder. setNormalItemData tells them apart
            // by the entity's type and changes which child views are visible.
            ImageItemHolder holder = new ImageItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_self_upload_photo, null));
            return holder;
        } else if (viewType == SelfUploadImageEntity.VIEW_MORE) {
            ImageItemHolder holder = new ImageItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_self_upload_photo, null));
            return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = mList.get(position).getViewType();
        if (type == SelfUploadImageEntity.VIEW_SINGLE) {
            setChooseItemData(holder, position);
        } else if (type == SelfUploadImageEntity.VIEW_CHOOSE) {
            setChooseItemData(holder, position);
        } else if (type == SelfUploadImageEntity.VIEW_NORMAL) {
            setNormalItemData(holder, position);
        } else if (type == SelfUploadImageEntity.VIEW_MORE) {
            setNormalItemData(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        int imageCount = mList == null ? 0 : mList.size();
        return imageCount;
    }

    public void setList(List<SelfUploadImageEntity> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setTotalCount(int totalCount) {
        // Does not notify by itself. Call setList or a notify method afterwards to refresh the
        // label.
        nItemCount = totalCount;
    }

    private void setNormalItemData(RecyclerView.ViewHolder viewHolder, final int position) {
        ImageItemHolder holder = (ImageItemHolder) viewHolder;

        holder.mRlChooseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the position captured at the last bind. The entity is read from
                    // mList when the click happens.
                    itemClickListener.onItemClick(position, mList.get(position));
                }
            }
        });
        holder.mDelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delItemListener != null) {
                    delItemListener.onItemDelete(position, mList.get(position));
                }
            }
        });
        SelfUploadImageEntity entity = mList.get(position);
        if (entity.getStatus() == SelfUploadImageEntity.SU_IMG_FAILED) {
            holder.mImage.setImageURI("res://com.fenrivo.zalnevo.searchlist/" + R.mipmap.t_self_upload_fail);
        } else {
            holder.mImage.setImageURI(Uri.parse("file://" + entity.getImagePath()));
        }
        if (entity.getViewType() == SelfUploadImageEntity.VIEW_MORE) {
            holder.mDelImage.setVisibility(View.GONE);
            holder.mProgress.setVisibility(View.GONE);
            holder.mTvCount.setVisibility(View.VISIBLE);
            // With a total of 12, the label reads 查看更多 on one line and (12) on the next.
            holder.mTvCount.setText("查看更多\r\n(" + nItemCount + ")");
        } else {
            holder.mDelImage.setVisibility(View.VISIBLE);
            // The wheel shows only while uploading, so finished and failed cells hide it.
            if (entity.getStatus() == SelfUploadImageEntity.SU_IMG_UPLOADING) {
                holder.mProgress.setVisibility(View.VISIBLE);
            } else {
                holder.mProgress.setVisibility(View.GONE);
            }
            holder.mTvCount.setVisibility(View.GONE);
        }
    }

    private void setChooseItemData(RecyclerView.ViewHolder holder, final int position) {
        // Choose cells only report their position when clicked.
        ChooseItemHolder chooseHolder = (ChooseItemHolder) holder;
        chooseHolder.mRlChooseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseItemListener != null) {
                    chooseItemListener.onChooseItem(position);
                }
            }
        });
    }

    private class ImageItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout mRlChooseImage;
        SimpleDraweeView mImage;
        ImageView mDelImage;
        ProgressWheel mProgress;
        TextView mTvCount;

        public ImageItemHolder(View convertView) {
            super(convertView);
            mRlChooseImage = (RelativeLayout) convertView.findViewById(R.id.rl_image_item);
            mImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_device_photo);
            mDelImage = (ImageView) convertView.findViewById(R.id.btn_delete_image);
            mProgress = (ProgressWheel) convertView.findViewById(R.id.progress_wheel_device);
            mTvCount = (TextView) convertView.findViewById(R.id.tv_image_count);
        }
    }

    private class ChooseItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout mRlChooseImage;

        public ChooseItemHolder(View convertView) {
            super(convertView);
            mRlChooseImage = (RelativeLayout) convertView.findViewById(R.id.rl_choose_image);
        }
    }


    public void setChooseItemListener(ChooseItemListener chooseItemListener) {
        this.chooseItemListener = chooseItemListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDelItemListener(DelItemListener delItemListener) {
        this.delItemListener = delItemListener;
    }


    public interface ChooseItemListener {
        void onChooseItem(int position);
    }

    public interface ItemClickListener {
        void onItemClick(int position, Object data);
    }

    public interface DelItemListener {
        void onItemDelete(int position, Object data);
    }
}
