/*
 * Binds equipment entries to RecyclerView rows showing picture, title, hours, area, update time
 * and a video marker. mList and mContext come from the base adapter. Tapping a row opens the car
 * detail screen through a listener that filters double clicks, but only when the entry has a
 * detail URL. Tapping the update-price label forwards the bound position and entity to the
 * optional EquipmentChangeBasePrice listener registered with setLisgener.
 */
package com.fenrivo.zalnevo.userequipment.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.utils.NoDoubleClickListener;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentCarListEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class EquipmentEqRecordListAdapter extends ZalneVoRecycleViewBaseAdapter<EquipmentCarListEntity> {


    /**
     * Stays null until setLisgener is called; while it is null, taps on the update-price label do
     * nothing.
     */
    private EquipmentChangeBasePrice mListener;

    public void setLisgener(EquipmentChangeBasePrice lisgener) {
        this.mListener = lisgener;
    }

    public EquipmentEqRecordListAdapter(Context context, List<EquipmentCarListEntity> datas) {
        super(context, datas);
    }

    @Override
    protected int getViewResource() {
        return R.layout.equipment_item_car_list;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View itemView) {
        return new EquipmentEqRecordListViewHolder(itemView);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder vh, final int position) {

        // The cast holds only while getRecycleViewHolder keeps returning
        // EquipmentEqRecordListViewHolder.
        final EquipmentEqRecordListViewHolder equipmentHolder = (EquipmentEqRecordListViewHolder) vh;

        // Both click listeners below capture this position and entity at bind time, so the
        // position they report is the one from the last bind of this row.
        final EquipmentCarListEntity carListEntity = mList.get(position);

        equipmentHolder.mSdPic.setImageURI(Uri.parse(carListEntity.getMidImageUrl()));//图片

        equipmentHolder.mTvTile.setText(carListEntity.getEqTitle());//标题

        equipmentHolder.mTvHourNum.setText(carListEntity.getEqTimeInfo());//工时

        // A " | " separator is prepended to the area text.
        equipmentHolder.mTvCity.setText(" | " + carListEntity.getAreaInfo());//城市

        // Holders are reused, so both branches must set the visibility; otherwise a recycled row
        // would keep the previous entry's video marker.
        if (carListEntity.isShowVideo()) {//视频
            equipmentHolder.mIvVideo.setVisibility(View.VISIBLE);
        } else {
            equipmentHolder.mIvVideo.setVisibility(View.GONE);
        }

        equipmentHolder.mTvTime.setText(carListEntity.getUpdateTimeStr());//时间


        // A new listener is set on every bind and replaces the one from the row's previous entry.
        equipmentHolder.mRlParentLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // An entry with an empty detail URL makes the row ignore taps.
                if (carListEntity != null && !TextUtils.isEmpty(carListEntity.getDetailUrl())) {

                    mContext.startActivity(CarDetailActivity.buildIntent(mContext, carListEntity.getEqId(), carListEntity.getEqTitle(), carListEntity.getPriceInfo(), carListEntity.getMidImageUrl(), carListEntity.getDetailUrl()));

                }

            }
        });


        //更新底价
        equipmentHolder.mTvEquipmentUpdatePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes the position captured when the row was bound, together with its
                    // entity.
                    mListener.changeBasePrice(position, carListEntity);
                }
            }
        });


    }




    /**
     * Looks up each child view once, when the holder is created, so dataRead only assigns values.
     */
    public static class EquipmentEqRecordListViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView mSdPic;

        TextView mTvTile;

        TextView mTvHourNum;

        TextView mTvCity;

        TextView mTvTime;

        ImageView mIvVideo;

        RelativeLayout mRlParentLayout;
        TextView mTvEquipmentUpdatePrice;

        protected EquipmentEqRecordListViewHolder(View view) {
            super(view);
            mSdPic = (SimpleDraweeView) view.findViewById(R.id.iv_vendor_pic);


            mTvTile = (TextView) view.findViewById(R.id.tv_vendor_title);


            mTvHourNum = (TextView) view.findViewById(R.id.tv_vendor_hour_num);


            mTvCity = (TextView) view.findViewById(R.id.tv_vendor_city);


            mTvTime = (TextView) view.findViewById(R.id.tv_vendor_time);


            mIvVideo = (ImageView) view.findViewById(R.id.iv_vendor_video);


            mRlParentLayout = (RelativeLayout) view.findViewById(R.id.rl_parent_layout);

            mTvEquipmentUpdatePrice = (TextView) view.findViewById(R.id.tv_vendor_update_price);
        }

    }

    /**
     * Implemented by the screen that reacts to the update-price label; it receives the list index
     * and the entry.
     */
    public interface EquipmentChangeBasePrice {
        void changeBasePrice(int position, EquipmentCarListEntity entity);
    }
}
