/*
 * A RecyclerView adapter for a province picker that shows each province's name. The row whose id
 * matches the current province also shows the city chosen within it. The caller sets the current
 * province id and the selected city before the list binds, and dataRead compares each row's id
 * against that id.
 */
package com.fenrivo.zalnevo.adapter.bbs;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.bbs.BbsKeyValueEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;

import java.util.List;

public class BbsProvinceAdapter extends ZalneVoRecycleViewBaseAdapter<BbsKeyValueEntity> {

    /**
     * Both values are used with equals() in dataRead, so both must be set to non-null values
     * before the first bind.
     */
    private String mCurrentProvinceId;
    private String mCurrentSelectCity;

    public BbsProvinceAdapter(Context context, List<BbsKeyValueEntity> list) {
        super(context, list);
    }

    public void setCurrentProvinceId(String id) {
        mCurrentProvinceId = id;
    }

    public void setCurrentSelectCity(String selectCity) {
        mCurrentSelectCity = selectCity;
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        SelectionProvinceViewHolder vHolder = (SelectionProvinceViewHolder) holder;
        BbsKeyValueEntity entity = mList.get(position);

        // The city label is made visible on every row; rows that do not match show it with empty
        // text.
        vHolder.mSelectCityName.setVisibility(View.VISIBLE);

        // Only the matching row shows the selected city. An empty city gives empty text, the same
        // as a non-matching row.
        if (mCurrentProvinceId.equals(entity.getId())) {
            if (mCurrentSelectCity.equals("")) {
                vHolder.mSelectCityName.setText("");
            } else {
                vHolder.mSelectCityName.setText(mCurrentSelectCity);
            }
        } else {
            // Non-matching rows get colour c8 and no compound drawables, which clears any styling
            // the matching row was given.
            vHolder.mSelectCityName.setText("");
            vHolder.mProvinceName.setTextColor(mContext.getResources().getColor(R.color.c8));
            vHolder.mProvinceName.setCompoundDrawables(null, null, null, null);
        }

        vHolder.mProvinceName.setText(entity.getValue());
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new SelectionProvinceViewHolder(view);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_selection_city;
    }

    /**
     * Holds the province name view and the selected-city view for each row.
     */
    private static class SelectionProvinceViewHolder extends RecyclerView.ViewHolder {

        private TextView mProvinceName;
        private TextView mSelectCityName;

        protected SelectionProvinceViewHolder(View view) {
            super(view);
            mProvinceName = (TextView) view.findViewById(R.id.tv_name);
            mSelectCityName = (TextView) view.findViewById(R.id.tv_selected_name);
        }
    }
}
