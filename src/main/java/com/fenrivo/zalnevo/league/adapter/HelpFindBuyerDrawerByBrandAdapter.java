/*
 * Feeds a sticky-header list of brands grouped by the first letter of each brand's English
 * initial. getView marks a brand as picked, with a coloured name and a check icon on the right,
 * when its numeric id is a key of the selection map. getHeaderId and getHeaderView group the rows
 * and label the groups. The adapter only reads the map; the owner changes it and then refreshes
 * the list.
 */
package com.fenrivo.zalnevo.league.adapter;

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
import com.zalnevo.db.entity.Brand;

import java.util.List;
import java.util.Map;

/**
 * 帮我找买家的品牌抽屉：按首字母分组的品牌列表，可多选；选中的品牌在 getSelectedMap（品牌 id → 品牌）里，
 * 点选由调用方改这个 map 后刷新。
 */
public class HelpFindBuyerDrawerByBrandAdapter extends BaseAdapter implements StickyHeaderListAdapter {
    private final Context mContext;
    /**
     * Held by reference and not copied, so a change made through getSelectedMap or by the caller
     * shows on the next redraw.
     */
    private final Map<Integer, Brand> mSelectedMap;
    private final List<Brand> mList;
    private String mCurrentId;

    public HelpFindBuyerDrawerByBrandAdapter(Context context, Map<Integer, Brand> selectedMap, List<Brand> list) {
        mContext = context;
        mSelectedMap = selectedMap;
        mList = list;
    }

    public Map<Integer, Brand> getSelectedMap() {
        return mSelectedMap;
    }

    /** The brand the drawer opened with; the check marks follow getSelectedMap. */
    public void setCurrentId(String id) {
        mCurrentId = id;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent drops the root layout params of the header layout.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selection_brand_header, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_header_name)).setText(mList.get(position).getEnFirstChar());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows past the end and brands with an empty initial all get id 0, so they fall under one
        // shared header.
        if (position >= mList.size() || TextUtils.isEmpty(mList.get(position).getEnFirstChar())) {
            return 0;
        }
        // The id is the code of the upper-cased first character; for example "b" and "B" both give
        // 66, so brands that start with either share one header.
        return mList.get(position).getEnFirstChar().toUpperCase().charAt(0);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a different brand once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selection_brand, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_brand_name);
        Brand brand = mList.get(position);
        // Brand ids are strings and the map keys are Integers, so the id is parsed first; a
        // non-numeric id throws NumberFormatException here.
        if (mSelectedMap.containsKey(Integer.parseInt(brand.getId()))) {
            name.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
            Drawable drawableRight = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // icon's own minimum size.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            name.setCompoundDrawables(null, null, drawableRight, null);
        } else {
            name.setTextColor(mContext.getResources().getColor(R.color.c_505050));
            // Clears the icon because convertView may be a recycled row that was drawn as picked.
            name.setCompoundDrawables(null, null, null, null);
        }
        name.setText(brand.getName());
        return convertView;
    }
}
