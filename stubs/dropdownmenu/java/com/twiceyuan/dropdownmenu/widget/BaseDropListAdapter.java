// Stand-in for the DropdownMenu library (twiceyuan): a list adapter that binds the checked row of its ListView apart.
package com.twiceyuan.dropdownmenu.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter whose rows are inflated from the subclass layout and keep their holder in the view tag;
 * a row binds through onBindSelected when its ListView has that position checked, else
 * onBindNormal.
 */
public abstract class BaseDropListAdapter<T, VH> extends BaseAdapter {
    private final List<T> data;

    public BaseDropListAdapter(List<T> data) {
        this.data = data;
    }

    protected abstract VH createHolder(View item);

    protected abstract int itemLayoutId();

    protected abstract void onBindSelected(T item, VH holder);

    protected abstract void onBindNormal(T item, VH holder);

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId(), parent, false);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        if (parent instanceof AbsListView && ((AbsListView) parent).isItemChecked(position)) {
            onBindSelected(getItem(position), holder);
        } else {
            onBindNormal(getItem(position), holder);
        }
        return convertView;
    }
}
