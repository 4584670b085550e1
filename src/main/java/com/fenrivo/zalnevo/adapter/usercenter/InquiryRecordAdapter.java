/*
 * Shows inquiry and viewing history rows. Each entity fills an image, a title, a time, a price
 * text, two badge icons and a divider, and a tap on the phone icon passes that entity to the
 * OnCallCenterListenr given at construction. getViewResource and getRecycleViewHolder supply the
 * row layout and its holder type, and dataRead fills one holder for one position. mList and
 * mContext come from the base adapter.
 */
package com.fenrivo.zalnevo.adapter.usercenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.zalnevo.generator.entity.InquiryRecordEntity;

import java.util.List;

/**
 * 用户中心)我的询价和带看历史list适配器
 */

public class InquiryRecordAdapter extends ZalneVoRecycleViewBaseAdapter<InquiryRecordEntity> {

    /**
     * The phone click calls this listener without checking it, so callers must pass a non-null
     * listener.
     */
    public InquiryRecordAdapter(Context context, List<InquiryRecordEntity> data, OnCallCenterListenr listenr){
        super(context, data);
        mOnCallCenterListener = listenr;
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, final int position) {

        //设置数据
        InquiryRecordViewHolder inquiryHolder = (InquiryRecordViewHolder)holder;
        final InquiryRecordEntity inquiryRecordEntity = mList.get(position);
        // The mid-size image URL is parsed into a Uri for the image view.
        inquiryHolder.iv_pic.setImageURI(Uri.parse(inquiryRecordEntity.getMidImageUrl()));
        inquiryHolder.tv_brand_car.setText(inquiryRecordEntity.getEqTitle());
        inquiryHolder.tv_time_enquiry.setText(inquiryRecordEntity.getEqTimeInfo());
        // Price text is written only when it is not empty. Text that contains the 万 unit or equals
        // the negotiable marker is shown as it is; any other text goes through StringUtil.isZero
        // with the context.
        if (!TextUtils.isEmpty(inquiryRecordEntity.getPriceInfo())) {
            if (inquiryRecordEntity.getPriceInfo().contains("万")||inquiryRecordEntity.getPriceInfo().equals("面议")){
                inquiryHolder.tv_price_enquiry.setText(inquiryRecordEntity.getPriceInfo());
            }else {
                inquiryHolder.tv_price_enquiry.setText(StringUtil.isZero(mContext, inquiryRecordEntity.getPriceInfo()));
            }

        }
        // Together, the four branches make each badge visible exactly when its own flag is true;
        // for example, inspect true and quality false shows only the inspect badge.
        if(inquiryRecordEntity.getShowInspect()&&inquiryRecordEntity.getShowQuality()){
            inquiryHolder.mIvInspect.setVisibility(View.VISIBLE);
            inquiryHolder.mIvQuality.setVisibility(View.VISIBLE);
        }else if(inquiryRecordEntity.getShowInspect()){
            inquiryHolder.mIvQuality.setVisibility(View.GONE);
            inquiryHolder.mIvInspect.setVisibility(View.VISIBLE);
        }else if(inquiryRecordEntity.getShowQuality()){
            inquiryHolder.mIvQuality.setVisibility(View.VISIBLE);
            inquiryHolder.mIvInspect.setVisibility(View.GONE);
        }else{
            inquiryHolder.mIvInspect.setVisibility(View.GONE);
            inquiryHolder.mIvQuality.setVisibility(View.GONE);
        }
        //点击电话图标回调
        inquiryHolder.iv_enquiry_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity is captured at bind time, so the tap reports the record this row
                // showed last.
                mOnCallCenterListener.onCallCerter(inquiryRecordEntity);
            }
        });

        //最后一条item下面的分割线消失
        if(mList.isEmpty()||mList==null||(mList.size()-position)==1){
            inquiryHolder.mLineHorizontal.setVisibility(View.INVISIBLE);
        }else{
            inquiryHolder.mLineHorizontal.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new InquiryRecordViewHolder(view);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_enquiry_record;
    }


    /**
     * Looks up the row views once per inflated row; the ids for the two badges and the divider
     * differ from the field names.
     */
    private static class InquiryRecordViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_brand_car;
        TextView tv_time_enquiry;
        TextView tv_price_enquiry;
        ImageView iv_enquiry_phone;
        TextView tv_phonetime_enquriy;
        ImageView mIvInspect;
        ImageView mIvQuality;
        View mLineHorizontal;
        protected InquiryRecordViewHolder(final View view) {
            super(view);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            tv_brand_car = (TextView) view.findViewById(R.id.tv_brand_car);
            tv_time_enquiry = (TextView) view.findViewById(R.id.tv_time_enquiry);
            tv_price_enquiry = (TextView) view.findViewById(R.id.tv_price_enquiry);
            iv_enquiry_phone = (ImageView) view.findViewById(R.id.iv_enquiry_phone);
            tv_phonetime_enquriy = (TextView) view.findViewById(R.id.tv_phonetime_enquriy);
            mIvInspect = (ImageView) view.findViewById(R.id.iv_test_equip);
            mIvQuality = (ImageView) view.findViewById(R.id.iv_warranty_equip);
            mLineHorizontal = view.findViewById(R.id.line_horizontal);
        }
    }
    //监听回调接口
    public interface OnCallCenterListenr {
        /**
         * Called with the entity of the tapped row when its phone icon is pressed.
         */
        void onCallCerter(InquiryRecordEntity inquiryRecordEntity);
    }

    /**
     * Set once, in the constructor.
     */
    private OnCallCenterListenr mOnCallCenterListener;
}
