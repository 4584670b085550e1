/*
 * Binds sold-equipment order records to rows of a RecyclerView list. The three overrides work as a
 * set: getViewResource names the row layout, getRecycleViewHolder wraps a row view in the holder
 * that dataRead later casts, and dataRead fills that holder from the record at a position. Besides
 * plain text fields, dataRead builds one combined line from the out date and the hours, and it
 * sets two badge images from the record's inspect and quality flags.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fenrivo.sdk.utils.TimeUtils;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.SellOrderEquipmentRecordEntity;

import java.util.List;

public class MySoldCarListAdapter extends ZalneVoRecycleViewBaseAdapter<SellOrderEquipmentRecordEntity> {

    public MySoldCarListAdapter(Context context, List<SellOrderEquipmentRecordEntity> list) {
        super(context, list);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast relies on getRecycleViewHolder returning this holder type; any other holder
        // would throw ClassCastException here.
        MySoldCarViewHeader header = (MySoldCarViewHeader) viewHolder;
        SellOrderEquipmentRecordEntity entity = mList.get(position);
        header.mIvPic.setImageURI(Uri
                .parse(entity.getImagePath2()));
        header.mTvOrderNo.setText(mContext.getString(R.string.order_no_format, entity.getOrderNo()));
        header.mTvStatus.setText(entity.getDealStatus());
        // Brand, model and category are joined with no separator, and a null part becomes the text
        // "null" through string concatenation.
        header.mTvName.setText(entity.getBrand() + entity.getModel() + entity.getCategory());
        header.mTvPrice.setText(StringUtil.isZero(mContext, entity.getPrice()));
        // The order creation time is formatted as a yyyy-MM-dd date and inserted into the
        // sell_time_format string.
        header.mTvClosingDate.setText((mContext.getString(R.string.sell_time_format, TimeUtils.getFormatTime(entity.getOrderCreateTime(), "yyyy-MM-dd"))));
        // Collects the out-date text first, then optionally " | " and the hours, and is set on
        // mTvTime only at the end of the method.
        String time = "";
        String year;
        String month;
        // The out date is a number read by its digit count: 2018 (4 digits) gives year "2018" and
        // month "00", and 201805 (6 digits) gives year "2018" and month "05". Any other length
        // leaves the year empty and the month "00". A null or 0 value takes the out_date_null text
        // instead.
        if (entity.getOutDate() != null && entity.getOutDate() != 0L) {
            String _date = entity.getOutDate() + "";
            year = "";
            month = "00";
            if (_date.length() == 4) {
                year = _date;
            }
            if (_date.length() == 6) {
                year = _date.substring(0, 4);
                month = _date.substring(4, 6);
            }
            // A month of "00", including a 6-digit value such as 201800, uses the year-only
            // format.
            if (month.equals("00")) {
                time = time + mContext.getString(R.string.new_out_date_format, year);
            } else {
                time = time + mContext.getString(R.string.t_n_year_month, year, month);
            }
        } else {
            time = time + mContext.getString(R.string.out_date_null);
        }
        // Hours are added only when present and not negative, so 0 hours still shows. For example,
        // out date 201805 with 1200 hours gives the year-month text, then " | ", then the hours
        // text.
        if (entity.getHours() != null && entity.getHours() >= 0) {
            time = time + " | ";
            time = time + mContext.getString(R.string.new_hours_format, entity.getHours().toString());
        }
        // Both flags true show both badges, exactly one true shows only its badge, and neither
        // hides both. Each branch sets both views, so a recycled row never keeps the previous
        // row's badges.
        if (!entity.getShowInspect() || !entity.getShowQuality()) {
            if (entity.getShowQuality() && !entity.getShowInspect()) {
                header.mIvIsQuality.setVisibility(View.VISIBLE);
                header.mIvIsInspect.setVisibility(View.GONE);
            } else if (entity.getShowInspect() && !entity.getShowQuality()) {
                header.mIvIsQuality.setVisibility(View.GONE);
                header.mIvIsInspect.setVisibility(View.VISIBLE);
            } else {
                header.mIvIsInspect.setVisibility(View.GONE);
                header.mIvIsQuality.setVisibility(View.GONE);
            }
        }else {
            header.mIvIsInspect.setVisibility(View.VISIBLE);
            header.mIvIsQuality.setVisibility(View.VISIBLE);
        }
        header.mTvTime.setText(time);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_my_sold_car;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new MySoldCarViewHeader(view);
    }

    /**
     * Looks up the row's views once when the holder is created, so dataRead can fill them without
     * searching the view tree.
     */
    private static class MySoldCarViewHeader extends RecyclerView.ViewHolder{
        public TextView mTvTime;

        public TextView mTvOrderNo;

        public TextView mTvStatus;

        public SimpleDraweeView mIvPic;

        public TextView mTvName;

        public TextView mTvPrice;

        public TextView mTvClosingDate;


        private ImageView mIvIsInspect;
        private ImageView mIvIsQuality;


        /**
         * The ids must exist in item_my_sold_car; if one is missing, findViewById returns null and
         * dataRead fails when it uses that view.
         */
        protected MySoldCarViewHeader(View itemView) {
            super(itemView);
            mTvOrderNo = (TextView) itemView.findViewById(R.id.tv_order_no);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mIvPic = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvClosingDate = (TextView) itemView.findViewById(R.id.tv_closing_date);
            mIvIsInspect = (ImageView) itemView.findViewById(R.id.iv_test_equip);
            mIvIsQuality = (ImageView) itemView.findViewById(R.id.iv_warranty_equip);
        }
    }
}
