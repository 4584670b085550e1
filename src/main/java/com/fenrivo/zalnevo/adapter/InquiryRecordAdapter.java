/*
 * Lists inquiry records, one row per InquiryRecordEntity. Each row shows a picture, a combined
 * brand, model and category name, an out-of-factory date and hours line, a price, inspection and
 * warranty badges, and a phone icon. Tapping the phone icon hands that row's entity to the
 * OnCallCenterListenr given to the constructor, and the adapter does not act on the tap itself. A
 * divider follows every row except the last.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.InquiryRecordEntity;

import java.util.List;

public class InquiryRecordAdapter extends ZalneVoRecycleViewBaseAdapter<InquiryRecordEntity> {
    /**
     * Receives the entity of the row whose phone icon was tapped.
     */
    public interface OnCallCenterListenr {
        void onCallCenterRequested(InquiryRecordEntity entity);
    }

    /**
     * Set once in the constructor and invoked on every phone tap, so it must be non-null before
     * any tap.
     */
    private OnCallCenterListenr listener;

    public InquiryRecordAdapter(Context context, List<InquiryRecordEntity> dataList, OnCallCenterListenr callback) {
        super(context, dataList);
        listener = callback;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holderT, int position) {
        InquiryRecordViewHolder holder = (InquiryRecordViewHolder) holderT;
        // Declared final so the click listener below can capture it. Each bind installs a new
        // listener tied to the current entity, replacing the one from the recycled row.
        final InquiryRecordEntity entity = dataList.get(position);
        holder.pictureView.setImageURI(Uri.parse(entity.getImagePath2()));
        // The three names are joined with no separator between them.
        holder.brandText.setText(entity.getBrandName() + entity.getModelName() + entity.getCategoryName());
        //出厂年月
        String inquiryTime = "";
        // Treats a null date and a zero date alike, using the placeholder string. Otherwise the
        // number is turned into text for the format argument.
        if (entity.getOutDate() == null || entity.getOutDate() == 0) {
            inquiryTime = inquiryTime + context.getString(R.string.out_date_null);
        } else {
            inquiryTime = inquiryTime + context.getString(R.string.new_out_date_format, "" + entity.getOutDate());
        }
        // The separator is always added, so hours null with date 2015 gives "<date text> | <hours
        // placeholder>".
        inquiryTime = inquiryTime + " | ";
        //小时
        if (entity.getHours() == null || entity.getHours() == 0) {
            inquiryTime = inquiryTime + context.getString(R.string.hours_null);
        } else {
            inquiryTime = inquiryTime + context.getString(R.string.new_hours_format, entity.getHours());
        }
        holder.timeText.setText(inquiryTime);
        holder.priceText.setText(context.getString(R.string.price_cn_format, entity.getPrice()));
        // The four branches cover every combination of the two flags, and each sets both icons. A
        // recycled row therefore never keeps a badge from its previous item.
        if (entity.getIsInspect() && entity.getIsQuality()) {
            holder.testIcon.setVisibility(View.VISIBLE);
            holder.warrantyIcon.setVisibility(View.VISIBLE);
        } else if (entity.getIsInspect()) {
            holder.warrantyIcon.setVisibility(View.GONE);
            holder.testIcon.setVisibility(View.VISIBLE);
        } else if (entity.getIsQuality()) {
            holder.warrantyIcon.setVisibility(View.VISIBLE);
            holder.testIcon.setVisibility(View.GONE);
        } else {
            holder.testIcon.setVisibility(View.GONE);
            holder.warrantyIcon.setVisibility(View.GONE);
        }
        //CC呼叫
        holder.phoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCallCenterRequested(entity);
            }
        });
        // Hides the divider only on the last row: with 5 items, position 4 gives 5 - 4 == 1.
        // INVISIBLE still reserves the divider's space, so the last row keeps the same height.
        if (dataList.isEmpty() || dataList == null || dataList.size() - position == 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_enquiry_record;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new InquiryRecordViewHolder(itemView);
    }

    /**
     * Caches the row's views once per inflated row.
     */
    private static class InquiryRecordViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureView;
        TextView brandText;
        TextView timeText;
        TextView priceText;
        ImageView phoneIcon;
        TextView phoneTimeText;
        ImageView testIcon;
        ImageView warrantyIcon;
        View dividerView;

        protected InquiryRecordViewHolder(View itemView) {
            super(itemView);
            pictureView = (ImageView) itemView.findViewById(R.id.iv_pic);
            brandText = (TextView) itemView.findViewById(R.id.tv_brand_car);
            timeText = (TextView) itemView.findViewById(R.id.tv_time_enquiry);
            priceText = (TextView) itemView.findViewById(R.id.tv_price_enquiry);
            phoneIcon = (ImageView) itemView.findViewById(R.id.iv_enquiry_phone);
            phoneTimeText = (TextView) itemView.findViewById(R.id.tv_phonetime_enquriy);
            testIcon = (ImageView) itemView.findViewById(R.id.iv_test_equip);
            warrantyIcon = (ImageView) itemView.findViewById(R.id.iv_warranty_equip);
            dividerView = (View) itemView.findViewById(R.id.line_horizontal);
        }
    }
}
