/*
 * Turns a Button into a resend countdown. startCountDown records an uptime start and posts a
 * runnable that redraws the label once per second. When the chosen number of seconds has passed,
 * it switches to the resend text and background. Each tick works out the remaining seconds from
 * the start time instead of counting ticks. Call setCountDownBackground before starting, since
 * both states apply the stored resource ids.
 */
package com.fenrivo.zalnevo.searchlist.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.fenrivo.zalnevo.searchlist.R;

public class FastLoginCountDownButton extends Button {

    public static final int DEFAULT_TOTAL_SECOND = 60;
    private int mTotalSecond = DEFAULT_TOTAL_SECOND;

    /**
     * Uptime in milliseconds when the current countdown began; every tick measures from it.
     */
    private long mStartTime;

    private int mSendBackground;

    private int mReSendBackground;

    public boolean isStart = false;

    public FastLoginCountDownButton(Context context) {
        super(context);
    }

    public FastLoginCountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FastLoginCountDownButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A tick that finds the view not VISIBLE does nothing and posts no follow-up, so the chain
     * stops until startCountDown posts again.
     */
    private final Runnable mCountDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (getVisibility() == View.VISIBLE) {
                updateView();
            }
        }
    };

    private interface ClickListener {
        void listener();
    }

    private void updateView() {
        // Whole seconds, truncated: 2500 ms after the start gives 2, so a 60-second run shows 58.
        final long elapsed = (SystemClock.uptimeMillis() - mStartTime) / 1000;
        // The >= keeps the 0 label for one tick; the switch to resend happens once elapsed exceeds
        // the total, e.g. 61 for 60.
        if ((mTotalSecond - elapsed) >= 0) {
            // 按钮显示等待
            isStart=true;
            setText(getContext().getString(R.string.submit)+ String.format(getContext().getString(R.string.quick_login_msm_second_remain), String.format("%d", (mTotalSecond - elapsed))));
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
        startCountDown(DEFAULT_TOTAL_SECOND);
    }

    /**
     * Start the count down with total seconds
     *
     * @param totalSeconds count down count.
     */
    public void startCountDown(int totalSeconds) {
        // Drops any pending tick so a restart never leaves two chains running.
        removeCallbacks(mCountDownRunnable);
        setEnabled(true);
        mTotalSecond = totalSeconds;
        mStartTime = SystemClock.uptimeMillis();
        post(mCountDownRunnable);
    }

    /**
     * stop the count down.
     */
    public void stopCountDown() {
        if (mCountDownRunnable != null) {
            removeCallbacks(mCountDownRunnable);
            setEnabled(true);
        }
    }

    /**
     * 设置按钮重新发送与发送等待时的背景
     */
    public void setCountDownBackground(int sendBackgroundId,int reSendBackgroundId){
        mSendBackground = sendBackgroundId;
        mReSendBackground = reSendBackgroundId;
    }


}
