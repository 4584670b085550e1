/*
 * Wraps one AppCompat AlertDialog with a custom progress layout and an optional message line. The
 * first show call builds the dialog, and later calls reuse it. The cancel and dismiss setters do
 * nothing until show has run once.
 */
package fenrivo.sdk.uiview.progressbar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import fenrivo.sdk.R;

public class FenrivoProgressDialog {

    private AlertDialog mDialog;
    private Context mContext;

    private TextView mTvMsg;

    public FenrivoProgressDialog(Context context) {
        mContext = context;
    }

    public void show() {
        show(null);
    }

    public void show(int message) {
        show(mContext.getString(message));
    }

    /**
     * A null or empty message leaves the text view unchanged, so it keeps the layout's default
     * text or the previous message.
     */
    public void show(String msg) {
        if (mDialog == null) {
            FenrivoDialogBuilder dialogBuilder = new FenrivoDialogBuilder(mContext);
            View mView = LayoutInflater.from(mContext).inflate(R.layout.sustom_progress_layout, null);
            mTvMsg = mView.findViewById(R.id.tv_msg);

            dialogBuilder.setView(mView);
            if (!TextUtils.isEmpty(msg)) {
                mTvMsg.setText(msg);
            }
            mDialog = dialogBuilder.show();
        } else {
            if (!TextUtils.isEmpty(msg)) {
                mTvMsg.setText(msg);
            }
            mDialog.show();
        }

        // This runs after every show, so outside-touch cancellation is turned off again each time,
        // even after an earlier call passed true.
        setCanceledOnTouchOutsides(false);
    }

    public void setCancelable(boolean flag) {
        if (mDialog == null) return;
        mDialog.setCancelable(flag);
    }

    public void setCanceledOnTouchOutsides(boolean flag) {
        if (mDialog == null) return;
        mDialog.setCanceledOnTouchOutside(flag);
    }

    public void dismiss() {
        if (mDialog == null) return;
        mDialog.dismiss();
    }
}
