/*
 * List adapter for sort options that reuses the dropdown library's item layout and shows each
 * Sort's name. The selected item is bold black and the others are normal dark gray; the base class
 * decides which bind method applies to each row.
 */
package com.fenrivo.zalnevo.searchlist.customized;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.zalnevo.db.entity.Sort;
import com.twiceyuan.dropdownmenu.R;
import com.twiceyuan.dropdownmenu.widget.BaseDropListAdapter;

import java.util.List;

public class SortAdapter extends BaseDropListAdapter<Sort, SortAdapter.ViewHolder> {

    public SortAdapter(List<Sort> data) {
        super(data);
    }

    @Override
    protected ViewHolder createHolder(View item) {
        return new ViewHolder(item);
    }

    @Override
    protected int itemLayoutId() {
        return R.layout.ddm_item_drop_list;
    }

    @Override
    protected void onBindSelected(Sort itemData, ViewHolder holder) {
        // Both bind methods set the colour, text and typeface every time, because a reused holder
        // would otherwise keep the other state's style.
        holder.mTextView.setTextColor(Color.BLACK);
        holder.mTextView.setText(itemData.getName());
        holder.mTextView.setTypeface(null, Typeface.BOLD);
    }

    @Override
    protected void onBindNormal(Sort item, ViewHolder holder) {
        holder.mTextView.setTextColor(Color.DKGRAY);
        holder.mTextView.setText(item.getName());
        holder.mTextView.setTypeface(null, Typeface.NORMAL);
    }

    static class ViewHolder {
        TextView mTextView;
        ViewHolder(View view) {
            // The library layout must contain a TextView with the id android.R.id.text1; otherwise
            // mTextView is null and binding fails.
            mTextView = (TextView) view.findViewById(android.R.id.text1);
        }
    }
}
