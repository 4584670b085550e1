/*
 * Shows Area provinces as a RecyclerView list in which the row whose id equals mChosenProvinceId,
 * or row 0 when no real id is chosen, has both its title and its state view set selected. Binding
 * a selected row also calls the OnProvItemClicked listener, so the listener hears about it on each
 * bind, not only on taps. A tap stores the tapped id, redraws the list and reports the Area and
 * position, but only when a listener is set.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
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

public class ProductProvinceListAdapter extends RecyclerView.Adapter {

    private List<Area> mList;
    private Context mContext;
    /**
     * "-1", like "0" or an empty id, means no province is chosen, which makes row 0 the selected
     * row.
     */
    private String mChosenProvinceId ="-1";
    public ProductProvinceListAdapter(Context context, List<Area> list){
        mContext = context;
        mList = list;
    }
    private OnProvItemClicked listener;
    /**
     * An unchanged id returns early; null or empty becomes "-1". The redraw is skipped for an
     * empty list, and mList must not be null here, although getItemCount allows a null list.
     */
    public void setChosenProvId(String mChosenProvinceId) {
        if (TextUtils.equals(this.mChosenProvinceId,mChosenProvinceId)){
            return;
        }
        this.mChosenProvinceId = mChosenProvinceId;
        if (TextUtils.isEmpty(this.mChosenProvinceId)){
            this.mChosenProvinceId="-1";
        }
        if (!mList.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setItemClickedListener(OnProvItemClicked listener){
        this.listener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProvinceVH(LayoutInflater.from(mContext).inflate(R.layout.product_category_layout,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProvinceVH vh = (ProvinceVH)holder;
        final Area tempModel = mList.get(position);
        // Selection is cleared first because a recycled holder may still show the selected state
        // of another row.
        vh.stateView.setSelected(false);
        vh.mTvTitle.setText(tempModel.getName());
        vh.mTvTitle.setSelected(false);
        // With no province chosen the first row counts as selected
        if (TextUtils.equals(tempModel.getId(),mChosenProvinceId)
                ||((TextUtils.isEmpty(mChosenProvinceId)||TextUtils.equals("0",mChosenProvinceId)||TextUtils.equals("-1",mChosenProvinceId))&&position==0)){
            vh.mTvTitle.setSelected(true);
            vh.stateView.setSelected(true);
            // This runs while binding, so each rebind of the selected row, such as scrolling it
            // back into view or any notifyDataSetChanged, reports it to the listener again.
            if (listener != null) {
                listener.onItemClicked(tempModel,position);
            }
        }
        vh.mTvTitle.setTag(position);
        vh.mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a null tag is checked; the cast below expects the Integer position set
                // during binding.
                if(v.getTag()==null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                int position = (int)v.getTag();
                Area categoryModel = ProductProvinceListAdapter.this.mList.get(position);
                // Without a listener a tap changes neither the stored id nor the highlight.
                if (listener != null) {
                    ProductProvinceListAdapter.this.mChosenProvinceId = categoryModel.getId();
                    // The rebinding this starts marks the tapped row and calls the listener again
                    // from onBindViewHolder, in addition to the direct call below.
                    notifyDataSetChanged();
                    listener.onItemClicked(categoryModel, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    private class ProvinceVH extends  RecyclerView.ViewHolder{
        View stateView;
        TextView mTvTitle;

        public ProvinceVH(View itemView) {
            super(itemView);
            stateView = itemView.findViewById(R.id.v_state);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public interface OnProvItemClicked{
        void onItemClicked(Area model, int position);
    }
}
