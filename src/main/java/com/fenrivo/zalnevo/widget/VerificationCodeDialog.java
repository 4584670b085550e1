package com.fenrivo.zalnevo.widget;

import android.content.Context;

/**
 * The verification-code dialog of the sell tab: the code-input dialog under the name its callers
 * use.
 */
public class VerificationCodeDialog extends InputCodeDialog {

    public VerificationCodeDialog(Context context) {
        super(context);
    }
}
