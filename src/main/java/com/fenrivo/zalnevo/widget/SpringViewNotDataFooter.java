package com.fenrivo.zalnevo.widget;

import android.content.Context;

import fenrivo.sdk.uiview.springview.container.NoDateFooter;

/**
 * Footer a list's SpringView gets once the last page is loaded: a still "no more" line.
 */
public class SpringViewNotDataFooter extends NoDateFooter {

    public SpringViewNotDataFooter(Context context) {
        super(context, true);
    }
}
