/*
 * Shows a list of text tags as toggle items and tracks which ones the user has selected. Tags come
 * in as a list at construction or as one string that setTags splits on SPLITTER. setSelectedTags
 * marks matching tags, taps toggle them, and getChosenTags joins the selected ones back into one
 * string. Selection lives in itemMap, keyed by tag text, and onBindViewHolder reads it so recycled
 * rows show the right state.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.searchlist.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class EvalTagAdapter extends RecyclerView.Adapter {
    /**
     * One separator is used both to split and to join tags, so "a、b" splits into "a" and "b".
     */
    private static final String SPLITTER = "、";

    protected Context mContext;
    protected List<String> mTagList;
    /**
     * Maps selected tag text to its position in mTagList; only the presence of a key decides
     * whether a tag is selected.
     */
    protected HashMap<String,Integer> itemMap;
    protected boolean clickAble = true;

    public EvalTagAdapter(Context context,List<String> tagList) {
        this.mContext = context;
        // Copies the caller's list, so later changes to that list do not reach the adapter.
        mTagList = new ArrayList<>();
        mTagList.addAll(tagList);
        itemMap = new HashMap<>();
    }

    public void setTags(String tags) {
        // Replacing the tags drops every selection, because the stored positions would no longer
        // match the new list.
        itemMap.clear();
        mTagList.clear();
        if (!TextUtils.isEmpty(tags)) {
            // Spaces are removed before splitting, so "a 、 b" becomes "a" and "b".
            mTagList.addAll(Arrays.asList(tags.replace(" ", "").split(SPLITTER)));
        }
        notifyDataSetChanged();
    }

    public void setClickAble(boolean clickAble) {
       this.clickAble = clickAble;
    }

    public void setSelectedTags(String chosenTags) {
        if (TextUtils.isEmpty(chosenTags)) {
            return;
        }
        // A tag is marked only on an exact text match; the first matching position is stored and
        // only that row is rebound.
        String[] tags = chosenTags.split(SPLITTER);
        for (int i=0;i<tags.length;i++) {
            for (int j=0;j < mTagList.size(); j++) {
                String tmpStr = mTagList.get(j);
                if (TextUtils.equals(tags[i],tmpStr)) {
                    itemMap.put(tags[i], j);
                    notifyItemChanged(j);
                    break;
                }
            }
        }
    }

    public String getChosenTags() {
        String reslutStr = "";
        if (itemMap.isEmpty()) {
            return "";
        }
        // The order follows HashMap iteration, not list order, so selecting "b" and then "a" can
        // give either "a、b" or "b、a".
        for (String str: itemMap.keySet()) {
            if (!reslutStr.isEmpty()) {
                reslutStr = reslutStr + SPLITTER;
            }
            reslutStr = reslutStr + str;
        }
        return reslutStr;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        TextVH holder = new TextVH(LayoutInflater.from(mContext).inflate(R.layout.tag_item_layout, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        TextVH holder = (TextVH)viewHolder;
        holder.tvTagItem.setText(mTagList.get(i));
        holder.tvTagItem.setSelected(itemMap.containsKey(mTagList.get(i)));
        // The position is kept on the view so the click handler can store it in itemMap.
        holder.tvTagItem.setTag(i);
        holder.tvTagItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickAble) {
                    return;
                }
                // Reads the tag from the view's own text, which equals the mTagList entry because
                // onBindViewHolder set it.
                String reviewTagStr = ((TextView) v).getText().toString();
                if (itemMap.containsKey(reviewTagStr)) {
                    v.setSelected(false);
                    itemMap.remove(reviewTagStr);
                } else {
                    v.setSelected(true);
                    itemMap.put(reviewTagStr, (Integer) v.getTag());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return (mTagList == null) ? 0 : mTagList.size();
    }

    public class TextVH extends RecyclerView.ViewHolder {
        public TextView tvTagItem;
        public TextVH(@NonNull View itemView) {
            super(itemView);
            tvTagItem = itemView.findViewById(R.id.tvTagItem);
        }
    }
}
