/*
 * Shows the names of a map of models as grid cells of region_grid_item; setCheckedMap replaces the
 * whole displayed set by rebuilding the backing list from the map's values and redrawing.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.Model;

import java.util.HashMap;
import java.util.List;

public class ModelGridAdapter extends ZalneVoBaseAdapter<Model> {


    HashMap<String, Model> mCheckedMap = new HashMap<>();


    public ModelGridAdapter(Context context, List<Model> regionList) {
        super(context, regionList);
        // mList is the very list object the caller passed in, so setCheckedMap clears and refills
        // that caller's list as well.
        mList = regionList;
    }

    public void setCheckedMap(HashMap<String, Model> checkedMap) {
        this.mCheckedMap = checkedMap;
        // The rebuilt list follows the HashMap's iteration order, not the order the models were
        // added; a null map leaves the grid empty.
        mList.clear();
        if (mCheckedMap != null) {
            for (String id : mCheckedMap.keySet()) {
                mList.add(mCheckedMap.get(id));
            }
        }
        notifyDataSetChanged();
    }

    private class RegionGridHolder extends ViewHolder {
        TextView mTvGridText;

        protected RegionGridHolder(View itemView) {
            super(itemView);
            mTvGridText = (TextView) itemView.findViewById(R.id.tv_grid_region_item);
        }
    }

    @Override
    protected void dataRead(ViewHolder holder, int position) {
        Model model = mList.get(position);

        // The cast holds because getViewHolder always creates a RegionGridHolder.
        RegionGridHolder gridHolder = (RegionGridHolder) holder;


        gridHolder.mTvGridText.setText(model.getName());

    }

    @Override
    protected int getViewResource() {
        return R.layout.region_grid_item;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new RegionGridHolder(view);
    }
}
