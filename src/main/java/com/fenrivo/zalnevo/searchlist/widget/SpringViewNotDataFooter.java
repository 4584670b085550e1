package com.fenrivo.zalnevo.searchlist.widget;

import android.content.Context;

/**
 * The same "no more" footer, under the package the list screens of this package name.
 */
public class SpringViewNotDataFooter extends com.fenrivo.zalnevo.widget.SpringViewNotDataFooter {

    public SpringViewNotDataFooter(Context context) {
        super(context);
    }
}
