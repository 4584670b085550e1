package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The grid that shows all its rows inside a scrolling parent, under the package the list
 * adapters name; layouts use this class so both names' casts hold.
 */
public class NoScrollGridView extends com.fenrivo.zalnevo.searchlist.widget.NoScrollGridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
