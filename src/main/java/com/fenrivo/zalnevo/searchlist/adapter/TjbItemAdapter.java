/*
 * Adapts a list of TjbItemEntity into two-text rows whose column order depends on mType. setData
 * copies the given list into the adapter's own list and refreshes it, and onBindViewHolder places
 * name and value according to the type.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.entity.TjbItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of name/value cells in the contract tip dialogs: the covered items of the insurance (type 0: item name, then
 * its value) or the commitment's documents (type 1: the document, then its 有/无 mark).
 */
public class TjbItemAdapter extends RecyclerView.Adapter<TjbItemAdapter.TjbItemHolder> {

    private final Context mContext;
    private final List<TjbItemEntity> mList = new ArrayList<>();
    /**
     * setType does not refresh the rows; a new order appears only when rows are bound again, for
     * example after the next setData.
     */
    private int mType;

    public TjbItemAdapter(Context context) {
        mContext = context;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setData(List<TjbItemEntity> list) {
        mList.clear();
        // A null list leaves the adapter empty instead of failing.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TjbItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TjbItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tjb, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TjbItemHolder holder, int position) {
        TjbItemEntity entity = mList.get(position);
        // Type 1 swaps the columns: an entity with name "A" and value "B" shows "B" then "A", and
        // any other type shows "A" then "B".
        holder.tvName.setText(mType == 1 ? entity.value : entity.name);
        holder.tvValue.setText(mType == 1 ? entity.name : entity.value);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class TjbItemHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvValue;

        TjbItemHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }
}
