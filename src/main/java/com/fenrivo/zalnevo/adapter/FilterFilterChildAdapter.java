package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.FilterValueEntity;

import java.util.List;
import java.util.Map;

/**
 * Binds FilterValueEntity items into rows of item_filter_child. A row counts as chosen when its id
 * is a key in the map passed by the caller. That map is kept by reference and checked on each
 * bind, so changes to it show after the list is refreshed. Chosen rows get colour c1 and a
 * right-side selected icon; others get c8 and no icon.
 */
public class FilterFilterChildAdapter extends ZalneVoBaseAdapter<FilterValueEntity> {

    /**
     * Keyed by value id; a null map leaves every row unselected.
     */
    private Map<Integer, FilterValueEntity> mCurrentSeltedMap;

    public FilterFilterChildAdapter(Context context, List<FilterValueEntity> list,Map<Integer, FilterValueEntity> mCurrentSeltedMap) {
        super(context, list);
        this.mCurrentSeltedMap = mCurrentSeltedMap;
    }
    @Override
    protected int getViewResource() {
        return R.layout.item_filter_child;
    }

    @Override
    protected void dataRead(ViewHolder holder, int position) {

        // Cast holds because getViewHolder always returns FilterProvinceViewHolder.
        FilterProvinceViewHolder inputHolder = (FilterProvinceViewHolder) holder;

        FilterValueEntity entity = mList.get(position);
        inputHolder.mTvName.setText(entity.getValue());

        // Example: with the map holding key 5, only the row whose entity id is 5 is highlighted.
        if (mCurrentSeltedMap != null && mCurrentSeltedMap.containsKey(entity.getId())) {
            inputHolder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c1));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            inputHolder.mTvName.setCompoundDrawables(null, null, drawable, null);
        }else{
            // Reset both colour and icon, since a recycled row may still show the selected state.
            inputHolder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c8));
            inputHolder.mTvName.setCompoundDrawables(null, null, null, null);
        }

    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new FilterProvinceViewHolder(view);

    }

    /**
     * Caches the tv_name text view once per inflated row.
     */
    protected static class FilterProvinceViewHolder extends ViewHolder {
        TextView mTvName;

        protected FilterProvinceViewHolder(View view) {
            super(view);
            mTvName = (TextView)view.findViewById(R.id.tv_name);
        }
    }


}
