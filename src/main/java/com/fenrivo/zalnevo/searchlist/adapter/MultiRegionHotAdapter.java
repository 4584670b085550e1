/*
 * Renders hot areas as tag buttons a third of the screen wide, selecting those whose id appears in
 * the list given to setCheckedItems, which also redraws. That call must come before the first
 * bind, since dataRead reads the list directly.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.ScreenUtils;

import com.fenrivo.zalnevo.common.adapter.CloudTagViewHolder;
import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.Area;

import java.util.ArrayList;
import java.util.List;

public class MultiRegionHotAdapter extends ZalneVoRecycleViewBaseAdapter<Area> {

    private List<Area> mHotCheckedList;

    public MultiRegionHotAdapter(Context context, List<Area> hotRegions) {
        super(context, hotRegions);
    }

    public void setCheckedItems(List<Area> regionList) {

        mHotCheckedList=regionList;
        // A null list becomes empty, which makes the item with id "0" the one shown selected.
        if(mHotCheckedList==null){
            mHotCheckedList=new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        CloudTagViewHolder tagViewHolder = (CloudTagViewHolder) holder;
        Area area = mList.get(position);
        tagViewHolder.getTagBtn().setText(area.getName());
        tagViewHolder.getMIvLine().setVisibility(View.GONE);
        // On a 1080-pixel-wide screen each tag is 360 pixels wide.
        tagViewHolder.getTagBtn().setWidth(ScreenUtils.getScreenWidth(mContext) / 3);

        // Cleared first because holders are recycled; otherwise a previously selected tag would
        // stay highlighted.
        tagViewHolder.getTagBtn().setSelected(false);



        // With nothing checked, the item with id "0" is shown as selected
        if(mHotCheckedList.size()==0&&area.getId().equals("0")){
            tagViewHolder.getTagBtn().setSelected(true);
            return;
        }

        for(int i=0;i<mHotCheckedList.size();i++){
            if(mHotCheckedList.get(i).getId().equals(area.getId())){
                tagViewHolder.getTagBtn().setSelected(true);
                break;
            }
        }
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_hot_prov;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new CloudTagViewHolder(view);
    }
}
