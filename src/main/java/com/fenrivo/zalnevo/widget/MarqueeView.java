/*
 * Replaces the flipper's children with one single-line text view per item and, when there are at
 * least two, flips between them every three seconds using the platform's slide-in and slide-out
 * animations.
 */
package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A one-line ticker that shows the given lines one after another, every few seconds, sliding
 * each new line in.
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL_MILLIS = 3000;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MILLIS);
        setInAnimation(context, android.R.anim.slide_in_left);
        setOutAnimation(context, android.R.anim.slide_out_right);
    }

    public void startWithList(List<Marquee> items) {
        // Stopping and clearing first lets the list be reloaded without leftover lines or a
        // running timer; an empty list leaves the view blank.
        stopFlipping();
        removeAllViews();
        for (Marquee item : items) {
            TextView line = new TextView(getContext());
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setSingleLine(true);
            line.setEllipsize(TextUtils.TruncateAt.END);
            // Example: title "A" with time "1m" shows "A  1m"; a null or empty time shows the
            // title alone.
            line.setText(TextUtils.isEmpty(item.getTime()) ? item.getTitle() : item.getTitle() + "  " + item.getTime());
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With a single item there is nothing to flip to, so the timer is not started.
        if (items.size() > 1) {
            startFlipping();
        }
    }
}
