/*
 * Feeds a sticky-header ListView of brands, marking the brand whose id matches the one set through
 * setCurrentBrandId with a colour and a trailing selection icon. Headers group brands by the
 * upper-cased first character of their letter field, and the "#" group shows no label.
 * setCurrentBrandId must be called before rows are drawn, since getView compares against that id
 * directly; the call also redraws the list.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenrivo.sdk.uiview.stickyheader.StickyHeaderListAdapter;

import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.Brand;

import java.util.List;

public class ProductBrandAdapter extends BaseAdapter implements StickyHeaderListAdapter {

    private Context mContext;
    private List<Brand> mBrandList;
    private String mCurrentBrandId;

    /**
     * Brands whose letter field equals this, ignoring case, get a hidden header, yet its character
     * code 35 still gives them their own group id.
     */
    private static final String NOT_SHOW_LETTER = "#";

    public ProductBrandAdapter(Context context, List<Brand> brandList) {
        this.mContext = context;
        this.mBrandList = brandList;
    }

    @Override
    public int getCount() {
        return mBrandList == null ? 0 : mBrandList.size();
    }

    @Override
    public Object getItem(int i) {
        return mBrandList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 传入当前品牌key
     *
     * @param id
     */
    public void setCurrentBrandId(String id) {
        mCurrentBrandId = id;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ProductBrandViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product_brand, null);
            viewHolder = new ProductBrandViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductBrandViewHolder) convertView.getTag();
        }
        Brand brand = mBrandList.get(i);
        // Only an exact, case-sensitive id match is highlighted; a brand with a null id is never
        // highlighted, since the comparison starts from mCurrentBrandId.
        if (mCurrentBrandId.equals(brand.getId())) {
            viewHolder.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; with the default empty bounds the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.mTvBrandName.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Colour and icon are reset because a recycled row may still carry the previous
            // highlight.
            viewHolder.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c_4A4A53));
            viewHolder.mTvBrandName.setCompoundDrawables(null, null, null, null);
        }
        viewHolder.mTvBrandName.setText(brand.getName());
        return convertView;
    }

    @Override
    public View getHeaderView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolderHeader viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selection_brand_header, null);
            viewHolder = new ViewHolderHeader(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderHeader) convertView.getTag();
        }
        Brand brand = mBrandList.get(i);
        // A null first letter shows the header, as getHeaderId allows it.
        if (NOT_SHOW_LETTER.equalsIgnoreCase(brand.getEnFirstChar())) {
            viewHolder.mTvHeaderName.setVisibility(View.GONE);
        } else {
            viewHolder.mTvHeaderName.setVisibility(View.VISIBLE);
        }
        // The label is the raw field, not upper-cased, even though the group id is, so a
        // lower-case letter shows as typed.
        viewHolder.mTvHeaderName.setText(brand.getEnFirstChar());
        return convertView;
    }

    @Override
    public long getHeaderId(int headerPosition) {
        // Positions past the end map to group 0 instead of reading out of range.
        if (headerPosition >= mBrandList.size()) {
            return 0;
        }
        Brand brand = mBrandList.get(headerPosition);
        if (null != brand && !TextUtils.isEmpty(brand.getEnFirstChar())) {
            // For "h" the id is 72, the same as for "H"; null or empty letters all map to 0.
            char[] chars = brand.getEnFirstChar().toUpperCase().toCharArray();
            if (chars.length == 0) {
                return 0;
            } else {
                return chars[0];
            }
        }

        return 0;
    }

    private static class ProductBrandViewHolder {
        TextView mTvBrandName;

        public ProductBrandViewHolder(View convertView) {
            mTvBrandName = (TextView) convertView.findViewById(R.id.tv_name);
        }
    }

    private static class ViewHolderHeader {
        TextView mTvHeaderName;

        public ViewHolderHeader(View convertView) {
            mTvHeaderName = (TextView) convertView.findViewById(R.id.tv_header_name);
            TextPaint tp = mTvHeaderName.getPaint();
            tp.setFakeBoldText(true);
        }
    }
}
