/*
 * Shows hot regions as a list of Area names. A row is checked when its Area id equals the current
 * id set through setCurrentSeriesId.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;

import com.zalnevo.db.entity.Area;

import java.util.List;

public class ProductRegionHotAdapter extends ProductHotBaseAdapter {

    /**
     * "-1" is the starting value before any id is set. A null value checks no row.
     */
    private String mCurrentSeriesId = "-1";

    public ProductRegionHotAdapter(Context context, List<Area> list) {
        super(context, list);
    }

    public void setCurrentSeriesId(String currentSeriesId) {
        mCurrentSeriesId = currentSeriesId;
    }

    @Override
    protected String getName(int position) {
        return ((Area)mList.get(position)).getName();
    }


    @Override
    protected boolean isChecked(int position) {
        return mCurrentSeriesId != null && mCurrentSeriesId.equals(((Area)mList.get(position)).getId());
    }
}
