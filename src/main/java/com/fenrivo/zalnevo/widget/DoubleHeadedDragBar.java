/*
 * Draws a horizontal track with a highlighted span between two round heads and lets one finger
 * drag either head along a stepped value scale. setSeekRange defines the scale and resets the
 * heads to its ends, and setMinMaxValue places them afterwards. xOf and valueAt convert between
 * values and pixels over the same inset track, and valueAt snaps to the nearest step. On touch
 * down the nearer head is chosen and kept for the whole gesture; each move updates it, refreshes
 * the popup text from the callback and redraws, and release hides the popup and reports the final
 * pair.
 */
package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A bar with two heads that picks a value range from min to max in steps. With an unlimited end the
 * bar has one more step past max, which stands for "no upper limit" (the value max + step).
 * While a head is dragged, the toast view shows the range text above the bar.
 */
public class DoubleHeadedDragBar extends View {

    /**
     * getMinMaxString supplies the popup text on every head move; onStartTouch fires on finger
     * down, onEndTouch on up or cancel with the final head values.
     */
    public interface DhdBarCallBack {
        String getMinMaxString(int minValue, int maxValue);

        void onStartTouch();

        void onEndTouch(float minValue, float maxValue);
    }

    private int mMinValue = 0;
    private int mMaxValue = 100;
    private int mStep = 1;
    /**
     * When true, topValue reaches one step beyond mMaxValue.
     */
    private boolean mHasUnlimit;
    private String mUnit = "";
    /**
     * Current head values, kept by clamp and moveHead within mMinValue..topValue() with mCurMin
     * never above mCurMax.
     */
    private int mCurMin;
    private int mCurMax;
    private DhdBarCallBack mCallBack;
    private TextView mToastView;
    private PopupWindow mToastWindow;
    /**
     * Which head the current gesture moves; decided once at ACTION_DOWN.
     */
    private boolean mDragMinHead;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHeadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public DoubleHeadedDragBar(Context context) {
        this(context, null);
    }

