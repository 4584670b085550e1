/*
 * Binds MyCouponDataEntity items to coupon rows: dataRead sets title, validity text, icon and
 * rules, swaps the use-now label and the expired mark by isExpired, and wires two click handlers.
 * A row click reports ITEM_CLICKED, the position and the item to the GeneralCallback set with
 * setCallback, but only for coupons that are not expired. The rule label toggles the row's own
 * rule panel and its arrow icon without calling back. The holder caches each child view once per
 * row view.
 */
package com.fenrivo.zalnevo.adapter.usercenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.MyCouponDataEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyCouponAdapter extends ZalneVoRecycleViewBaseAdapter<MyCouponDataEntity> {

    public static final int ITEM_CLICKED = 0; // 选中item 事件
    public static final int SHOWRULE_CLICKED = 1; // 展开优惠券的规则

    /**
     * Null until setCallback is called; row clicks are ignored while it is null.
     */
    PublishListener.GeneralCallback mCallBack; // 点击回调函数接口

    public MyCouponAdapter(Context mContext, List<MyCouponDataEntity> mList) {
        super(mContext, mList);
    }

    public void setCallback(PublishListener.GeneralCallback callback) {
        mCallBack = callback;
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, final int position) {

        MessageCenterNormalViewHolder messageCenterNormalViewHolder = (MessageCenterNormalViewHolder) holder;
        final MyCouponDataEntity itemDto = mList.get(position);

        // 优惠券名字
        messageCenterNormalViewHolder.mCouponTitle.setText(itemDto.getName());
        // 优惠券日期
        String dateTime = mContext.getString(R.string.t_validation_date, itemDto.getValidateFromTime(), itemDto.getValidateEndTime());
        // The validity text is a string resource formatted with the start time and end time as its
        // two arguments.
        messageCenterNormalViewHolder.mCouponValidation.setText(dateTime);

        // 优惠券logo
        messageCenterNormalViewHolder.mCouponIcon.setImageURI(itemDto.getUrl());

        // 是否显示过期
        if (itemDto.isExpired()) {
            // Both views are set in each branch so a recycled row drops the state of its previous
            // coupon: an expired coupon shows only the expired mark, any other shows only the
            // use-now label.
            messageCenterNormalViewHolder.mCoupondUseIt.setVisibility(View.GONE);
            messageCenterNormalViewHolder.mCoupanExpiredImage.setVisibility(View.VISIBLE);
        } else {
            messageCenterNormalViewHolder.mCoupondUseIt.setVisibility(View.VISIBLE);
            messageCenterNormalViewHolder.mCoupanExpiredImage.setVisibility(View.GONE);
        }

        // The handler looks up mList at the bound position when clicked, so expiry is checked
        // again at that moment rather than taken from itemDto.
        messageCenterNormalViewHolder.mRlCouponItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 优惠券没过期可用
                if (mCallBack != null && !mList.get(position).isExpired()) {
                    // Arguments are the event code, the adapter position and the coupon itself.
                    mCallBack.onGeneralCallback(ITEM_CLICKED, position, mList.get(position));
                }
            }
        });

        // The rule label carries this row's rule panel as its tag, so the handler below always
        // toggles the panel of its own row; the tag is set again on every bind because the holder
        // may be reused.
        messageCenterNormalViewHolder.mCouponRule.setTag(messageCenterNormalViewHolder.mLlCoupanRule);
        messageCenterNormalViewHolder.mCouponRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout layout = (LinearLayout) v.getTag();
                if (layout != null) {
                    // VISIBLE becomes GONE, and any other state, GONE or INVISIBLE, becomes
                    // VISIBLE.
                    layout.setVisibility(layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                Drawable drawable;
                // The arrow follows the new state: up when the panel is now shown, down when it is
                // hidden.
                if (layout.getVisibility() == View.VISIBLE) {
                    drawable = MyCouponAdapter.this.mContext.getResources().getDrawable(R.mipmap.t_icon_arrow_up);
                } else {
                    drawable = MyCouponAdapter.this.mContext.getResources().getDrawable(R.mipmap.t_icon_arrow_down);
                }
                TextView tv = (TextView) v;
                // Puts the arrow on the right side of the label at its intrinsic size and clears
                // the other three sides.
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        });

        // The rule text is set on every bind even while the panel is hidden, so it is already in
        // place when the panel opens.
        messageCenterNormalViewHolder.mCouponRuleDetail.setText(itemDto.getRules());
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View convertView) {
        return new MessageCenterNormalViewHolder(convertView);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_my_coupon;
    }

    /**
     * Holder caching the views of item_my_coupon; an id missing from that layout leaves its field
     * null.
     */
    private static class MessageCenterNormalViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mRlCouponItem;
        // 优惠券标题
        TextView mCouponTitle;
        // 优惠券规则
        TextView mCouponRule;
        // 优惠券有效期
        TextView mCouponValidation;
        // 优惠券icon
        SimpleDraweeView mCouponIcon;
        // 已过期标识
        ImageView mCoupanExpiredImage;
        LinearLayout mLlCoupanRule;
        TextView mCoupondUseIt;
        TextView mCouponRuleDetail;

        protected MessageCenterNormalViewHolder(View itemView) {
            super(itemView);
            mRlCouponItem = (RelativeLayout) itemView.findViewById(R.id.t_ll_normal_item);
            mCouponTitle = (TextView) itemView.findViewById(R.id.t_txt_coupon_title);
            mCouponRule = (TextView) itemView.findViewById(R.id.t_txt_coupon_rule);
            mCouponValidation = (TextView) itemView.findViewById(R.id.t_txt_coupon_validation_date);
            mCouponIcon = (SimpleDraweeView) itemView.findViewById(R.id.t_coupon_icon);
            mCoupanExpiredImage = (ImageView) itemView.findViewById(R.id.iv_coupon_expired);
            mLlCoupanRule = (LinearLayout) itemView.findViewById(R.id.ll_rule);
            mCoupondUseIt = (TextView) itemView.findViewById(R.id.tv_coupan_use_now);
            mCouponRuleDetail = (TextView) itemView.findViewById(R.id.tv_coupon_rule_detail);
        }
    }
}
