package fenrivo.sdk.uiview.photodraweeview;

import android.view.View;

/**
 * Unlike OnPhotoTapListener, this fires for taps anywhere on the view, including space outside the
 * drawable.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on a view.
     *
     * @param view                 - View the user tapped.
     * @param x                    - where the user tapped from the of the Drawable, as percentage of the
     *                             Drawable width.
     * @param y                    - where the user tapped from the top of the Drawable, as percentage of the
     *                             Drawable height.
     */
    void onViewTap(View view, float x, float y);
}
