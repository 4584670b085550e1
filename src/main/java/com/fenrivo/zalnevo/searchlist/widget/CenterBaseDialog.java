package com.fenrivo.zalnevo.searchlist.widget;

import android.content.Context;
import android.view.View;

/**
 * The same centred dialog base, under the package the dialogs of this package name.
 */
public abstract class CenterBaseDialog<T> extends com.fenrivo.zalnevo.widget.CenterBaseDialog<T> {

    public CenterBaseDialog(Context context) {
        super(context);
    }

    public CenterBaseDialog(Context context, View animateView) {
        super(context, animateView);
    }
}
