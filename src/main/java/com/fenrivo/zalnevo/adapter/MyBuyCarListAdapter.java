/*
 * Lists the user's purchase orders, one row per BuyOrderEquipmentRecordEntity. Each row shows the
 * order number, deal status, picture, combined name, order date, price, an out-of-factory date and
 * hours line, and inspection and warranty badges. Price text comes from StringUtil.formatPrice,
 * and the date comes from TimeUtils.formatTime with the pattern yyyy-MM-dd, wrapped in a string
 * resource. Nothing in a row reacts to taps here.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fenrivo.sdk.utils.TimeUtils;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.BuyOrderEquipmentRecordEntity;
import com.fenrivo.zalnevo.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 我购买的汽车列表Adapter
 */
public class MyBuyCarListAdapter extends ZalneVoRecycleViewBaseAdapter<BuyOrderEquipmentRecordEntity> {
    public MyBuyCarListAdapter(Context context, List<BuyOrderEquipmentRecordEntity> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holderT, int position) {
        MyBuyCarViewHeader header = (MyBuyCarViewHeader) holderT;
        BuyOrderEquipmentRecordEntity item = dataList.get(position);
        // Parses the picture location from getImagePath2 into a Uri for the drawee view.
        header.pictureView.setImageURI(Uri.parse(item.getImagePath2()));
        header.orderNoText.setText(context.getString(R.string.order_no_format, item.getOrderNo()));
        header.statusText.setText(item.getDealStatus());
        // Brand, model and category are concatenated with no separator.
        header.nameText.setText(item.getBrand() + item.getModel() + item.getCategory());
        // Formats the order creation time as yyyy-MM-dd before it is placed into the sell time
        // format string.
        header.closingDateText.setText(context.getString(R.string.sell_time_format, TimeUtils.formatTime(item.getOrderCreateTime(), "yyyy-MM-dd")));
        header.priceText.setText(StringUtil.formatPrice(context, item.getPrice()));

        // Builds the time line from only the parts that are known. The out date is added only when
        // it is non-null and non-zero.
        String timeFormat = "";
        if (item.getOutDate() != null && item.getOutDate() != 0) {
            timeFormat = timeFormat + context.getString(R.string.new_out_date_format, item.getOutDate());
        }
        // timeFormat is non-empty here only when the date was added, so the "|" separator appears
        // only after a date. Date 0 gives just the hours text, and date 2018 gives "<date
        // text>|<hours text>".
        if (!TextUtils.isEmpty(timeFormat)) {
            timeFormat = timeFormat + "|";
        }
        // The hours part is always appended, with no null or zero check, unlike the out date.
        timeFormat = timeFormat + context.getString(R.string.new_hours_format, item.getHours());
        // Each branch sets both icons, so a recycled row shows exactly the badges for this item.
        if (item.getShowInspect() && item.getShowQuality()) {
            // 显示质检和三包
            header.testIcon.setVisibility(View.VISIBLE);
            header.warrantyIcon.setVisibility(View.VISIBLE);
        } else if (item.getShowQuality() && (!item.getShowInspect())) {
            // 显示三包
            header.warrantyIcon.setVisibility(View.VISIBLE);
            header.testIcon.setVisibility(View.GONE);
        } else if (item.getShowInspect() && (!item.getShowQuality())) {
            // 显示质检
            header.warrantyIcon.setVisibility(View.GONE);
            header.testIcon.setVisibility(View.VISIBLE);
        } else {
            // 都不显示
            header.testIcon.setVisibility(View.GONE);
            header.warrantyIcon.setVisibility(View.GONE);
        }
        // The time line is set after the badges are decided. The badge branches do not touch it.
        header.timeText.setText(timeFormat);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new MyBuyCarViewHeader(itemView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_buy_car;
    }

    /**
     * Caches all nine row views once per inflated row, so binding avoids repeated lookups.
     */
    private static class MyBuyCarViewHeader extends RecyclerView.ViewHolder {
        public TextView orderNoText, statusText, nameText, timeText, priceText, closingDateText;
        public SimpleDraweeView pictureView;
        private ImageView testIcon;
        private ImageView warrantyIcon;

        protected MyBuyCarViewHeader(View itemView) {
            super(itemView);
            orderNoText = (TextView) itemView.findViewById(R.id.tv_order_no);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            pictureView = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            closingDateText = (TextView) itemView.findViewById(R.id.tv_closing_date);
            testIcon = (ImageView) itemView.findViewById(R.id.iv_test_equip);
            warrantyIcon = (ImageView) itemView.findViewById(R.id.iv_warranty_equip);
        }
    }
}
