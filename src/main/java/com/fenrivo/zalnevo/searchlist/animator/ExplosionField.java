/*
 * attach2Window adds the field over the activity's content, filling it. explode records a Burst
 * for the target view, and a 400 ms animator moves the Burst's fraction from 0 to 1, redrawing at
 * each step. onDraw places each dot along its offset scaled by that fraction. Several bursts can
 * run at once, each with its own animator and its own entry in mBursts.
 */
package com.fenrivo.zalnevo.searchlist.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A transparent layer over the window that bursts a view into small dots: the view shrinks and
 * fades out while the dots fly outwards from its place. The view is restored when the burst ends.
 */
public class ExplosionField extends View {

    private static final long DURATION = 400;
    private static final int PARTICLES = 24;

    /**
     * Bursts in flight: explode adds them, and each is removed when its animator ends.
     */
    private final List<Burst> mBursts = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random mRandom = new Random();

    public ExplosionField(Context context) {
        super(context);
    }

    public static ExplosionField attach2Window(Activity activity) {
        ViewGroup rootView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        ExplosionField field = new ExplosionField(activity);
        rootView.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    public void explode(final View view) {
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        int[] location = new int[2];
        getLocationOnScreen(location);
        // The visible rectangle is shifted by this field's own position on screen, which puts it
        // in the field's coordinates, where onDraw draws.
        r.offset(-location[0], -location[1]);
        final Burst burst = new Burst(r);
        mBursts.add(burst);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                burst.fraction = fraction;
                view.setScaleX(1f - fraction);
                view.setScaleY(1f - fraction);
                view.setAlpha(1f - fraction);
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mBursts.remove(burst);
                view.setScaleX(1f);
                view.setScaleY(1f);
                view.setAlpha(1f);
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Burst burst : mBursts) {
            // The dots fade as the burst goes on: at fraction 0.5 the alpha is (int) 127.5 = 127.
            mPaint.setAlpha((int) (255 * (1f - burst.fraction)));
            for (int i = 0; i < PARTICLES; i++) {
                float x = burst.cx + burst.dx[i] * burst.fraction;
                float y = burst.cy + burst.dy[i] * burst.fraction;
                canvas.drawCircle(x, y, burst.radius, mPaint);
            }
        }
    }

    private class Burst {
        final float cx, cy, radius;
        final float[] dx = new float[PARTICLES];
        final float[] dy = new float[PARTICLES];
        float fraction;

        Burst(Rect bound) {
            cx = bound.exactCenterX();
            cy = bound.exactCenterY();
            // Dot radius is a tenth of the shorter side, at least 2 px: a 100 x 40 view gives
            // radius 4.
            radius = Math.max(2f, Math.min(bound.width(), bound.height()) / 10f);
            float reach = Math.max(bound.width(), bound.height());
            // The 24 dots sit 15 degrees apart, and each travels 0.5 to 1.5 times the longer side,
            // so for that view each ends 50 to 150 px from the centre at fraction 1.
            for (int i = 0; i < PARTICLES; i++) {
                double angle = 2 * Math.PI * i / PARTICLES;
                float d = reach * (0.5f + mRandom.nextFloat());
                dx[i] = (float) Math.cos(angle) * d;
                dy[i] = (float) Math.sin(angle) * d;
            }
            // The colour is set on the paint shared by all bursts; onDraw sets the alpha
            // afterwards for each burst.
            mPaint.setColor(Color.parseColor("#FF8A00"));
        }
    }
}
