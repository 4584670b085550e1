/*
 * Animates a view in and out horizontally. onShow fades it in and slides it back to its resting x
 * position. onHide fades it out and slides it toward the right edge of the screen. Both run for
 * 700 ms.
 */
package com.fenrivo.zalnevo.widget;

import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

public class AnimationShowHideUtils {

    public static void onShow(final View mView) {

        if (mView == null)
            return;

        // The animation named hide fades from alpha 0 to 1, so this is the fade-in that runs
        // alongside the slide.
        AlphaAnimation hide = new AlphaAnimation(0, 1);
        hide.setDuration(700);

        mView.startAnimation(hide);
        mView.animate()
                .translationX(0)
                .setInterpolator(new DecelerateInterpolator(2))
                .setDuration(700)
                .start();
    }


    public static void onHide(final Activity mActivity, final View mView) {
        // Skips the animation when the activity is gone or closing, because the screen width comes
        // from its resources.
        if (mActivity!=null && !mActivity.isFinishing()){
            int width = mActivity.getResources().getDisplayMetrics().widthPixels;
            AlphaAnimation show = new AlphaAnimation(1, 0);
            show.setDuration(700);
            mView.startAnimation(show);
            // The view ends with its right edge at the screen edge. For example, a 1080 px screen
            // and a 200 px wide view give a translationX of 880.
            mView.animate()
                    .translationX(width - mView.getWidth())
                    .setInterpolator(new AccelerateInterpolator(2))
                    .setDuration(700)
                    .start();
        }

    }
}
