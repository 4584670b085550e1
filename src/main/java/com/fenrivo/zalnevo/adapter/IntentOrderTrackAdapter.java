/*
 * Renders an intention order's operation log as a vertical timeline in a list adapter, each row
 * showing a date beside the time and message. Position 0 is styled as the current step with white
 * text, an orange background, a red dot and a hidden top line, and every other row gets the grey
 * styling. Both branches set all four styled views, so a recycled row never keeps the other
 * branch's look.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenrivo.sdk.utils.TimeUtils;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.IntentionOperateLogEntity;

import java.util.List;

public class IntentOrderTrackAdapter extends ZalneVoBaseAdapter<IntentionOperateLogEntity> {

    public IntentOrderTrackAdapter(Context context, List<IntentionOperateLogEntity> list) {
        super(context, list);
    }

    @Override
    protected void dataRead(ViewHolder holder, int position) {
        IntentOrderTrackViewHolder myHolder = (IntentOrderTrackViewHolder) holder;
        IntentionOperateLogEntity data = mList.get(position);
        // In this fixed pattern, characters 5 to 9 are "MM-dd" and 11 to 15 are "HH:mm". The
        // substring calls rely on getting the full 19-character result, and shorter output throws
        // StringIndexOutOfBoundsException.
        String orgTime = TimeUtils.getFormatTime(data.getOpTime(), "yyyy-MM-dd HH:mm:ss");
        String date = orgTime.substring(5,10);    //只显示月份,日期
        String time = orgTime.substring(11,16);    //只显示小时，分钟
        myHolder.mTvOperator.setText(time + " " + data.getMsg());
        // Only position 0 gets the highlighted style, so the order of the list decides which entry
        // appears current.
        if (position == 0) {
            myHolder.mTvOperator.setTextColor(0XFFFFFFFF);
            myHolder.mLlContentBg.setBackgroundResource(R.mipmap.bg_intent_orange);
            myHolder.mImageViewDot.setBackgroundResource(R.mipmap.icon_time_red_dot);
            myHolder.mViewLine.setVisibility(View.INVISIBLE);
        } else {
            myHolder.mTvOperator.setTextColor(mContext.getResources().getColor(R.color.c_ABABAB));
            myHolder.mLlContentBg.setBackgroundResource(R.mipmap.bg_intent_gray);
            myHolder.mImageViewDot.setBackgroundResource(R.mipmap.icon_time_gray_dot);
            myHolder.mViewLine.setVisibility(View.VISIBLE);
        }
        myHolder.mTvTime.setText(date);
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new IntentOrderTrackViewHolder(convertView);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_intent_detail;
    }

    private static class IntentOrderTrackViewHolder extends ViewHolder {
        private TextView mTvOperator;
        private ImageView mImageViewDot;
        private TextView mTvTime;
        private LinearLayout mLlContentBg;
        private View mViewLine;

        protected IntentOrderTrackViewHolder(View itemView) {
            super(itemView);
            mTvOperator = itemView.findViewById(R.id.tv_content);
            mImageViewDot = itemView.findViewById(R.id.iv_courier_dot);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mLlContentBg = itemView.findViewById(R.id.ll_content);
            mViewLine = itemView.findViewById(R.id.v_top_line);
        }
    }
}
