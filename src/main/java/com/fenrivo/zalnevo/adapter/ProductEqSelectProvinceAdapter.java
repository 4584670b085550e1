/*
 * Feeds a sticky-header list of Area entries. Each row shows an area name and a trailing
 * selected-city label, and rows are grouped under headers keyed by the area's first letter.
 * Callers set the current province id, and optionally the selected city, before the list renders,
 * because getView calls equals on mCurrentProvinceId for every row. getView highlights a row when
 * a flag is set or the area id is "0". It then resets any row whose id differs from the current
 * province, so only that province's row can end up highlighted. getHeaderView and getHeaderId both
 * read the area's first-letter string to build and group headers.
 */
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
import com.zalnevo.db.entity.Area;

import java.util.List;

public class ProductEqSelectProvinceAdapter extends BaseAdapter implements StickyHeaderListAdapter {

    /**
     * Header letter that hides the header text; getHeaderView compares it against the upper-cased
     * first letter.
     */
    private static final String NOT_SHOW_LETTER = "#";
    private Context mContext;
    private String mCurrentProvinceId;
    private List<Area> mAreaList;
    private String mCurrentSelectCity;
    /**
     * Set from the constructor and public; when true, row 0 hides its selected-city label.
     */
    public boolean isShowAllAreaText;
    /**
     * When true, every row is first painted with the highlight colour and icon, so the current
     * province's row shows highlighted whatever its id.
     */
    public boolean isShowAllAreaHighLight;

    /**
     * The list is kept by reference. getCount treats a null list as empty, but getItem, getView
     * and the header methods index it directly.
     */
    public ProductEqSelectProvinceAdapter(Context context,List<Area> areaList,boolean isShowText){
        this.mContext=context;
        this.mAreaList=areaList;
        this.isShowAllAreaText=isShowText;
    }

    /**
     * Must be set before the first render; getView calls equals on this value, so null here throws
     * for every row.
     */
    public void setCurrentProvinceId(String areaId) {
        mCurrentProvinceId = areaId;
    }

    /**
     * Text shown in the current province row's label; null or empty shows a blank label.
     */
    public void setCurrentSelectCity(String mCurrentSelectCity) {
        this.mCurrentSelectCity = mCurrentSelectCity;
    }

    //是否高亮显示不区分全部
    public void setShowAllAreaHighLight(boolean showAllAreaHighLight) {
        isShowAllAreaHighLight = showAllAreaHighLight;
    }

    @Override
    public int getCount() {
        return mAreaList==null ?0 : mAreaList.size();
    }

    @Override
    public Object getItem(int position) {
        return mAreaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SelectionProvinceViewHolder holder;
        // Inflates once per recycled slot and keeps the holder in the view tag; later binds reuse
        // it.
        if (convertView==null){
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_selection_city,null);
            holder=new SelectionProvinceViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (SelectionProvinceViewHolder) convertView.getTag();
        }
        Area area=mAreaList.get(position);

        // Visibility is set in both branches because a recycled view may still carry GONE from row
        // 0.
        if (isShowAllAreaText&&position==0){
            holder.mSelectCityName.setVisibility(View.GONE);
        }else {
            holder.mSelectCityName.setVisibility(View.VISIBLE);
        }

        // First highlight pass. Bounds are set explicitly because setCompoundDrawables draws the
        // drawable with the bounds it already has.
        if (isShowAllAreaHighLight||area.getId().equals("0")){
            holder.mProvinceName.setTextColor(mContext.getResources().getColor(R.color.c1));
            Drawable drawable=mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.mProvinceName.setCompoundDrawables(null,null,drawable,null);
        }else {
            holder.mProvinceName.setTextColor(mContext.getResources().getColor(R.color.c8));
            holder.mProvinceName.setCompoundDrawables(null,null,null,null);
        }
        //高亮显示地区和选中的城市
        if (mCurrentProvinceId.equals(area.getId())){
            // Reached only for the row whose id equals mCurrentProvinceId, which is the only row
            // that keeps any earlier highlight.
            if (TextUtils.isEmpty(mCurrentSelectCity)){
                holder.mSelectCityName.setText("");
            }else {
                holder.mSelectCityName.setText(mCurrentSelectCity);
            }
        }else {
            // Overrides the first pass. With mCurrentProvinceId "12", an area with id "0" is
            // painted c1 with the icon, then reset here to c8 with no icon because "0" differs
            // from "12".
            holder.mSelectCityName.setText("");
            holder.mProvinceName.setTextColor(mContext.getResources().getColor(R.color.c8));
            holder.mProvinceName.setCompoundDrawables(null,null,null,null);
        }
        holder.mProvinceName.setText(area.getName());
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ViewHolderHeader viewHolderHeader;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selection_brand_header, null);
            viewHolderHeader = new ViewHolderHeader(convertView);
            convertView.setTag(viewHolderHeader);
        } else {
            viewHolderHeader = (ViewHolderHeader) convertView.getTag();
        }
        // Hides the header when the first letter is null or "#", and shows it otherwise; a null
        // letter is written as empty text.
        Area area=mAreaList.get(position);
        if (area.getEnFirstChar() == null)
            viewHolderHeader.mTvHeaderName.setVisibility(View.GONE);
        else{
            if (area.getEnFirstChar().toUpperCase().equals(NOT_SHOW_LETTER)) {
                viewHolderHeader.mTvHeaderName.setVisibility(View.GONE);
            } else {
                viewHolderHeader.mTvHeaderName.setVisibility(View.VISIBLE);
            }
        }
        viewHolderHeader.mTvHeaderName.setText(area.getEnFirstChar() == null ? "" : area.getEnFirstChar().toUpperCase());

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        Area area=mAreaList.get(position);
        // Returns the character code of the upper-cased first letter, so all areas sharing a
        // letter share one header. For example, "b" gives 'B', which is 66. A null entry, or a
        // null or empty letter, gives 0.
        if (area!=null&&area.getEnFirstChar()!=null&&!TextUtils.isEmpty(area.getEnFirstChar().toUpperCase())){
            char[] headerChars = area.getEnFirstChar().toUpperCase().toCharArray();
            if (headerChars.length == 0) {
                return 0L;
            }
            return headerChars[0];
        }else{
            return 0L;
        }
    }

    private static class SelectionProvinceViewHolder {

        private TextView mProvinceName;
        private TextView mSelectCityName;

        protected SelectionProvinceViewHolder(View view){
            mProvinceName= (TextView) view.findViewById(R.id.tv_name);
            mSelectCityName= (TextView) view.findViewById(R.id.tv_selected_name);
        }

    }

    private static class ViewHolderHeader {
        TextView mTvHeaderName;
        public ViewHolderHeader(View view) {
            mTvHeaderName = (TextView) view.findViewById(R.id.tv_header_name);
            // Header text is drawn bold through the paint's fake-bold flag rather than through a
            // typeface.
            mTvHeaderName.getPaint().setFakeBoldText(true);
        }
    }
}
