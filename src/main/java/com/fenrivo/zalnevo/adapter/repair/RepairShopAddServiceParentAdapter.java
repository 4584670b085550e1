/*
 * Lists parent service categories. Each row shows the category name and a summary of the child
 * types already selected under it. The constructor groups the selected children by parentId into
 * one text per parent, joined with "、". Each row then looks up its own sid in that grouping.
 */
package com.fenrivo.zalnevo.adapter.repair;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.RepairAddServiceTypeEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairShopAddServiceParentAdapter extends ZalneVoRecycleViewBaseAdapter<RepairAddServiceTypeEntity> {
    public RepairShopAddServiceParentAdapter(Context context, List<RepairAddServiceTypeEntity> list, Map<Integer, RepairAddServiceTypeEntity> selected) {
        super(context, list);
        // A null selection leaves the summary map null, so every row shows an empty summary.
        if (selected != null) {
            mDefaultSelectedMap = new HashMap<>();

            for (RepairAddServiceTypeEntity repairAddServiceTypeEntity : selected.values()) {
                String selectName = null;
                // Example: selected children A and B with parentId 7 give "A、B" for parent 7. The
                // order follows the iteration order of the given map's values.
                if (TextUtils.isEmpty(mDefaultSelectedMap.get(repairAddServiceTypeEntity.getParentId()))== false) {
                    selectName = mDefaultSelectedMap.get(repairAddServiceTypeEntity.getParentId()) + "、" + repairAddServiceTypeEntity.getName();
                } else {
                    selectName = repairAddServiceTypeEntity.getName();
                }
                mDefaultSelectedMap.put(repairAddServiceTypeEntity.getParentId(), selectName);
            }
        }
    }

    /**
     * Built once in the constructor, so later changes to the selection map are not shown.
     */
    private Map<Integer, String> mDefaultSelectedMap;

    @Override
    protected void dataRead(RecyclerView.ViewHolder rowHolder, int position) {
        ServiceItemHolder holder = (ServiceItemHolder) rowHolder;
        RepairAddServiceTypeEntity repairAddServiceTypeEntity = mList.get(position);
        // The summary view is always visible. Its text is set to empty when there is no summary,
        // which also clears text left over from a recycled row.
        holder.mTvSelectedName.setVisibility(View.VISIBLE);
        // A parent's sid is matched against the parentId of its selected children.
        if (mDefaultSelectedMap != null && mDefaultSelectedMap.containsKey(repairAddServiceTypeEntity.getSid())) {
            holder.mTvSelectedName.setText(mDefaultSelectedMap.get(repairAddServiceTypeEntity.getSid()));
        } else {
            holder.mTvSelectedName.setText("");
        }
        holder.mTvName.setText(repairAddServiceTypeEntity.getName());
    }


    @Override
    protected int getViewResource() {
        return R.layout.item_filter_parent;
    }


    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new ServiceItemHolder(view);
    }

    protected static class ServiceItemHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvSelectedName;

        protected ServiceItemHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvSelectedName = (TextView) itemView.findViewById(R.id.tv_selected_name);
        }
    }
}
