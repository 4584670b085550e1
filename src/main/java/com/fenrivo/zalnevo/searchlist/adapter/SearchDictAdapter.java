/*
 * Lists search suggestion strings, one per row, through the ZalneVoBaseAdapter hooks, using the
 * item_search_history row layout.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.searchlist.R;

import java.util.List;

/**
 * description：搜索联想词 数据
 */
public class SearchDictAdapter extends ZalneVoBaseAdapter<String> {
    private Context mContext;

    public SearchDictAdapter(Context context, List<String> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    protected void dataRead(ViewHolder viewHolder, int position) {
        SearchDictViewHolder holder = (SearchDictViewHolder) viewHolder;
        // Only the text changes on each bind; the icon was attached when the holder was made.
        holder.mTvInputText.setText(mList.get(position));
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        SearchDictViewHolder searchDictViewHolder = new SearchDictViewHolder(view);
        // The suggestion icon is added here, once per new row view, rather than in dataRead; its
        // bounds come from the minimum size because setCompoundDrawables draws nothing without
        // them.
        Drawable img = mContext.getResources().getDrawable(R.mipmap.icon_search_suggest);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        searchDictViewHolder.mTvInputText.setCompoundDrawables(img, null, null, null);
        return searchDictViewHolder;
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_search_history;
    }

    private static class SearchDictViewHolder extends ViewHolder {
        TextView mTvInputText;

        protected SearchDictViewHolder(View view) {
            super(view);
            mTvInputText = (TextView) view.findViewById(R.id.tv_input_text);
        }
    }
}
