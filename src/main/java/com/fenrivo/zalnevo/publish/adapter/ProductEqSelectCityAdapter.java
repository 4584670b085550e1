/*
 * Binds Area rows into the item_selection_city layout through the base RecyclerView adapter,
 * marking the row whose id equals the current city id. The caller sets the mode and the id with
 * setCurrentCityId, and may set a country name with setCurrentSelectCountry, before the list
 * refreshes. dataRead reads those fields each time a row is bound. In country mode the matching
 * row shows the country name in a second text view. In the other mode the matching row gets the
 * highlight color and a check icon at its end.
 */
package com.fenrivo.zalnevo.publish.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.db.entity.Area;

import java.util.List;

public class ProductEqSelectCityAdapter extends ZalneVoRecycleViewBaseAdapter<Area> {
    /**
     * Picks which of the two binding branches dataRead takes; it is set only together with the id
     * in setCurrentCityId.
     */
    private boolean                      isShowCountry;

    private String                       mCurrentCityId;

    private String                       mCurrentCountryName;

    public ProductEqSelectCityAdapter(Context context, List<Area> list) {
        super(context, list);
    }

    /**
     * A null id is stored as "0", so the equals call in dataRead never has a null receiver once
     * this has run.
     */
    public void setCurrentCityId(boolean isShowCountry, String cityId) {
        this.isShowCountry = isShowCountry;
        if (cityId == null) {
            cityId = "0";
        }
        mCurrentCityId = cityId;
    }

    public void setCurrentSelectCountry(String currentSelectCountry) {
        mCurrentCountryName = currentSelectCountry;
    }

    /** 控件的复用及数据加载 */
    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because getRecycleViewHolder builds a SelectionCityViewHolder for each
        // view.
        SelectionCityViewHolder viewHolder = (SelectionCityViewHolder) holder;

        Area area = mList.get(position);
        if (isShowCountry) { //第三级的Item选择
            viewHolder.mSelectCityName.setVisibility(View.VISIBLE);
            if (mCurrentCityId.equals(area.getId()) ) {
                if (TextUtils.isEmpty(mCurrentCountryName)) {
                    String string = "";
                    viewHolder.mSelectCityName.setText(string);
                } else {
                    if (mCurrentCountryName == null) {
                        mCurrentCountryName = "";
                    }
                    viewHolder.mSelectCityName.setText(mCurrentCountryName);
                }
            } else {
                // Non-matching rows are set back to the plain color with no icon, because a
                // recycled holder may still carry the styling of a row that was selected earlier.
                viewHolder.mSelectCityName.setText("");
                viewHolder.mCityName.setTextColor(ContextCompat.getColor(mContext, R.color.c_505050));
                viewHolder.mCityName.setCompoundDrawables(null,null,null,null);
            }

        } else {
            viewHolder.mSelectCityName.setVisibility(View.GONE);
            if (mCurrentCityId.equals(area.getId())) {
                viewHolder.mCityName.setTextColor(ContextCompat.getColor(mContext, R.color.c_486CDC));

                Drawable nav_up = ContextCompat.getDrawable(mContext, R.mipmap.icon_filter_item_selected);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; with no bounds the icon would draw at zero size.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                viewHolder.mCityName.setCompoundDrawables(null, null, nav_up, null);

            } else {
                viewHolder.mSelectCityName.setText("");
                viewHolder.mCityName.setTextColor(ContextCompat.getColor(mContext, R.color.c_505050));
                viewHolder.mCityName.setCompoundDrawables(null,null,null,null);
            }
        }

        // The name is written last, for every row in both modes.
        viewHolder.mCityName.setText(area.getName());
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
        private TextView mSelectCityName;
        private TextView mCityName;

        protected SelectionCityViewHolder(View view) {
            super(view);
            mCityName = (TextView) view.findViewById(R.id.tv_name);
            mSelectCityName = (TextView) view.findViewById(R.id.tv_selected_name);
        }
    }
}
