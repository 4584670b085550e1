/*
 * Lists provinces (Area rows) in a sticky-header ListView, each row built from item_selection_city
 * and grouped under a header keyed by the row's first letter. getView reads state set from
 * outside: the current province id, a selected city name shown beside that province, and two
 * flags. One flag marks an optional "all areas" first row and the other asks for the highlight.
 * setCurrentProvinceId must be called with a non-null id before rows are drawn, since getView
 * calls equals on it. Each row is styled in two passes, and the second pass sets the final look of
 * every row that is not the current province.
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
import com.zalnevo.db.entity.Area;

import java.util.List;

public class ProductEqSelectProvinceAdapter extends BaseAdapter implements StickyHeaderListAdapter {

    /**
     * If a row's first letter matches this marker in any case, the header letter is hidden but the
     * header view is still returned.
     */
    private static final String NOT_SHOW_LETTER = "#";//不显示的字母

    private Context mContext;
    private List<Area> mAreaList;

    /**
     * 省Id
     */
    private String mCurrentProvinceId;

    /**
     * 选中城市名称
     */
    private String mCurrentSelectCity;

    /**
     * 是否显示"全部区域"Text
     */
    public boolean isShowAllAreaText;

    /**
     * 是否显示"全部区域"高亮
     */
    public boolean isShowAllAreaHighLight;

    /**
     * isShowHeader is stored as isShowAllAreaText. It makes getView treat position 0 as the "all
     * areas" row and hide that row's city label.
     */
    public ProductEqSelectProvinceAdapter(Context context, List<Area> areas
    ,boolean isShowHeader) {
        this.mContext = context;
        this.mAreaList = areas;
        this.isShowAllAreaText = isShowHeader;
    }

    public void setCurrentProvinceId(String id) {
        this.mCurrentProvinceId = id;
    }

    public void setCurrentSelectCity(String city) {
        this.mCurrentSelectCity = city;
    }

    public void setShowAllAreaHighLight(boolean isShowAllAreaHighLight) {
        this.isShowAllAreaHighLight = isShowAllAreaHighLight;
    }

    //Listview的Item数量
    @Override
    public int getCount() {
        // A null list counts as empty.
        return mAreaList == null ? 0 : mAreaList.size();
    }

    @Override
    public Object getItem(int i) {
        return mAreaList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids change when the list is reordered.
        return i;
    }


    /**
     * 控件的复用及数据加载
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectionProvinceViewHolder viewHolder = null;
        // Inflate and tag a holder only when no view is recycled; otherwise reuse the holder kept
        // in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selection_city, null);
            viewHolder = new SelectionProvinceViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SelectionProvinceViewHolder) convertView.getTag();
        }

        Area area = mAreaList.get(position);
        // Only position 0, and only when the flag is set, hides the city label. Every other row
        // keeps it visible even when its text ends up blank.
        if (isShowAllAreaText && position == 0) {//“全部区域”
            viewHolder.mSelectCityName.setVisibility(View.GONE);
        } else {
            viewHolder.mSelectCityName.setVisibility(View.VISIBLE);
        }

        // First pass: a row is highlighted when the flag is set or its id is "0", and drawn plain
        // otherwise.
        if (isShowAllAreaHighLight || area.getId().equals("0")) {
            viewHolder.mProvinceName.setTextColor(
                    mContext.getResources().getColor(R.color.c_486CDC));

            Drawable nav_up = mContext.getResources()
                    .getDrawable(R.mipmap.icon_filter_item_selected);
            // Bounds must be set before setCompoundDrawables, or the icon is drawn at zero size.
            nav_up.setBounds(0, 0,
                    nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            viewHolder.mProvinceName.setCompoundDrawables(null, null, nav_up,
                    null);
        } else {
            viewHolder.mProvinceName.setTextColor(
                    mContext.getResources().getColor(R.color.c_505050));
            viewHolder.mProvinceName.setCompoundDrawables(null, null, null,
                    null);
        }

        //显示选中城市项
        if (mCurrentProvinceId.equals(area.getId())) {
            // The current province shows the selected city name, or a blank label while none is
            // set.
            if (TextUtils.isEmpty(mCurrentSelectCity)) {
                viewHolder.mSelectCityName.setText("");
            } else {
                viewHolder.mSelectCityName.setText(mCurrentSelectCity);
            }
        } else {
            // Second pass: every row that is not the current province is set back to plain. For
            // example, with current id "5", a row with id "0" ends plain, so the highlight from
            // the first pass stays only on the current province's row.
            viewHolder.mSelectCityName.setText("");
            viewHolder.mProvinceName.setTextColor(
                    mContext.getResources().getColor(R.color.c_505050));
            viewHolder.mProvinceName.setCompoundDrawables(null, null, null,
                    null);
        }

        // The name is set last, whatever styling the row received.
        viewHolder.mProvinceName.setText(area.getName());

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
        Area area = mAreaList.get(position);
        // A null first letter hides the header and gives it empty text, rather than calling
        // toUpperCase on null.
        if (area.getEnFirstChar() == null) {
            viewHolderHeader.mTvHeaderName.setVisibility(View.GONE);
        } else if (area.getEnFirstChar().equalsIgnoreCase(NOT_SHOW_LETTER)) {
            viewHolderHeader.mTvHeaderName.setVisibility(View.GONE);
        } else {
            viewHolderHeader.mTvHeaderName.setVisibility(View.VISIBLE);
        }
        viewHolderHeader.mTvHeaderName.setText(area.getEnFirstChar() == null
                ? "" : area.getEnFirstChar().toUpperCase());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // A position past the end returns 0 instead of throwing.
        if (position >= mAreaList.size()) {
            return 0;
        }

        Area area = mAreaList.get(position);
        // The id is the code of the first uppercase character, so "b" and "B" both give 66 and
        // share one header. Rows with a null or empty letter all get 0.
        if (area != null && area.getEnFirstChar() != null && !TextUtils.isEmpty(area.getEnFirstChar()
                .toUpperCase())) {
            // ==start check data
            char[] data = area.getEnFirstChar()
                    .toUpperCase().toCharArray();
            if (data.length == 0) {
                return 0;
            }
            // ==end check data
            return data[0];
        } else {
            return 0;
        }
    }

    private static class ViewHolderHeader {
        TextView mTvHeaderName;

        public ViewHolderHeader(View view) {
            mTvHeaderName = (TextView) view.findViewById(R.id.tv_header_name);
            // Fake bold draws the header letter bold through the paint.
            mTvHeaderName.getPaint().setFakeBoldText(true);
        }
    }

    private static class SelectionProvinceViewHolder {
        private TextView mProvinceName;//省名称
        private TextView mSelectCityName;//选中城市名称

        protected SelectionProvinceViewHolder(View view) {
            mProvinceName = (TextView) view.findViewById(R.id.tv_name);
            mSelectCityName = (TextView) view.findViewById(R.id.tv_selected_name);
        }
    }
}
