/*
 * Binds exchange entries into rows showing a description, a title, a tag cloud built from a
 * semicolon-separated label string, and an exchange button. A tap on the button reports its row
 * position and entity to the click listener held by the base adapter.
 */
package com.fenrivo.zalnevo.userviews.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleViewBaseAdapter;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ClueTagItemAdapter;
import com.fenrivo.zalnevo.userviews.entity.ExchangeItemEntity;
import fenrivo.sdk.uiview.tagcloud.TagCloudLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExchangeItemAdapter extends FenrivoRecycleViewBaseAdapter<ExchangeItemEntity> {
    public ExchangeItemAdapter(Context context, List<ExchangeItemEntity> list) {
        super(context, list);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_point_exchange;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View v) {
        return new ExchangeItemVH(v);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        ExchangeItemEntity entity = mList.get(position);
        ExchangeItemVH itemVH = (ExchangeItemVH) holder;
        itemVH.tvDesc.setText(entity.getDesc());
        itemVH.tvTitle.setText(entity.getTitle());
        // getLabels must not return null. At most one leading and one trailing ';' are removed,
        // and only while the string is longer than one character.
        String labels = entity.getLabels();
        if (labels.startsWith(";") && labels.length() > 1) {
            labels = labels.substring(1);
        }

        if (labels.endsWith(";") && labels.length() > 1) {
            labels = labels.substring(0, labels.length() - 1);
        }

        // Holders are recycled, so the tags from the previous row are cleared before the new ones
        // are added.
        if (itemVH.mTags.size() > 0) {
            itemVH.mTags.clear();
        }
        // For example, ";a;b;" becomes "a;b" and splits to two tags. A lone ";" is left as is and
        // splits to no tags, so the cloud is hidden. An empty string splits to one empty tag, so
        // the cloud stays visible.
        String[] tagList = labels.split(";");
        itemVH.mTags.addAll(Arrays.asList(tagList));
        itemVH.mAdapter = new ClueTagItemAdapter(mContext,
                itemVH.mTags);
        itemVH.btTags.setAdapter(itemVH.mAdapter);
        if (null != itemVH.mTags && itemVH.mTags.size() > 0) {
            itemVH.btTags.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE still keeps the space the cloud occupies.
            itemVH.btTags.setVisibility(View.INVISIBLE);
        }

        // The bound position travels in the view tag, and the click handler reads it back from
        // there.
        itemVH.tvExchange.setTag(position);
        itemVH.tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or non-Integer tag is still tracked, but it does not reach the
                // listener.
                if (null == v.getTag() || !(v.getTag() instanceof Integer)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                int pos = (Integer) v.getTag();
                // mOnItemClickListener must be set before any tap, or this call throws.
                mOnItemClickListener.onItemClick(v, pos, mList.get(pos));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected int getMoreLoadLayoutResId() {
        return 0;
    }

    class ExchangeItemVH extends RecyclerView.ViewHolder {
        TextView tvDesc;
        TextView tvTitle;
        TextView tvExchange;
        TagCloudLayout btTags;
        SimpleDraweeView sdImage;
        /**
         * Each holder owns and reuses this list; its tag adapter is replaced on every bind.
         */
        List<String> mTags = new ArrayList<>();
        ClueTagItemAdapter mAdapter;

        public ExchangeItemVH(View itemView) {
            super(itemView);
            sdImage = (SimpleDraweeView) itemView.findViewById(R.id.sdImage);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            btTags = (TagCloudLayout) itemView.findViewById(R.id.btTags);
            tvDesc = (TextView) itemView.findViewById(R.id.tvDesc);
            tvExchange = (TextView) itemView.findViewById(R.id.tvExchange);
        }
    }
}
