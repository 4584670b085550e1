/*
 * Button that counts down seconds, disables itself while counting and then shows the resend text
 * and enables itself again. startCountDown records a start time and posts a runnable; each tick
 * works out the remaining seconds from elapsed uptime and reposts itself one second later until
 * time runs out. The setters for backgrounds, text resource and colours only take effect on the
 * next tick.
 */
package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

import com.fenrivo.zalnevo.searchlist.R;

public class CountDownButton extends Button {
    public static final int DEFAULT_TOTAL_SECOND = 60;
    private int mTotalSecond = DEFAULT_TOTAL_SECOND;
    private int mSendBackground;
    private int mReSendBackground;
    private int nTextResId = R.string.msm_second_remain;
    private int mSendTextColor = 0;
    private int mReSendTextColor = 0;
    /**
     * Remaining time comes from this start time and is not decremented per tick, so late ticks do
     * not make the count drift.
     */
    private long mStartTime;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private final Runnable mCountDownRunnable = new Runnable() {

        @Override
        public void run() {
            // When the button is not VISIBLE the tick does nothing and is not reposted, so the
            // countdown stops and the button stays disabled until startCountDown runs again.
            if (getVisibility() == VISIBLE) {
                updateView();
            }
        }
    };

    private void updateView() {
        // Integer division truncates: 2500 ms elapsed gives cost 2, so a 60-second count shows 58.
        long cost = (SystemClock.uptimeMillis() - mStartTime) / 1000;
        // Zero stays on screen through the final second; with 60 seconds the resend state appears
        // once cost reaches 61.
        if (mTotalSecond - cost >= 0) {
            // The text resource needs one %s placeholder, since the number is passed already
            // formatted as a string.
            setText(String.format(getContext().getString(nTextResId), String.format("%d", (mTotalSecond - cost))));
            setBackgroundResource(mSendBackground);
            // Zero means keep the current colour.
            if (mSendTextColor != 0) {
                setTextColor(mSendTextColor);
            }
            postDelayed(mCountDownRunnable, 1000);
        } else {
            setText(R.string.msm_resend);
            setBackgroundResource(mReSendBackground);
            if (mReSendTextColor != 0) {
                setTextColor(mReSendTextColor);
            }
            setEnabled(true);
            removeCallbacks(mCountDownRunnable);
        }
    }

    public void startCountDown() {
        startCountDown(DEFAULT_TOTAL_SECOND);
    }

    public void startCountDown(int second) {
        // Drops any pending tick first, so restarting never runs two tick chains at once.
        removeCallbacks(mCountDownRunnable);
        setEnabled(false);
        mTotalSecond = second;
        mStartTime = SystemClock.uptimeMillis();
        post(mCountDownRunnable);
    }

    public void setCountDownBackground(int mSendBackground, int mReSendBackground) {
        this.mSendBackground = mSendBackground;
        this.mReSendBackground = mReSendBackground;
    }

    public void setCountDownText(int id) {
        nTextResId = id;
    }

    public void setCountDownTextColor(int cSend, int cReSend) {
        mSendTextColor = cSend;
        mReSendTextColor = cReSend;
    }

}
