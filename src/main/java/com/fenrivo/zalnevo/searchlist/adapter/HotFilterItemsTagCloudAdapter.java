/*
 * Tag cloud adapter for hot filters: the base adapter inflates item_car_list_tab_cloud, builds a
 * FilterItemsTagCloudViewHolder for it and calls dataRead for each position. A tag shows as
 * selected when the isSelected map contains that filter's id. The map is held by reference, so
 * changes made to it show up on the next bind.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.HotFilter;

import java.util.List;
import java.util.Map;

public class HotFilterItemsTagCloudAdapter extends ZalneVoBaseAdapter<HotFilter> {
    /**
     * Keyed by filter id; only whether a key is present matters here, and the values are never
     * read.
     */
    private Map<String, HotFilter> isSelected;

    public HotFilterItemsTagCloudAdapter(Context context, List<HotFilter> data, Map<String, HotFilter> isSelected) {
        super(context, data);
        this.isSelected = isSelected;
    }

    public Map<String, HotFilter> getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Map<String, HotFilter> isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    protected void dataRead(ViewHolder holder1, int position) {
        FilterItemsTagCloudViewHolder holder = (FilterItemsTagCloudViewHolder) holder1;
        HotFilter entity = mList.get(position);
        holder.tagBtn.setText(entity.getName());
        // A null map renders every tag as unselected.
        if (isSelected != null && isSelected.containsKey(entity.getId())) {
            // Each branch sets both the text color and the selected state, so a recycled view
            // never keeps the previous row's look.
            holder.tagBtn.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tagBtn.setSelected(true);
        } else {
            holder.tagBtn.setSelected(false);
            holder.tagBtn.setTextColor(mContext.getResources().getColor(R.color.t_c_down_payment));
        }
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new FilterItemsTagCloudViewHolder(convertView);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_car_list_tab_cloud;
    }

    static class FilterItemsTagCloudViewHolder extends ViewHolder {

        TextView tagBtn;
        ImageView mIvLine;

        protected FilterItemsTagCloudViewHolder(View convertView) {
            super(convertView);
            tagBtn = (TextView) convertView.findViewById(R.id.tag_btn);
            mIvLine = (ImageView) convertView.findViewById(R.id.iv_line);
            // The divider line is hidden once, when the holder is created, and nothing here shows
            // it again.
            mIvLine.setVisibility(View.GONE);
        }
    }
}
