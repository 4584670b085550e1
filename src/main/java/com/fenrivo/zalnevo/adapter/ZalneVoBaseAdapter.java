package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * The same base list adapter, under the package the adapters of this package name. Their rows
 * keep this class's own ViewHolder type.
 */
public abstract class ZalneVoBaseAdapter<T> extends com.fenrivo.zalnevo.searchlist.adapter.ZalneVoBaseAdapter<T> {

    public ZalneVoBaseAdapter(Context context, List<T> list) {
        super(context, list);
    }

    @Override
    protected abstract ViewHolder getViewHolder(View view);

    protected abstract void dataRead(ViewHolder holder, int position);

    @Override
    protected final void dataRead(com.fenrivo.zalnevo.searchlist.adapter.ViewHolder holder, int position) {
        dataRead((ViewHolder) holder, position);
    }

    public static class ViewHolder extends com.fenrivo.zalnevo.searchlist.adapter.ViewHolder {
        protected ViewHolder(View view) {
            super(view);
        }
    }
}
