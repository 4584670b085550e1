/*
 * Shows Area names as grid cells through the ZalneVoBaseAdapter hooks: getViewResource names the
 * cell layout, getViewHolder wraps an inflated cell, and dataRead fills its text from mList.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.Area;

import java.util.List;

public class RegionGridAdapter extends ZalneVoBaseAdapter<Area> {

    public RegionGridAdapter(Context context, List<Area> list) {
        super(context, list);
        this.mList = list;
    }

    @Override
    protected void dataRead(ViewHolder viewHolder, int position) {
        RegionGridHolder viewHolder1 = (RegionGridHolder) viewHolder;
        String text = "";
        // A null list or null entry gives the cell an empty string, which also replaces any text
        // left on a recycled cell.
        if (mList != null && mList.get(position) != null) {
            text = mList.get(position).getName();
        }
        viewHolder1.mTvGridText.setText(text);
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new RegionGridHolder(view);
    }

    @Override
    protected int getViewResource() {
        return R.layout.region_grid_item;
    }

    private class RegionGridHolder extends ViewHolder {
        TextView mTvGridText;

        protected RegionGridHolder(View view) {
            super(view);
            mTvGridText = view.findViewById(R.id.tv_grid_region_item);
        }
    }
}
