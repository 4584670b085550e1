/*
 * Implements the BaseAdapter contract over a list the caller owns, and leaves the layout, the
 * holder and the binding to subclasses.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the app's ListView / GridView adapters: one item layout, a ViewHolder kept in the row's
 * tag, and dataRead to bind mList.get(position).
 */
public abstract class ZalneVoBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    public List<T> mList;

    public ZalneVoBaseAdapter(Context context, List<T> list) {
        mContext = context;
        // The list is kept by reference, so the caller's later changes to it appear after
        // notifyDataSetChanged.
        mList = list;
    }

    protected abstract int getViewResource();

    protected abstract ViewHolder getViewHolder(View view);

    protected abstract void dataRead(ViewHolder holder, int position);

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never reached for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its holder stored in the tag only when no view is offered for
        // reuse; a reused row takes its holder back from the tag, so each row's views are looked
        // up once.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getViewResource(), parent, false);
            holder = getViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        dataRead(holder, position);
        return convertView;
    }

}
