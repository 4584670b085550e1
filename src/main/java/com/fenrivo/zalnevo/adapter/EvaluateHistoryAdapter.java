/*
 * Shows past price-evaluation records in a RecyclerView, one row per EvaluateHistoryRecordEntity.
 * The base adapter holds the list, inflates each row from getLayoutId and wraps it through
 * createViewHolder. bindViewHolder then copies one entity's fields into the views that holder has
 * cached.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.EvaluateHistoryRecordEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 估价记录Adapter
 */
public class EvaluateHistoryAdapter extends ZalneVoRecycleViewBaseAdapter<EvaluateHistoryRecordEntity> {

    public EvaluateHistoryAdapter(Context context, List<EvaluateHistoryRecordEntity> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holderT, int position) {
        EvaluateHistoryViewHolder holder = (EvaluateHistoryViewHolder) holderT;
        EvaluateHistoryRecordEntity entity = dataList.get(position);
        holder.pictureView.setImageURI(Uri.parse(entity.getPictureUrl()));
        holder.carNameText.setText(entity.getTitle());
        holder.carPriceText.setText(entity.getPriceInfo());
        // Joins year, hours and area with " | ", so 2016, 3000 and A give "2016 | 3000 | A". A
        // null part shows as "null" through string concatenation.
        holder.carTimeAreaText.setText((entity.getYearInfo() + " | " + entity.getHourInfo() + " | " + entity.getAreaInfo()));
        // Separates the hammer text from the condition text with three spaces.
        holder.hammerText.setText(entity.getHammerStr() + "   " + entity.getConditionStr());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_evaluate_record;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new EvaluateHistoryViewHolder(itemView);
    }

    /**
     * Looks up the five row views once per inflated row, so binding does not search the layout
     * again.
     */
    private static class EvaluateHistoryViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView pictureView;
        TextView carNameText;
        TextView carPriceText;
        TextView carTimeAreaText;
        TextView hammerText;

        protected EvaluateHistoryViewHolder(View itemView) {
            super(itemView);
            pictureView = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic);
            carNameText = (TextView) itemView.findViewById(R.id.tv_car_name);
            carPriceText = (TextView) itemView.findViewById(R.id.tv_car_price);
            carTimeAreaText = (TextView) itemView.findViewById(R.id.tv_car_time_area);
            hammerText = (TextView) itemView.findViewById(R.id.tv_evaluate_mix_hammer);
        }
    }

}
