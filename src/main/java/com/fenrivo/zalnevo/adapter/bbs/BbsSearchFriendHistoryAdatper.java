/*
 * Lists saved friend-search history strings and adds one extra "clear history" row after them
 * whenever at least one entry exists. getCount adds that row, getItemViewType gives it its own
 * type, and getView inflates its layout directly. Every other position is passed to the base
 * getView with the item layout and holder supplied here. Because the extra row's position equals
 * mList.size(), each method that reads mList must first skip the last position.
 */
package com.fenrivo.zalnevo.adapter.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.ZalneVoBaseAdapter;
import com.zalnevo.generator.entity.BbsSearchFenrivoFriendHistoryEntity;

import java.util.List;

public class BbsSearchFriendHistoryAdatper extends ZalneVoBaseAdapter<BbsSearchFenrivoFriendHistoryEntity> {

    public BbsSearchFriendHistoryAdatper(Context context, List<BbsSearchFenrivoFriendHistoryEntity> list) {
        super(context, list);
    }

    private static class BbsSearchHistoryViewHolder extends ViewHolder {

        TextView mTvInputText;

        protected BbsSearchHistoryViewHolder(View view) {
            super(view);
            mTvInputText = (TextView) view.findViewById(R.id.tv_input_text);
        }

    }

    /**
     * One extra row at the end for the "clear history" item, when there is any history.
     */
    @Override
    public int getCount() {
        // An empty history shows no clear row either, so the list has zero rows, not one. For
        // example, 3 entries give 4 rows: positions 0–2 are history and 3 is the clear row.
        if (super.getCount() == 0) {
            return 0;
        }
        return super.getCount() + 1;
    }


    @Override
    protected void dataRead(ViewHolder viewHolder, int position) {
        // Skips the clear row, whose position equals mList.size(); mList.get would throw there.
        if (getCount() - 1 == position) {
            return;
        }
        BbsSearchHistoryViewHolder holder = (BbsSearchHistoryViewHolder) viewHolder;
        BbsSearchFenrivoFriendHistoryEntity entity = mList.get(position);
        holder.mTvInputText.setText(entity.getHistoryStr());
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_search_history;
    }


    @Override
    protected ViewHolder getViewHolder(View view) {
        return new BbsSearchHistoryViewHolder(view);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is type 1. With two view types, ListView keeps separate recycle
        // pools, so a convertView for the clear row comes from the clear layout.
        return getCount() - 1 == position ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getCount() - 1 == position) {
            if (convertView == null) {
                // The clear row is static and has no holder or data binding; a reused view is
                // returned unchanged.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_history_clear, null);
            }
            return convertView;
        }
        return super.getView(position, convertView, parent);
    }
}
