/*
 * Shows a list of Model entries as RecyclerView tag-cloud rows and highlights the row whose id
 * matches the stored series id. The base adapter supplies mList and mContext and uses the layout
 * and holder given here, while dataRead fills each row; setCurrentSeriesId only stores the id, so
 * rows change only when they are next bound.
 */
package com.fenrivo.zalnevo.publish.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.db.entity.Model;

import java.util.List;

public class ProductHotSeriesAdapter extends ZalneVoRecycleViewBaseAdapter<Model> {

    /**
     * "-1" leaves every row unselected until a real id is set, unless some item's id is itself
     * "-1".
     */
    private String mCurrentSeriesId = "-1";

    public ProductHotSeriesAdapter(Context mContext, List<Model> mlist) {
         super(mContext,mlist);
    }

    public void setCurrentSeriesId(String seriesId){
        this.mCurrentSeriesId = seriesId;
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        CategoryCloudViewHolder realHolder = (CategoryCloudViewHolder) holder;
        Model item = mList.get(position);
        realHolder.tagBtn.setText(item.getName());
	    // The divider image is hidden on every row, selected or not.
	    realHolder.mIvLine.setVisibility(View.GONE);
        // equals is called on the stored id, so a null item id simply reads as unselected, but a
        // null passed to setCurrentSeriesId would throw here.
        if(mCurrentSeriesId.equals(item.getId())){
	        realHolder.tagBtn.setTextColor( ContextCompat.getColor(mContext,R.color.white));
	        realHolder.tagBtn.setSelected(true);
        } else {
            realHolder.tagBtn.setTextColor( ContextCompat.getColor(mContext,R.color.t_c_down_payment));
	        realHolder.tagBtn.setSelected(false);
        }
    }

    @Override
    protected int getViewResource() {
         return R.layout.item_car_list_tab_cloud;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View convertView) {
        return new CategoryCloudViewHolder(convertView);
    }

    /**
     * Looks up both views once per inflated row so rebinding reuses them.
     */
    private static class CategoryCloudViewHolder extends RecyclerView.ViewHolder {
        TextView tagBtn;
	    ImageView mIvLine;

        protected CategoryCloudViewHolder(View itemView) {
            super(itemView);
	        tagBtn = itemView.findViewById(R.id.tag_btn);
	        mIvLine = itemView.findViewById(R.id.iv_line);
        }
    }
}
