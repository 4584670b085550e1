/*
 * Binds each sold-equipment record to one row of item_my_sold_car, showing its image, order
 * number, status, name, price, sale date, a combined build-date and hours line, and two badge
 * icons. The base adapter supplies mList and mContext. getViewResource and getRecycleViewHolder
 * give it the layout and the holder that dataRead then fills for a position.
 */
package com.fenrivo.zalnevo.adapter.usercenter;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fenrivo.sdk.utils.TimeUtils;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.SellOrderEquipmentRecordEntity;

import java.util.List;

public class MySoldCarListAdapter extends ZalneVoRecycleViewBaseAdapter<SellOrderEquipmentRecordEntity> {

    public MySoldCarListAdapter(Context context, List<SellOrderEquipmentRecordEntity> list) {
        super(context, list);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because getRecycleViewHolder creates every holder as a
        // MySoldCarViewHeader.
        MySoldCarViewHeader header = (MySoldCarViewHeader) holder;
        SellOrderEquipmentRecordEntity entity = mList.get(position);

        header.mIvPic.setImageURI(Uri.parse(entity.getImagePath2()));
        header.mTvOrderNo.setText(mContext.getString(R.string.order_no_format, entity.getOrderNo()));
        header.mTvStatus.setText(entity.getDealStatus());
        // Brand, model and category are joined with no separator between them.
        header.mTvName.setText(entity.getBrand() + entity.getModel() + entity.getCategory());
        header.mTvPrice.setText(StringUtil.isZero(mContext,entity.getPrice()));
        // The order creation time, formatted as yyyy-MM-dd, is the date shown as the sale time.
        header.mTvClosingDate.setText(mContext.getString(R.string.sell_time_format, TimeUtils.getFormatTime(entity.getOrderCreateTime(), "yyyy-MM-dd")));

        //根据出厂年月YYYYMM 获取文言格式
        String time = "";
        // A null or zero build date falls back to the out_date_null text.
        if (entity.getOutDate() != null
                && entity.getOutDate() != 0) {
            // The build date is a number read as text. Four digits give a year only. Six digits
            // are YYYYMM, so 201905 gives year 2019 and month 05. Any other length leaves the year
            // empty and the month as 00.
            String outDate = entity.getOutDate() + "";
            String outYear = "";
            String outMonth = "00";
            if (outDate.length() == 4) {
                outYear = outDate;
            } else if (outDate.length() == 6) {
                outYear = outDate.substring(0, 4);
                outMonth = outDate.substring(4, 6);
            }
            // Month 00, which comes from a year-only value or an unrecognized length, uses the
            // year-only format. Any other month shows both year and month.
            if(outMonth.equals("00")){
                time = "" + mContext.getString(R.string.new_out_date_format, outYear);
            }else {
                time = "" + mContext.getString(R.string.t_n_year_month, outYear, outMonth);
            }

        } else {
            time = "" + mContext.getString(R.string.out_date_null);
        }

        // Hours are appended after " | " only when present and not negative, so zero hours are
        // still shown.
        if (entity.getHours() != null
                && entity.getHours() >= 0) {
            time += " | ";
            time += mContext.getString(R.string.new_hours_format, entity.getHours().toString());
        }

        //针对质保（Icon标签）和检测（Icon标签）的显示隐藏
        if (entity.getShowInspect() && entity.getShowQuality()) {
            // Every branch of this chain sets both badges explicitly. A recycled row therefore
            // never keeps the previous record's visibility.
            header.mIvIsInspect.setVisibility(View.VISIBLE);
            header.mIvIsQuality.setVisibility(View.VISIBLE);
        } else if (entity.getShowQuality() && !entity.getShowInspect()) {
            header.mIvIsQuality.setVisibility(View.VISIBLE);
            header.mIvIsInspect.setVisibility(View.GONE);
        } else if (entity.getShowInspect() && !entity.getShowQuality()) {
            header.mIvIsQuality.setVisibility(View.GONE);
            header.mIvIsInspect.setVisibility(View.VISIBLE);
        } else {
            header.mIvIsInspect.setVisibility(View.GONE);
            header.mIvIsQuality.setVisibility(View.GONE);
        }
        header.mTvTime.setText(time);
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new MySoldCarViewHeader(view);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_my_sold_car;
    }

    /**
     * Looks up the row's views once, when the holder is created, so that dataRead can reuse them
     * without searching again.
     */
    private static class MySoldCarViewHeader extends RecyclerView.ViewHolder {
        public TextView mTvOrderNo;
        public TextView mTvStatus;
        public SimpleDraweeView mIvPic;
        public TextView mTvName;
        public TextView mTvTime;
        public TextView mTvPrice;
        public TextView mTvClosingDate;
        private ImageView mIvIsInspect;
        private ImageView mIvIsQuality;

        protected MySoldCarViewHeader(View view) {
            super(view);
            mTvOrderNo = (TextView) view.findViewById(R.id.tv_order_no);
            mTvStatus = (TextView) view.findViewById(R.id.tv_status);
            mIvPic = (SimpleDraweeView) view.findViewById(R.id.iv_pic);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvPrice = (TextView) view.findViewById(R.id.tv_price);
            mTvClosingDate = (TextView) view.findViewById(R.id.tv_closing_date);
            mIvIsInspect = (ImageView) view.findViewById(R.id.iv_test_equip);
            mIvIsQuality = (ImageView) view.findViewById(R.id.iv_warranty_equip);
        }
    }
}
