/*
 * Supplies tag views for a tag cloud from a list of strings held by reference, so changes that the
 * list's owner makes show up on the next redraw. Position 0 is inflated from the price label
 * layout and every later position from the normal label layout, matching the two view types
 * reported. getView keeps a TagHolder in each inflated view's tag and reuses it when that view
 * comes back as convertView.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.searchlist.R;

import java.util.List;

public class ClueTagItemAdapter extends BaseAdapter {

    Context mContext;
    List<String> tags;

    public ClueTagItemAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.tags = list;
    }

    /**
     * Sets the tag text on a TagHolder passed in as a RecyclerView holder, the same way getView
     * does for its views.
     */
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TagHolder vh = (TagHolder) holder;
        vh.tvName.setText(tags.get(position));
    }

    @Override
    public int getCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when the list is null or the position is out of range.
        return tags != null && position >= 0 && position < tags.size() ? tags.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;//第一个为价格标签类型，其余为普通标签类型
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagHolder vh;
        // A fresh view picks its layout by position; a reused view keeps the layout it was
        // inflated with and only gets new text.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(position == 0 ? R.layout.item_clue_label_price : R.layout.item_clue_label_normal
                    , parent, false);
            vh = new TagHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (TagHolder) convertView.getTag();
        }
        vh.tvName.setText(tags.get(position));
        return convertView;
    }

    class TagHolder extends RecyclerView.ViewHolder {

        TextView tvName;

        public TagHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
