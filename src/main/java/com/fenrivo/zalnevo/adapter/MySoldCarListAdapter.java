/*
 * Displays sold-order rows from SellOrderEquipmentRecordEntity. Each row shows the image, order
 * number, deal status, name, price and sale date, plus a year/hours line and inspection/warranty
 * badges. There is no click handling, so the rows are display-only.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fenrivo.sdk.utils.TimeUtils;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.SellOrderEquipmentRecordEntity;
import com.fenrivo.zalnevo.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MySoldCarListAdapter extends ZalneVoRecycleViewBaseAdapter<SellOrderEquipmentRecordEntity> {

    /**
     * Takes no listener, because nothing in a row reacts to taps.
     */
    public MySoldCarListAdapter(Context context, List<SellOrderEquipmentRecordEntity> list) {
        super(context, list);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches the holder built in createViewHolder.
        MySoldCarViewHeader viewHolder = (MySoldCarViewHeader) holder;
        final SellOrderEquipmentRecordEntity entity = list.get(position);

        viewHolder.picView.setImageURI(Uri.parse(entity.getImagePath2()));
        // The order number is inserted into a format string; the status is shown as the raw
        // deal-status text.
        viewHolder.orderNoView.setText(context.getString(R.string.order_no_format, entity.getOrderNo()));
        viewHolder.statusView.setText(entity.getDealStatus());
        viewHolder.nameView.setText(entity.getBrand() + entity.getModel() + entity.getCategory());
        viewHolder.priceView.setText(StringUtil.formatPrice(context, entity.getPrice()));
        // The order creation time is shortened to a date only, then placed into the sale-time
        // format.
        viewHolder.closingDateView.setText(context.getString(R.string.sell_time_format, TimeUtils.formatTime(entity.getOrderCreateTime(), "yyyy-MM-dd")));
        // Builds "<year part>|<hours part>" without spaces around the bar, unlike the favourites
        // row, which uses " | ".
        String content="";
        // The year is numeric here, so both null and 0 fall back to the placeholder string, and
        // the same holds for hours below.
        if(entity.getOutDate()==null || entity.getOutDate() == 0 ){
            content += context.getString(R.string.out_date_null);

        }else{
            content +=context.getString(R.string.new_out_date_format, entity.getOutDate());
        }
        content+="|";
        if (entity.getHours() == null || entity.getHours() == 0) {
            content += context.getString(R.string.hours_null);

        }else{
            content +=context.getString(R.string.new_hours_format, entity.getHours());
        }
        // Same four-way badge rule as the listing adapter: each badge is VISIBLE or GONE
        // independently of the other.
        if (entity.getShowInspect() && entity.getShowQuality()) {
            viewHolder.testIcon.setVisibility(View.VISIBLE);
            viewHolder.warrantyIcon.setVisibility(View.VISIBLE);
        } else if (entity.getShowQuality() && !entity.getShowInspect()) {
            viewHolder.warrantyIcon.setVisibility(View.VISIBLE);
            viewHolder.testIcon.setVisibility(View.GONE);
        } else if (entity.getShowInspect() && !entity.getShowQuality()) {
            viewHolder.warrantyIcon.setVisibility(View.GONE);
            viewHolder.testIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.testIcon.setVisibility(View.GONE);
            viewHolder.warrantyIcon.setVisibility(View.GONE);
        }

        // The combined line is built before the badge logic but is only applied here; the badge
        // code does not depend on it.
        viewHolder.timeView.setText(content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_sold_car;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view) {
        return new MySoldCarViewHeader(view);
    }

    /**
     * Caches the row's views once per inflated layout so later binds can use them without looking
     * them up again.
     */
    private static class MySoldCarViewHeader extends RecyclerView.ViewHolder {
        public TextView orderNoView;
        public TextView statusView;
        public SimpleDraweeView picView;
        public TextView nameView;
        public TextView timeView;
        public TextView priceView;
        public TextView closingDateView;
        private ImageView testIcon;
        private ImageView warrantyIcon;

        protected MySoldCarViewHeader(View itemView) {
            super(itemView);
            orderNoView = (TextView) itemView.findViewById(R.id.tv_order_no);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            picView = ((SimpleDraweeView) itemView.findViewById(R.id.iv_pic));
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            closingDateView = (TextView) itemView.findViewById(R.id.tv_closing_date);
            testIcon = (ImageView) itemView.findViewById(R.id.iv_test_equip);
            warrantyIcon = (ImageView) itemView.findViewById(R.id.iv_warranty_equip);
        }
    }
}
