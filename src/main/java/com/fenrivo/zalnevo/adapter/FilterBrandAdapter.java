package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenrivo.sdk.uiview.stickyheader.StickyHeaderListAdapter;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.CarListFilterParam;
import com.zalnevo.generator.entity.FilterBrandEntity;

import java.util.List;

/**
 * Lists filter brands for a sticky-header list, grouping rows under letter headers. getHeaderId
 * maps each brand to the code of its letter's first character, so adjacent brands sharing that
 * character share one header. getHeaderView shows that letter, swapping one special marker for the
 * all_brand string. getView marks one row as chosen: the brand whose id matches the filter's brand
 * id, or row 0 when no brand is chosen. Both view methods reuse convertView, storing holders in
 * the view tag.
 */
public class FilterBrandAdapter extends BaseAdapter implements StickyHeaderListAdapter{

    private Context mContext;
    private List<FilterBrandEntity> mList;
    /**
     * Current filter; its brand id picks the highlighted row, and null means no brand is chosen.
     */
    private CarListFilterParam mCarListParam;

    public FilterBrandAdapter(Context context, List<FilterBrandEntity> mList,CarListFilterParam mCarListParam) {
        this.mContext = context;
        this.mList = mList;
        this.mCarListParam =mCarListParam;
    }
    /**
     * Header row for the brand at this position, recycled through the ViewHolderHeader kept in the
     * view tag.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolderHeader header;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_filter_brand_header,null);
            header = new ViewHolderHeader(convertView);
            convertView.setTag(header);
        }else {
            header = (ViewHolderHeader) convertView.getTag();
        }

        FilterBrandEntity entity = mList.get(position);
        // This letter value marks the entry for all brands, whose header shows the all_brand
        // string instead of the raw letter.
        if(entity.getLetter().equals("\u5168")){
            header.mTvHeaderName.setText(mContext.getString(R.string.all_brand));
        }else{
            header.mTvHeaderName.setText(entity.getLetter());
        }
        return convertView;
    }

    /**
     * Returns the first character's code as the group id; for example letter "B" gives 66. Missing
     * entities or empty letters return 0 and group together.
     */
    @Override
    public long getHeaderId(int position) {
        FilterBrandEntity entity = mList.get(position);
        if (entity == null || TextUtils.isEmpty(entity.getLetter())){
            return 0;
        }
        char[] chars = entity.getLetter().toCharArray();
        if(chars.length > 0){
            return chars[0];
        }
        return 0;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_filter_brand,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Assumes each entity and, when the filter is non-null, its brand id are present; equals
        // is called on them directly.
        FilterBrandEntity entity = mList.get(position);
        // Brand id "0" means no brand chosen, so that case falls to the branch that highlights row
        // 0.
        if(mCarListParam != null && !mCarListParam.getBrandId().equals("0")){
            if(entity.getBrandId().equals(mCarListParam.getBrandId())){
                // Matching brand gets colour c1 and the selected icon on the right; others reset
                // both, since recycled rows may still carry them.
                holder.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c1));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.mTvBrandName.setCompoundDrawables(null, null, drawable, null);
            }else{
                holder.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c8));
                holder.mTvBrandName.setCompoundDrawables(null, null, null, null);
            }
        }else{
            // With no brand chosen, row 0 is highlighted; with brand id "7" chosen, only the row
            // whose brand id is "7" is.
            if(position == 0){
                holder.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c1));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.mTvBrandName.setCompoundDrawables(null, null, drawable, null);
            }else{
                holder.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c8));
                holder.mTvBrandName.setCompoundDrawables(null, null, null, null);
            }
        }

        holder.mTvBrandName.setText(entity.getBrandName());
        return convertView;
    }

    private static class ViewHolder{
        TextView mTvBrandName;

        public ViewHolder(View view){
            mTvBrandName = (TextView)view.findViewById(R.id.tv_brand_name);
        }
    }

    private static class ViewHolderHeader{
        TextView mTvHeaderName;

        public ViewHolderHeader(View view){
            mTvHeaderName = (TextView)view.findViewById(R.id.tv_header_name);
            // Header text is drawn bold through the paint once, when the holder is created.
            mTvHeaderName.getPaint().setFakeBoldText(true);
        }
    }
}
