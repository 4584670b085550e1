/*
 * Supplies ProductHotBaseAdapter with each Model's name and marks as checked only the row whose id
 * equals the stored series id, which starts as "-1".
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;

import com.zalnevo.db.entity.Model;

import java.util.List;

public class ProductHotSeriesAdapter extends ProductHotBaseAdapter {

    private String mCurrentSeriesId = "-1";

    public ProductHotSeriesAdapter(Context context, List<Model> list) {
        super(context, list);
    }

    /**
     * 设置选中系列
     *
     * @param currentSeriesId
     */
    public void setCurrentSeriesId(String currentSeriesId) {
        // The list is not refreshed here, so the caller must call notifyDataSetChanged; a null id
        // leaves every row unchecked.
        this.mCurrentSeriesId = currentSeriesId;
    }

    @Override
    protected String getName(int position) {
        return ((Model) mList.get(position)).getName();
    }

    @Override
    protected boolean isChecked(int position) {
        if (null == mCurrentSeriesId) {
            return false;
        }
        Model model = (Model) mList.get(position);
        return mCurrentSeriesId.equals(model.getId());
    }
}
