/*
 * A Button that counts down the seconds since startCountDown. Each second it shows the submit text
 * with the seconds left on the send background, then switches to the resend text and background
 * once time runs out. One Runnable drives it, posting itself back onto the view's queue every
 * second. Elapsed time is measured from SystemClock.uptimeMillis at start, so late ticks don't add
 * drift. Both backgrounds are resource ids that stay 0 until setCountDownBackground is called, so
 * call it before starting.
 */
package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.fenrivo.zalnevo.searchlist.R;

/**
 * 快速登录的CountDownButton
 */
public class FastLoginCountDownButton extends Button {

    public FastLoginCountDownButton(final Context context) {
        super(context);
    }

    public FastLoginCountDownButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FastLoginCountDownButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    private int mReSendBackground;
    private int mSendBackground;
    private long mStartTime;
    private int mTotalSecond = DEFAULT_TOTAL_SECOND;
    /**
     * Set true by updateView while the remaining count is shown, and false once it expires.
     */
    public  boolean isStart = false;

    private final Runnable mCountDownRunnable = new Runnable() {

        @Override
        public void run() {
            // A tick that lands while the button isn't visible does nothing and doesn't re-post,
            // so the countdown stays frozen until startCountDown is called again.
            if (getVisibility() == View.VISIBLE) {
                updateView();
            }
        }
    };

    /**
     * 更新显示的View
     */
    private void updateView() {
        // Integer division truncates: 1999 ms elapsed gives diff 1, so a 60-second run shows 59.
        final long diff = (SystemClock.uptimeMillis() - mStartTime) / 1000;
        // Using >= 0 means 0 is also displayed: a 60-second run shows 60 down to 0 and switches to
        // resend once 61 whole seconds have passed.
        if (mTotalSecond - diff >= 0) {
            isStart = true;
            setText(getContext().getString(R.string.submit)+
                    String.format(getContext().getString(R.string.quick_login_msm_second_remain), String.format("%d", mTotalSecond - diff)));
            setBackgroundResource(mSendBackground);
            postDelayed(mCountDownRunnable, 1000);
        } else {
            isStart = false;
            setText(R.string.msm_resend);
            setBackgroundResource(mReSendBackground);
            setEnabled(true);
            removeCallbacks(mCountDownRunnable);
        }
    }

    public void startCountDown() {
        startCountDown(60);
    }

    public void startCountDown(int totalSecond) {
        // Drops any pending tick so a restart never leaves two tick chains running.
        removeCallbacks(mCountDownRunnable);
        setEnabled(true);
        mTotalSecond = totalSecond;
        mStartTime = SystemClock.uptimeMillis();
        // post rather than postDelayed, so the full count appears on the next loop pass instead of
        // a second later.
        post(mCountDownRunnable);
    }

    public void stopCountDown() {
        if (mCountDownRunnable != null) {
            removeCallbacks(mCountDownRunnable);
            setEnabled(true);
        }
    }

    private interface ClickListener {
        void listener();
    }

    public void setCountDownBackground(int send, int resend) {
        mSendBackground = send;
        mReSendBackground = resend;
    }

    public static final int DEFAULT_TOTAL_SECOND = 60;
}
