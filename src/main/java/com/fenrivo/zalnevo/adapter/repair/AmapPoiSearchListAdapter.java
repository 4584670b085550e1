/*
 * Lists POI search results in a RecyclerView. The base adapter inflates item_amap_poi_search,
 * builds a PoiSearchHolder and then calls dataRead for each position, which writes the item's
 * snippet into the row's name field.
 */
package com.fenrivo.zalnevo.adapter.repair;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;

import java.util.List;

/**
 * 用于维修记录录入高德搜索列表
 */

public class AmapPoiSearchListAdapter extends ZalneVoRecycleViewBaseAdapter<PoiItem>{

    public AmapPoiSearchListAdapter(Context context, List<PoiItem> list) {
        super(context, list);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_amap_poi_search;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View convertView) {
        return new PoiSearchHolder(convertView);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        PoiSearchHolder poiSearchHolder = (PoiSearchHolder) holder;
        PoiItem item = mList.get(position);
        // The row shows the item's snippet, not its title, and reads the base adapter's list by
        // position.
        poiSearchHolder.mTvName.setText(item.getSnippet());
    }
    
    /**
     * Looks up the single name TextView once when the holder is created, so binding only sets its
     * text.
     */
    private class PoiSearchHolder extends RecyclerView.ViewHolder{
        private TextView mTvName;
        protected PoiSearchHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
