/*
 * Lists cities in a RecyclerView for selection, in one of two modes chosen through
 * setCurrentCityId. In country mode each row has a second text, and only the selected city's row
 * shows there the country name given to setCurrentSelectCountry. In plain mode that text is
 * hidden, and the selected city gets blue text with a check icon. Both setters only store values,
 * so rows reflect them once they are bound again.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.DictCityEntity;

import java.util.List;

public class SelectionCityAdapter extends ZalneVoRecycleViewBaseAdapter<DictCityEntity> {
    private int         mCurrentCityId;   //当前点击的城市ID
    private String      mCurrentCountryName;  //当前点击的有每个国家名
    /**
     * Starts false, so rows use plain mode until setCurrentCityId sets it.
     */
    private boolean     isShowCountry;    //是否显示每个国家

    public SelectionCityAdapter(Context context, List<DictCityEntity> list) {
        super(context, list);
    }

    public void setCurrentCityId(boolean isShowCountry, int cityId){
        this.isShowCountry = isShowCountry;
        mCurrentCityId = cityId;
    }

    public void setCurrentSelectCountry(String countryName){
        this.mCurrentCountryName = countryName;
    }

    private static class SelectionCityViewHolder extends RecyclerView.ViewHolder{
        private TextView mCityName;
        private TextView mSelectCityName;

        protected SelectionCityViewHolder(View itemView) {
            super(itemView);
            mCityName = itemView.findViewById(R.id.tv_name);
            mSelectCityName = itemView.findViewById(R.id.tv_selected_name);
        }
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        SelectionCityViewHolder rcHolder = (SelectionCityViewHolder)holder;
        DictCityEntity data = mList.get(position);
        if(isShowCountry){
            rcHolder.mSelectCityName.setVisibility(View.VISIBLE);
            // getCid must be non-null. The matching row shows the stored country name, and a null
            // or empty name gives empty text.
            if(mCurrentCityId == data.getCid().intValue()){
                if(TextUtils.isEmpty(mCurrentCountryName)){
                    rcHolder.mSelectCityName.setText("");
                } else {
                    rcHolder.mSelectCityName.setText(mCurrentCountryName);
                }
            }else {
                rcHolder.mSelectCityName.setText("");
                rcHolder.mCityName.setTextColor(mContext.getResources().getColor(R.color.c_505050));
                rcHolder.mCityName.setCompoundDrawables(null, null, null, null);
            }
        }else {
            rcHolder.mSelectCityName.setVisibility(View.GONE);
            // In plain mode the selected row gets blue text and a check icon. Other rows reset
            // their colour, icon and second text because the rows are recycled.
            if(mCurrentCityId == data.getCid().intValue()){
                rcHolder.mCityName.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
                //设置右边图标
                Drawable right = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
                // Without bounds setCompoundDrawables would draw nothing, so the icon takes its
                // minimum size.
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                rcHolder.mCityName.setCompoundDrawables(null, null, right, null);
            }else {
                rcHolder.mSelectCityName.setText("");
                rcHolder.mCityName.setTextColor(mContext.getResources().getColor(R.color.c_505050));
                rcHolder.mCityName.setCompoundDrawables(null, null, null, null);
            }
        }
        rcHolder.mCityName.setText(data.getName());
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new SelectionCityViewHolder(view);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_selection_city;
    }
}
