/*
 * Draws a vertical strip of section labels, one equal row each, and turns touches into row
 * selections. dispatchTouchEvent maps the finger's y to a row, stores it in mCurrentSection and
 * tells the listener. It also toggles mShowBg and calls invalidate, and onDraw then paints the
 * highlighted label and the rounded background. setsSections swaps the labels and may resize the
 * view so rows keep their height.
 */
package fenrivo.sdk.uiview.indexscroller;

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

/**
 * 右侧索引 indexVIew
 */
public class IndexScroller extends View {

    /**
     * Labels drawn top to bottom, each in an equal integer slice of the view height.
     */
    public String[] sSections;
    private Paint mPaint = new Paint();
    private RectF mRect = new RectF();
    /**
     * True from ACTION_DOWN until ACTION_UP; while set, onDraw paints the rounded background.
     */
    private boolean mShowBg = false;
    /**
     * -1 means no row is highlighted; press or move sets it and release clears it.
     */
    private int mCurrentSection = -1;
    private float mDensity;
    private float mScaledDensity;
    private int mIndexbarFontNormalColor = Color.WHITE;
    private int mIndexbarFontHoverColor = Color.GREEN;
    private float mIndexbarFontSize = 10.7f;
    private int mIndexbarBgColor = Color.BLACK;
    private OnIndexScrollerTouchChangeListenner mListenner;
    /**
     * Marks that the height was already rescaled for the current section count, so repeated calls
     * with an array of the same length leave the size alone.
     */
    private boolean mAutoHeight = false;
    public int mLastCount = 26; //记录默认的分区数，用于重新设置这个view的高度用


    public void setsSections(String sSections[])
    {
        if(sSections == null){
            return;
        }
        if(this.sSections == null || this.sSections.length != sSections.length){
            mAutoHeight = false;
        }
        // Keeps each row's height: a 520px view with mLastCount 26 has 20px rows, so 10 new
        // sections give 200px. Integer division drops any remainder, and layout params must
        // already exist.
        if(!mAutoHeight && sSections.length > 0){
            int height = (getHeight()/mLastCount)*sSections.length;
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = height;
            setLayoutParams(params);
            mAutoHeight = true;
            mLastCount = sSections.length;
        }

        this.sSections = sSections;
        this.invalidate();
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
        if( sSections == null || sSections.length == 0 )
        {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Integer division, so leftover pixels end up below the last row.
        int singleHeight = height / sSections.length;

        if (mShowBg) {
            mRect.set(0, 0, width, height);
            mPaint.setAntiAlias(true);
            mPaint.setColor(mIndexbarBgColor);
            mPaint.setAlpha(1);
            // Corner radius is 14dp, converted to pixels with the display density.
            canvas.drawRoundRect(mRect, 14 * mDensity, 14 * mDensity, mPaint);
        }
        for (int i = 0; i < sSections.length; i++) {
            mPaint.setColor(mIndexbarFontNormalColor);
            mPaint.setTypeface(Typeface.DEFAULT_BOLD);
            mPaint.setAntiAlias(true);
            mPaint.setTextSize(mIndexbarFontSize * mScaledDensity);
            //如果触摸的时候显示不同颜色
            if (i == mCurrentSection) {
                mPaint.setColor(mIndexbarFontHoverColor);
                mPaint.setFakeBoldText(true);
            }
            // Centers the text box in its row; ascent is negative, so subtracting it below moves
            // from the box top down to the baseline.
            float yOffset = ((singleHeight - (mPaint.descent() - mPaint.ascent())) / 2);
            float xOffset = (width / 2 - mPaint.measureText(sSections[i]) / 2);
            float y = (singleHeight * i + yOffset) - mPaint.ascent();
            canvas.drawText(sSections[i], xOffset, y, mPaint);
            // Reset clears the fake-bold flag of the highlighted row, which is why every paint
            // setting is reapplied at the top of each pass.
            mPaint.reset();

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if( sSections == null || sSections.length == 0 )
        {
            // Returning true even with no sections keeps the rest of the gesture coming to this
            // view.
            return true ;
        }
        // Truncates to a row: height 260, 26 sections and y 135 give 13.5, so row 13. A finger
        // outside the view can give a position below 0 or at or past the length.
        int position = (int) (event.getY() / getHeight() * sSections.length);
        int lastSelectedIndex = mCurrentSection;

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                mShowBg = false;
                mCurrentSection = -1;
                if (mListenner != null) {

                    // On release the pressed flag passed is always false, and out-of-range
                    // positions clamp to the first or last label, so the listener always gets a
                    // final selection.
                    if (position <= 0) {
                        mListenner.OnIndexScrollerTouchChanged(false, sSections[0]);
                    } else {
                        if(position > 0 && position < sSections.length)
                        {
                            mListenner.OnIndexScrollerTouchChanged(false, sSections[position]);
                        }
                        else if (position >= sSections.length) {
                            mListenner.OnIndexScrollerTouchChanged(mShowBg, sSections[sSections.length - 1]);
                        }
                    }
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                mShowBg = true;
                // Down and move report only when the row changes and lies inside the array; with
                // no listener set, the highlight is not updated either.
                if (lastSelectedIndex != position) {
                    if (mListenner != null && position >= 0 && position < sSections.length) {
                        mCurrentSection = position;
                        mListenner.OnIndexScrollerTouchChanged(true, sSections[position]);
                        invalidate();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                if (lastSelectedIndex != position) {
                    if (mListenner != null && position >= 0 && position < sSections.length) {
                        mCurrentSection = position;
                        mListenner.OnIndexScrollerTouchChanged(mShowBg, sSections[position]);
                        invalidate();
                    }
                }
                break;
            }
        }
        return true;
    }

    public void setIndexBgColor(int color) {
        mIndexbarBgColor = color;
    }

    public void setIndexbarFontNormalColor(int color) {
        mIndexbarFontNormalColor = color;
    }

    public void setIndexbarFontHoverColor(int color) {
        mIndexbarFontHoverColor = color;
    }

    public void setIndexbarFontSize(float size) {
        mIndexbarFontSize = size;
    }

    public void setOnIndexScrollerTouchChangeListenner(OnIndexScrollerTouchChangeListenner listenner) {
        mListenner = listenner;
    }

    public interface OnIndexScrollerTouchChangeListenner {
        /**
         * @param isActionDown
         * down :1 按住(down)  0 弹起(up)
         * @param keyword
         * 当前选择
         */
        void OnIndexScrollerTouchChanged(boolean isActionDown, String keyword);
    }
}
