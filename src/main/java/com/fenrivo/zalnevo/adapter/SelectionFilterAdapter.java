/*
 * Single-choice list of tonnage values for filtering. The base adapter calls isSelected and
 * getName for each position, and this class answers by matching each value's id against
 * mCurrentSelectedId and by returning its display value.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;

import com.fenrivo.zalnevo.searchlist.adapter.BaseItemSingleSelectedAdapter;
import com.zalnevo.generator.entity.DictTonnageValueEntity;

import java.util.List;

/**
 * 吨位筛选
 */

public class SelectionFilterAdapter extends BaseItemSingleSelectedAdapter<DictTonnageValueEntity> {

    public SelectionFilterAdapter(Context context, List<DictTonnageValueEntity> list) {
        super(context, list);
    }

    @Override
    protected boolean isSelected(int position) {
        // getVid must be non-null.
        return mCurrentSelectedId == mList.get(position).getVid().intValue();
    }

    @Override
    protected String getName(int position) {
        return mList.get(position).getValue();
    }

}
