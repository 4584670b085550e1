/*
 * Lists deal history records in a RecyclerView with no footer, so the item count equals the list
 * size. dataRead fills each row with the image, title, price, time and area text, the video
 * marker, the deal time and a separator that is hidden on the last row.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.searchlist.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.List;

/**
 * 成交历史列表适配器
 */

public class DealHistoryListAdapter extends ZalneVoRecycleViewBaseAdapter<EquipmentRecordListEntity> {

    public DealHistoryListAdapter(Context context, List<EquipmentRecordListEntity> dataList) {
        super(context, dataList);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_deal_history;
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0, and an empty list also gives 0 through size().
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View convertView) {
        return new DealHistoryListViewHolder(convertView);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder viewHolder, int position) {
        DealHistoryListViewHolder holder = (DealHistoryListViewHolder) viewHolder;

        EquipmentRecordListEntity entity = mList.get(position);

        holder.mIvPic.setImageURI(Uri.parse(entity.getMidImageUrl()));
        holder.mTvTitle.setText(entity.getEqTitle());

        // The 万 character is removed from the price. For example, "8.6万" becomes "8.6", and a
        // price without 万 is shown unchanged.
        holder.mTvPrice.setText(entity.getPriceInfo().contains("万") ? entity.getPriceInfo().replace("万", "") : entity.getPriceInfo());
        // The area is appended after " | " only when it is non-empty. For example, time text T
        // with area A gives "T | A", while a null or empty area gives just T.
        holder.mTvHourNum.setText(entity.getEqTimeInfo() + (!TextUtils.isEmpty(entity.getAreaInfo()) ? (" | " + entity.getAreaInfo()) : ""));

        if (entity.getShowVideo()) {
            holder.mIvVideo.setVisibility(View.VISIBLE);
        } else {
            holder.mIvVideo.setVisibility(View.GONE);
        }

        holder.mTvDealTime.setText(entity.getExtHistorySoldTimeStr());
        // The separator is hidden on the final row, so none appears below the last record.
        if (position == mList.size() - 1) {
            holder.mViewSeperator.setVisibility(View.GONE);
        } else {
            holder.mViewSeperator.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Holds the views for one record row, looked up from item_deal_history.
     */
    public static class DealHistoryListViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView mIvPic;
        public ImageView mIvVideo;
        public TextView mTvTitle;
        public TextView mTvHourNum;
        public TextView mTvDealTime;
        public TextView mTvPrice;
        public View mViewSeperator;

        public DealHistoryListViewHolder(View convertView) {
            super(convertView);
            mIvPic = (SimpleDraweeView) convertView.findViewById(R.id.iv_pic);
            mIvVideo = (ImageView) convertView.findViewById(R.id.iv_video);
            mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            mTvHourNum = (TextView) convertView.findViewById(R.id.tv_hour_num);
            mTvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            mTvDealTime = (TextView) convertView.findViewById(R.id.tv_deal_time);
            mViewSeperator = convertView.findViewById(R.id.tv_seperator);
        }
    }

}
