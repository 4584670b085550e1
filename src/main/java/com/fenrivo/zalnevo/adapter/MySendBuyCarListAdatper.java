/*
 * Binds purchase-intention rows from IntentionEquipmentRecordEntity: order number, operation
 * message, vehicle name, location and creation time. An edit button is shown only for records in
 * an editable state, and its taps go to OnListener.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import fenrivo.sdk.utils.TimeUtils;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.IntentionEquipmentRecordEntity;

import java.util.List;

public class MySendBuyCarListAdatper extends ZalneVoRecycleViewBaseAdapter<IntentionEquipmentRecordEntity> {

    private OnListener listener;
    /**
     * Kept in its own field, which hides any context field of the base adapter; both refer to the
     * constructor's argument.
     */
    private Context context;

    public MySendBuyCarListAdatper(Context context, List<IntentionEquipmentRecordEntity> list, OnListener listener) {
        super(context, list);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MySendBuyCarViewHolder viewHolder = (MySendBuyCarViewHolder) holder;
        final IntentionEquipmentRecordEntity entity = list.get(position);

        // The intention id is inserted into a format string rather than shown bare.
        viewHolder.intentOrderView.setText(context.getString(R.string.my_intent_order, entity.getIntentionId()));
        String showOperateMsg = entity.getIntentionOperateMsg();
        viewHolder.statusView.setText(showOperateMsg);
        viewHolder.nameView.setText(context.getString(R.string.my_send_buy_car_title_format, (entity.getBrand() + entity.getModel() + entity.getCategory())));
        // Location is "province-city" when a city is present, and just the province otherwise; for
        // example "A" and "B" give "A-B", and "A" with an empty city gives "A".
        String cityView = entity.getProvince();
        if (!TextUtils.isEmpty(entity.getCity())) {
            cityView +=  "-" + entity.getCity();
        }
        viewHolder.cityView.setText(cityView);
        // The creation time is rendered with full date and seconds in the pattern shown.
        viewHolder.timeView.setText(TimeUtils.formatTime(entity.getIntentionCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // Edit is offered only when the inspect status is 1 and the close status is not 2; every
        // other combination hides the button.
        if (entity.getInspectStatus() == 1&&entity.getCloseStatus()!= 2) {
            viewHolder.editButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.editButton.setVisibility(View.GONE);
        }
        // The handler is attached whether or not the button is visible; a GONE button cannot be
        // tapped, and the listener is called without a null check.
        viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditClick(entity);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_send_buy_car;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view) {
        return new MySendBuyCarViewHolder(view);
    }

    private static class MySendBuyCarViewHolder extends RecyclerView.ViewHolder {
        public TextView intentOrderView;
        public TextView statusView;
        public TextView nameView;
        public TextView timeView;
        public TextView editButton;
        public TextView cityView;

        protected MySendBuyCarViewHolder(View itemView) {
            super(itemView);
            intentOrderView = (TextView) itemView.findViewById(R.id.tv_intent_order);
            statusView = (TextView) itemView.findViewById(R.id.tv_buy_car_status);
            nameView = (TextView) itemView.findViewById(R.id.tv_buy_car_name);
            timeView = (TextView) itemView.findViewById(R.id.tv_buy_car_time);
            editButton = (TextView) itemView.findViewById(R.id.btn_edit);
            cityView = (TextView) itemView.findViewById(R.id.tv_city);
        }
    }

    /**
     * Single callback, which receives the record whose edit button was tapped.
     */
    public interface OnListener {
        void onEditClick(IntentionEquipmentRecordEntity entity);
    }
}
