/*
 * Feeds a sticky-header ListView with Model rows. getView inflates item_selection_city and gives
 * the row whose id equals mCurrentModelId the highlight color and a check icon. getHeaderView and
 * getHeaderId group rows under their first letter: rows with the same getEnFirstChar string get
 * the same header id and share one header view. setCurrentModelId must be called with a non-null
 * id before rows are drawn, because getView calls equals on that field. In each row the second
 * text view is hidden.
 */
package com.fenrivo.zalnevo.publish.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenrivo.sdk.uiview.stickyheader.StickyHeaderListAdapter;

import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.Model;

import java.util.List;

public class ProductEqSelectModelAdapter extends BaseAdapter implements StickyHeaderListAdapter {

    /**
     * If a row's first letter matches this marker in any case, its header view is still returned
     * but the letter is hidden.
     */
    private static final String NOT_SHOW_LETTER = "#";//不显示的字母

    private Context               mContext;
    private List<Model>           mModelList;

    /**
     * 系列Id
     */
    private String                mCurrentModelId;

    private String                mSelectedSeriesName;

    public ProductEqSelectModelAdapter(Context context, List<Model> areas) {
        this.mContext = context;
        this.mModelList = areas;
    }

    /**
     * 系列名称
     */
    public void setSelectedModelName(String seriesName) {
        this.mSelectedSeriesName = seriesName;
    }

    //Listview的Item数量
    @Override
    public int getCount() {
        // A null list is shown as an empty list and does not throw.
        return mModelList == null ? 0 : mModelList.size();
    }

    @Override
    public Object getItem(int i) {
        return mModelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids follow positions and change when the list
        // changes.
        return i;
    }

    public void setCurrentModelId(String modelId) {
        this.mCurrentModelId = modelId;
    }


    /**
     * 控件的复用及数据加载
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductBrandViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is passed in. Its holder is stored as the
        // tag so later calls read it back instead of calling findViewById again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selection_city, null);
            viewHolder = new ProductBrandViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductBrandViewHolder) convertView.getTag();
        }

        Model area = mModelList.get(position);
        //设备分类选中内容
        viewHolder.mSelectedSeriesName.setVisibility(View.GONE);

        // Needs mCurrentModelId to be non-null; a null row id simply gives no match.
        if (mCurrentModelId.equals(area.getId())) {
            viewHolder.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));

            Drawable nav_up = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            viewHolder.mTvBrandName.setCompoundDrawables(null, null, nav_up, null);

        } else {
            // Unselected rows reset both the color and the icon, since convertView may be a row
            // that was selected before.
            viewHolder.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c_4A4A53));
            viewHolder.mTvBrandName.setCompoundDrawables(null, null, null, null);
        }

        viewHolder.mTvBrandName.setText(area.getName());

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ViewHolderHeader viewHolderHeader = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selection_brand_header, null);
            viewHolderHeader = new ViewHolderHeader(convertView);
            convertView.setTag(viewHolderHeader);
        } else {
            viewHolderHeader = (ViewHolderHeader) convertView.getTag();
        }
        Model area = mModelList.get(position);
        // Example: the letter "#" hides the header text, while "a" shows it as "A" through the
        // toUpperCase below.
        if(area.getEnFirstChar().equalsIgnoreCase(NOT_SHOW_LETTER)){
            viewHolderHeader.mTvHeaderName.setVisibility(View.GONE);
        }else{
            viewHolderHeader.mTvHeaderName.setVisibility(View.VISIBLE);
        }
        viewHolderHeader.mTvHeaderName.setText(area.getEnFirstChar().toUpperCase());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // A position past the end maps to header id 0 instead of throwing.
        if (position >= mModelList.size()) {
            return 0;
        }

        Model area = mModelList.get(position);
        if (area != null && !TextUtils.isEmpty(area.getEnFirstChar().toUpperCase())) {
            // The id is the hash of the letter string exactly as stored, so "A" gives 65 and "a"
            // gives 97. The two cases therefore form separate groups even though both headers
            // display "A".
            return area.getEnFirstChar().hashCode();
        } else {
            return 0;
        }
    }

    private static class ViewHolderHeader {
        TextView mTvHeaderName;

        public ViewHolderHeader(View view) {
            mTvHeaderName = (TextView) view.findViewById(R.id.tv_header_name);
            // Fake bold makes the paint draw the header letter bold without needing a bold
            // typeface.
            mTvHeaderName.getPaint().setFakeBoldText(true);
        }
    }

    public static class ProductBrandViewHolder {
        public TextView mSelectedSeriesName;
        public TextView mTvBrandName;

        public ProductBrandViewHolder(View view) {
            mTvBrandName = (TextView) view.findViewById(R.id.tv_name);
            mSelectedSeriesName = (TextView)view.findViewById(R.id.tv_selected_name);
        }
    }
}
