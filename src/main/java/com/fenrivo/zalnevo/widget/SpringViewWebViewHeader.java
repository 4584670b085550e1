package com.fenrivo.zalnevo.widget;

import android.content.Context;

import fenrivo.sdk.uiview.springview.container.AliHeader;

/**
 * Pull-to-refresh header of the web pages: the logo with the pull / release / refreshing line.
 */
public class SpringViewWebViewHeader extends AliHeader {

    public SpringViewWebViewHeader(Context context) {
        super(context, 0, true);
    }
}
