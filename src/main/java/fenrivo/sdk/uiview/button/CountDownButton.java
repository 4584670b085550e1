/*
 * Shows a disabled countdown label that a self-reposting runnable refreshes each second, then
 * re-enables itself and shows a resend label when time runs out. Callers set labels, colors and
 * backgrounds through the setters before calling startCountDown. The runnable and updateView share
 * mStartTime and mTotalSecond.
 */
package fenrivo.sdk.uiview.button;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import fenrivo.sdk.R;

/**
 * 倒计时按钮，适用 发送验证码 等倒计时按钮
 */
public class CountDownButton extends TextView {

    public static final int DEFAULT_TOTAL_SECOND = 60;

    private int mTotalSecond = DEFAULT_TOTAL_SECOND;
    /**
     * Uptime at the last startCountDown; elapsed time is measured from it each tick, so a late
     * tick adds no drift.
     */
    private long mStartTime;
    private String strDefault = "";
    private String strRetry = "";
    // -1 means no text color set, the background resource is used instead
    private int colorNormal = -1;
    private int colorCounting = -1;
    private int mSendBackground;
    private int mReSendBackground;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * strRetry is used as a format string that takes the remaining seconds as its one string
     * argument; null or empty falls back to built-in resources.
     */
    public CountDownButton setText(String strDefault, String strRetry ) {
        this.strDefault = strDefault;
        this.strRetry = strRetry;
        return this;
    }

    public CountDownButton setTextColor( int colorNormal , int colorCounting ) {
        this.colorNormal = colorNormal;
        this.colorCounting = colorCounting;
        return this;
    }

    private void updateView() {
        // Truncation means with 60 total seconds the label reads 60 during the first second and 0
        // during the sixty-first, so counting lasts total+1 seconds.
        long second = (SystemClock.uptimeMillis() - mStartTime) / 1000;
        if (mTotalSecond - second >= 0 ) {
            if( TextUtils.isEmpty(strRetry)) {
                setText(String.format(getContext().getString(R.string.msm_second_remain), String.format("%d", mTotalSecond - second)));
            } else {
                setText(String.format(strRetry, String.format("%d", mTotalSecond - second)));
            }

            if( colorCounting == -1 ) {
                setBackgroundResource(mSendBackground);
            }
            else {
                setBackground(null);
                setTextColor(colorCounting);
            }
            // Reposting only from this branch keeps a single tick chain alive.
            postDelayed(mCountDownRunnable, 1000);
        } else {
            if( TextUtils.isEmpty(strDefault)) {
                setText(R.string.msm_resend);
            } else {
                setText(strDefault);
            }
            if( colorNormal == -1 ) {
                setBackgroundResource(mSendBackground);
            }
            else {
                setBackground(null);
                setTextColor(colorNormal);
            }
            setEnabled(true);
            removeCallbacks(mCountDownRunnable);
        }
    }

    private final Runnable mCountDownRunnable = new Runnable() {
        @Override public void run() {
            // A tick that fires while the view isn't visible posts no follow-up, so the loop stops
            // with the button still disabled.
            if (getVisibility() == View.VISIBLE){
                updateView();
            }
        }
    };

    public void startCountDown() {
        startCountDown(DEFAULT_TOTAL_SECOND);
    }

    public void startCountDown(final int totalSecond) {
        // Dropping a pending tick first keeps a restart from running two loops at once.
        removeCallbacks(mCountDownRunnable);
        setEnabled(false);
        mTotalSecond = totalSecond;
        mStartTime = SystemClock.uptimeMillis();
        // The first update runs on the next message-loop pass instead of a second later.
        post(mCountDownRunnable);
    }

    public void setCountDownBackground( int sendBackground , int reSendBackground ) {
        mSendBackground = sendBackground;
        mReSendBackground = reSendBackground;
    }
}
