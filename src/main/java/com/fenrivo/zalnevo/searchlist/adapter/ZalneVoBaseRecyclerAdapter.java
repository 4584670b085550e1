/*
 * Base ListView adapter that handles inflation and view recycling, leaving subclasses to supply
 * the layout, the holder and the binding. getView inflates getViewResource only when no view is
 * recycled, wraps it with getViewHolder and stores that holder as the view's tag; every call, for
 * a new or a recycled view, then ends in dataRead with the holder and the position.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 *   Description ：Common Adapter
 */

public abstract class ZalneVoBaseRecyclerAdapter<T> extends BaseAdapter {
    public List<T> mList;
    protected Context mContext;

    protected ZalneVoBaseRecyclerAdapter(Context c, List<T> il) {
        mContext = c;
        mList = il;
    }

    @Override
    public int getCount() {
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
        RecyclerView.ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getViewResource(), null);
            // Both checks throw a RuntimeException rather than return a view without a holder,
            // which would break the getTag cast when the view is reused.
            if (convertView == null) {
                throw new RuntimeException("not view");
            }
            vh = getViewHolder(convertView);
            if (vh == null) {
                throw new RuntimeException("not holder");
            }
            convertView.setTag(vh);
        } else {
            vh = (RecyclerView.ViewHolder) convertView.getTag();
        }
        dataRead(vh, position);
        return convertView;
    }

    protected abstract void dataRead(RecyclerView.ViewHolder vh, int position);

    protected abstract RecyclerView.ViewHolder getViewHolder(View convertView);

    protected abstract int getViewResource();

}
