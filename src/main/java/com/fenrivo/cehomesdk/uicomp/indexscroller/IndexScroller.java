/*
 * Draws a vertical bar of text labels in equal-height rows and reports which label a finger is
 * over. setsSections stores the labels and, when their count changes, resizes the view's layout
 * height in proportion to the previous count. onDraw centres each label in its row and tints the
 * touched one. dispatchTouchEvent maps the touch y to a row, sets mCurrentSection and mShowBg for
 * drawing, and tells the listener about the row on down or move when it changes, and on up with
 * the row clamped.
 */
package com.fenrivo.cehomesdk.uicomp.indexscroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class IndexScroller extends View {
    private Paint mPaint = new Paint();
    private RectF mRect = new RectF();

    private OnIndexScrollerTouchChangeListenner mListenner;

    public String[] sSections;

    private boolean mShowBg = false;
    private int mCurrentSection = -1;

    private int mIndexbarFontNormalColor = Color.WHITE;
    private int mIndexbarFontHoverColor = Color.GREEN;
    private float mIndexbarFontSize = 10.7f;
    private int mIndexbarBgColor = Color.BLACK;

    private float mDensity;
    private float mScaledDensity;

    private boolean mAutoHeight = false;
    /**
     * The number of sections the current height was sized for, starting at 26, so the per-row
     * height can be recovered before resizing.
     */
    public int mLastCount = 26;

    public void setsSections(String[] sSections) {
        if (sSections == null) {
            return;
        }
        // A first assignment or a change in count clears mAutoHeight and forces a resize; the same
        // count keeps the current height.
        if (this.sSections != null && this.sSections.length != sSections.length) {
            mAutoHeight = false;
        } else if (this.sSections == null) {
            mAutoHeight = false;
        }

        if (!mAutoHeight && sSections.length > 0) {
            // Keeps the per-row height: with a height of 520 and mLastCount 26, each row is 20, so
            // 10 sections give 200. Integer division drops any remainder, so 530 also gives 20 per
            // row.
            int calculatedHeight = (getHeight() / mLastCount) * sSections.length;
            // Needs the view to already have layout params, since their height is written
            // directly.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = calculatedHeight;
            setLayoutParams(params);
            mAutoHeight = true;
            mLastCount = sSections.length;
        }
        this.sSections = sSections;
        invalidate();
    }

    public void setOnIndexScrollerTouchChangeListenner(OnIndexScrollerTouchChangeListenner l) {
        mListenner = l;
    }

    public IndexScroller(Context context) {
        this(context, null);
    }

    public IndexScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = context.getResources().getDisplayMetrics().density;
        mScaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sSections == null || sSections.length == 0)
            return;
        int width = getWidth();
        int height = getHeight();
        // Integer division, so leftover pixels stay unused at the bottom of the bar.
        int singleHeight = height / sSections.length;
        if (mShowBg) {
            mRect.set(0, 0, width, height);
            mPaint.setAntiAlias(true);
            mPaint.setColor(mIndexbarBgColor);
            // Alpha 1 out of 255 makes the rounded background almost transparent.
            mPaint.setAlpha(1);
            canvas.drawRoundRect(mRect, 14 * mDensity,
                    14 * mDensity, mPaint);
        }

        for (int i = 0; i < sSections.length; i++) {

            mPaint.setColor(mIndexbarFontNormalColor);
            mPaint.setTypeface(Typeface.DEFAULT_BOLD);
            mPaint.setAntiAlias(true);
            mPaint.setTextSize(mIndexbarFontSize * mScaledDensity);

            if (i == mCurrentSection) {
                mPaint.setColor(mIndexbarFontHoverColor);
                mPaint.setFakeBoldText(true);
            }

            // Centres the text box in its row; with a row of 20 and text height 14 the offset is
            // 3.
            float yDesfaultiOffset = (singleHeight - (mPaint.descent() - mPaint.ascent())) / 2;
            float xDesfaultiOffset = width / 2
                    - mPaint.measureText(sSections[i]) / 2;
            // Subtracting the negative ascent moves the baseline down. With ascent -11 the
            // baseline is at 20*i+14.
            float yDesfaultiPos = singleHeight * i + yDesfaultiOffset - mPaint.ascent();
            canvas.drawText(sSections[i], xDesfaultiOffset, yDesfaultiPos,
                    mPaint);
            // Clears the hover colour and fake bold, so the paint settings above are set again for
            // each row.
            mPaint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Still consumes touches when there are no sections.
        if (sSections == null || sSections.length == 0)
            return true;
        // Converts y to a row: y 250 on a 500-pixel bar with 26 sections gives 13. A y above or
        // below the bar can give a row outside the range, so each branch checks bounds.
        int position = (int) (event.getY() / getHeight() * sSections.length);
        int lastCurrentSection = mCurrentSection;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mShowBg = true;
                if (lastCurrentSection != position && mListenner != null
                        && position >= 0 && position < sSections.length) {
                    mCurrentSection = position;
                    mListenner.OnIndexScrollerTouchChanged(mShowBg,
                            sSections[position]);
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (lastCurrentSection != position && mListenner != null
                        && position >= 0 && position < sSections.length) {
                    mCurrentSection = position;
                    mListenner.OnIndexScrollerTouchChanged(mShowBg,
                            sSections[position]);
                    invalidate();
                }
                break;

            // Always notifies on release with showBg false, even if the row is unchanged. A row
            // outside the range is clamped to the first or last label.
            case MotionEvent.ACTION_UP:
                mShowBg = false;
                mCurrentSection = -1;
                if (mListenner != null) {
                    if (position <= 0) {
                        mListenner.OnIndexScrollerTouchChanged(mShowBg, sSections[0]);
                    } else if (position > 0 && position < sSections.length) {
                        mListenner.OnIndexScrollerTouchChanged(mShowBg, sSections[position]);
                    } else if (position >= sSections.length) {
                        mListenner.OnIndexScrollerTouchChanged(mShowBg, sSections[sSections.length - 1]);
                    }
                }
                invalidate();
                break;

            default:
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * These setters do not invalidate, so the change shows on the next redraw.
     */
    public void setIndexBgColor(int mIndexbarBgColor) {
        this.mIndexbarBgColor = mIndexbarBgColor;
    }

    public void setIndexbarFontNormalColor(int mIndexbarFontNormalColor) {
        this.mIndexbarFontNormalColor = mIndexbarFontNormalColor;
    }

    public void setIndexbarFontHoverColor(int mIndexbarFontHoverColor) {
        this.mIndexbarFontHoverColor = mIndexbarFontHoverColor;
    }

    public void setIndexbarFontSize(float mIndexbarFontSize) {
        this.mIndexbarFontSize = mIndexbarFontSize;
    }

    public interface OnIndexScrollerTouchChangeListenner {

        /**
         * showBg is true while a finger is down and false on release, and char1 is the label of
         * the reported row.
         */
        void OnIndexScrollerTouchChanged(boolean showBg, String char1);

    }

};
