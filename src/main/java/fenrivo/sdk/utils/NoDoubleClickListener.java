/*
 * Runs onNoDoubleClick only when more than MIN_CLICK_DELAY_TIME ms have passed since the last
 * accepted click. Example: with clicks at 0, 1500 and 2500 ms, only the first and last get
 * through.
 */
package fenrivo.sdk.utils;

import android.view.View;

import java.util.Calendar;

public class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 2000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public void onNoDoubleClick(View v){
        // By default this only registers this listener on the view again; subclasses override it
        // to do the actual click work.
        v.setOnClickListener(this);
    }
}
