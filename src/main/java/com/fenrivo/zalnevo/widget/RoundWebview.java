/*
 * Clips the web view's drawing to a rounded rectangle built from the corner radii set through
 * setRadius, rebuilding the path on every draw for the current size and scroll offset. The radii
 * start at zero, so the clip is a plain rectangle until setRadius is called.
 */
package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 圆角 WebView：按 setRadius 给出的四个角（左上、右上、右下、左下）裁剪绘制区域
 */
public class RoundWebview extends WebView {

    /**
     * Path.addRoundRect takes an x and y radius pair per corner; each corner gets equal values, so
     * corners are circular.
     */
    private final float[] mRadii = new float[8];
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundWebview(Context context) {
        super(context);
    }

    public RoundWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        mRadii[0] = mRadii[1] = leftTop;
        mRadii[2] = mRadii[3] = rightTop;
        mRadii[4] = mRadii[5] = rightBottom;
        mRadii[6] = mRadii[7] = leftBottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The page scrolls inside the view, so the clip follows the scroll offset.
        mRect.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        // The clip must be set before super.onDraw so the page content is cut to it.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
