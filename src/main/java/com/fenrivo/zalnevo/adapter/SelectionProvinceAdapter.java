/*
 * Binds province rows in a RecyclerView through the base adapter's hooks for layout, holder and
 * per-row binding. Each row shows the province name and, for the province whose pid equals the
 * value from setCurrentProvinceId, the city text from setCurrentSelectCity. Two flags from the
 * constructor steer the drawing: isShowAllAreaText hides the city text on the first row, and
 * isShowAllAreaHighLight turns on the blue color and check icon. Because rows that do not match
 * the current province are reset to grey afterwards, only the matching row can keep that
 * highlight. The setters only store values, so the change shows when rows are bound again.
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
import com.zalnevo.generator.entity.DictProvinceEntity;

import java.util.List;

public class SelectionProvinceAdapter extends ZalneVoRecycleViewBaseAdapter<DictProvinceEntity>{
    /**
     * Starts at 0 until set, so a province whose pid is 0 counts as current.
     */
    private int mCurrentProvinceId;
    private String mCurrentSelectCity;
    public boolean isShowAllAreaText;
    public boolean isShowAllAreaHighLight;
    public SelectionProvinceAdapter(Context context, List<DictProvinceEntity> list,boolean isShowAllAreaText,boolean isShowAllAreaHighLight) {
        super(context, list);
        this.isShowAllAreaText = isShowAllAreaText;
        this.isShowAllAreaHighLight = isShowAllAreaHighLight;
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_selection_city;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View convertView) {
        return new SelectionProvinceViewHolder(convertView);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {

        SelectionProvinceViewHolder viewHolder = (SelectionProvinceViewHolder)holder;

        DictProvinceEntity entity = mList.get(position);
        //首项为全部地区时不显示已选城市
        if (isShowAllAreaText && position == 0){
            viewHolder.mSelectCityName.setVisibility(View.GONE);
        }else {
            viewHolder.mSelectCityName.setVisibility(View.VISIBLE);
        }
        //是否高亮显示
        if (isShowAllAreaHighLight){
            viewHolder.mProvinceName.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables needs the drawable's bounds set, or the icon is drawn with no
            // size.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            viewHolder.mProvinceName.setCompoundDrawables(null,null,drawable,null);
        }else {
            viewHolder.mProvinceName.setTextColor(mContext.getResources().getColor(R.color.c_505050));
            viewHolder.mProvinceName.setCompoundDrawables(null,null,null,null);
        }

        if (mCurrentProvinceId == entity.getPid()){
            // Both null and empty city text end up as an empty label.
            if (TextUtils.isEmpty(mCurrentSelectCity)){
                viewHolder.mSelectCityName.setText("");
            }else {
                viewHolder.mSelectCityName.setText(mCurrentSelectCity);
            }
        }else {
            // Clears the city text and highlight so a recycled holder keeps nothing from the
            // province it showed before.
            viewHolder.mSelectCityName.setText("");
            viewHolder.mProvinceName.setTextColor(mContext.getResources().getColor(R.color.c_505050));
            viewHolder.mProvinceName.setCompoundDrawables(null,null,null,null);
        }
        
        viewHolder.mProvinceName.setText(entity.getPname());

    }
    
    private static class SelectionProvinceViewHolder extends RecyclerView.ViewHolder{
        private TextView mProvinceName;
        private TextView mSelectCityName;
        protected SelectionProvinceViewHolder(View itemView) {
            super(itemView);
            mProvinceName = (TextView) itemView.findViewById(R.id.tv_name);
            mSelectCityName = (TextView) itemView.findViewById(R.id.tv_selected_name);
        }
    }

    public void setCurrentProvinceId(int currentProvinceId){
        mCurrentProvinceId = currentProvinceId;
    }

    public void setCurrentSelectCity(String currentSelectCity){
        mCurrentSelectCity = currentSelectCity;
    }
}
