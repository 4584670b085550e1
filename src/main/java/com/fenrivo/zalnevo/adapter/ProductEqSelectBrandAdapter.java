/*
 * Shows a list of brands under sticky letter headers and marks the brand whose id equals the
 * current brand id with a second label holding the selected series name. getView and getHeaderView
 * read the same brand list by position. getHeaderId groups consecutive rows by the upper-cased
 * first letter of each brand, and getHeaderView draws that letter, hiding it for the '#' group.
 * The current brand id and series name are plain fields set by the caller and take effect on the
 * next redraw.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenrivo.sdk.uiview.stickyheader.StickyHeaderListAdapter;
import com.fenrivo.zalnevo.R;
import com.zalnevo.db.entity.Brand;

import java.util.List;

public class ProductEqSelectBrandAdapter extends BaseAdapter implements StickyHeaderListAdapter {

    /**
     * Header letter whose text is hidden.
     */
    private static final String NOT_SHOW_LETTER = "#";
    private Context mContext;
    private List<Brand> mBrandList;

    /**
     * Compared with each brand id in getView; it must be set to a non-null value before rows are
     * drawn, since equals is called on it.
     */
    private String mCurrentBrandId;

    private String mSelectedSeriesName;

    public ProductEqSelectBrandAdapter(Context context, List<Brand> brandList) {
        mContext = context;
        mBrandList = brandList;
    }

    public void setSelectedSeriesName(String selectedSeriesName) {
        mSelectedSeriesName = selectedSeriesName;
    }

    @Override
    public int getCount() {
        return mBrandList == null ? 0 : mBrandList.size();

    }

    @Override
    public Object getItem(int position) {
        return mBrandList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so an id follows the position and not the brand.
        return position;
    }

    public void setCurrentBrandId(String currentBrandId) {
        mCurrentBrandId = currentBrandId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductBrandViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product_eq_select_model, null);
            viewHolder = new ProductBrandViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductBrandViewHolder) convertView.getTag();
        }

        Brand brand = mBrandList.get(position);
        // Only the matching row shows the series label; every other row sets it GONE, which also
        // clears the label on a recycled view.
        if (mCurrentBrandId.equals(brand.getId())) {
            viewHolder.mSelectedSeriesName.setVisibility(View.VISIBLE);
            // An empty or null series name leaves the label visible but blank.
            if (TextUtils.isEmpty(mSelectedSeriesName)) {
                viewHolder.mSelectedSeriesName.setText("");
            } else {
                viewHolder.mSelectedSeriesName.setText(mSelectedSeriesName);
            }
        }else{
            viewHolder.mSelectedSeriesName.setVisibility(View.GONE);
        }

        viewHolder.mTvBrandName.setText(brand.getName());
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
        Brand series = mBrandList.get(position);
        // toUpperCase runs before the emptiness check, so the letter field must be non-null; an
        // empty letter is hidden the same way as '#'.
        if (series.getEnFirstChar().toUpperCase().equals(NOT_SHOW_LETTER) || TextUtils.isEmpty(series.getEnFirstChar())) {
            viewHolderHeader.mTvHeaderName.setVisibility(View.GONE);

        } else {
            viewHolderHeader.mTvHeaderName.setVisibility(View.VISIBLE);
        }

        viewHolderHeader.mTvHeaderName.setText(series.getEnFirstChar().toUpperCase());
        return convertView;
    }

    @Override
    public long getHeaderId(int i) {
        Brand brand = mBrandList.get(i);
        if(brand != null && !TextUtils.isEmpty(brand.getEnFirstChar().toUpperCase())){
            char[] tagCharArr = brand.getEnFirstChar().toUpperCase().toCharArray();
            // The header id is the char code of the first letter, e.g. "a" becomes "A" and id 65,
            // so all rows starting with that letter share one header.
            return tagCharArr.length == 0?0:tagCharArr[0];
        }
        // Null brands and empty letters fall into group 0.
        return 0;
    }

    private static class ViewHolderHeader {
        TextView mTvHeaderName;

        public ViewHolderHeader(View view) {
            mTvHeaderName = (TextView) view.findViewById(R.id.tv_header_name);
            // Header letters are drawn in fake bold through the text paint.
            mTvHeaderName.getPaint().setFakeBoldText(true);
        }
    }

    private static class ProductBrandViewHolder {
        TextView mTvBrandName;
        TextView mSelectedSeriesName;

        public ProductBrandViewHolder(View convertView) {
            mTvBrandName = (TextView) convertView.findViewById(R.id.tv_selection_condition);
            mSelectedSeriesName = (TextView) convertView.findViewById(R.id.tv_next_name);
        }
    }
}
