/*
 * Click listener that accepts a click only when more than MIN_CLICK_INTERVAL milliseconds have
 * passed since the last accepted one.
 */
package com.fenrivo.zalnevo.utils;

import android.view.View;

import java.util.Calendar;

public class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_INTERVAL = 2000;
    private long lastClickTime = 0;


    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // With the last accepted click at 10000 ms, a click at 11500 or 12000 is ignored and one
        // at 12001 is accepted. The first click always passes because lastClickTime starts at 0.
        if (currentTime - lastClickTime > MIN_CLICK_INTERVAL) {
            lastClickTime = currentTime;
            attachTo(v);
        }
    }

    public void attachTo(View v) {
        v.setOnClickListener(this);
    }
}
