/*
 * Binds a vertical list of label groups. Each row shows a group title and a nested three-column
 * grid of that group's tags, driven by VendorRecycleViewTagAdapter. Every bind builds a fresh grid
 * layout manager and a fresh inner adapter over the group's getModuleEq() list, so tag state
 * survives rebinding only through the entities in that list. The adapter registers itself as each
 * inner adapter's change listener.
 */
package com.fenrivo.zalnevo.vendorEvaluate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.vendorEvaluate.entity.EquipmentLabelListEntity;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorTagEntity;

import java.util.List;

public class VendorTagAdapter extends ZalneVoRecycleViewBaseAdapter<EquipmentLabelListEntity> implements VendorRecycleViewTagAdapter.LabelAdapterListener {


    public VendorTagAdapter(Context context, List<EquipmentLabelListEntity> dataList) {
        super(context, dataList);

    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new VendorTagViewHolder(view);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int  position) {
        final EquipmentLabelListEntity item =  mList.get(position);
        VendorTagViewHolder viewHolder = (VendorTagViewHolder) holder;
        viewHolder.mTvSelectionFilter.setText(item.getTitle());
        //加载RecycleView适配器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        // Spans are looked up in the same list given to the inner adapter: entries with parent id
        // "-1" (title rows) fill all 3 columns, so each title sits on its own line, and the tags
        // after it take one column each.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                VendorTagEntity vendorTagEntity = item.getModuleEq().get(position);
                //tag 标题腰1占3全部  其他都是1占1
                return "-1".equals(vendorTagEntity.getParenId())?3:1;
            }
        });
        viewHolder.mRecycleView.setLayoutManager(gridLayoutManager);
        // Nested scrolling is turned off so the inner grid does not scroll on its own inside the
        // outer list.
        viewHolder.mRecycleView.setNestedScrollingEnabled(false);
        // No selection map is passed; the inner adapter keeps tag state in the entities
        // themselves.
        VendorRecycleViewTagAdapter itemsAdapter = new VendorRecycleViewTagAdapter(mContext, item.getModuleEq(), null);
        viewHolder.mRecycleView.setAdapter(itemsAdapter);
        // The listener only matters when a tag is tapped, so setting it after setAdapter still
        // takes effect before any tap.
        itemsAdapter.setLabelAdapterListener(this);
    }


    protected static class VendorTagViewHolder extends RecyclerView.ViewHolder  {
        FenrivoRecycleView mRecycleView;
        TextView mTvSelectionFilter;

        protected VendorTagViewHolder(View view) {
            super(view);
            mRecycleView = (FenrivoRecycleView) view.findViewById(R.id.t_v_fenrivo_recycleview);
            mTvSelectionFilter = (TextView) view.findViewById(R.id.tv_selection_condition);
        }
    }

    @Override
    protected int getViewResource() {
        return R.layout.vendor_tag_gridview;
    }

    @Override
    public void setIsChange(boolean isChange) {

    }
}
