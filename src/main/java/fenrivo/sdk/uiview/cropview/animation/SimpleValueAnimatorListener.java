/*
 * Receives the start, each updated scale value, and the end of an animation.
 */
package fenrivo.sdk.uiview.cropview.animation;

public interface SimpleValueAnimatorListener {

    void onAnimationStarted();

    void onAnimationUpdated(float scale);

    void onAnimationFinished();
}
