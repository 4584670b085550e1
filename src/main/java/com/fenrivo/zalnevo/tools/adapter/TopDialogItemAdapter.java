/*
 * Lists plain strings in a dialog, one row each, on top of ZalneVoBaseAdapter. getViewResource
 * names the row layout, getViewHolder wraps an inflated row in TopDIalogViewHolder, and dataRead
 * writes the string at each position into that holder's TextView.
 */
package com.fenrivo.zalnevo.tools.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.ZalneVoBaseAdapter;

import java.util.List;

public class TopDialogItemAdapter extends ZalneVoBaseAdapter<String> {
    public TopDialogItemAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected void dataRead(ViewHolder holder, int position) {
        // The cast holds as long as holders come from getViewHolder below.
        TopDIalogViewHolder topDIalogViewHolder = (TopDIalogViewHolder) holder;
        topDIalogViewHolder.mTvDialog.setText(mList.get(position));
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_top_dialog;
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new TopDIalogViewHolder(convertView);
    }

    private static class TopDIalogViewHolder extends ViewHolder {
        TextView mTvDialog;

        protected TopDIalogViewHolder(View convertView) {
            super(convertView);
            mTvDialog = (TextView) convertView.findViewById(R.id.item_dialog);
        }
    }
}
