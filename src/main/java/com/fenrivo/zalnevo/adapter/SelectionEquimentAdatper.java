/*
 * Single-choice list of equipment categories. The base adapter asks isSelected and getName for
 * each position, and this class answers by comparing each category id with the base's
 * mCurrentSelectedId and by returning the category name.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;

import com.fenrivo.zalnevo.searchlist.adapter.BaseItemSingleSelectedAdapter;
import com.zalnevo.generator.entity.DictCategoryEntity;

import java.util.List;

public class SelectionEquimentAdatper extends BaseItemSingleSelectedAdapter<DictCategoryEntity> {
    public SelectionEquimentAdatper(Context context, List<DictCategoryEntity> list) {
        super(context, list);
    }

    @Override
    protected boolean isSelected(int position) {
        // getCategoryId must be non-null.
        return mCurrentSelectedId == mList.get(position).getCategoryId().intValue();
    }

    @Override
    protected String getName(int position) {
        return mList.get(position).getCategoryName();
    }
}
