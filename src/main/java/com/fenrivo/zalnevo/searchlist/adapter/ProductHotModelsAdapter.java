/*
 * Supplies ProductHotBaseAdapter with the item_hot_prov layout, each Model's name, and its checked
 * state. A model counts as checked when its id is a key in the map given to setCheckedItems. That
 * call replaces the map and redraws the list.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;

import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.Model;

import java.util.HashMap;
import java.util.List;

public class ProductHotModelsAdapter extends ProductHotBaseAdapter {
    private HashMap<String, Model> mCheckedModelId;

    public ProductHotModelsAdapter(Context context, List<Model> list) {
        super(context, list);
        if (mCheckedModelId == null) {
            mCheckedModelId = new HashMap<>();
        }
    }

    public void setCheckedItems(HashMap<String, Model> checkedModelId) {
        // The caller's map is kept as is, so ids it adds later show on the next redraw.
        this.mCheckedModelId = checkedModelId;
        notifyDataSetChanged();
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_hot_prov;
    }

    @Override
    protected String getName(int position) {
        return ((Model) mList.get(position)).getName();
    }

    @Override
    protected boolean isChecked(int position) {
        // A null map from setCheckedItems leaves every row unchecked.
        if (null == mCheckedModelId) {
            return false;
        }
        Model model = (Model) mList.get(position);
        return mCheckedModelId.containsKey(model.getId());
    }
}
