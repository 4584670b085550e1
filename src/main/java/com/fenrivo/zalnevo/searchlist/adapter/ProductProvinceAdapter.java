/*
 * Lists Area rows under sticky letter headers and marks the selected province, showing the chosen
 * city beside it. Header ids come from the upper-cased first character of getEnFirstChar.
 * getHeaderView hides the label for empty values, for "热" and for B to F, and shows "A_F" for the
 * A group, so one label covers A to F. getView reads mSelectedProvinceId and mCurrentSelectedCity.
 * Their setters do not refresh the list, so callers must call notifyDataSetChanged afterwards.
 * mSelectedProvinceId must be non-null before the first getView, because getView calls equals on
 * it.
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

import androidx.core.content.ContextCompat;

import fenrivo.sdk.uiview.stickyheader.StickyHeaderListAdapter;

import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.Area;

import java.util.List;

public class ProductProvinceAdapter extends BaseAdapter implements StickyHeaderListAdapter {

    private Context mContext;
    private List<Area> mList;
    /**
     * "0" selects the row with id "0", which is then drawn with a check icon instead of a city
     * label.
     */
    private String mSelectedProvinceId;
    /**
     * Shown beside the selected province; when null or empty, the R.string.unlimited text is shown
     * instead.
     */
    private String mCurrentSelectedCity;

    public ProductProvinceAdapter(Context context, List<Area> list) {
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
        // Visibility is set first; the letter checks below may hide the label again.
        if (TextUtils.isEmpty(area.getEnFirstChar()) || area.getEnFirstChar().equalsIgnoreCase("热")) {
            holder.mTvHeaderName.setVisibility(View.GONE);
        } else {
            holder.mTvHeaderName.setVisibility(View.VISIBLE);
        }
        if (area.getEnFirstChar() != null) {
            // Example: "A" gives the label "A_F", "C" hides the label, and "g" gives "G". B to F
            // still get their own header ids (66 to 70), so their headers exist but show no text.
            if (area.getEnFirstChar().equals("A")) {
                holder.mTvHeaderName.setText("A_F");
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
        // Upper-casing puts "a" and "A" under the same header id, 65.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product_brand, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Area area = mList.get(position);
        // The id "0" row never shows a city. It is highlighted only when the selected province id
        // is also "0".
        if (area.getId().equals("0")) {
            holder.mTvSelectedName.setVisibility(View.GONE);
            if (mSelectedProvinceId.equals("0")) {
                holder.mTvName.setTextColor(ContextCompat.getColor(mContext, R.color.c_486CDC));
                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_filter_item_selected);
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be
                // set first or the icon does not appear at the intended size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.mTvName.setCompoundDrawables(null, null, drawable, null);
            } else {
                holder.mTvName.setTextColor(ContextCompat.getColor(mContext, R.color.c_505050));
                // Colour and icon are reset on each bind so recycled views drop an earlier
                // highlight.
                holder.mTvName.setCompoundDrawables(null, null, null, null);
            }
        } else {
            holder.mTvSelectedName.setVisibility(View.VISIBLE);
            holder.mTvName.setTextColor(ContextCompat.getColor(mContext, R.color.c_505050));
            holder.mTvName.setCompoundDrawables(null, null, null, null);
        }


        // Only the selected non-"0" province shows a city or the R.string.unlimited text; every
        // other row is cleared so a recycled view keeps no stale city.
        if (!mSelectedProvinceId.equals("0") && mSelectedProvinceId.equals(area.getId())) {
            if (TextUtils.isEmpty(mCurrentSelectedCity)) {
                holder.mTvSelectedName.setText(mContext.getString(R.string.unlimited));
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
