/*
 * Binds intention records to rows of a buy-request list: dataRead writes the intention id, the
 * status message, a title built from brand, model and category, a province-city label and the
 * creation time, and shows an edit button only for records that pass a status check. A click on
 * that button hands the record to the OnListener given to the constructor, so the listener is
 * fixed for the adapter's lifetime.
 */
package com.fenrivo.zalnevo.adapter.usercenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.utils.TimeUtils;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.IntentionEquipmentRecordEntity;

import java.util.List;

public class MySendBuyCarListAdatper extends ZalneVoRecycleViewBaseAdapter<IntentionEquipmentRecordEntity> {

    private OnListener mOnListener;
    /**
     * Set from the constructor argument; dataRead uses it to format string resources.
     */
    private Context mContext;

    public MySendBuyCarListAdatper(Context context, List<IntentionEquipmentRecordEntity> list, OnListener listener) {
        super(context, list);
        mContext = context;
        this.mOnListener = listener;
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {

        MySendBuyCarViewHolder viewHolder = (MySendBuyCarViewHolder) holder;

        final IntentionEquipmentRecordEntity entity = mList.get(position);

        // The order text is a string resource formatted with the intention id.
        viewHolder.mTvIntentOrder.setText(mContext.getString(R.string.my_intent_order, entity.getIntentionId()));

        // 状态
        String currentStatus = entity.getIntentionOperateMsg();
        viewHolder.mTvBuyCarStatus.setText(currentStatus);

        // 标题
        String buyCarTitle = mContext.getString(R.string.my_send_buy_car_title_format, entity.getBrand() + entity.getModel() + entity.getCategory());
        // The three parts are concatenated with no separator before formatting: brand "B", model
        // "M" and category "C" give the argument "BMC".
        viewHolder.mTvBuyCarName.setText(buyCarTitle);

        // 城市
        String cityText = entity.getProvince();
        // 城市不为空 添加城市
        if (!TextUtils.isEmpty(entity.getCity())) {
            // The label is the province alone, or "province-city" when a city exists: "P" and "C"
            // give "P-C".
            cityText += "-" + entity.getCity();
        }
        viewHolder.mTvCity.setText(cityText);

        // 时间
        String buyCarTime = TimeUtils.getFormatTime(entity.getIntentionCreateTime(), "yyyy-MM-dd HH:mm:ss");
        // The creation time is formatted as year-month-day hour:minute:second.
        viewHolder.mTvBuyCarTime.setText(buyCarTime);

        // 检测状态为1且关闭状态不为2时显示编辑按钮
        if (entity.getInspectStatus() == 1 && entity.getCloseStatus() != 2) {
            // Inspect status 1 with close status 0 shows the button; status 1 with close status 2,
            // or any other inspect status, hides it. Both branches set visibility, so recycled
            // rows are corrected.
            viewHolder.mBtnEdit.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mBtnEdit.setVisibility(View.GONE);
        }

        // The listener is attached even when the button is hidden, and it captures the record of
        // this bind.
        viewHolder.mBtnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnListener.edit(entity);
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View convertView) {
        return new MySendBuyCarViewHolder(convertView);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_my_send_buy_car;
    }

    /**
     * Callback for the edit button, receiving the record bound to the clicked row.
     */
    public interface OnListener {
        void edit(IntentionEquipmentRecordEntity entity);
    }

    private static class MySendBuyCarViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvIntentOrder;
        public TextView mTvBuyCarStatus;
        public TextView mTvBuyCarName;
        public TextView mTvBuyCarTime;
        public TextView mBtnEdit;
        public TextView mTvCity;

        protected MySendBuyCarViewHolder(View itemView) {
            super(itemView);
            mTvIntentOrder = (TextView) itemView.findViewById(R.id.tv_intent_order);
            mTvBuyCarStatus = (TextView) itemView.findViewById(R.id.tv_buy_car_status);
            mTvBuyCarName = (TextView) itemView.findViewById(R.id.tv_buy_car_name);
            mTvBuyCarTime = (TextView) itemView.findViewById(R.id.tv_buy_car_time);
            mBtnEdit = (TextView) itemView.findViewById(R.id.btn_edit);
            mTvCity = (TextView) itemView.findViewById(R.id.tv_city);
        }
    }
}
