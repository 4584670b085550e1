/*
 * Binds Area items to rows that have a name and a second text. It fills in the layout, holder and
 * per-row binding for ZalneVoRecycleViewBaseAdapter and reads that class's mList and mContext.
 * With isShowCountry set, the second text is visible, and only the row whose id equals
 * mCurrentCityId shows mCurrentCountryName in it. Otherwise the second text is hidden, and the
 * matching row is marked with the highlight color and a check icon instead. Both modes depend on
 * setCurrentCityId having run before rows bind.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.Area;

import java.util.List;

public class ProductCityAdapter extends ZalneVoRecycleViewBaseAdapter<Area>{
    private boolean isShowCountry;
    private String mCurrentCityId;
    private String mCurrentCountryName;

    /**
     * Call this before the list is drawn. mCurrentCityId has no default, and dataRead calls equals
     * on it for every row.
     */
    public void setCurrentCityId(boolean isShowCountry, String cityId) {
        this.isShowCountry = isShowCountry;
        this.mCurrentCityId = cityId;
    }

    /**
     * A null or empty name leaves the matching row's second text blank.
     */
    public void setCurrentSelectCountry(String countryName) {
        mCurrentCountryName = countryName;
    }

    public ProductCityAdapter(Context context, List<Area> mList) {
        super(context, mList);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_selection_city;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new ProductCityViewHolder(view);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        ProductCityViewHolder productCityViewHolder = (ProductCityViewHolder) holder;
        Area city = mList.get(position);
        if (isShowCountry) {
            productCityViewHolder.mSelectCityName.setVisibility(View.VISIBLE);
            // Only the matching row shows the country name. Every other row gets an empty string
            // so that recycled rows lose an old name.
            if (mCurrentCityId.equals(city.getId())) {
                if (TextUtils.isEmpty(mCurrentCountryName)) {
                    productCityViewHolder.mSelectCityName.setText("");
                } else {
                    productCityViewHolder.mSelectCityName.setText(mCurrentCountryName);
                }
            }else {
                productCityViewHolder.mSelectCityName.setText("");
                productCityViewHolder.mCityName.setTextColor(ContextCompat.getColor(mContext, R.color.c_505050));
                productCityViewHolder.mCityName.setCompoundDrawables(null, null, null, null);
            }
        }else {
            // GONE takes the second text out of the layout, so in this mode the row shows only the
            // name.
            productCityViewHolder.mSelectCityName.setVisibility(View.GONE);
            if (mCurrentCityId.equals(city.getId())) {
                productCityViewHolder.mCityName.setTextColor(ContextCompat.getColor(mContext, R.color.c_486CDC));
                Drawable image = ContextCompat.getDrawable(mContext, R.mipmap.icon_filter_item_selected);
                image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                productCityViewHolder.mCityName.setCompoundDrawables(null, null, image, null);
            } else {
                productCityViewHolder.mSelectCityName.setText("");
                productCityViewHolder.mCityName.setTextColor(ContextCompat.getColor(mContext, R.color.c_505050));
                productCityViewHolder.mCityName.setCompoundDrawables(null, null, null, null);
            }
        }
        // The name is set last and for every row in both modes.
        productCityViewHolder.mCityName.setText(city.getName());
    }

    private static class ProductCityViewHolder extends RecyclerView.ViewHolder{
        private TextView mCityName;
        private TextView mSelectCityName;

        protected ProductCityViewHolder(View view) {
            super(view);
            mCityName = (TextView) view.findViewById(R.id.tv_name);
            mSelectCityName = (TextView) view.findViewById(R.id.tv_selected_name);
        }
    }
}
