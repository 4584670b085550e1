/*
 * Binds wallpaper entities to rows that show an image, a title, a remark and the update time, and
 * reports row taps to an optional listener. The adapter reads the list it was given by reference,
 * so the owner's changes appear after the owner calls notify. Each bind stores the row position in
 * the root view's tag, and the click handler reads it back to look up the item.
 */
package com.fenrivo.zalnevo.adapter.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.utils.TimeUtils;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.usercenter.WallpaperItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class WallpaperItemAdapter extends RecyclerView.Adapter {

    /**
     * May stay null, in which case taps are only tracked and nothing else happens.
     */
    private OnItemClick listener;
    private Context mContext;
    /**
     * Not copied, so items appear only after the owner adds them and notifies.
     */
    private List<WallpaperItemEntity> mList;

    public WallpaperItemAdapter(Context context, List<WallpaperItemEntity> list) {
        mContext = context;
        mList = list;
    }

    public void setItemClickListener(OnItemClick listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wall_paper, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemHolder holder = (ItemHolder) viewHolder;
        WallpaperItemEntity itemEntity = mList.get(i);
        holder.sdImage.setImageURI(itemEntity.getImage());
        holder.tvTitle.setText(itemEntity.getTitle());
        holder.tvDesc.setText(itemEntity.getRemark());
        // The update time is formatted as year-month-day hour:minute by TimeUtils.
        holder.tvTime.setText(TimeUtils.getFormatTime(itemEntity.getUpdateTime(), "yyyy-MM-dd HH:mm"));

        // The tag holds the position at bind time, which the click handler uses as the list index.
        holder.clRoot.setTag(i);
        holder.clRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the tag is missing or is not an integer, or if no listener is set, the click
                // is only tracked; every exit path calls trackViewOnClick.
                if (v.getTag() == null || !(v.getTag() instanceof Integer)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (listener == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                int index = (int) v.getTag();
                WallpaperItemEntity item = mList.get(index);
                listener.onItemClick(index, item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout clRoot;
        public SimpleDraweeView sdImage;
        public TextView tvTitle;
        public TextView tvDesc;
        public TextView tvTime;

        public ItemHolder(View itemView) {
            super(itemView);

            clRoot = itemView.findViewById(R.id.clRoot);
            sdImage = itemView.findViewById(R.id.sdImage);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }


    public interface OnItemClick {
        void onItemClick(int index, WallpaperItemEntity itemEntity);

    }

}
