/*
 * Supplies ProductHotBaseAdapter with the item_hot_prov layout, each Model's name and a checked
 * flag that is true when the Model's id equals the one set through setCheckedId, which redraws
 * only when that id changes.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.Model;

import java.util.List;

/**
 * @describe：热门 型号 adapter
 */

public class ProductHotModelRadioAdapter extends ProductHotBaseAdapter {

    private String checkedId;
    public ProductHotModelRadioAdapter(Context mContext, List<Model> mList) {
        super(mContext, mList);
    }
    public void setCheckedId(String id){
        if (TextUtils.equals(this.checkedId,id)){
            return;
        }
        this.checkedId = id;
        notifyDataSetChanged();
    }


    @Override
    protected int getViewResource() {
        return R.layout.item_hot_prov;
    }

    @Override
    protected String getName(int position) {
        // Each list entry is cast to Model, so the list given to the constructor must hold Model
        // objects only.
        return   ((Model) mList.get(position)).getName();
    }

    @Override
    protected boolean isChecked(int position) {
        return TextUtils.equals(((Model) mList.get(position)).getId(),checkedId);
    }

}
