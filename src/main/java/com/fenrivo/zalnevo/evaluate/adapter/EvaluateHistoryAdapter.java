/*
 * Binds evaluation history records into list rows. getViewResource names the row layout,
 * getRecycleViewHolder wraps a row view in a holder that caches its views, and dataRead fills that
 * holder for each position from mList with a picture, a title, a price and two composed text
 * lines.
 */
package com.fenrivo.zalnevo.evaluate.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.EvaluateHistoryRecordEntity;

import java.util.List;

public class EvaluateHistoryAdapter extends ZalneVoRecycleViewBaseAdapter<EvaluateHistoryRecordEntity> {

    public EvaluateHistoryAdapter(Context context, List<EvaluateHistoryRecordEntity> list){
        super(context,list);

    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        // The cast only works because getRecycleViewHolder returns an EvaluateHistoryViewHolder
        // for every row.
        EvaluateHistoryViewHolder vh = (EvaluateHistoryViewHolder) holder;
        EvaluateHistoryRecordEntity item = mList.get(position);

        // The picture URL is parsed into a Uri so the Fresco view can fetch and show the image.
        vh.mIvPic.setImageURI(Uri.parse(item.getPictureUrl()));

        vh.mTvName.setText(item.getTitle());

        vh.mTvPrice.setText(item.getPriceInfo());

        // Year, hours and area are joined by " | " into one line, so the parts "2018", "1200" and
        // "North" give "2018 | 1200 | North". A null part is appended as the text "null".
        StringBuilder timeBuilder = new StringBuilder();
        timeBuilder.append(item.getYearInfo());
        timeBuilder.append(" | ");
        timeBuilder.append(item.getHourInfo());
        timeBuilder.append(" | ");
        timeBuilder.append(item.getAreaInfo());
        vh.mTvTime.setText(timeBuilder.toString());

        // The hammer text and the condition text share one view, separated by three spaces.
        StringBuilder hammerBuilder = new StringBuilder();
        hammerBuilder.append(item.getHammerStr());
        hammerBuilder.append("   ");
        hammerBuilder.append(item.getConditionStr());
        vh.mTvHammer.setText(hammerBuilder.toString());
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_evaluate_record;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View convertView) {
        return  new EvaluateHistoryViewHolder(convertView);
    }

    /**
     * Looks up the five row views once when the holder is created, so dataRead can reuse them each
     * time the row is recycled.
     */
    private static class EvaluateHistoryViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView mIvPic;
        TextView mTvName;
        TextView mTvPrice;
        TextView mTvTime;
        TextView mTvHammer;
        protected EvaluateHistoryViewHolder(View itemView) {
            super(itemView);
            mIvPic = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic);
            mTvName = (TextView) itemView.findViewById(R.id.tv_car_name);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_car_price);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_car_time_area);
            mTvHammer = (TextView) itemView.findViewById(R.id.tv_evaluate_mix_hammer);
        }
    }
}
