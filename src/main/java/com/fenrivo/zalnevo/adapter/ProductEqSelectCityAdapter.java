/*
 * Binds a RecyclerView list of areas through the shared base adapter, which supplies the mList and
 * mContext fields used here and calls getViewResource, getRecycleViewHolder and dataRead.
 * setCurrentIndex picks one of two modes. With isShowCountry on, every row shows a second label,
 * and the row with the current city id puts the selected country name in it. With it off, the
 * label is hidden and the current row is coloured and gets a check drawable instead.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.db.entity.Area;

import java.util.List;

public class ProductEqSelectCityAdapter extends ZalneVoRecycleViewBaseAdapter<Area> {

    private boolean isShowCountry;

    private String mCurrentCityId;

    private String mCurrentCountryName;

    public ProductEqSelectCityAdapter(Context context, List<Area> datas) {
        super(context, datas);
    }

    public void setCurrentIndex(boolean isShowCountry, String cityId) {
        this.isShowCountry = isShowCountry;
        // A null city id becomes "0", keeping the equals calls in dataRead off null.
        mCurrentCityId = cityId == null?"0":cityId;
    }

    public void setCurrentSelectCountry(String currentCountryName) {
        mCurrentCountryName = currentCountryName;
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        SelectionCityViewHolder viewHolder = (SelectionCityViewHolder) holder;
        Area city = mList.get(position);

        if (isShowCountry) {
            viewHolder.mSelectCityName.setVisibility(View.VISIBLE);

            // In country mode the matching row keeps its current colour and drawable and only
            // fills the label.
            if (mCurrentCityId.equals(city.getId())) {
                if (TextUtils.isEmpty(mCurrentCountryName)) {
                    viewHolder.mSelectCityName.setText("");
                } else {
                    if (mCurrentCountryName == null) mCurrentCountryName = "";
                    viewHolder.mSelectCityName.setText(mCurrentCountryName);
                }

            } else {
                viewHolder.mSelectCityName.setText("");
                // Non-matching rows reset colour and drawable, because holders are reused across
                // positions.
                viewHolder.mCityName.setTextColor(mContext.getResources().getColor(R.color.c8));
                viewHolder.mCityName.setCompoundDrawables(null, null, null, null);
            }
        } else {
            // Hidden in city-only mode, whatever the row.
            viewHolder.mSelectCityName.setVisibility(View.GONE);
            if (mCurrentCityId.equals(city.getId())) {
                viewHolder.mCityName.setTextColor(mContext.getResources().getColor(R.color.c1));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
                // The bounds must be set because setCompoundDrawables draws the drawable at its
                // own bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.mCityName.setCompoundDrawables(null, null, drawable, null);
            } else {
                viewHolder.mSelectCityName.setText("");
                viewHolder.mCityName.setTextColor(mContext.getResources().getColor(R.color.c8));
                viewHolder.mCityName.setCompoundDrawables(null, null, null, null);
            }

        }
        // The name is set last and the same way in both modes.
        viewHolder.mCityName.setText(city.getName());

    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new SelectionCityViewHolder(view);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_selection_city;
    }

    private static class SelectionCityViewHolder extends RecyclerView.ViewHolder {
        private TextView mCityName;
        private TextView mSelectCityName;

        protected SelectionCityViewHolder(View itemView) {
            super(itemView);
            mCityName = (TextView) itemView.findViewById(R.id.tv_name);
            mSelectCityName = (TextView) itemView.findViewById(R.id.tv_selected_name);

        }
    }
}
