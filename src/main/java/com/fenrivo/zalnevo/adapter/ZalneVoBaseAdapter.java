package com.fenrivo.zalnevo.adapter;

import android.content.Context;

import java.util.List;

/**
 * The same base list adapter, under the package the adapters of this package name.
 */
public abstract class ZalneVoBaseAdapter<T> extends com.fenrivo.zalnevo.searchlist.adapter.ZalneVoBaseAdapter<T> {

    public ZalneVoBaseAdapter(Context context, List<T> list) {
        super(context, list);
    }
}
