/*
 * Lists saved search strings and adds one extra "clear history" row after them, but only when at
 * least one entry exists. The last adapter position is the clear row in every method here: it gets
 * its own view type, its own inflated layout, and dataRead skips it. The other rows use the
 * standard holder path of ZalneVoBaseAdapter.
 */
package com.fenrivo.zalnevo.adapter.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.ZalneVoBaseAdapter;
import com.zalnevo.generator.entity.BbsSearchFenrivoContentHistoryEntity;

import java.util.List;

public class BbsSearchContentHistoryAdatper extends ZalneVoBaseAdapter<BbsSearchFenrivoContentHistoryEntity> {
    public BbsSearchContentHistoryAdatper(Context context, List<BbsSearchFenrivoContentHistoryEntity> list) {
        super(context, list);
    }

    @Override
    public int getCount() {
        // With 0 entries the count is 0, so no clear row appears; with 3 entries it is 4, and
        // position 3 is the clear row.
        return super.getCount() == 0 ? 0 : super.getCount() + 1;
    }

    @Override
    public int getViewTypeCount() {
        // There are two types, history entries (0) and the trailing clear row (1), so the ListView
        // recycles only matching views into each position.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getCount() - 1 == position ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The clear row's layout holds no data, so a non-null convertView, which is always of type
        // 1 here, is returned unchanged.
        if (getCount() - 1 == position) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_search_history_clear, null);
            }
            return view;
        }
        return super.getView(position, convertView, parent);
    }

    @Override
    protected void dataRead(ViewHolder holder, int position) {
        // The clear row's position equals mList.size(), so calling mList.get would be out of
        // range; it is skipped.
        if (getCount() - 1 == position) {
            return;
        }
        BbsSearchContentHistoryViewHolder historyViewHolder = (BbsSearchContentHistoryViewHolder) holder;
        BbsSearchFenrivoContentHistoryEntity entity = mList.get(position);
        historyViewHolder.mTvInputText.setText(entity.getHistoryStr());
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new BbsSearchContentHistoryViewHolder(view);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_search_history;
    }

    /**
     * Holds the text view that shows one saved search string.
     */
    private static class BbsSearchContentHistoryViewHolder extends ViewHolder {
        TextView mTvInputText;
        protected BbsSearchContentHistoryViewHolder(View view) {
            super(view);
            mTvInputText = (TextView) view.findViewById(R.id.tv_input_text);
        }
    }
}
