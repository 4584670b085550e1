package fenrivo.sdk.uiview.photodraweeview;

/**
 * Scale, drag and fling arrive as separate calls. Drag gives deltas, not positions, so callers
 * must add them to their own offset.
 */
public interface OnScaleDragGestureListener {

    /**
     * Callback for when the scale changes
     *
     * @param scaleFactor the scale factor (less than 1 for zoom out, greater than 1 for zoom in)
     * @param focusX      focal point X position
     * @param focusY      focal point Y position
     */
    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * Callback for when dragging
     *
     * @param dx the change in the pointer's x position
     * @param dy the change in the pointer's y position
     */
    void onDrag(float dx, float dy);

    /**
     * Callback for when a fling gesture is detected
     *
     * @param startX    pointer's initial x position
     * @param startY    pointer's initial y position
     * @param velocityX velocity in x direction
     * @param velocityY velocity in y direction
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    /**
     * Callback when scale gesture ends with pointer up
     */
    void onScaleEnd();
}
