/*
 * Makes a button that disables itself, counts down in whole seconds, then enables itself again
 * showing a resend label. startCountDown records a start time and posts a runnable, which calls
 * updateView about once per second. Each call works out the remaining time from the clock instead
 * of decrementing a counter, so a late tick does not make the count drift. The setters only store
 * backgrounds, text colors and the format string, which take effect on the next tick.
 */
package com.fenrivo.zalnevo.searchlist.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

import com.fenrivo.zalnevo.searchlist.R;

public class CountDownButton extends Button {

    public static final int DEFAULT_TOTAL_SECOND = 60;
    /**
     * Uptime in milliseconds when startCountDown was last called, used as the base for every
     * tick's elapsed time.
     */
    private long mStartTime;
    private int mTotalSecond = DEFAULT_TOTAL_SECOND;
    private int nTextResId = R.string.msm_second_remain;
    private int mSendBackground;
    private int mReSendBackground;
    private int mSendTextColor = 0;
    private int mReSendTextColor = 0;

    public CountDownButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context) {
        super(context);
    }

    private void updateView() {
        long deltaTime = SystemClock.uptimeMillis() - mStartTime;
        deltaTime = deltaTime / 1000;
        // Integer division floors the elapsed time. With 60 total seconds, 60999 ms elapsed still
        // shows 0, and 61000 ms gives -1, which takes the resend branch.
        if (mTotalSecond - deltaTime >= 0) {
            String second = String.format(getContext().getString(nTextResId),
                    String.format("%d", mTotalSecond - deltaTime));
            setText(second);
            // Both backgrounds stay 0 until setCountDownBackground is called, and
            // setBackgroundResource(0) clears the background.
            setBackgroundResource(mSendBackground);
            // A color of 0 means unset and leaves the current text color in place.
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

    private final Runnable mCountDownRunnable = new Runnable() {
        public void run() {
            // If the view is hidden, the chain stops without reposting and does not resume by
            // itself; only another startCountDown call restarts it.
            if (getVisibility() != VISIBLE) {
                return;
            }
            updateView();
        }
    };

    public void startCountDown() {
        startCountDown(DEFAULT_TOTAL_SECOND);
    }

    public void startCountDown(int second) {
        // Removing any pending tick first keeps a single chain running when the count is restarted
        // partway through.
        removeCallbacks(mCountDownRunnable);
        setEnabled(false);
        mTotalSecond = second;
        mStartTime = SystemClock.uptimeMillis();
        post(mCountDownRunnable);
    }

    public void setCountDownBackground(int background, int backgroundSend) {
        mSendBackground = background;
        mReSendBackground = backgroundSend;
    }

    public void setCountDownText(int textResId) {
        nTextResId = textResId;
    }

    public void setCountDownTextColor(int sendTextColor, int reSendTextColor) {
        mSendTextColor = sendTextColor;
        mReSendTextColor = reSendTextColor;
    }
}
