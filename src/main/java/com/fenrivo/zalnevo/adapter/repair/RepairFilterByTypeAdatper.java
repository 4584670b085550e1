/*
 * Lists service types for filtering and marks the selected ones with a highlight colour and a
 * check icon on the right. Selection is read from a map the caller supplies, keyed by each type's
 * id string. When that map is empty, the row whose id is "0" is marked instead, as the default
 * choice.
 */
package com.fenrivo.zalnevo.adapter.repair;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.db.entity.MaintainServiceTypeModel;

import java.util.List;
import java.util.Map;

public class RepairFilterByTypeAdatper extends ZalneVoRecycleViewBaseAdapter<MaintainServiceTypeModel> {
    public RepairFilterByTypeAdatper(Context context, List<MaintainServiceTypeModel> list) {
        super(context, list);
    }

    /**
     * When this is null, no row is marked. The adapter only reads the map, so after changing it
     * the caller must refresh the list.
     */
    public Map<String, MaintainServiceTypeModel> mSelected;

    public void setSelected(Map<String, MaintainServiceTypeModel> selected) {
        mSelected = selected;
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder rowHolder, int position) {
        RepairFilterByTypeHolder holder = (RepairFilterByTypeHolder) rowHolder;
        MaintainServiceTypeModel maintainServiceTypeModel = mList.get(position);
        // Example: with an empty map only the row with id "0" is marked. With keys {"5"} only the
        // row with id 5 is marked, and row "0" is not.
        if (mSelected != null && (mSelected.containsKey(maintainServiceTypeModel.getId()) || (mSelected.isEmpty() && maintainServiceTypeModel.getId().equals("0")))) {
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables draws only a drawable that has bounds, so the bounds are set to
            // its own minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvName.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Resets colour and icon so a recycled row does not keep the selected look.
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c_505050));
            holder.mTvName.setCompoundDrawables(null, null, null, null);
        }
        holder.mTvName.setText(maintainServiceTypeModel.getName());
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_filter_child;
    }


    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new RepairFilterByTypeHolder(view);
    }

    protected static class RepairFilterByTypeHolder extends RecyclerView.ViewHolder {
        TextView mTvName;

        protected RepairFilterByTypeHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
