/*
 * Binds a user's bargain records into a RecyclerView through the shared base adapter. The class
 * supplies the row layout, a holder caching its views, and a dataRead that fills each row from
 * mList by position. Tapping a row's phone icon hands that row's record to a CallCenterListener
 * passed in at construction.
 */
package com.fenrivo.zalnevo.adapter.usercenter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.BargainRecordEntity;

import java.util.List;

public class BargainRecordAdapter extends ZalneVoRecycleViewBaseAdapter<BargainRecordEntity> {

    /**
     * Caches the row's views once per inflated layout.
     */
    private static class BargainRecordViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvPic;
        TextView mTvBrandCar;
        TextView mTvTime;
        TextView mTvPrice;
        TextView mTvBargainTime;
        TextView mTvExpectedPrice;
        ImageView mIvBargainPhone;
        protected BargainRecordViewHolder(View itemView) {
            super(itemView);
            mIvPic = ((ImageView) itemView.findViewById(R.id.iv_pic));
            mTvBrandCar = (TextView) (itemView.findViewById(R.id.tv_brand_car));
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time_bargain);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price_display);
            mTvExpectedPrice = (TextView) itemView.findViewById(R.id.tv_expected_price);
            mIvBargainPhone = (ImageView) itemView.findViewById(R.id.iv_bargain_phone);
            mTvBargainTime = (TextView) itemView.findViewById(R.id.tv_bargain_time);
        }
    }
    /**
     * May be null, in which case phone taps do nothing.
     */
    private CallCenterListener mListener;
    public BargainRecordAdapter(Context context, List<BargainRecordEntity> list, CallCenterListener listener) {
        super(context, list);
        mListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new BargainRecordViewHolder(view);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder itemHolder, int position) {
        BargainRecordViewHolder bargainRecordViewHolder = (BargainRecordViewHolder) itemHolder;
        // Final so the click listener below can capture this row's record.
        final BargainRecordEntity bargainRecordEntity  = mList.get(position);
        bargainRecordViewHolder.mIvPic.setImageURI(Uri.parse(bargainRecordEntity.getMidImageUrl()));
        bargainRecordViewHolder.mTvBrandCar.setText(bargainRecordEntity.getEqTitle());
        bargainRecordViewHolder.mTvTime.setText(bargainRecordEntity.getEqTimeInfo());
        // Original and expected prices are shown as the strings the record holds, with no
        // formatting here.
        bargainRecordViewHolder.mTvPrice.setText(bargainRecordEntity.getOriginalPrice());
        bargainRecordViewHolder.mTvBargainTime.setText(bargainRecordEntity.getBargainTimeStr());
        bargainRecordViewHolder.mTvExpectedPrice.setText(bargainRecordEntity.getExpectPrice());
        // A new listener is set on each bind, so a recycled row reports the record it currently
        // shows rather than an earlier one.
        bargainRecordViewHolder.mIvBargainPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCallCerter(bargainRecordEntity);
                }

            }
        });
    }

    @Override
    protected int getViewResource() {
        // Row layout whose view ids the holder looks up.
        return R.layout.item_bargain_record;
    }


    /**
     * Callback for the phone icon; receives the record of the tapped row.
     */
    public interface  CallCenterListener {
        void onCallCerter(BargainRecordEntity entity);
    }
}
