/*
 * Shows a centered dialog holding a notice text and can dismiss it after a delay. setToast must be
 * called before the view is created, because onCreateView reads the stored notice only once while
 * inflating. An empty or null notice leaves the layout's own text in place. delay_operation
 * returns the dialog so calls can be chained.
 */
package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.searchlist.R;

public class TicketCommitSucessedDialog extends CenterBaseDialog<TicketCommitSucessedDialog> implements View.OnClickListener {
    private TextView mTvNotice;
    private String mNotice;

    public TicketCommitSucessedDialog(Context context) {
        super(context);
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * new Handler() binds to the calling thread's Looper, so this needs a thread with one. The
     * delay is in milliseconds. The post is never removed, so dismiss runs when the delay ends
     * even if the dialog was already closed.
     */
    public TicketCommitSucessedDialog delay_operation(long delay_time) {
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                dismiss();

            }
        };
        handler.postDelayed(runnable, delay_time); // 打开定时器，执行操作
        return this;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.ticket_commit_success_layout, null);
        mTvNotice = view.findViewById(R.id.t_tv_sucess_notice);
        if (!TextUtils.isEmpty(mNotice)){
            mTvNotice.setText(mNotice);
        }
        return view;
    }

    @Override
    public void onClick(View v) {

    }

    public void setToast(String ticketCommitSuccessTitle) {
        mNotice=ticketCommitSuccessTitle;

    }
}
