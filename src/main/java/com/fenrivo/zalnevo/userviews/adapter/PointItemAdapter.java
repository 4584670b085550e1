/*
 * Binds points history rows showing a description, the record time and a signed score whose colour
 * depends on its sign.
 */
package com.fenrivo.zalnevo.userviews.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleViewBaseAdapter;
import fenrivo.sdk.utils.TimeUtils;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.userviews.entity.PointItemEntity;

import java.util.List;

public class PointItemAdapter extends FenrivoRecycleViewBaseAdapter<PointItemEntity> {
    public PointItemAdapter(Context context, List<PointItemEntity> list) {
        super(context, list);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_point_detail;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View v) {
        return new PointItemVH(v);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        PointItemEntity entity = mList.get(position);
        PointItemVH pointItemVH = (PointItemVH) holder;
        pointItemVH.tvDesc.setText(entity.getContents());
        // createTime is in seconds; multiplying by 1000L converts it to milliseconds in long
        // arithmetic.
        pointItemVH.tvDate.setText(TimeUtils.getFormatTime(entity.getCreateTime()*1000L,
                "yyyy-MM-dd HH:mm:ss"));
        // Only positive scores get a "+" prefix; negative ones already carry "-". For example, 5
        // shows "+5", -3 shows "-3" and 0 shows "0".
        pointItemVH.tvIntegral.setText((entity.getScore()>0?"+":"")+entity.getScore());
        // Negative scores use c_62D792; zero and positive scores use c_F74D30.
        pointItemVH.tvIntegral.setTextColor(mContext.getResources().getColor(entity.getScore()<0?R.color.c_62D792:R.color.c_F74D30));
    }

    @Override
    protected int getMoreLoadLayoutResId() {
        return 0;
    }

    class PointItemVH extends RecyclerView.ViewHolder {
        TextView tvDesc;
        TextView tvDate;
        TextView tvIntegral;

        public PointItemVH(View itemView) {
            super(itemView);
            tvDesc = (TextView) itemView.findViewById(R.id.tvDesc);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvIntegral = (TextView) itemView.findViewById(R.id.tvIntegral);
        }
    }
}
