/*
 * Zooms and pans a drawee image by drawing it through one Matrix. Every touch goes to both a
 * ScaleGestureDetector and a GestureDetector. Pinches and double taps go through zoomBy, which
 * clamps the scale to 1..3, and drags move the matrix only while the view is zoomed. keepInside
 * runs after each change, so the picture always covers the view. onDraw applies the matrix around
 * the normal drawee draw, and updateImageSize resets the matrix to identity.
 */
package fenrivo.sdk.uiview.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A picture the user can zoom: pinch or double-tap to zoom (1x to 3x), drag while zoomed; a single
 * tap goes to the OnViewTapListener with the tap's position in the view.
 */
public class PhotoDraweeView extends SimpleDraweeView {
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    /**
     * Only uniform scales are applied, so MSCALE_X alone gives the zoom.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * Scratch array for the matrix's nine values, reused on every call instead of allocated per
     * touch.
     */
    private final float[] mValues = new float[9];
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private OnViewTapListener mViewTapListener;

    public PhotoDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init();
    }

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report taps, double taps and
                // scrolls for this gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mViewTapListener != null) {
                    mViewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Steps 1x to 2x to 3x, then back to 1x, around the tap point: at 1 the factor is
                // 2, at 2 it is 1.5, at 3 it is 1/3.
                zoomBy((scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At 1x the scroll is not consumed, so it can fall through to super.onTouchEvent
                // and the parent.
                if (getScale() <= MIN_SCALE) {
                    return false;
                }
                // dx and dy are the distance scrolled since the last event, so translating by
                // their negatives makes the picture follow the finger.
                mMatrix.postTranslate(-dx, -dy);
                keepInside();
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    /**
     * A new picture has loaded (the hierarchy fits it to the view): the zoom starts again from the
     * whole picture.
     */
    public void updateImageSize(int imageWidth, int imageHeight) {
        // The size arguments are not read; the matrix goes back to identity, which is scale 1 with
        // no translation.
        mMatrix.reset();
        invalidate();
    }

    private float getScale() {
        mMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The resulting scale is clamped first, then the factor is recomputed from it: at 2.5 with
        // a pinch factor of 1.6, the target 4 becomes 3, so the factor applied is 1.2.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * factor));
        factor = target / getScale();
        mMatrix.postScale(factor, factor, focusX, focusY);
        keepInside();
    }

    /** The zoomed picture always covers the view: no gap at any edge. */
    private void keepInside() {
        mMatrix.getValues(mValues);
        float scale = mValues[Matrix.MSCALE_X];
        // At scale s the picture spans width*s, so the translation must stay between width -
        // width*s and 0: for width 500 at 2x, that is -500..0.
        float minX = getWidth() - getWidth() * scale;
        float minY = getHeight() - getHeight() * scale;
        mValues[Matrix.MTRANS_X] = Math.max(minX, Math.min(0, mValues[Matrix.MTRANS_X]));
        mValues[Matrix.MTRANS_Y] = Math.max(minY, Math.min(0, mValues[Matrix.MTRANS_Y]));
        mMatrix.setValues(mValues);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mScaleDetector.onTouchEvent(event);
        handled |= mGestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // a zoomed picture keeps the drag; at 1x the pager may page
            getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE || event.getPointerCount() > 1);
        }
        // Falls back to the drawee's own touch handling when neither detector used the event.
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The save and restore keep the matrix limited to this view's drawing.
        int save = canvas.save();
        canvas.concat(mMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
