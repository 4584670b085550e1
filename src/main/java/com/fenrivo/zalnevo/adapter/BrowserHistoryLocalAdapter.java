/*
 * Binds locally stored browsing-history entities into the same item_browser_history row layout
 * used for server history, filling a picture, title, price, date and two badge icons. The base
 * adapter supplies context and dataList, builds holders with createViewHolder and calls
 * bindViewHolder for each position. The price is shown as stored or reformatted depending on its
 * wording, and badge visibility follows the inspect and quality flags.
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
import com.fenrivo.zalnevo.dao.BrowserHistoryLocalEntity;
import com.fenrivo.zalnevo.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Desc: 浏览历史Adapter
 */
public class BrowserHistoryLocalAdapter extends ZalneVoRecycleViewBaseAdapter<BrowserHistoryLocalEntity> {
    
    public BrowserHistoryLocalAdapter(Context context, List<BrowserHistoryLocalEntity> datas) {
        super(context, datas);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BrowserHistoryViewHolder holder = (BrowserHistoryViewHolder) viewHolder;
        BrowserHistoryLocalEntity entity = dataList.get(position);
        // The stored image URL is parsed into a Uri for the drawee view to load.
        holder.picture.setImageURI(Uri.parse(entity.getImageUrl()));
        holder.titleText.setText(entity.getTitle());
        // A null or empty price clears priceText, so a recycled row does not keep its earlier
        // price text.
        if (!TextUtils.isEmpty(entity.getPrice())) {
            // A price that is already display text, meaning it contains 万 or is exactly 面议, is
            // shown unchanged, so "12万" passes straight through. A bare figure is passed to
            // StringUtil.formatPrice together with the context.
            if (entity.getPrice().contains("万") || entity.getPrice().equals("面议")) {
                holder.priceText.setText(entity.getPrice());
            } else {
                holder.priceText.setText(StringUtil.formatPrice(context, entity.getPrice()));
            }
        } else {
            holder.priceText.setText("");
        }
        // Uses the model creation time, formatted to year, month and day only.
        holder.timeText.setText(TimeUtils.formatTime(entity.getModelCreateTime(), "yyyy-MM-dd"));
        // If either flag is null, both icons are hidden. The
        // branches below set both icons for every non-null combination.
        if (entity.getIsInspect() != null && entity.getIsQuality() != null) {
            // Both flags true shows both icons, quality alone shows only warrantyIcon, inspect
            // alone shows only testIcon, and both false hides both.
            if (entity.getIsInspect() && entity.getIsQuality()) {
                holder.testIcon.setVisibility(View.VISIBLE);
                holder.warrantyIcon.setVisibility(View.VISIBLE);
            } else if (entity.getIsQuality() && !entity.getIsInspect()) {
                holder.warrantyIcon.setVisibility(View.VISIBLE);
                holder.testIcon.setVisibility(View.GONE);
            } else if (entity.getIsInspect() && !entity.getIsQuality()) {
                holder.warrantyIcon.setVisibility(View.GONE);
                holder.testIcon.setVisibility(View.VISIBLE);
            } else {
                holder.testIcon.setVisibility(View.GONE);
                holder.warrantyIcon.setVisibility(View.GONE);
            }
        } else {
            holder.testIcon.setVisibility(View.GONE);
            holder.warrantyIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_browser_history;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view) {
        return new BrowserHistoryViewHolder(view);
    }

    /**
     * Uses the same view ids as the other history adapter's holder because both inflate the same
     * row layout.
     */
    private static class BrowserHistoryViewHolder extends RecyclerView.ViewHolder {

        //图片
        SimpleDraweeView picture;
        //标题
        TextView titleText;
        //价格
        TextView priceText;
        //时间
        TextView timeText;
        //品质测试
        private ImageView testIcon;
        //质量保证
        private ImageView warrantyIcon;

        /**
         * Lookups happen once per holder; binds only set values.
         */
        protected BrowserHistoryViewHolder(View itemView) {
            super(itemView);
            picture = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic);
            titleText = (TextView) itemView.findViewById(R.id.tv_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            testIcon = (ImageView) itemView.findViewById(R.id.iv_test_equip);
            warrantyIcon = (ImageView) itemView.findViewById(R.id.iv_warranty_equip);
        }
    }

}
