/*
 * Binds popular model tags to tag buttons in a list adapter and marks as selected the tag whose id
 * equals the one given to setCurrentId. getViewHolder wraps each row in a CloudTagViewHolder, and
 * dataRead sets the button's selected state, a fixed text size of 12 and the tag value.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.view.View;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.adapter.CloudTagViewHolder;
import com.fenrivo.zalnevo.entity.HotModelTagCloudEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ViewHolder;

import java.util.List;

/**
 * 热门型号
 */
public class HotModelTagCloudAdapter
        extends com.fenrivo.zalnevo.searchlist.adapter.ZalneVoBaseAdapter<HotModelTagCloudEntity> {

    /**
     * Starts at 0, so before setCurrentId is called a tag whose id is 0 would show as selected.
     */
    private int mCurrentId;   //当前选中的ID

    public HotModelTagCloudAdapter(Context context, List<HotModelTagCloudEntity> list) {
        super(context, list);
    }

    /**
     * Only stores the id and does not redraw anything itself. Rows already on screen keep their
     * old selection until they are bound again.
     */
    public void setCurrentId(int id){
        mCurrentId = id;
    }

    @Override
    protected void dataRead(ViewHolder holder, int position) {
        CloudTagViewHolder holderCloud = (CloudTagViewHolder) holder;
        HotModelTagCloudEntity data = mList.get(position);
        holderCloud.getTagBtn().setSelected(mCurrentId == data.getId());
        holderCloud.getTagBtn().setTextSize(12);
        holderCloud.getTagBtn().setText(data.getValue());
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new CloudTagViewHolder(convertView);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_car_list_tab_cloud;
    }
}
