/*
 * Feeds a sticky-header ListView of areas, each row a checkbox ticked when its id appears in a
 * separately supplied list of checked areas. Headers group areas by first letter, with A to F
 * shown under one "A-F" label. A tap does not change the checked list: it only reports the
 * checkbox's new state, position and area to the registered callback, so the owner must pass a new
 * list through setCheckedItems and refresh. setCheckedItems has to run before rows are drawn,
 * because getView reads the checked list directly.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import fenrivo.sdk.uiview.stickyheader.StickyHeaderListAdapter;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.Area;

import java.util.ArrayList;
import java.util.List;

public class MultiRegionAdapter extends BaseAdapter implements StickyHeaderListAdapter {

    private boolean isMultiSel = false;
    private List<Area> mCheckedList;

    private List<Area> mList;
    private Context mContext;
    private PublishListener.GeneralCallback mClickListener;

    public MultiRegionAdapter(Context context, List<Area> regionList) {
        this.mContext = context;
        this.mList = regionList;
    }

    public void setIsMultiSel() {
        isMultiSel = true;
    }

    public void setClickListener(PublishListener.GeneralCallback listener) {
        mClickListener = listener;
    }

    /**
     * A null list becomes an empty one so getView's loop can run; nothing is redrawn here.
     */
    public void setCheckedItems(List<Area> regionList) {

        mCheckedList=regionList;
        if(mCheckedList==null){
            mCheckedList=new ArrayList<>();
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        ViewHolderHeader viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_filter_brand_header, null);
            viewHolder = new ViewHolderHeader(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderHeader) convertView.getTag();
        }
        Area area = mList.get(position);

        // Empty or null first letters, and those equal to the fixed marker ignoring case, hide the
        // label; a null letter also skips the labelling block below.
        if (TextUtils.isEmpty(area.getEnFirstChar()) || area.getEnFirstChar().equalsIgnoreCase("热")) {
            viewHolder.mTvHeaderName.setVisibility(View.GONE);
        } else {
            viewHolder.mTvHeaderName.setVisibility(View.VISIBLE);
        }

        // The later GONE for B to F overrides the VISIBLE set above, so those letters keep their
        // own header ids but show no label, leaving "A-F" on A as the only label for the range.
        if (area.getEnFirstChar() != null) {
            viewHolder.mTvHeaderName.setTextColor(mContext.getResources().getColor(R.color.c_9EA4AF));

            // A-F share a single header shown on "A"
            if (area.getEnFirstChar().equals("A")) {
                viewHolder.mTvHeaderName.setText("A-F");
            }
            if (area.getEnFirstChar().equals("B") || area.getEnFirstChar().equals("C") || area.getEnFirstChar().equals("D") || area.getEnFirstChar().equals("E") || area.getEnFirstChar().equals("F")) {
                viewHolder.mTvHeaderName.setVisibility(View.GONE);
            } else if (!area.getEnFirstChar().equals("A")) {
                viewHolder.mTvHeaderName.setText(area.getEnFirstChar().toUpperCase() == null ? "" : area.getEnFirstChar().toUpperCase());
            }
        }

        return convertView;
    }

    @Override
    public long getHeaderId(int headerPosition) {
        // Positions past the end map to header id 0 instead of reading out of range.
        if (headerPosition >= mList.size()) {
            return 0;
        }
        Area regionBean = mList.get(headerPosition);
        if (null != regionBean && !TextUtils.isEmpty(regionBean.getEnFirstChar())) {
            // The id is the code of the upper-cased first character, so "b" and "B" share id 66,
            // while all null or empty letters share group 0.
            char[] chars = regionBean.getEnFirstChar().toUpperCase().toCharArray();
            if (chars.length == 0) {
                return 0;
            } else {
                return chars[0];
            }
        }

        return 0;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.t_item_product_multi_region, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Area area = mList.get(position);

        boolean selid = false;
        // Linear search by id for each bound row; checked items need non-null ids for equals to be
        // called.
        for (int i = 0; i < mCheckedList.size(); i++) {
            if (mCheckedList.get(i).getId().equals(area.getId())) {
                selid = true;
                break;
            }
        }

        viewHolder.mTvName.setText(area.getName());
        viewHolder.mTvName.setChecked(selid);
        viewHolder.mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // A CheckBox toggles itself before its click listener runs, so 1 means the tap
                    // just ticked it and 0 that it was unticked; position is the one this view was
                    // last bound to.
                    mClickListener.onGeneralCallback(((CheckBox)v).isChecked() ? 1 : 0, position, mList.get(position));
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        CheckBox mTvName;

        public ViewHolder(View convertView) {
            mTvName = (CheckBox) convertView.findViewById(R.id.tv_name);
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
