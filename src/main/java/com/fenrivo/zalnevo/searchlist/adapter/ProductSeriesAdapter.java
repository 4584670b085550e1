/*
 * Feeds a sticky-header list of Model entries: getView draws one row per entry, getHeaderView
 * draws the group label, and getHeaderId groups entries by the first character of getEnFirstChar.
 * The one piece of shared state is the id set through setCurrentSeriesId, which getView compares
 * with each entry's getId to choose the highlighted style; setting it does not refresh the list,
 * so rows change only when they are drawn again. Row and header views keep their TextView in a tag
 * holder so recycled views skip findViewById.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import fenrivo.sdk.uiview.stickyheader.StickyHeaderListAdapter;

import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.Model;

import java.util.List;

/**
 * description:产品系列
 */
public class ProductSeriesAdapter extends BaseAdapter implements StickyHeaderListAdapter {
    private List<Model> mList;
    private Context mContext;
    /**
     * Starts as "-1", so before setCurrentSeriesId is called a row is highlighted only if an
     * entry's getId is "-1".
     */
    private String mCurrentSeriesId = "-1";

    public ProductSeriesAdapter(Context context, List<Model> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setCurrentSeriesId(String mCurrentSeriesId) {
        this.mCurrentSeriesId = mCurrentSeriesId;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ViewHolderHeader holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selection_brand_header, null);
            holder = new ViewHolderHeader(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderHeader) convertView.getTag();
        }
        Model brand = mList.get(position);
        // An entry with id "0" keeps its header slot but its label is hidden; the text is still
        // set below.
        if(brand.getId().equals("0")){
            holder.mTvHeaderName.setVisibility(View.GONE);
        } else {
            holder.mTvHeaderName.setVisibility(View.VISIBLE);
        }
        holder.mTvHeaderName.setText(brand.getEnFirstChar());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // A position past the end, a null entry or an empty first-char string all return 0, so
        // such positions share one header group.
        if (position >= mList.size() ) return 0;
        Model brand = mList.get(position);
        if( brand == null || TextUtils.isEmpty(brand.getEnFirstChar())){
            return 0;
        }else{
            char[] strs = brand.getEnFirstChar().toCharArray();
            if( strs.length == 0){
                return 0;
            }
            // The char widens to its code, so "B" gives 66 and every entry whose getEnFirstChar
            // starts with B shares header id 66; only the first character counts, so "Ba" and "B"
            // fall in the same group.
            return strs[0];
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductSeriesViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product_brand, null);
            holder = new ProductSeriesViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductSeriesViewHolder) convertView.getTag();
        }
        Model brand = mList.get(position);
        if(mCurrentSeriesId.equals(brand.getId())){
            holder.mTvBrandName.setTextColor(ContextCompat.getColor(mContext, R.color.c_486CDC));
            Drawable right = ContextCompat.getDrawable(mContext, R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the check icon
            // is sized to its minimum width and height before it goes on the right.
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            holder.mTvBrandName.setCompoundDrawables(null, null, right, null);
        } else {
            holder.mTvBrandName.setTextColor(ContextCompat.getColor(mContext, R.color.c_505050));
            // A recycled view may still carry the check icon from a selected row, so it is removed
            // here.
            holder.mTvBrandName.setCompoundDrawables(null, null, null, null);
        }
        holder.mTvBrandName.setText(brand.getName());
        return convertView;
    }

    private static class ProductSeriesViewHolder {
        TextView mTvBrandName;

        public ProductSeriesViewHolder(View view) {
            mTvBrandName = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    private static class ViewHolderHeader {
        TextView mTvHeaderName;

        public ViewHolderHeader(View view) {
            mTvHeaderName = (TextView) view.findViewById(R.id.tv_header_name);
            // Fake bold is set on the paint once, when the holder is made; recycled header views
            // keep it.
            mTvHeaderName.getPaint().setFakeBoldText(true);
        }
    }
}
