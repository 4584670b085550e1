/*
 * Feeds a tag cloud of hot search words: each cell inflates the tag layout and shows one
 * HotWordsModel's word.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.generator.entity.HotWordsModel;

import java.util.List;

/**
 * description：热门搜索词
 */
public class TagCloudByHotSearchAdatper extends ZalneVoBaseAdapter<HotWordsModel> {

    public TagCloudByHotSearchAdatper(Context context, List<HotWordsModel> list) {
        super(context, list);
    }

    @Override
    protected void dataRead(ViewHolder viewHolder, int position) {
        // The cast holds because getViewHolder is where the base adapter gets every holder, and it
        // always returns a HotSearchHolder.
        HotSearchHolder holder = (HotSearchHolder) viewHolder;
        holder.tagBtn.setText(mList.get(position).getWord());
        holder.tagBtn.setClickable(true);
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new HotSearchHolder(view);
    }

    @Override
    protected int getViewResource() {
        return R.layout.tagcloud_hot_search;
    }

    private static class HotSearchHolder extends ViewHolder {
        TextView tagBtn;

        HotSearchHolder(View view) {
            super(view);
            tagBtn = view.findViewById(R.id.tag_btn);
        }
    }
}
