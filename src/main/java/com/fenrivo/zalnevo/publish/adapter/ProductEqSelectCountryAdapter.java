package com.fenrivo.zalnevo.publish.adapter;

import android.content.Context;

import com.fenrivo.zalnevo.searchlist.adapter.BaseItemSingleSelectedAdapter;
import com.zalnevo.db.entity.Area;

import java.util.List;

public class ProductEqSelectCountryAdapter extends BaseItemSingleSelectedAdapter<Area> {
    public ProductEqSelectCountryAdapter(Context context, List<Area> list) {
        super(context, list);
    }

    @Override
    protected boolean isSelected(int position) {
        // The selected id is compared with the area id parsed as an integer. An id that is not
        // a decimal number throws NumberFormatException here.
        return mCurrentSelectedId == Integer.valueOf(mList.get(position).getId());
    }

    @Override
    protected String getName(int position) {
        return mList.get(position).getName();
    }
}
