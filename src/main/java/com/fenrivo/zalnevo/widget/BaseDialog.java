package com.fenrivo.zalnevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Base of the builder-made dialogs (tip, choose, download, market): the content view comes from
 * initView, which runs in this constructor, so a subclass's views are ready right after super().
 */
public abstract class BaseDialog extends Dialog {

    protected LayoutInflater mInflater;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mInflater = LayoutInflater.from(context);
        setContentView(initView());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected abstract View initView();

    /** Button callbacks of the builder-made dialogs; each gets the dialog it belongs to. */
    public interface BaseDialogClickListener {

        interface OnClickListener {
            void onClick(BaseDialog dialog);
        }

        interface OnCancelListener {
            void onClick(BaseDialog dialog);
        }
    }
}
