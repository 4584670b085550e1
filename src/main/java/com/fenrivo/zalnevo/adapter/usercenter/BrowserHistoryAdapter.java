/*
 * Binds browsing-history equipment records into a RecyclerView through the base adapter, filling
 * each row's image, title, price and time from mList by position. Price and time text come from
 * whichever fields the record has, with the fallbacks noted below.
 */
package com.fenrivo.zalnevo.adapter.usercenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.utils.TimeUtils;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.List;

public class BrowserHistoryAdapter extends ZalneVoRecycleViewBaseAdapter<EquipmentRecordListEntity> {
    public BrowserHistoryAdapter(Context context, List<EquipmentRecordListEntity> list) {
        super(context, list);
    }


    /**
     * Caches the row's four views; the generic findViewById return removes the need for casts.
     */
    private static class BrowserHistoryViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mIvPic;
        TextView mTvName;
        TextView mTvPrice;
        TextView mTvTime;
        protected BrowserHistoryViewHolder(View itemView) {
            super(itemView);
            mIvPic = itemView.findViewById(R.id.iv_pic);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new BrowserHistoryViewHolder(view);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder itemHolder, int position) {
        // The holder was made by getRecycleViewHolder, so the cast matches.
        BrowserHistoryViewHolder sellListHolder = (BrowserHistoryViewHolder) itemHolder;
        final EquipmentRecordListEntity sellingListEntity = mList.get(position);
        sellListHolder.mIvPic.setImageURI(Uri.parse(sellingListEntity.getMidImageUrl()));
        sellListHolder.mTvName.setText(sellingListEntity.getEqTitle());
        // Every branch sets the price text, including an empty string, so a recycled row never
        // keeps a previous item's price.
        if(!TextUtils.isEmpty(sellingListEntity.getPriceInfo())){
            // Text containing 万 or equal to 面议 is shown as is; any other value goes through
            // StringUtil.isZero and its returned text is shown.
            if (sellingListEntity.getPriceInfo().contains("万") || sellingListEntity.getPriceInfo().equals("面议")) {
                sellListHolder.mTvPrice.setText(sellingListEntity.getPriceInfo());
            } else {
                sellListHolder.mTvPrice.setText(StringUtil.isZero(mContext, sellingListEntity.getPriceInfo()));
            }
        } else {
            sellListHolder.mTvPrice.setText("");
        }
        // Prefers the stored history view time string; when it is empty, the record's model
        // creation time is formatted as yyyy-MM-dd instead.
        if(!TextUtils.isEmpty(sellingListEntity.getExtHistoryViewTimeStr())){
            sellListHolder.mTvTime.setText(sellingListEntity.getExtHistoryViewTimeStr());
        }else {
            sellListHolder.mTvTime.setText(TimeUtils.getFormatTime(sellingListEntity.getModelCreateTime(), "yyyy-MM-dd"));
        }

    }

    @Override
    protected int getViewResource() {
        return R.layout.item_browser_history;
    }
}
