/*
 * Lists child service types under a header row labelled "all types", using the same selected-row
 * styling as the filter lists. Selection comes from a map shared with the caller and keyed by each
 * entity's integer sid. The header's marked state comes from mShowAllTypeText, and clicks on it go
 * to an optional listener. isSelectedAll tells the caller whether every listed type is in the map.
 */
package com.fenrivo.zalnevo.adapter.repair;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.RepairAddServiceTypeEntity;

import java.util.List;
import java.util.Map;

public class RepairShopAddServiceItemAdapter extends ZalneVoRecycleViewBaseAdapter<RepairAddServiceTypeEntity> {

    public RepairShopAddServiceItemAdapter(Context context, List<RepairAddServiceTypeEntity> list,Map<Integer,RepairAddServiceTypeEntity>selected) {
        super(context, list);
        mSelected=selected;
    }

    /**
     * Shared with the caller and only read here; the caller must refresh the list after changing
     * it.
     */
    public Map<Integer, RepairAddServiceTypeEntity> mSelected;

    /**
     * Read each time the header is bound, so a change shows only after the header is rebound.
     */
    private boolean mShowAllTypeText;

    public void setShowAllTypeText(boolean mShowAllTypeText) {
        this.mShowAllTypeText = mShowAllTypeText;
    }

    public Object getAllTypeTextTag() {
        return mAllTypeTextTag;
    }

    /**
     * The boolean is boxed into an Object field; nothing else in this adapter reads the tag.
     */
    public void setAllTypeTextTag(boolean mAllTypeTextTag) {
        this.mAllTypeTextTag = mAllTypeTextTag;
    }

    private Object mAllTypeTextTag;

    @Override
    protected void dataRead(RecyclerView.ViewHolder rowHolder, int position) {
        ServiceItemHolder holder = (ServiceItemHolder) rowHolder;
        RepairAddServiceTypeEntity maintainServiceTypeModel = mList.get(position);
        // With an empty map, only the row with sid 0 is marked.
        if (mSelected != null && (mSelected.containsKey(maintainServiceTypeModel.getSid()) || (mSelected.isEmpty() && maintainServiceTypeModel.getSid()==0))) {
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvName.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c_505050));
            holder.mTvName.setCompoundDrawables(null, null, null, null);
        }
        holder.mTvName.setText(maintainServiceTypeModel.getName());
    }


    /**
     * Returns false for a null or empty map or list. Having fewer keys than rows rules out full
     * selection straight away. Otherwise every row's sid must be a key. Example: rows 1, 2, 3 with
     * keys 1, 2, 4 pass the size test but fail on 3. Extra keys for types not in this list do not
     * cause a false result.
     */
    public boolean isSelectedAll() {
        if (mSelected == null || mSelected.isEmpty() || mList == null || mList.isEmpty()) {
            return false;
        }
        if (mSelected.size() < mList.size()) {
            return false;
        }
        for (RepairAddServiceTypeEntity repairAddServiceTypeEntity : mList) {
            if (mSelected.containsKey(repairAddServiceTypeEntity.getSid()) == false) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new ServiceItemHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHeaderHolder(View view) {
        return new ServiceHeaderHolder(view);
    }

    @Override
    protected void dataReadByHeader(final RecyclerView.ViewHolder rowHolder, int position) {
        final ServiceHeaderHolder holder = (ServiceHeaderHolder) rowHolder;
        holder.mHeaderText.setText(mContext.getString(R.string.service_all_type));
        if (mShowAllTypeText) {
            showAllTypeText(holder);
        } else {
            hideAllTypeText(holder);
        }
        // The listener is attached only if one was set before this bind; setting it later takes
        // effect only on the next rebind.
        if (mSetAllTypeOnClickListener != null) {
            holder.mHeaderText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the header TextView so the caller can restyle it directly.
                    mSetAllTypeOnClickListener.onAllTypeClick(holder.mHeaderText);
                }
            });
        }


    }


    /**
     * Uses the same colour and check icon as a selected child row.
     */
    public void showAllTypeText(final ServiceHeaderHolder holder) {
        holder.mHeaderText.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.mHeaderText.setCompoundDrawables(null, null, drawable, null);
    }

    public void hideAllTypeText(final ServiceHeaderHolder holder) {
        holder.mHeaderText.setTextColor(mContext.getResources().getColor(R.color.c_505050));
        holder.mHeaderText.setCompoundDrawables(null, null, null, null);
    }

    /**
     * The header uses the same layout as the rows, so ServiceHeaderHolder finds the same tv_name
     * view.
     */
    @Override
    protected int getViewHeaderResource() {
        return R.layout.item_filter_child;
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_filter_child;
    }


    protected static class ServiceHeaderHolder extends RecyclerView.ViewHolder {
        private TextView mHeaderText;

        public ServiceHeaderHolder(View v) {
            super(v);
            mHeaderText = (TextView) v.findViewById(R.id.tv_name);
        }

    }

    protected static class ServiceItemHolder extends RecyclerView.ViewHolder {
        TextView mTvName;

        protected ServiceItemHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }


    public interface SetAllTypeOnClickListener {
        public void onAllTypeClick(TextView textView);
    }


    public void setSetAllTypeOnClickListener(SetAllTypeOnClickListener mSetAllTypeOnClickListener) {
        this.mSetAllTypeOnClickListener = mSetAllTypeOnClickListener;
    }

    private SetAllTypeOnClickListener mSetAllTypeOnClickListener;

}
