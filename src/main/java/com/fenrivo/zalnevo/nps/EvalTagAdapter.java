/*
 * Shows a list of text tags in a RecyclerView and lets the user toggle them on and off. setTags
 * replaces the tag list, setSelectedTags marks tags named in a string, click handlers toggle
 * single tags, and getChosenTags reads the picks back out as one string. The tag list and the
 * selection map are shared by all of these. Selection is keyed by tag text, and setTags clears it,
 * so setSelectedTags must run after setTags for its marks to last.
 */
package com.fenrivo.zalnevo.nps;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.searchlist.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class EvalTagAdapter extends RecyclerView.Adapter
{

    /**
     * This separator splits incoming tag strings and also joins the chosen tags back together.
     */
    private static final String SPLITTER = "、";
    protected Context mContext;
    protected List<String> mTagList;
    /**
     * Maps a selected tag's text to its list position. A tag counts as selected exactly when its
     * text is a key here.
     */
    protected HashMap<String, Integer> itemMap;
    protected boolean clickAble = true;

    public EvalTagAdapter(Context context, List<String> tagList)
    {
        mContext = context;
        mTagList = new ArrayList<String>();
        mTagList.addAll(tagList);
        itemMap = new HashMap<>();
    }

    public void setTags(String tags)
    {
        itemMap.clear();
        mTagList.clear();
        if (!TextUtils.isEmpty(tags))
        {
            // Spaces are stripped before splitting, so "A 、B" becomes the two tags "A" and "B".
            mTagList.addAll(Arrays.asList(tags.replace(" ", "").split(SPLITTER)));
        }

        this.notifyDataSetChanged();
    }

    public void setClickAble(boolean clickAble)
    {
        this.clickAble = clickAble;
    }

    public void setSelectedTags(String tags)
    {
        if (TextUtils.isEmpty(tags))
        {
            return;
        }
        else
        {
            // This adds to the current selection without clearing it. The input is not stripped of
            // spaces, so " B" will not match the tag "B". Tags that are not in the list are
            // skipped.
            String[] tempTags = tags.split(SPLITTER);
            for (int i = 0; i < tempTags.length; i++)
            {
                for (int j = 0; j < mTagList.size(); j++)
                {
                    // If tag texts repeat, only the first matching position is recorded.
                    if (TextUtils.equals(tempTags[i], mTagList.get(j)))
                    {
                        itemMap.put(tempTags[i], j);
                        this.notifyItemChanged(j);
                        break;
                    }
                }
            }
        }
    }

    //获取用户选择的Tags
    public String getChosenTags()
    {
        if (itemMap.isEmpty())
        {
            return "";
        }
        else
        {
            String result = "";
            // Keys come out in HashMap order, so the joined result need not follow the list order.
            for (String key : itemMap.keySet())
            {
                if (!result.isEmpty())
                {
                    result += SPLITTER;
                }
                result += key;
            }
            return result;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new TextVH(LayoutInflater.from(mContext).inflate(R.layout.tag_item_layout, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        TextVH itemHolder = (TextVH) holder;
        itemHolder.tvTagItem.setText(mTagList.get(position));
        // This is set again on every bind, so a recycled view does not keep an earlier item's
        // selected state.
        itemHolder.tvTagItem.setSelected(itemMap.containsKey(mTagList.get(position)));
        // The click handler reads this position back and stores it as the map value.
        itemHolder.tvTagItem.setTag(position);
        itemHolder.tvTagItem.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The flag is read at click time, so setClickAble also affects views that are
                // already bound.
                if (!clickAble) return;
                String text = ((TextView) v).getText().toString();
                if (itemMap.containsKey(text))
                {
                    v.setSelected(false);
                    itemMap.remove(text);
                }
                else
                {
                    v.setSelected(true);
                    itemMap.put(text, (Integer)v.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mTagList == null ? 0 : mTagList.size();
    }

    public class TextVH extends RecyclerView.ViewHolder
    {
        public TextView tvTagItem;

        public TextVH(View itemView)
        {
            super(itemView);
            tvTagItem = (TextView) itemView.findViewById(R.id.tvTagItem);
        }
    }
}
