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
 * Binds FilterValueEntity items to rows of item_filter_child for a multi-pick list, marking a row
 * when its id is a key of the shared selection map. The constructor takes the map before the list,
 * the reverse of FilterFilterChildAdapter. The map is held by reference and read on each bind, so
 * toggling entries and refreshing updates the marks. Chosen rows show colour c1 with a right-side
 * selected icon; others show c8 without one.
 */
public class FilterFilterChildByCheckBoxAdapter extends ZalneVoBaseAdapter<FilterValueEntity> {

    /**
     * Keyed by value id; null means nothing is marked.
     */
    private Map<Integer, FilterValueEntity> mSelected;
    public FilterFilterChildByCheckBoxAdapter(Context context,Map<Integer, FilterValueEntity> mSelected, List<FilterValueEntity> list) {
        super(context, list);

        this.mSelected = mSelected;
    }
    @Override
    protected int getViewResource() {
        return R.layout.item_filter_child;
    }

    @Override
    protected void dataRead(ViewHolder holder, int position) {

        // Cast holds because getViewHolder always returns FilterFilterChildByCheckBoxHolder.
        FilterFilterChildByCheckBoxHolder inputHolder = (FilterFilterChildByCheckBoxHolder) holder;

        FilterValueEntity entity = mList.get(position);
        inputHolder.mTvName.setText(entity.getValue());

        // Example: a map with keys 2 and 4 marks exactly the rows whose ids are 2 and 4.
        if (mSelected != null && mSelected.containsKey(entity.getId())) {
            inputHolder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c1));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            inputHolder.mTvName.setCompoundDrawables(null, null, drawable, null);
        }else{
            // Clears colour and icon together so recycled rows do not keep a previous mark.
            inputHolder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c8));
            inputHolder.mTvName.setCompoundDrawables(null, null, null, null);
        }

    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new FilterFilterChildByCheckBoxHolder(view);

    }

    /**
     * Caches the tv_name view from item_filter_child.
     */
    protected static class FilterFilterChildByCheckBoxHolder extends ViewHolder {
        TextView mTvName;

        protected FilterFilterChildByCheckBoxHolder(View view) {
            super(view);
            mTvName = (TextView)view.findViewById(R.id.tv_name);
        }
    }



}
