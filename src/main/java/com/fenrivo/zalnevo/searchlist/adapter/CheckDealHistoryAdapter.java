/*
 * Lists past deal records in a RecyclerView, with one footer slot after the data. dataRead fills
 * each record row: the image, a title badge, the price with or without its unit label, the hour
 * text, the sold and video markers, the deal time and a separator. The footer shows a count notice
 * only when there are at least 15 records.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
 * 查看成交历史类别适配器
 *
 */

public class CheckDealHistoryAdapter extends ZalneVoRecycleViewBaseAdapter<EquipmentRecordListEntity> {

    public CheckDealHistoryAdapter(Context context, List<EquipmentRecordListEntity> dataList) {
        super(context, dataList);
    }

    @Override
    protected int getViewResource() {
        return R.layout.t_deal_history_item;
    }

    @Override
    public int getItemCount() {
        // When the list is null or empty, the count is 0, so even the footer is not shown.
        if (mList == null || mList.isEmpty()) {
            return 0;
        }
        // One extra slot for the footer. For example, 5 records give a count of 6.
        return mList.size() + 1;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View convertView) {
        return new DealHistoryListViewHolder(convertView);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder viewHolder, int position) {
        DealHistoryListViewHolder holder = (DealHistoryListViewHolder) viewHolder;

        // Only data positions reach this method, so position stays below mList.size().
        EquipmentRecordListEntity entity = mList.get(position);

        holder.mIvPic.setImageURI(Uri.parse(entity.getMidImageUrl()));
        // The strict-selection badge takes precedence, and the auction badge is shown only when
        // the strict-selection flag is false.
        if (entity.getT_showStrictSelection()) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.t_yanxuan);
            holder.mTvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.mTvTitle.setCompoundDrawablePadding(5);
        } else if (entity.getShowAuctionLabel()) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.t_icon_auction_title);
            holder.mTvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.mTvTitle.setCompoundDrawablePadding(5);
        } else {
            // Clearing the badge matters because holders are reused across rows.
            holder.mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        holder.mTvTitle.setText(entity.getEqTitle());

        // An empty price text clears the price and leaves the unit label as it was.
        if (!TextUtils.isEmpty(entity.getPriceInfo())) {
            // A price containing 面议 is shown as it is, and the unit label is hidden.
            if (entity.getPriceInfo().contains("面议")) {
                holder.mTvPrice.setText(entity.getPriceInfo());
                holder.mTvPriceType.setVisibility(View.INVISIBLE);
            } else {
                // The 万 suffix is removed and the unit label shows it instead. For example,
                // "12.5万" is displayed as "12.5".
                holder.mTvPrice.setText(entity.getPriceInfo().replace("万", ""));
                holder.mTvPriceType.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mTvPrice.setText("");
        }
        holder.mTvHourNum.setText(entity.getEqTimeInfo());
        if (entity.getShowSold()) {
            holder.mIvSold.setVisibility(View.VISIBLE);
        } else {
            holder.mIvSold.setVisibility(View.GONE);
        }

        if (entity.getShowVideo()) {
            holder.mIvVideo.setVisibility(View.VISIBLE);
        } else {
            holder.mIvVideo.setVisibility(View.GONE);
        }

        holder.mTvDealTime.setText(entity.getExtHistorySoldTimeStr());
        // The separator is hidden on the last record, so it never sits directly above the footer.
        if (position == mList.size() - 1) {
            holder.mViewSeperator.setVisibility(View.GONE);
        } else {
            holder.mViewSeperator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the views for one record row. The view ids used here differ from the layout ids in
     * DealHistoryListAdapter's holder.
     */
    public static class DealHistoryListViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView mIvPic;
        public ImageView mIvVideo;
        public TextView mTvTitle;
        public TextView mTvHourNum;
        public TextView mTvDealTime;
        public TextView mTvPrice;
        public TextView mTvPriceType;
        public ImageView mIvSold;
        public View mViewSeperator;

        public DealHistoryListViewHolder(View convertView) {
            super(convertView);
            mIvPic = (SimpleDraweeView) convertView.findViewById(R.id.t_iv_pic);
            mIvVideo = (ImageView) convertView.findViewById(R.id.t_iv_video);
            mTvTitle = (TextView) convertView.findViewById(R.id.t_tv_title);
            mTvHourNum = (TextView) convertView.findViewById(R.id.t_tv_hour_num);
            mTvPrice = (TextView) convertView.findViewById(R.id.t_tv_price);
            mTvDealTime = (TextView) convertView.findViewById(R.id.t_tv_deal_time);
            mViewSeperator = convertView.findViewById(R.id.tv_seperator);
            mIvSold = (ImageView) convertView.findViewById(R.id.iv_sold);
            mTvPriceType = (TextView) convertView.findViewById(R.id.t_tv_price_t);
        }
    }

    @Override
    protected int getFooterViewResource() {
        return R.layout.t_deal_history_list_footerview;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewFooterHolder(View convertView) {
        return new FooterViewHolder(convertView);
    }

    @Override
    protected void dataReadByFooter(RecyclerView.ViewHolder viewHolder, int position) {
        FooterViewHolder holder = (FooterViewHolder) viewHolder;
        // The notice appears only from 15 records up. For example, 20 records give
        // "为您展示最新成交的20台设备信息", while 14 records hide it.
        if (mList.size() >= 15) {
            holder.mTvFooterView.setVisibility(View.VISIBLE);
            holder.mTvFooterView.setText("为您展示最新成交的" + mList.size() + "台设备信息");
        } else {
            holder.mTvFooterView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the notice TextView shown in the footer slot.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        TextView mTvFooterView;

        public FooterViewHolder(View convertView) {
            super(convertView);
            mTvFooterView = (TextView) convertView.findViewById(R.id.t_tv_device_info_notice);
        }
    }
}
