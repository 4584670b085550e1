/*
 * Binds on-sale equipment entries to rows of a RecyclerView list and opens a detail screen when a
 * row's middle area is tapped. As in the other list adapters, getViewResource names the row layout
 * and getRecycleViewHolder wraps a row in the holder that dataRead casts and fills. dataRead
 * copies text fields from the entry and sets four marker images: inspection, quality, sold and
 * expired. All text arrives preformatted from the entry, so no formatting happens here.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.app.Activity;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrivo.zalnevo.activity.CarDetailActivity;
import com.fenrivo.zalnevo.searchlist.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.EquipMentListEntity;

import java.util.List;

public class OnSaleDeviceGroupPhotoAdapter extends ZalneVoRecycleViewBaseAdapter<EquipMentListEntity> {
    public OnSaleDeviceGroupPhotoAdapter(Activity context, List<EquipMentListEntity> list) {
        super(context, list);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder viewHolder, int position) {
        MyCarListViewHolder myCarListViewHolder = (MyCarListViewHolder) viewHolder;
        final EquipMentListEntity entity = mList.get(position);
        final String id = String.valueOf(entity.getEqId());
        //图片
        myCarListViewHolder.mIvPic.setImageURI(Uri
                .parse(entity.getMidImageUrl()));
        //设备信息/标题
        myCarListViewHolder.mTvName.setText(entity.getEqTitle());

        myCarListViewHolder.mTvPrice.setText(entity.getPriceInfo());
        myCarListViewHolder.mTvTime.setText(entity.getEqTimeInfo());
        myCarListViewHolder.mTvUpdateTime.setText(entity.getUpdateTimeStr());
        // The area is prefixed with a " | " separator, and a null area shows as "null".
        myCarListViewHolder.mTvCity.setText(" | " + entity.getAreaInfo());
        // The four branches cover every combination of the two flags, and each branch sets both
        // badges, so recycled rows never show a stale badge.
        if (entity.getShowInspect() && entity.getShowQuality()){
            myCarListViewHolder.mIvIsInspect.setVisibility(View.VISIBLE);
            myCarListViewHolder.mIvIsQuality.setVisibility(View.VISIBLE);
        }else if (entity.getShowQuality() && !entity.getShowInspect()){
            myCarListViewHolder.mIvIsQuality.setVisibility(View.VISIBLE);
            myCarListViewHolder.mIvIsInspect.setVisibility(View.GONE);
        }else if (entity.getShowInspect() && !entity.getShowQuality()){
            myCarListViewHolder.mIvIsQuality.setVisibility(View.GONE);
            myCarListViewHolder.mIvIsInspect.setVisibility(View.VISIBLE);
        }else {
            myCarListViewHolder.mIvIsInspect.setVisibility(View.GONE);
            myCarListViewHolder.mIvIsQuality.setVisibility(View.GONE);
        }

        // The sold marker is set in both directions for the same reason, because a reused row may
        // still carry the previous entry's state.
        if (entity.getShowSold()){
            myCarListViewHolder.mIvSold.setVisibility(View.VISIBLE);
        }else {
            myCarListViewHolder.mIvSold.setVisibility(View.GONE);
        }

        // A fresh listener is attached on every bind and replaces the previous one, so the entry
        // it captures always matches the row's current position.
        myCarListViewHolder.mRlMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Nothing happens on a tap unless the entry has a non-empty detail URL. Otherwise the
            // id, title, price text, image URL, detail URL and both badge flags are passed to
            // CarDetailActivity.buildIntent.
            if (entity!=null && !TextUtils.isEmpty(entity.getDetailUrl())){
                String url = entity.getDetailUrl();
                mContext.startActivity(CarDetailActivity.buildIntent(mContext,entity.getEqId(),entity.getEqTitle(),entity.getPriceInfo(),entity.getMidImageUrl(),
                        url,entity.getShowInspect(),entity.getShowQuality()));
            }
            }
        });

        // The expired marker is shown or hidden on every bind, like the other markers.
        if (entity.getWhetherExpired()){
            myCarListViewHolder.mIvWhetherExpired.setVisibility(View.VISIBLE);
        }else {
            myCarListViewHolder.mIvWhetherExpired.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getViewResource() {
        return R.layout.item_on_sale_device;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new MyCarListViewHolder(view);
    }

    /**
     * Caches the row's views at creation. mRlMid is the only view that receives clicks.
     */
    private static class MyCarListViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView mIvPic;

        private TextView mTvName;

        private TextView mTvPrice;

        private TextView mTvTime;

        private TextView mTvCity;

        private TextView mTvUpdateTime;

        private ImageView mIvSold;

        private ImageView mIvIsInspect;

        private ImageView mIvIsQuality;

        private RelativeLayout mRlMid;

        private ImageView mIvWhetherExpired;


        /**
         * The ids come from item_on_sale_device, and a missing id leaves its field null, which
         * fails in dataRead.
         */
        protected MyCarListViewHolder(View itemView) {
            super(itemView);
            mIvPic = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvCity = (TextView) itemView.findViewById(R.id.tv_equm_city);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvUpdateTime = (TextView) itemView.findViewById(R.id.tv_update_time);
            mIvSold = (ImageView) itemView.findViewById(R.id.iv_sold);
            mIvIsInspect = (ImageView) itemView.findViewById(R.id.iv_test_equip);
            mIvIsQuality = (ImageView) itemView.findViewById(R.id.iv_warranty_equip);
            mRlMid = (RelativeLayout) itemView.findViewById(R.id.mid);
            mIvWhetherExpired= (ImageView) itemView.findViewById(R.id.iv_whether_expired);
        }
    }
}
