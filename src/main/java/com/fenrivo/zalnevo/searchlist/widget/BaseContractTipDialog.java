/*
 * Abstract centered tip dialog that inflates a shared layout with a title, a content area, and
 * accept and later buttons, then lets subclasses fill it through setContent. An optional countdown
 * set by setTicker blocks the accept button until it runs out, showing the remaining seconds on
 * the button. Button results go to the OnClickListener set by setOnclickListener. Accept calls
 * onPositiveClick and later calls onNegativeClick, each after dismissing.
 */
package com.fenrivo.zalnevo.searchlist.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrivo.zalnevo.searchlist.R;

public abstract class BaseContractTipDialog extends CenterBaseDialog<BaseContractTipDialog> implements View.OnClickListener {
    protected View mView;

    protected LinearLayout mContentView;

    protected TextView tvTjbInsurance;

    protected TextView tv_title;

    protected TextView tv_content;

    protected TextView tv_accept;

    protected TextView tv_later;

    protected String contractId;

    /**
     * Seconds left before accept is allowed; 0 means no wait. The timer decrements it, so it
     * counts down rather than keeping the value passed to setTicker.
     */
    private int nTickerCount = 0;

    public BaseContractTipDialog(Context context) {
        super(context);
    }

    public BaseContractTipDialog(Context context, View animateView) {
        super(context, animateView);
    }

    /**
     * Interface definition for a callback to be invoked when a button is
     * clicked.
     */
    public interface OnClickListener {
        void onPositiveClick();
        void onNegativeClick();
    }
    @Override
    public View onCreateView() {
        mView = View.inflate(mContext, R.layout.dialog_tjb_tip, null);
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        tv_content = (TextView) mView.findViewById(R.id.tv_content);
        mContentView = (LinearLayout) mView.findViewById(R.id.ll_contents);
        tv_accept = (TextView) mView.findViewById(R.id.tv_accept);
        tv_later = (TextView) mView.findViewById(R.id.tv_later);
        tvTjbInsurance = (TextView)mView.findViewById(R.id.tvTjbInsurance);

        tv_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the countdown is still above zero, taps on accept are ignored.
                if (nTickerCount > 0){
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
            public void onClick(View view) {
                // Stops any running countdown so its ticks no longer update the button after
                // dismissal.
                if (timerTask != null) {
                    timerTask.cancel();
                }
                dismiss();
                if (mListener != null)
                    mListener.onNegativeClick();
            }
        });

        // Called last so subclasses can use every view found above.
        setContent();
        return mView;
    }

    public abstract void setContent ();

    public void setText(CharSequence title,CharSequence content)
    {
        setText(title, content, null);
    }

    public void setText(CharSequence title,CharSequence content,CharSequence rightBtn)
    {

    }

    public void setId(String id)
    {
        contractId = id;
    }

    public void setTicker(int nTicker)
    {
      // Must be set before the dialog is shown, since setUiBeforShow reads it to decide whether to
      // start the timer.
      nTickerCount = nTicker;
    }

    @Override
    public void setUiBeforShow() {
        if (nTickerCount <= 0)
            return;
        // Example: setTicker(5) gives a 5000 ms timer ticking every second; each tick shows the
        // current count, such as (5S), then decrements it, and onFinish restores plain text and
        // forces the count to 0.
        timerTask = new CountDownTimer(nTickerCount * 1000, 1000) {
            @Override
            public void onTick(long leftTime) {

                tv_accept.setText(mContext.getResources().getText(R.string.str_tjb_ok_btn_txt)+"("+nTickerCount+"S)");
                nTickerCount--;
            }

            @Override
            public void onFinish() {

                tv_accept.setText(mContext.getResources().getText(R.string.str_tjb_ok_btn_txt));
                nTickerCount = 0;
            }
        };
        timerTask.start();

    }

    @Override
    public void onClick(View v) {

    }

    public OnClickListener mListener;

    public void setOnclickListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Created only when a countdown is requested and null otherwise, hence the null check in the
     * later button handler.
     */
    private CountDownTimer timerTask;
}
