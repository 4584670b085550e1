/*
 * Shows browsing-history entities as RecyclerView rows, each with a picture, a name built from
 * brand, model and category, a formatted price, a date and two badge icons. The base adapter
 * inflates item_browser_history, builds the holder through createViewHolder and calls
 * bindViewHolder with each position into dataList. Badge visibility follows the entity's inspect
 * and quality flags.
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
import com.fenrivo.zalnevo.dao.BrowserHistoryEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Desc: 浏览历史Adapter
 */
public class BrowserHistoryAdapter extends ZalneVoRecycleViewBaseAdapter<BrowserHistoryEntity> {
    
    public BrowserHistoryAdapter(Context context, List<BrowserHistoryEntity> datas) {
        super(context, datas);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BrowserHistoryViewHolder holder = (BrowserHistoryViewHolder) viewHolder;
        BrowserHistoryEntity entity = dataList.get(position);
        holder.picture.setImageURI(Uri.parse(entity.getImagepathtwo()));
        // The three parts are joined with no separator between them.
        holder.nameText.setText(entity.getBrand() + entity.getModel() + entity.getCategory());
        // The price goes into the price_cn_format string resource, so the currency wording is kept
        // in resources rather than in code.
        holder.priceText.setText(context.getString(R.string.price_cn_format, entity.getPrice()));
        // The operate time is formatted with a day-only pattern, so the time of day is not shown.
        holder.timeText.setText(TimeUtils.formatTime(entity.getOperateTime(), "yyyy-MM-dd"));
        // If either flag is null, both icons are hidden.
        if (entity.getIsInspect() != null && entity.getIsQuality() != null) {
            // Each branch sets both icons because a recycled holder keeps the previous row's
            // visibility. For example, inspect true and quality false reaches the third branch,
            // which shows testIcon and hides warrantyIcon.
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
     * Holds the row's views, which are found once when the holder is created.
     */
    private static class BrowserHistoryViewHolder extends RecyclerView.ViewHolder {

        //图片
        SimpleDraweeView picture;
        //名称
        TextView nameText;
        //价格
        TextView priceText;
        //时间
        TextView timeText;

        /**
         * Badge icons that only bindViewHolder toggles, driven by the inspect and quality flags.
         */
        private ImageView testIcon;
        private ImageView warrantyIcon;

        protected BrowserHistoryViewHolder(View itemView) {
            super(itemView);
            picture = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            testIcon = (ImageView) itemView.findViewById(R.id.iv_test_equip);
            warrantyIcon = (ImageView) itemView.findViewById(R.id.iv_warranty_equip);
        }
    }

}
