/*
 * Binds a RecyclerView list of vendor equipment records, filling each row from a
 * VendorCarListEntity with picture, title, hour info, area, update time and a video badge. Tapping
 * the row opens CarDetailActivity with the entity's id, title, price, image and detail URL, but
 * only when a detail URL exists. Tapping the update-price text hands the row's position and entity
 * to the listener set by setLisgener, so price editing is handled outside the adapter.
 */
package com.fenrivo.zalnevo.vendorEvaluate.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.utils.NoDoubleClickListener;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorCarListEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class VendorEqRecordListAdapter extends ZalneVoRecycleViewBaseAdapter<VendorCarListEntity>{
       /**
        * Stays null until setLisgener is called; price taps do nothing until then.
        */
       private VendorChangeBasePrice mListener;

      public VendorEqRecordListAdapter(Context context, List<VendorCarListEntity> dataList) {
        super(context, dataList);
    }

    public void setLisgener(VendorChangeBasePrice listener){
        mListener =listener;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View itemView) {
        return new VendorEqRecordListViewHolder(itemView);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, final int position) {
        VendorEqRecordListViewHolder mholder = (VendorEqRecordListViewHolder) holder;
        final VendorCarListEntity carListEntity = mList.get(position);
        // The picture is loaded by Fresco straight from the entity's mid-size image URL.
        mholder.mSdPic.setImageURI(Uri.parse(carListEntity.getMidImageUrl()));
        mholder.mTvTile.setText(carListEntity.getEqTitle());
        mholder.mTvHourNum.setText(carListEntity.getEqTimeInfo());
        mholder.mTvCity.setText(" | " + carListEntity.getAreaInfo() );
        // Both branches set visibility because holders are reused: without the else, a row without
        // video would keep the badge of the row it was reused from.
        if(carListEntity.isShowVideo()){
            mholder.mIvVideo.setVisibility(View.VISIBLE);
        }else{
            mholder.mIvVideo.setVisibility(View.GONE);
        }
        mholder.mTvTime.setText(carListEntity.getUpdateTimeStr());
        // A new listener is attached on every bind, so the click always reads the entity of the
        // row currently shown.
        mholder.mRlParentLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // Rows with no detail URL ignore the tap; the null check covers a null element in
                // the list.
                if(carListEntity==null||TextUtils.isEmpty(carListEntity.getDetailUrl())){
                    return;
                }

                // buildIntent takes id, title, price, image and detail URL in that order, all read
                // from the same entity.
                mContext.startActivity(CarDetailActivity.buildIntent(mContext,carListEntity.getEqId(),carListEntity.getEqTitle(),carListEntity.getPriceInfo(),carListEntity.getMidImageUrl(),carListEntity.getDetailUrl()));
            }
        });

        // position is the index at bind time, captured in the closure; the listener gets that
        // index together with the entity itself.
        mholder.mTvVendorUpdatePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.changeBasePrice(position,carListEntity);
                }
            }
        });
    }


    public static class VendorEqRecordListViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mSdPic;
        TextView mTvTile;
        TextView mTvHourNum;
        TextView mTvCity;
        ImageView mIvVideo;
        TextView mTvTime;
        RelativeLayout mRlParentLayout;
        TextView mTvVendorUpdatePrice;

        /**
         * Each row view is looked up once per holder, so dataRead only has to set values.
         */
        protected VendorEqRecordListViewHolder(View view) {
            super(view);
            mSdPic = (SimpleDraweeView) view.findViewById(R.id.iv_vendor_pic);
            mTvTile = (TextView) view.findViewById(R.id.tv_vendor_title);
            mTvHourNum = (TextView) view.findViewById(R.id.tv_vendor_hour_num);
            mTvCity = (TextView) view.findViewById(R.id.tv_vendor_city);
            mTvTime = (TextView) view.findViewById(R.id.tv_vendor_time);
            mIvVideo = (ImageView) view.findViewById(R.id.iv_vendor_video);
            mRlParentLayout = (RelativeLayout) view.findViewById(R.id.rl_parent_layout);
            mTvVendorUpdatePrice= (TextView) view.findViewById(R.id.tv_vendor_update_price);
        }
    }

    public interface VendorChangeBasePrice{
        void changeBasePrice(int position,VendorCarListEntity entity);
    }

    @Override
    protected int getViewResource() {
        return R.layout.vendor_item_car_list;
    }
}
