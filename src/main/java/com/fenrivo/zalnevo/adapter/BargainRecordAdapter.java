/*
 * Binds bargain record entities into RecyclerView rows that show a picture, a title, time info,
 * the original price, the bargain time and the expected price, plus a call button. The base
 * adapter supplies context and dataList, inflates each row from getItemLayoutId, wraps it with
 * createViewHolder and then calls bindViewHolder for each position. A tap on the call button logs
 * an analytics event and then hands that row's entity to the CallCenterListener given at
 * construction.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.BargainRecordEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Desc: 讨价记录Adapter
 */
public class BargainRecordAdapter extends ZalneVoRecycleViewBaseAdapter<BargainRecordEntity> {
    
    /**
     * May be null; call clicks are then only logged.
     */
    private CallCenterListener callCenterListener;

    public BargainRecordAdapter(Context context, List<BargainRecordEntity> datas, CallCenterListener callCenterListener) {
        super(context, datas);
        this.callCenterListener = callCenterListener;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast relies on createViewHolder having built this row's holder.
        BargainRecordViewHolder holder = (BargainRecordViewHolder) viewHolder;
        final BargainRecordEntity entity = dataList.get(position);
        holder.picture.setImageURI(Uri.parse(entity.getMidImageUrl()));
        holder.brandCarText.setText(entity.getEqTitle());
        holder.timeText.setText(entity.getEqTimeInfo());
        holder.priceText.setText(entity.getOriginalPrice());
        holder.bargainTimeText.setText(entity.getBargainTimeStr());
        holder.expectedPriceText.setText(entity.getExpectPrice());
        // A fresh listener is set on every bind, so a recycled row reports the entity it is bound
        // to now, not the one it first showed.
        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is logged before the null check, so it is counted even when no
                // listener was supplied.
                MobclickAgent.onEvent(context, "BargainRecordCall");
                if(callCenterListener!=null){
                    callCenterListener.onCallClick(entity);
                }
            }
        });

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_bargain_record;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view) {
        return new BargainRecordViewHolder(view);
    }

    private static class BargainRecordViewHolder extends RecyclerView.ViewHolder {

        //图片
        ImageView picture;
        //品牌车型
        TextView brandCarText;
        //时长信息
        TextView timeText;
        //价格
        TextView priceText;
        //讨价时间
        TextView bargainTimeText;
        //期望价格
        TextView expectedPriceText;
        //拨打客服
        ImageView callButton;

        /**
         * Views are looked up once per holder, so each bind only sets values.
         */
        protected BargainRecordViewHolder(View itemView) {
            super(itemView);
            picture =  (ImageView) itemView.findViewById(R.id.iv_pic);
            brandCarText = (TextView) itemView.findViewById(R.id.tv_brand_car);
            timeText = (TextView) itemView.findViewById(R.id.tv_time_bargain);
            priceText = (TextView) itemView.findViewById(R.id.tv_price_display);
            expectedPriceText = (TextView) itemView.findViewById(R.id.tv_expected_price);
            callButton = (ImageView) itemView.findViewById(R.id.iv_bargain_phone);
            bargainTimeText = (TextView) itemView.findViewById(R.id.tv_bargain_time);
        }
    }

    /**
     * Receives the entity of the row whose call button was tapped.
     */
    public interface CallCenterListener{
        void onCallClick(BargainRecordEntity entity);
    };

}
