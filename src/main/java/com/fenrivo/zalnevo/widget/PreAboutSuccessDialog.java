package com.fenrivo.zalnevo.widget;

import android.content.Context;

/**
 * Shown once a sale or viewing request is submitted: the success notice, telling the user that
 * customer service will call back.
 */
public class PreAboutSuccessDialog extends BookCarSucessedDialog {

    public PreAboutSuccessDialog(Context context) {
        super(context);
        setToast("提交成功，客服会尽快与您联系");
        setCanceledOnTouchOutside(true);
    }
}
