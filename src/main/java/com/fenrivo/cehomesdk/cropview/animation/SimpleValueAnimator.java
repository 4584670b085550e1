/*
 * Contract for a value animator that reports start, per-frame updates and finish to registered
 * listeners.
 */
package com.fenrivo.cehomesdk.cropview.animation;

public interface SimpleValueAnimator {

    void addAnimatorListener(SimpleValueAnimatorListener listener);

    boolean isAnimationStarted();

    void startAnimation(long duration);

    void cancelAnimation();
}
