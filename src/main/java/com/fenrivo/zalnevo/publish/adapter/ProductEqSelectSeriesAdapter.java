/*
 * Lists series (Model rows) in a sticky-header ListView using item_product_eq_select_model,
 * grouped by the uppercase first character of getEnFirstChar. The row whose id equals
 * mCurrentSeriesId shows a second line holding the model name set through setmSelectModelName, and
 * every other row hides that line. Because the match uses TextUtils.equals, rows can be drawn
 * before setmCurrentSeriesId has been called. Header views hide the letter for the row with id
 * "0". getEnFirstChar must be non-null for every row, because both header methods call toUpperCase
 * on it.
 */
package com.fenrivo.zalnevo.publish.adapter;

import android.content.Context;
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

public class ProductEqSelectSeriesAdapter extends BaseAdapter implements StickyHeaderListAdapter {

    private Context                    mContext;
    private List<Model>                mModelList;
    /**
     * "系列" Id
     */
    private String                     mCurrentSeriesId;
    /**
     * "型号" name
     */
    private String                     mSelectModelName;

    public ProductEqSelectSeriesAdapter(Context context, List<Model> models) {
        this.mContext = context;
        this.mModelList = models;
    }

    public void setmCurrentSeriesId(String id) {
        this.mCurrentSeriesId = id;
    }

    public void setmSelectModelName(String mSelectModelName) {
        this.mSelectModelName = mSelectModelName;
    }

    //Listview的Item数量
    @Override
    public int getCount() {
        // A null list is reported as empty.
        return mModelList == null ? 0 : mModelList.size();
    }

    @Override
    public Object getItem(int i) {
        return mModelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions and are not stable across changes to the list.
        return i;
    }

    /**
     * 控件的复用及数据加载
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductBrandViewHolder viewHolder = null;
        // Inflate and tag a holder only for a fresh view; a recycled view brings its holder in the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product_eq_select_model, null);
            viewHolder = new ProductBrandViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductBrandViewHolder) convertView.getTag();
        }

        Model area = mModelList.get(position);
        // TextUtils.equals handles null on both sides. While the current id is null, it matches
        // only a row whose id is also null.
        if (TextUtils.equals(mCurrentSeriesId, area.getId())) {
            viewHolder.mTvModelName.setVisibility(View.VISIBLE);
            // The current row with no model name yet keeps its second line visible but empty.
            if (TextUtils.isEmpty(mSelectModelName)) {
                viewHolder.mTvModelName.setText("");
            } else {
                viewHolder.mTvModelName.setText(mSelectModelName);
            }
        } else {
            // GONE removes the line from the layout, so rows that are not current take no space
            // for it.
            viewHolder.mTvModelName.setVisibility(View.GONE);
        }

        // The series name is written for every row after the second line is set.
        viewHolder.mTvSelectionFilter.setText(area.getName());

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
        // The header for the row with id "0" is still returned, but its letter is hidden.
        if (area.getId().equals("0")) {
            viewHolderHeader.mTvHeaderName.setVisibility(View.GONE);
        } else {
            viewHolderHeader.mTvHeaderName.setVisibility(View.VISIBLE);
        }
        // toUpperCase runs even for hidden headers, so the letter must be non-null here too.
        viewHolderHeader.mTvHeaderName.setText(area.getEnFirstChar().toUpperCase());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // A position past the end gives header id 0 instead of throwing.
        if (position >= mModelList.size()) {
            return 0;
        }

        Model area = mModelList.get(position);
        // The id is the code of the first uppercase character, so "s" and "S" both give 83 and
        // share a header. A null row gives 0.
        if (area != null && !TextUtils.isEmpty(area.getEnFirstChar()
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
            // The paint's fake-bold flag draws the header letter bold.
            mTvHeaderName.getPaint().setFakeBoldText(true);
        }
    }

    private static class ProductBrandViewHolder {
        protected TextView mTvSelectionFilter; //系列名称
        protected TextView mTvModelName; //已选中的型号名称

        protected ProductBrandViewHolder(View view) {
            mTvSelectionFilter = (TextView) view.findViewById(R.id.tv_selection_condition);
            mTvModelName = (TextView) view.findViewById(R.id.tv_next_name);
        }
    }
}
