/*
 * Base class for a centered tip dialog whose accept button can be locked by a countdown.
 * onCreateView inflates the shared layout, wires the accept and later buttons, and then calls the
 * subclass's setContent to fill the views. setTicker stores a number of seconds, and
 * setUiBeforShow turns it into a one-second CountDownTimer that relabels the accept button with
 * getAcceptText plus the remaining seconds. While the count is above zero, accept clicks are
 * ignored. Both buttons dismiss the dialog before reporting to the listener set through
 * setOnclickListener.
 */
package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrivo.zalnevo.searchlist.R;

/**
 * 机械合同Dialog
 * 内容可设置
 *
 */

public abstract class BaseContractTipDialog extends CenterBaseDialog<BaseContractTipDialog> implements View.OnClickListener {

    protected View mView;
    protected TextView tv_title;
    protected TextView tv_content;
    protected LinearLayout mContentView;
    protected TextView tv_accept;
    protected TextView tv_later;
    protected TextView tvTjbInsurance;
    public OnClickListener mListener;

    protected String contractId;

    /**
     * 设置内容
     */
    public abstract void setContent();

    public abstract interface OnClickListener {
        public void onPositiveClick();

        public void onNegativeClick();
    }

    /**
     * Seconds left before accept is enabled, where 0 means no lock. The accept handler reads it
     * and the timer's ticks lower it.
     */
    private int nTickerCount = 0;
    private CountDownTimer timerTask;

    public void setText(CharSequence title, CharSequence content) {
        setText(title, content, null);
    }

    public void setText(CharSequence title, CharSequence content, CharSequence acceptText) {

    }

    public void setId(String id) {
        contractId = id;
    }

    public BaseContractTipDialog(Context context) {
        super(context);
    }

    public BaseContractTipDialog(Context context, View animateView) {
        super(context, animateView);
    }


    @Override
    public View onCreateView() {
        mView = View.inflate(mContext, R.layout.dialog_tjb_tip, null);
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        tv_content = (TextView) mView.findViewById(R.id.tv_content);
        mContentView = (LinearLayout) mView.findViewById(R.id.ll_contents);
        tv_accept = (TextView) mView.findViewById(R.id.tv_accept);
        tv_later = (TextView) mView.findViewById(R.id.tv_later);
        tvTjbInsurance = (TextView) mView.findViewById(R.id.tvTjbInsurance);
        tv_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Still counting down, so the tap is ignored and the dialog stays open.
                if (nTickerCount > 0) {
                    return;
                }
                dismiss();
                if (mListener != null) {
                    mListener.onPositiveClick();
                }
            }
        });
        tv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown so its ticks no longer rewrite tv_accept after dismissal.
                if (timerTask != null) {
                    timerTask.cancel();
                }
                dismiss();
                if (mListener != null)
                    mListener.onNegativeClick();
            }
        });
        // Called last, after every view field is assigned, so the subclass can fill any of them.
        setContent();

        return mView;

    }

    @Override
    public void onClick(View v) {

    }

    //设置该Dialog将要展示时对应的内容
    @Override
    public void setUiBeforShow() {
        // No countdown was requested, so no timer is created and accept works at once.
        if (nTickerCount <= 0) {
            return ;
        }

        // With setTicker(3) this is a 3000 ms timer ticking each second. The first tick shows the
        // accept text followed by "(3S)" and lowers the count to 2.
        timerTask = new CountDownTimer(nTickerCount * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                tv_accept.setText(getAcceptText() + "(" + nTickerCount + "S)");
                nTickerCount--;
            }

            @Override
            public void onFinish() {
                tv_accept.setText(getAcceptText());
                // Forces the count to 0 so accept works even if fewer ticks arrived than seconds
                // requested.
                nTickerCount = 0;
            }
        };
        timerTask.start();
    }

    protected abstract String getAcceptText();

    public void setOnclickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Must be called before the dialog is shown, since setUiBeforShow reads the count to decide
     * whether to start a timer.
     */
    public void setTicker(int nTime) {
        nTickerCount = nTime;
    }
}
