/*
 * Binds a list of strategy items into a list-style adapter: each row shows the item's category
 * name in square brackets and its nested item's name. A tap on a row passes the row's position and
 * item to an optional callback. setData swaps the backing list and refreshes the view, and a null
 * list behaves as empty. Row views are reused by storing a holder as the view's tag.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.StrategyEntity;
import com.fenrivo.zalnevo.publish.utils.PublishListener;

import java.util.List;

public class StrategyItemAdapter  extends BaseAdapter {
    private Context mContext;
    private PublishListener.GeneralCallback callback;

    /**
     * May be null until setData or the two-argument constructor supplies a list; getCount and
     * getItem treat null as an empty list.
     */
    private List<StrategyEntity.StrategyItem> dataList;

    public StrategyItemAdapter(Context context) {
        this.mContext = context;
    }

    public StrategyItemAdapter(Context context, List<StrategyEntity.StrategyItem> data) {
        this.mContext = context;
        this.dataList = data;
    }

    public void setData(List<StrategyEntity.StrategyItem> resultList) {
        this.dataList = resultList;
        notifyDataSetChanged();
    }

    public void setCallBack(PublishListener.GeneralCallback callBack) {
        this.callback = callBack;
    }

    @Override
    public int getCount() {
        // Reporting zero for a null list keeps the list from calling getView, which reads dataList
        // without a null check.
        return null == dataList ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return null == dataList ? null : dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StrategyItemHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_strategy, null, false);
            holder = new StrategyItemHolder(convertView);

            // Stores the holder on the row so a reused convertView skips the findViewById lookups
            // in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (StrategyItemHolder) convertView.getTag();
        }

        StrategyEntity.StrategyItem entity = dataList.get(position);
        // For an item whose name is "Tools" the category reads "[Tools]"; the title comes from the
        // nested items object, which must be non-null.
        holder.mTvCategory.setText(String.format("[%s]", entity.name));
        holder.mTvTitle.setText(entity.items.name);

        // A new listener is set on every bind, so a recycled row reports the position it now shows
        // rather than its earlier one.
        holder.mLLItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != callback) {
                    // The first argument is always 0 here; the item is read from dataList at tap
                    // time, so it reflects the list held when the tap happens.
                    callback.onGeneralCallback(0, position, dataList.get(position));
                }
            }
        });
        return convertView;
    }

    /**
     * Extends RecyclerView.ViewHolder only to hold view references; this BaseAdapter never uses it
     * as a RecyclerView holder.
     */
    private static class StrategyItemHolder extends RecyclerView.ViewHolder {
        LinearLayout mLLItem;
        TextView mTvCategory;
        TextView mTvTitle;

        protected StrategyItemHolder(View itemView) {
            super(itemView);
            mLLItem = (LinearLayout) itemView.findViewById(R.id.t_ll_strategy_item);
            mTvCategory = (TextView) itemView.findViewById(R.id.t_txt_category);
            mTvTitle = (TextView) itemView.findViewById(R.id.t_txt_title);
        }
    }
}
