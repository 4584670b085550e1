/*
 * Shows Area entries as a RecyclerView list in which the one row whose id equals chosenCityId is
 * drawn in a highlight color with a check icon on its right. setChosenCityId changes that id and
 * redraws the list. setItemClickedListener registers the callback that receives the tapped Area
 * and its position, and every tap also passes through the click tracking helper whether or not a
 * listener is set.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.searchlist.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zalnevo.db.entity.Area;

import java.util.List;

public class ProductCityListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<Area> mList;
    /**
     * "-1" marks that no city is chosen; onBindViewHolder compares it with each Area id, so no row
     * is highlighted unless an Area actually has that id.
     */
    private String chosenCityId="-1";
    private onCityItemClicked listener;
    public ProductCityListAdapter(Context context, List<Area> list){
        mContext = context;
        mList = list;
    }
    /**
     * An unchanged id returns early without a redraw; null or empty input is stored as "-1", e.g.
     * going from "5" to "" stores "-1" and rebinds every row.
     */
    public void setChosenCityId(String chosenCityId) {
        if (TextUtils.equals(this.chosenCityId,chosenCityId)){
            return;
        }
        this.chosenCityId = chosenCityId;
        if(TextUtils.isEmpty(this.chosenCityId)){
            this.chosenCityId="-1";
        }
        notifyDataSetChanged();
    }


    public void setItemClickedListener(onCityItemClicked listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so layout params from the RecyclerView are not
        // applied to the row root.
        return new CityVH(LayoutInflater.from(mContext).inflate(R.layout.item_product_brand,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityVH vh = (CityVH)holder;
        Area tempModel = mList.get(position);
        vh.mTvBrandName.setText(tempModel.getName());
        // Both branches set the color and the icon, because a recycled holder otherwise keeps the
        // look of the row it showed before.
        if (TextUtils.equals(chosenCityId,tempModel.getId())){
            vh.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
            Drawable rightImage = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without them the icon has no size.
            rightImage.setBounds(0, 0, rightImage.getMinimumWidth(), rightImage.getMinimumHeight());
            vh.mTvBrandName.setCompoundDrawables(null,null,rightImage,null);
        }else{
            vh.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c_4A4A53));
            vh.mTvBrandName.setCompoundDrawables(null,null,null,null);
        }
        // The position is kept in the tag, and the click handler reads it at tap time to look up
        // the Area in mList.
        vh.mTvBrandName.setTag(position);
        vh.mTvBrandName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each path through this handler calls the tracking helper exactly once; a
                // listener is told only when the tag holds an Integer.
                if(v.getTag()!=null&&v.getTag() instanceof Integer){
                    if (listener == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    int position = (int)v.getTag();
                    listener.onItemClicked(ProductCityListAdapter.this.mList.get(position), position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return mList==null?0:mList.size();
    }

    private class CityVH extends  RecyclerView.ViewHolder{
        TextView mTvBrandName;
        public CityVH(View itemView) {
            super(itemView);
            mTvBrandName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface onCityItemClicked{
        void onItemClicked(Area model, int position);
    }
}
