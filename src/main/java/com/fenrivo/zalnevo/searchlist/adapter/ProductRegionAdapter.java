/*
 * Lists Area rows under sticky letter headers, like ProductProvinceAdapter, with these
 * differences. The header label is "A-F" and is coloured c_9EA4AF. A null mSelectedProvinceId
 * counts as no selection. The id "0" row gets a colour highlight but no icon. A selected province
 * with no city has its own name highlighted rather than showing placeholder text. The setters do
 * not refresh the list, so callers must call notifyDataSetChanged.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.text.TextPaint;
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

public class ProductRegionAdapter extends BaseAdapter implements StickyHeaderListAdapter {

    private Context mContext;
    private List<Area> mList;
    /**
     * May be null; every comparison below checks for null first, so null leaves all rows
     * unselected.
     */
    private String mSelectedProvinceId;
    private String mCurrentSelectedCity;

    public ProductRegionAdapter(Context context, List<Area> list) {
        mContext = context;
        mList = list;
    }

    public void setSelectedProvinceId(String selectedProvinceId) {
        mSelectedProvinceId = selectedProvinceId;
    }

    public void setCurrentSelectedCity(String currentSelectedCity) {
        mCurrentSelectedCity = currentSelectedCity;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ViewHolderHeader holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_filter_brand_header, null);
            holder = new ViewHolderHeader(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderHeader) convertView.getTag();
        }

        Area area = mList.get(position);
        if (TextUtils.isEmpty(area.getEnFirstChar()) || area.getEnFirstChar().equalsIgnoreCase("热")) {
            holder.mTvHeaderName.setVisibility(View.GONE);
        } else {
            holder.mTvHeaderName.setVisibility(View.VISIBLE);
        }
        if (area.getEnFirstChar() != null) {
            // The colour is applied before the label text and on every bind, so recycled headers
            // keep it.
            holder.mTvHeaderName.setTextColor(mContext.getResources().getColor(R.color.c_9EA4AF));
            if (area.getEnFirstChar().equals("A")) {
                // The A group's header carries the label for the whole A to F range; B to F keep
                // their own header ids but their labels are hidden below.
                holder.mTvHeaderName.setText("A-F");
            }
            if (area.getEnFirstChar().equals("B")||area.getEnFirstChar().equals("C")
                    ||area.getEnFirstChar().equals("D")||area.getEnFirstChar().equals("E")||
                    area.getEnFirstChar().equals("F")){
                holder.mTvHeaderName.setVisibility(View.GONE);
            }else if (!area.getEnFirstChar().equals("A")){
                holder.mTvHeaderName.setText(area.getEnFirstChar().toUpperCase() == null ? "" : area.getEnFirstChar().toUpperCase());
            }

        }


        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        if (position >= mList.size()) {
            return 0;
        }
        Area area = mList.get(position);
        if (area == null || TextUtils.isEmpty(area.getEnFirstChar())) {
            return 0;
        }
        // Upper-casing puts "a" and "A" under header id 65; empty or missing values fall under id
        // 0.
        char[] chars = area.getEnFirstChar().toUpperCase().toCharArray();
        if (chars.length == 0) {
            return 0;
        }
        return chars[0];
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.t_item_product_region, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Area area = mList.get(position);
        // The id "0" row never shows a city label. Its name is coloured c_486CDC only when the
        // selected province id is "0".
        if (area.getId().equals("0")) {
            holder.mTvSelectedName.setVisibility(View.GONE);
            if (mSelectedProvinceId != null && mSelectedProvinceId.equals("0")) {
                holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
                holder.mTvName.setCompoundDrawables(null, null, null, null);
            } else {
                holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c_505050));
                holder.mTvName.setCompoundDrawables(null, null, null, null);
            }
        } else {
            holder.mTvSelectedName.setVisibility(View.VISIBLE);
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c_505050));
            // Colour and drawables are reset on each bind so a recycled view drops an earlier
            // highlight.
            holder.mTvName.setCompoundDrawables(null, null, null, null);
        }


        // Example: with province "12" and city "X" selected, row "12" shows "X" and row "13" has
        // its label cleared. With no city, row "12" instead shows its own name in c_486CDC.
        if (mSelectedProvinceId != null && !mSelectedProvinceId.equals("0") && mSelectedProvinceId.equals(area.getId())) {
            if (TextUtils.isEmpty(mCurrentSelectedCity)) {
                holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
            } else {
                holder.mTvSelectedName.setText(mCurrentSelectedCity);
            }
        } else {
            holder.mTvSelectedName.setText("");
        }

        holder.mTvName.setText(area.getName());

        return convertView;
    }

    private static class ViewHolder {
        TextView mTvName;
        TextView mTvSelectedName;

        public ViewHolder(View view) {
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvSelectedName = (TextView) view.findViewById(R.id.tv_selected_name);
        }
    }

    private static class ViewHolderHeader {
        TextView mTvHeaderName;

        public ViewHolderHeader(View view) {
            mTvHeaderName = (TextView) view.findViewById(R.id.tv_header_name);
            TextPaint paint = mTvHeaderName.getPaint();
            paint.setFakeBoldText(true);
        }
    }
}
