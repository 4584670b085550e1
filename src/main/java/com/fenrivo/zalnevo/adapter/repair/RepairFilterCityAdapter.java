/*
 * Binds a list of CityEntity rows into one TextView each, through the hooks of ZalneVoBaseAdapter.
 * getViewResource supplies the row layout, getViewHolder wraps the inflated view, and dataRead
 * fills the view for a position. The row whose id equals the city given at construction is drawn
 * in color c1 with a selected icon on the right; every other row uses c8 and has no icon.
 */
package com.fenrivo.zalnevo.adapter.repair;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.ZalneVoBaseAdapter;
import com.fenrivo.zalnevo.entity.CityEntity;

import java.util.List;

public class RepairFilterCityAdapter extends ZalneVoBaseAdapter<CityEntity> {

    /**
     * Set only in the constructor. Rows are matched to it by id through TextUtils.equals, so a
     * different CityEntity object with the same id still counts as selected; null leaves every row
     * unselected.
     */
    private CityEntity mLastSelectedCity;

    public RepairFilterCityAdapter(Context context, List<CityEntity> list, CityEntity lastSelectedCity) {

        super(context, list);
        this.mLastSelectedCity = lastSelectedCity;
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_filter_child;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new FilterProvinceViewHolder(view);
    }

    @Override
    protected void dataRead(ViewHolder holder, int position) {
        FilterProvinceViewHolder filterProvinceViewHolder = (FilterProvinceViewHolder) holder;

        CityEntity entity = mList.get(position);

        filterProvinceViewHolder.mTvName.setText(entity.getName());
        if (mLastSelectedCity != null && TextUtils.equals(entity.getId(), mLastSelectedCity.getId())) {
            filterProvinceViewHolder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c1));
            Drawable mRightDrawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables draws a drawable at its current bounds, so the bounds are set
            // to the icon's minimum size first; without them the icon would not show.
            mRightDrawable.setBounds(0, 0, mRightDrawable.getMinimumWidth(), mRightDrawable.getMinimumHeight());
            filterProvinceViewHolder.mTvName.setCompoundDrawables(null, null, mRightDrawable, null);
        } else {
            filterProvinceViewHolder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c8));
            // Both the color and the icon are reset here, so a view bound earlier as the selected
            // city does not keep that look.
            filterProvinceViewHolder.mTvName.setCompoundDrawables(null, null, null, null);
        }

    }

    protected static class FilterProvinceViewHolder extends ViewHolder {
        TextView mTvName;

        protected FilterProvinceViewHolder(View convertView) {
            super(convertView);
            mTvName = (TextView) convertView.findViewById(R.id.tv_name);
        }
    }
}
