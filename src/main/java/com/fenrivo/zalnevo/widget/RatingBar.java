/*
 * Builds five fixed-size star image views in a horizontal row in the constructor, each with its
 * own click handler that, unless clicks are turned off, lights the stars up to it and notifies the
 * listener. setSelectedNumber is the one place that stores the count and swaps each star's on or
 * off drawable; taps and code that sets a score both go through it.
 */
package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenrivo.zalnevo.R;

/**
 * A row of five stars. Tapping the n-th star (while clickable) lights stars 1..n and tells the
 * listener the score n and the star's index n - 1.
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    /**
     * Not range-checked: a value above five lights every star, and zero or less lights none.
     */
    private int mSelectedNumber;
    /**
     * When false, taps do nothing and only setSelectedNumber from code changes the stars.
     */
    private boolean mClickAble = true;
    private OnStarChangeListener mOnStarChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Stars are 28 dp square, with an eighth of that as their left and right margin.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Copied into a final local so each click handler keeps its own star index.
            final int index = i;
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 8, 0, size / 8, 0);
            star.setLayoutParams(params);
            star.setContentDescription(String.valueOf(i + 1));
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mClickAble) {
                        return;
                    }
                    // Example: tapping the third star lights three stars and reports (3.0, 2).
                    setSelectedNumber(index + 1);
                    if (mOnStarChangeListener != null) {
                        mOnStarChangeListener.OnStarChanged(index + 1, index);
                    }
                }
            });
            addView(star);
        }
        // Starts with every star off.
        setSelectedNumber(0);
    }

    public void setSelectedNumber(int number) {
        mSelectedNumber = number;
        // Star i is on when i is below number, so number 2 lights the first two stars.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < number ? R.drawable.core_star_on : R.drawable.core_star_off);
        }
    }

    public int getSelectedNumber() {
        return mSelectedNumber;
    }

    public void setClickAble(boolean clickAble) {
        mClickAble = clickAble;
    }

    public void setmOnStarChangeListener(OnStarChangeListener listener) {
        mOnStarChangeListener = listener;
    }

    public interface OnStarChangeListener {
        void OnStarChanged(float selectedNumber, int position);
    }
}
