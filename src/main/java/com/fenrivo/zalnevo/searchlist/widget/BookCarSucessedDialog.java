/*
 * Centered toast-like dialog that shows a success notice and can dismiss itself after a delay.
 */
package com.fenrivo.zalnevo.searchlist.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.searchlist.R;

public class BookCarSucessedDialog extends CenterBaseDialog<BookCarSucessedDialog> implements View.OnClickListener{
    private TextView mTvNotice;
    private String mNotice;

    public BookCarSucessedDialog(Context context) {
        super(context);
    }

    public void delay_operation(long time){
        // The Handler binds to the calling thread's looper, so call this from the UI thread;
        // dismiss then runs after time milliseconds.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                dismiss();
            }
        }, time);
    }
    @Override
    public View onCreateView() {
        View contentView=View.inflate(mContext,R.layout.t_toast_layout,null);
         mTvNotice = (TextView) contentView.findViewById(R.id.t_tv_sucess_notice);
        // setToast must be called before the view is created; an empty or null notice keeps the
        // layout's default text.
        if (!TextUtils.isEmpty(mNotice)){
            mTvNotice.setText(mNotice);
        }

        return contentView;
    }

    public void setToast(String string){
        mNotice = string;
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public void onClick(View v) {

    }
}
