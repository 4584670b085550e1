// Stand-in for RongCloud IMKit's confirm dialog: a title, a message, cancel and a positive button.
package io.rong.imkit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.rong.imkit.R;

public class PromptPopupDialog {
    private final Context mContext;
    private final String mTitle, mMessage, mPositive;
    private int mLayoutRes = R.layout.rc_dialog_popup_prompt;
    private OnPromptButtonClickedListener mListener;

    public interface OnPromptButtonClickedListener {
        void onPositiveButtonClicked();
    }

    private PromptPopupDialog(Context context, String title, String message, String positive) {
        mContext = context;
        mTitle = title;
        mMessage = message;
        mPositive = positive;
    }

    public static PromptPopupDialog newInstance(Context context, String message) {
        return new PromptPopupDialog(context, "", message, null);
    }

    public static PromptPopupDialog newInstance(Context context, String title, String message, String positive) {
        return new PromptPopupDialog(context, title, message, positive);
    }

    public PromptPopupDialog setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public PromptPopupDialog setPromptButtonClickedListener(OnPromptButtonClickedListener listener) {
        mListener = listener;
        return this;
    }

    public void show() {
        final Dialog dialog = new Dialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(mLayoutRes, null);
        TextView title = view.findViewById(R.id.rc_popup_title);
        title.setText(mTitle);
        title.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.rc_popup_message)).setText(mMessage);
        TextView ok = view.findViewById(R.id.rc_btn_ok);
        if (!TextUtils.isEmpty(mPositive)) {
            ok.setText(mPositive);
        }
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            if (mListener != null) {
                mListener.onPositiveButtonClicked();
            }
        });
        view.findViewById(R.id.rc_btn_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.show();
    }
}
