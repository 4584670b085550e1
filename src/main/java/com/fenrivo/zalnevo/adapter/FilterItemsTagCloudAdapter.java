/*
 * Binds Filter items to tag views in item_car_list_tab_cloud, marking each tag chosen when its id
 * is a key of the selection map. Chosen tags are drawn selected with white text; others are
 * unselected in the normal colour. The map can be swapped through setIsSelected and is read on
 * every bind. The divider image in the layout is always hidden.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.zalnevo.db.entity.Filter;

import java.util.List;
import java.util.Map;

/**
 * Describe:     过滤器Tab
 */
public class FilterItemsTagCloudAdapter extends ZalneVoBaseAdapter<Filter> {

    /**
     * Keyed by filter id as a String; null marks nothing.
     */
    private Map<String, Filter> isSelected;

    public FilterItemsTagCloudAdapter(Context context, List<Filter> list, Map<String, Filter> isSelected) {
        super(context, list);
        this.isSelected = isSelected;
    }

    /**
     * Returns the same map object, so callers editing it change what later binds show.
     */
    public Map<String, Filter> getIsSelected() {
        return isSelected;
    }

    /**
     * Replaces the map without refreshing; already bound tags keep their look until rebound.
     */
    public void setIsSelected(Map<String, Filter> isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_car_list_tab_cloud;
    }

    @Override
    protected void dataRead(ViewHolder holder, int position) {

        FilterItemsTagCloudViewHolder carListTagCloudViewHolder = (FilterItemsTagCloudViewHolder) holder;

        Filter entity = mList.get(position);
        carListTagCloudViewHolder.tagBtn.setText(entity.getName());

        // Example: with key "12" in the map, the tag for filter id "12" turns white and selected.
        if (isSelected != null && isSelected.containsKey(entity.getId())) {
            carListTagCloudViewHolder.tagBtn.setTextColor(mContext.getResources().getColor(R.color.white));
            carListTagCloudViewHolder.tagBtn.setSelected(true);
        } else {
            // Both state and colour are reset because recycled tags may still be selected.
            carListTagCloudViewHolder.tagBtn.setSelected(false);
            carListTagCloudViewHolder.tagBtn.setTextColor(mContext.getResources().getColor(R.color.t_c_down_payment));
        }

    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new FilterItemsTagCloudViewHolder(view);
    }

    static class FilterItemsTagCloudViewHolder extends ViewHolder {
        TextView tagBtn;
        ImageView mIvLine;

        protected FilterItemsTagCloudViewHolder(View view) {
            super(view);

            tagBtn = (TextView) view.findViewById(R.id.tag_btn);
            mIvLine = (ImageView) view.findViewById(R.id.iv_line);
            // Hidden once at holder creation; no bind shows it again.
            mIvLine.setVisibility(View.GONE);
        }
    }

}
