/*
 * Shows filter options as tag buttons, each one third of the screen wide, and marks as selected
 * those whose id is a key in the isSelected map. The map is held by reference, so callers can
 * change it or swap it with setIsSelected. The buttons update only when the list is bound again.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.ScreenUtils;

import com.fenrivo.zalnevo.common.adapter.CloudTagViewHolder;
import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.FilterNew;

import java.util.List;
import java.util.Map;

/**
 *
 * 标签云布局Adpater适配器
 */
public class FilterItemsTagCloudAdapter extends ZalneVoBaseRecyclerAdapter<FilterNew> {
    /**
     * 已选中的筛选项，以筛选项的id作为Key
     */
    private Map<String, FilterNew> isSelected;


    public FilterItemsTagCloudAdapter(Context context, List<FilterNew> collection, Map<String, FilterNew> isSelected) {
        super(context, collection);
        this.isSelected = isSelected;
    }

    /**
     * Returns the same map instance the adapter reads, not a copy.
     */
    public Map<String, FilterNew> getIsSelected() {
        return isSelected;
    }

    /**
     * Does not refresh the list, so the new map applies only on the next bind.
     */
    public void setIsSelected(Map<String, FilterNew> isselected) {
        isSelected = isselected;
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {

        CloudTagViewHolder ctholder = (CloudTagViewHolder) holder;

        FilterNew fn = mList.get(position);
        ctholder.getTagBtn().setText(fn.getName());
        // For example, a 1080-pixel-wide screen gives each button a width of 360 pixels.
        ctholder.getTagBtn().setWidth(ScreenUtils.getScreenWidth(mContext) / 3);
        ctholder.getMIvLine().setVisibility(View.GONE);
        // The selected state is cleared first so that a recycled button does not keep an earlier
        // row's selection.
        ctholder.getTagBtn().setSelected(false);

        if (isSelected != null && isSelected.containsKey(fn.getId())) {//当前项的id在已选中集合中时
            ctholder.getTagBtn().setSelected(true);
        }
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(View convertView) {
        return new CloudTagViewHolder(convertView);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_hot_prov;
    }

}
