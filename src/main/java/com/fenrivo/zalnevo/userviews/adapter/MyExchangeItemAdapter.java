/*
 * Binds the user's exchange records into rows showing the title, the exchange time and a used or
 * unused status.
 */
package com.fenrivo.zalnevo.userviews.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleViewBaseAdapter;
import fenrivo.sdk.utils.TimeUtils;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.userviews.entity.MyExchangeItemEntity;

import java.util.List;

public class MyExchangeItemAdapter extends FenrivoRecycleViewBaseAdapter<MyExchangeItemEntity> {
    public MyExchangeItemAdapter(Context context, List<MyExchangeItemEntity> list) {
        super(context, list);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_point_myexchange;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View v) {
        return new PointItemVH(v);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        MyExchangeItemEntity entity = mList.get(position);
        PointItemVH itemVH = (PointItemVH) holder;
        itemVH.tvDesc.setText(entity.getTitle());

        // createTime is in seconds. The 1000L forces long arithmetic, so a value such as
        // 1700000000 does not overflow int when converted to milliseconds.
        itemVH.tvDate.setText("兑换时间：" + TimeUtils.getFormatTime(entity.getCreateTime() * 1000L,
                "yyyy-MM-dd HH:mm:ss"));
        // Only status 0 shows "未使用" and leaves the view enabled; any other value shows "已使用" and
        // disables it.
        itemVH.tvStatus.setText(entity.getExchangeStatus() == 0 ? "未使用" : "已使用");
        itemVH.tvStatus.setEnabled(entity.getExchangeStatus() == 0);
    }

    @Override
    protected int getMoreLoadLayoutResId() {
        return 0;
    }

    class PointItemVH extends RecyclerView.ViewHolder {
        TextView tvDesc;
        TextView tvDate;
        TextView tvStatus;

        public PointItemVH(View itemView) {
            super(itemView);
            tvDesc = (TextView) itemView.findViewById(R.id.tvDesc);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
        }
    }
}
