/*
 * Feeds a sticky-header list of fault-code brands, drawing one row per FaultCodeBrandEntity with
 * its brand name. The row whose brand id equals the id set through setCurrentId is drawn in the
 * highlight color with a check icon on the right; every other row is reset to the plain color with
 * no icon. Every position reports header id 0 and the header text is hidden, so the list shows no
 * visible section letter.
 */
package com.fenrivo.zalnevo.tools.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenrivo.sdk.uiview.stickyheader.StickyHeaderListAdapter;

import com.fenrivo.zalnevo.R;
import com.zalnevo.generator.entity.FaultCodeBrandEntity;

import java.util.List;

public class SelectionBrandFaultCodeAdapter extends BaseAdapter implements StickyHeaderListAdapter {

    private List<FaultCodeBrandEntity> mList;
    private Context mContext;

    /**
     * Compared with each entity's brand id in getView. It defaults to 0, so a brand with id 0
     * shows as selected until setCurrentId runs.
     */
    private int mCurrentBrandId;

    private static final String NOT_SHOW_LETTER = "#";

    public SelectionBrandFaultCodeAdapter(Context context, List<FaultCodeBrandEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public View getHeaderView(int headerPosition, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selection_brand_header, null);
            ViewHolderHeader header = new ViewHolderHeader(convertView);
            convertView.setTag(header);
            header.mTvHeaderName.setVisibility(View.GONE);
        } else {
            ViewHolderHeader header = (ViewHolderHeader) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Only stores the id; rows already on screen keep their look until the list redraws them, for
     * example after notifyDataSetChanged.
     */
    public void setCurrentId(int currentId) {
        this.mCurrentBrandId = currentId;
    }

    @Override
    public long getHeaderId(int position) {
        // The same header id for every position puts all rows under one header.
        return 0L;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selection_brand, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FaultCodeBrandEntity faultCodeBrandEntity = mList.get(position);
        if (mCurrentBrandId == faultCodeBrandEntity.getBrandId()) {
            viewHolder.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
            Drawable checkedIcon = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set first
            // or the icon gets zero size.
            checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(), checkedIcon.getMinimumHeight());
            viewHolder.mTvBrandName.setCompoundDrawables(null, null, checkedIcon, null);
        } else {
            // Recycled rows may still carry the highlight from an earlier position, so the plain
            // color and empty icon are set explicitly.
            viewHolder.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c_505050));
            viewHolder.mTvBrandName.setCompoundDrawables(null, null, null, null);
        }
        viewHolder.mTvBrandName.setText(faultCodeBrandEntity.getBrandName());
        return convertView;
    }

    private class ViewHolderHeader {
        TextView mTvHeaderName;

        public ViewHolderHeader(View view) {
            mTvHeaderName = (TextView) view.findViewById(R.id.tv_header_name);
            // The header text is drawn in faux bold through its paint.
            mTvHeaderName.getPaint().setFakeBoldText(true);
        }
    }

    private class ViewHolder {
        TextView mTvBrandName;

        public ViewHolder(View view) {
            mTvBrandName = (TextView) view.findViewById(R.id.tv_brand_name);
        }
    }
}
