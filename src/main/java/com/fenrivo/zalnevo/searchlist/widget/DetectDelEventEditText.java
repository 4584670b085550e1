package com.fenrivo.zalnevo.searchlist.widget;

import android.content.Context;

/**
 * The same delete-reporting EditText, under the package the widgets of this package name.
 */
public class DetectDelEventEditText extends com.fenrivo.zalnevo.widget.DetectDelEventEditText {

    public DetectDelEventEditText(Context context) {
        super(context);
    }
}
