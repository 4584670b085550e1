/*
 * Renders past search entries as tag buttons through the ZalneVoBaseAdapter hooks, with each label
 * taken from getHistoryStr; the constructor only hands the list to the base class, and dataRead
 * reads it back through mList.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.generator.entity.SearchHistoryEntity;

import java.util.List;

/**
 * description：搜索历史
 */
public class TagCloudByHistoryAdapter extends ZalneVoBaseAdapter<SearchHistoryEntity> {

    public TagCloudByHistoryAdapter(Context context, List<SearchHistoryEntity> list) {
        super(context, list);
    }

    @Override
    protected void dataRead(ViewHolder viewHolder, int position) {
        SearchHistoryHolder searchHistoryHolder = (SearchHistoryHolder) viewHolder;
        SearchHistoryEntity SearchHistoryEntity = mList.get(position);
        searchHistoryHolder.tagBtn.setText(SearchHistoryEntity.getHistoryStr());
        // Clickable is set on every bind, so the tag is clickable whatever state a recycled view
        // was in.
        searchHistoryHolder.tagBtn.setClickable(true);
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new SearchHistoryHolder(view);
    }

    @Override
    protected int getViewResource() {
        return R.layout.tagcloud_hot_search;
    }

    private static class SearchHistoryHolder extends ViewHolder {
        TextView tagBtn;

        protected SearchHistoryHolder(View view) {
            super(view);
            tagBtn = view.findViewById(R.id.tag_btn);
        }
    }
}
