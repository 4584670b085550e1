/*
 * Feeds a sticky-header list of fault-code models. getView inflates or reuses a row, then
 * highlights it when its model id matches the id given to setCurrentModelId. Every row reports
 * header id 0, so the list shows one header, and that header's name text is hidden. The
 * constructor keeps the given list as it is, and getCount treats a null list as empty.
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
import com.zalnevo.generator.entity.FaultCodeModelEntity;

import java.util.List;

/**
 * Lists the models of a fault-code brand and marks the one whose model id equals mCurrentModelId
 * with the highlight colour and a check icon.
 */
public class SelectionModelFaultCodeAdapter extends BaseAdapter implements StickyHeaderListAdapter {

    private List<FaultCodeModelEntity> mList;
    private Context mContext;

    /**
     * Defaults to 0. setCurrentModelId does not redraw the list, so callers must refresh the adapter
     * themselves.
     */
    private int mCurrentModelId;

    /**
     * The list is kept by reference, so later changes to it show once the adapter is refreshed.
     */
    public SelectionModelFaultCodeAdapter(Context context, List<FaultCodeModelEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public View getHeaderView(int headerPosition, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selection_brand_header, null);
            ViewHolderHeader header = new ViewHolderHeader(convertView);
            convertView.setTag(header);
            // The header is hidden only when the view is first inflated. A reused header view
            // already carries GONE from its first pass.
            header.mTvHeaderName.setVisibility(View.GONE);
        } else {
            ViewHolderHeader header = (ViewHolderHeader) convertView.getTag();
        }
        return convertView;
    }

    public void setCurrentModelId(int modelId) {
        this.mCurrentModelId = modelId;
    }

    @Override
    public long getHeaderId(int position) {
        // All rows share id 0, so they all sit under a single header.
        return 0L;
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
        // The row position serves as the item id, not the model id.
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
        FaultCodeModelEntity faultCodeModelEntity = mList.get(position);
        // The null check comes before the comparison because comparing with the int field unboxes
        // the model id. Since the field starts at 0, no row is marked until it is set, unless some
        // model's id is 0.
        if (faultCodeModelEntity.getModelId() != null && mCurrentModelId == faultCodeModelEntity.getModelId()) {
            viewHolder.mTvModelName.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
            Drawable checkedIcon = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables draws with the drawable's own bounds, so the icon needs bounds
            // first or it shows at zero size.
            checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(), checkedIcon.getMinimumHeight());
            viewHolder.mTvModelName.setCompoundDrawables(null, null, checkedIcon, null);
        } else {
            // Reused rows can still carry the highlight from an earlier position, so both the
            // colour and the icon are reset here.
            viewHolder.mTvModelName.setTextColor(mContext.getResources().getColor(R.color.c_505050));
            viewHolder.mTvModelName.setCompoundDrawables(null, null, null, null);
        }
        viewHolder.mTvModelName.setText(faultCodeModelEntity.getModelName());
        return convertView;
    }

    private class ViewHolderHeader {
        TextView mTvHeaderName;

        public ViewHolderHeader(View view) {
            mTvHeaderName = (TextView) view.findViewById(R.id.tv_header_name);
            mTvHeaderName.getPaint().setFakeBoldText(true);
        }
    }

    private class ViewHolder {
        TextView mTvModelName;

        public ViewHolder(View view) {
            mTvModelName = (TextView) view.findViewById(R.id.tv_brand_name);
        }
    }
}