    public DoubleHeadedDragBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mLinePaint.setStrokeWidth(4 * mDensity);
        mRangePaint.setColor(Color.parseColor("#FF8A00"));
        mRangePaint.setStrokeWidth(4 * mDensity);
        mHeadPaint.setColor(Color.parseColor("#FF8A00"));
        // With the default scale 0..100 and no unlimited step, the max head starts at 100.
        mCurMax = topValue();
    }

    public void setSeekRange(int minValue, int maxValue, int step, boolean hasUnlimit) {
        mMinValue = minValue;
        mMaxValue = maxValue;
        // A zero or negative step falls back to 1, which keeps the step division in valueAt
        // defined.
        mStep = step > 0 ? step : 1;
        mHasUnlimit = hasUnlimit;
        mCurMin = minValue;
        mCurMax = topValue();
        invalidate();
    }

    /**
     * Puts the heads at the given values. A max of 0 or less stands for the upper end of the bar.
     */
    public void setMinMaxValue(int minValue, int maxValue) {
        mCurMin = clamp(minValue);
        // Example with min 0, max 100, step 10 and unlimited: setMinMaxValue(20, 0) gives heads 20
        // and 110; setMinMaxValue(50, 30) gives 50 and 50, as the max head cannot sit below the
        // min head.
        mCurMax = maxValue <= 0 ? topValue() : clamp(maxValue);
        if (mCurMax < mCurMin) {
            mCurMax = mCurMin;
        }
        invalidate();
    }

    public void setUnit(String unit) {
        mUnit = unit == null ? "" : unit;
    }

    public String getUnit() {
        return mUnit;
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public int getCurMinValue() {
        return mCurMin;
    }

    public int getCurMaxValue() {
        return mCurMax;
    }

    public void setCallBack(DhdBarCallBack callBack) {
        mCallBack = callBack;
    }

    public void setToastView(TextView toastView) {
        mToastView = toastView;
    }

    private int topValue() {
        return mHasUnlimit ? mMaxValue + mStep : mMaxValue;
    }

    private int clamp(int value) {
        // Clamping to topValue rather than mMaxValue lets a head reach the unlimited step.
        return Math.max(mMinValue, Math.min(topValue(), value));
    }

    private float radius() {
        return 10 * mDensity;
    }

    private float xOf(int value) {
        // Both track ends are inset by padding plus the head radius, so a head at either end is
        // drawn fully inside the view.
        float left = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - left;
        int span = topValue() - mMinValue;
        // Example: no padding, radius 20 px and view width 440 give left 20 and width 400; on
        // scale 0..100 the value 25 maps to 20 + 400 * 25 / 100 = 120. A span of zero or less puts
        // every value at the left end.
        return span <= 0 ? left : left + width * (value - mMinValue) / span;
    }

    private int valueAt(float x) {
        float left = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - left;
        // Before layout the width is 0 or less, so any touch maps to the minimum.
        if (width <= 0) {
            return mMinValue;
        }
        // Example with left 20, width 400, scale 0..100 and step 10: x 137 gives raw 29.25, 2.925
        // steps rounds to 3, value 30; a touch outside the track is clamped to the scale ends.
        float raw = mMinValue + (x - left) / width * (topValue() - mMinValue);
        int steps = Math.round((raw - mMinValue) / mStep);
        return clamp(mMinValue + steps * mStep);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An unconstrained parent gets a 300 dp default width; the height of four head radii plus
        // vertical padding leaves room for a full head.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (300 * mDensity);
        }
        setMeasuredDimension(width, (int) (radius() * 4) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        // The full track is drawn first, then the selected span over it, then both heads on top.
        canvas.drawLine(xOf(mMinValue), cy, xOf(topValue()), cy, mLinePaint);
        canvas.drawLine(xOf(mCurMin), cy, xOf(mCurMax), cy, mRangePaint);
        canvas.drawCircle(xOf(mCurMin), cy, radius(), mHeadPaint);
        canvas.drawCircle(xOf(mCurMax), cy, radius(), mHeadPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int value = valueAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag once it starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The nearer head wins and a tie picks the min head, except when both heads share
                // one value and the touch lies to its right; then the max head moves, so the range
                // can widen.
                mDragMinHead = Math.abs(event.getX() - xOf(mCurMin)) <= Math.abs(event.getX() - xOf(mCurMax))
                        && !(mCurMin == mCurMax && value > mCurMax);
                if (mCallBack != null) {
                    mCallBack.onStartTouch();
                }
                // The chosen head jumps to the touched point already on down, not only on move.
                moveHead(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveHead(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The last position is applied before the popup is hidden and the final values
                // reported.
                moveHead(value);
                hideToast();
                if (mCallBack != null) {
                    mCallBack.onEndTouch(mCurMin, mCurMax);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveHead(int value) {
        if (mDragMinHead) {
            // Each head stops at the other and never crosses it.
            mCurMin = Math.min(value, mCurMax);
        } else {
            mCurMax = Math.max(value, mCurMin);
        }
        showToast();
        invalidate();
    }

    private void showToast() {
        if (mToastView == null || mCallBack == null) {
            return;
        }
        mToastView.setText(mCallBack.getMinMaxString(mCurMin, mCurMax));
        mToastView.setVisibility(View.VISIBLE);
        // The popup is created once around the given view and reused for later gestures.
        if (mToastWindow == null) {
            mToastWindow = new PopupWindow(mToastView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Shown only when not already up and the view is attached to a window, so its position is
        // taken from the head at the first move of a drag; the y offset lifts it upward by twice
        // the bar height.
        if (!mToastWindow.isShowing() && getWindowToken() != null) {
            mToastWindow.showAsDropDown(this, (int) xOf(mDragMinHead ? mCurMin : mCurMax), -getHeight() * 2);
        }
    }

    private void hideToast() {
        if (mToastWindow != null && mToastWindow.isShowing()) {
            mToastWindow.dismiss();
        }
    }
}
