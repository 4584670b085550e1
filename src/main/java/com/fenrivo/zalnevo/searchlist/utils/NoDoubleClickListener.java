/*
 * Passes a click on to onNoDoubleClick() only when more than MIN_CLICK_DELAY_TIME (2000 ms) has
 * passed since the last accepted click. Subclasses override onNoDoubleClick() to handle it.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.view.View;

import java.util.Calendar;

/**
 * 给View添加防连点间隔，避免短时间内多次点击引起的操作监听
 */
public class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 2000;
    private long lastClickTime = 0;

    @Override
    public void onClick( View v ) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // lastClickTime starts at 0, so the first click always passes. A rejected click does not
        // move the timer on, so the wait is measured from the last accepted click.
        if ( currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick( v );
        }
    }

    public void onNoDoubleClick( View v ) {
        v.setOnClickListener( this );
    }
}
