/*
 * Binds a list of VirtualDataEntity items to RecyclerView rows, each row showing only the item's
 * name. The base adapter asks getViewResource for the row layout, wraps each inflated view through
 * getRecycleViewHolder, and calls dataRead to fill it, so the holder type made here is the one
 * dataRead casts to.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.VirtualDataEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;

import java.util.List;

public class HomeNewIndexFilterAdapter extends ZalneVoRecycleViewBaseAdapter<VirtualDataEntity> {

    public HomeNewIndexFilterAdapter(Context context, List<VirtualDataEntity> list) {
        super(context, list);
    }

    private static class HomeNewIndexFilterViewHolder extends RecyclerView.ViewHolder{
        private TextView mName;

        protected HomeNewIndexFilterViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.t_tv_name);
        }
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        // The cast holds as long as the base adapter creates every holder through
        // getRecycleViewHolder, which only makes this type.
        HomeNewIndexFilterViewHolder holderCustom = (HomeNewIndexFilterViewHolder) holder;
        VirtualDataEntity data = mList.get(position);
        holderCustom.mName.setText(data.getName());
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new HomeNewIndexFilterViewHolder(view);
    }

    @Override
    protected int getViewResource() {
        return R.layout.t_item_index_filter;
    }
}
