/*
 * Contract for a scalar animator that can be started for a duration, cancelled and queried.
 */
package fenrivo.sdk.uiview.cropview.animation;

public interface SimpleValueAnimator {

    void addAnimatorListener(SimpleValueAnimatorListener animatorListener);

    void startAnimation(long oneOffDuration);

    void cancelAnimation();

    boolean isAnimationStarted();
}
