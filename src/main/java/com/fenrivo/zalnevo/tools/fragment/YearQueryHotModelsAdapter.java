/*
 * Adapter for the hot-model grid. It names each cell from a Model in the base class's list, lays
 * the cell out with item_hot_prov, and marks a cell checked when its model id equals the one last
 * passed to setCheckedItems, which then redraws the grid.
 */
package com.fenrivo.zalnevo.tools.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ProductHotBaseAdapter;
import com.zalnevo.db.entity.Model;

import java.util.List;

public class YearQueryHotModelsAdapter extends ProductHotBaseAdapter {
    private String mCheckedModelId;

    public void setCheckedItems(String modelId) {
        mCheckedModelId = modelId;
        this.notifyDataSetChanged();
    }

    @Override
    protected String getName(int position) {
        return ((Model) mList.get(position)).getName();
    }

    @Override
    protected boolean isChecked(int index) {
        Model model = (Model) mList.get(index);
        return TextUtils.equals(mCheckedModelId, model.getId());
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_hot_prov;
    }

    public YearQueryHotModelsAdapter(Context context, List<Model> list) {
        super(context, list);
    }
}
