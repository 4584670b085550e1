/*
 * Shows each DealerOrderRecordEntity as one row of four text fields: category, brands, tonnage and
 * status. getViewResource names the row layout, getRecycleViewHolder wraps an inflated row in a
 * DealerOrderHolder, and dataRead fills that holder from the entity at the same position in mList.
 */
package com.fenrivo.zalnevo.league.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.DealerOrderRecordEntity;

import java.util.List;

/**
 * 经销商找买家记录：类别、品牌、吨位与处理状态。
 */
public class DealerOrderListAdapter extends ZalneVoRecycleViewBaseAdapter<DealerOrderRecordEntity> {

    public DealerOrderListAdapter(Context context, List<DealerOrderRecordEntity> list) {
        super(context, list);
    }

    @Override
    protected int getViewResource() {
        return R.layout.league_item_dealer_order;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new DealerOrderHolder(view);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder baseHolder, int position) {
        // The cast holds only because getRecycleViewHolder returns a DealerOrderHolder; if that
        // method returned another holder type, this line would throw ClassCastException.
        DealerOrderHolder holder = (DealerOrderHolder) baseHolder;
        // mList comes from the base adapter and holds the list given to the constructor, so the
        // position must be below its size.
        DealerOrderRecordEntity entity = mList.get(position);
        holder.mTvCategory.setText(entity.getCategoryName());
        holder.mTvBrands.setText(entity.getBrandNames());
        holder.mTvTonnage.setText(entity.getTonnages());
        holder.mTvStatus.setText(entity.getStatusStr());
    }

    /**
     * Looks up the four views once for each inflated row, so binding a recycled row does not call
     * findViewById again.
     */
    private static class DealerOrderHolder extends RecyclerView.ViewHolder {
        private final TextView mTvCategory;
        private final TextView mTvBrands;
        private final TextView mTvTonnage;
        private final TextView mTvStatus;

        DealerOrderHolder(View view) {
            super(view);
            // Each id must exist in league_item_dealer_order; a missing id leaves the field null
            // and dataRead then throws NullPointerException.
            mTvCategory = view.findViewById(R.id.tv_dealer_order_category);
            mTvBrands = view.findViewById(R.id.tv_dealer_order_brands);
            mTvTonnage = view.findViewById(R.id.tv_dealer_order_tonnage);
            mTvStatus = view.findViewById(R.id.tv_dealer_order_status);
        }
    }
}
