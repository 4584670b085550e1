/*
 * Centered dialog that shows a single notice line from a toast-style layout. The notice must be
 * set with setToast before the view is created. delay_operation closes the dialog automatically
 * after a delay.
 */
package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.searchlist.R;

public class BookCarSucessedDialog extends CenterBaseDialog<BookCarSucessedDialog> implements View.OnClickListener {


    private TextView mTvNotice;
    private String mNotice;

    /**
     * new Handler() binds to the calling thread's Looper, so call this from a thread that has one,
     * normally the main thread. dismiss runs after delayTime milliseconds.
     */
    public void delay_operation(long delayTime) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dismiss();
            }
        }, delayTime);
    }

    public BookCarSucessedDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.t_toast_layout, null);
        mTvNotice = (TextView) view.findViewById(R.id.t_tv_sucess_notice);

        // Only read once, during view creation. An empty or null notice leaves the layout's own
        // text in place.
        if (!TextUtils.isEmpty(mNotice)) {
            mTvNotice.setText(mNotice);
        }
        return view;

    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public void setUiBeforShow() {
    }

    public void setToast(String notice) {
        this.mNotice = notice;
    }

}
