/*
 * Draws a rounded download bar that is in one of four states, held in mState. beginStarting
 * animates the track opening from the center to full width over 500 ms, then switches to the
 * progress state and tells the AnimationEndListener. setProgress clamps the value, picks the
 * progress or success state and asks the OntextChangeListener for the text. setError fixes the bar
 * in the error state with a full-width fill. onDraw reads only the fields these calls set, so each
 * of them ends by invalidating.
 */
package fenrivo.sdk.other;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download bar: an opening animation that fills in the empty track, then the share of max
 * reached, with a text the listener supplies (progress, done, or error).
 */
public class SpecialProgressBarView extends View {

    /**
     * Told when the opening animation ends, even if setProgress or setError has already changed
     * the state.
     */
    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    /**
     * Each method returns the text drawn centered on the bar for its state; a null return is drawn
     * as an empty string.
     */
    public interface OntextChangeListener {
        String onProgressTextChange(SpecialProgressBarView view, int max, int progress);

        String onErrorTextChange(SpecialProgressBarView view, int max, int progress);

        String onSuccessTextChange(SpecialProgressBarView view, int max, int progress);
    }

    /**
     * Only STARTING uses mOpening; once ERROR is set, setProgress returns at once, so only
     * setError writes the text after that.
     */
    private static final int STATE_STARTING = 0;
    private static final int STATE_PROGRESS = 1;
    private static final int STATE_SUCCESS = 2;
    private static final int STATE_ERROR = 3;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private int mMax = 100;
    private int mProgress;
    private int mState = STATE_STARTING;
    /**
     * Share of the width the track takes while starting. It begins at 1, so before beginStarting
     * the full track shows with no bar.
     */
    private float mOpening = 1f;
    private String mText = "";
    private AnimationEndListener mAnimationEndListener;
    private OntextChangeListener mTextChangeListener;

    public SpecialProgressBarView(Context context) {
        this(context, null);
    }

    public SpecialProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(Color.parseColor("#FFDCDCDC"));
        mBarPaint.setColor(Color.parseColor("#FF486CDC"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        // Zero or a negative max becomes 1, which keeps the clamp in setProgress and the division
        // in onDraw defined.
        mMax = max > 0 ? max : 1;
    }

    public void setOnAnimationEndListener(AnimationEndListener listener) {
        mAnimationEndListener = listener;
    }

    public void setOntextChangeListener(OntextChangeListener listener) {
        mTextChangeListener = listener;
    }

    /** Plays the opening animation; the end listener is told when it is over. */
    public void beginStarting() {
        mState = STATE_STARTING;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOpening = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A setProgress or setError during the animation has already moved the state on.
                // Only a bar that is still starting becomes PROGRESS here, so an error is never
                // overwritten.
                if (mState == STATE_STARTING) {
                    mState = STATE_PROGRESS;
                }
                if (mAnimationEndListener != null) {
                    mAnimationEndListener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    public void setProgress(int progress) {
        if (mState == STATE_ERROR) {
            return;
        }
        // Clamps into 0..mMax: with max 100, -5 gives 0, and 120 gives 100, which counts as
        // success.
        mProgress = Math.min(Math.max(progress, 0), mMax);
        if (mProgress >= mMax) {
            mState = STATE_SUCCESS;
            mText = mTextChangeListener == null ? "" : mTextChangeListener.onSuccessTextChange(this, mMax, mProgress);
        } else {
            mState = STATE_PROGRESS;
            mText = mTextChangeListener == null ? "" : mTextChangeListener.onProgressTextChange(this, mMax, mProgress);
        }
        invalidate();
    }

    public void setError() {
        mState = STATE_ERROR;
        mText = mTextChangeListener == null ? "" : mTextChangeListener.onErrorTextChange(this, mMax, mProgress);
        // The bar paint keeps this color afterwards; nothing in this class sets it back.
        mBarPaint.setColor(Color.parseColor("#FFC93437"));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // While starting, the track is centered and grows out both ways: width 400 with mOpening
        // 0.25 gives a 100 px track from 150 to 250.
        float width = getWidth() * (mState == STATE_STARTING ? mOpening : 1f);
        float radius = getHeight() / 2f;
        mRect.set((getWidth() - width) / 2f, 0, (getWidth() + width) / 2f, getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        // Until the opening ends only the track is drawn, with no bar and no text.
        if (mState == STATE_STARTING) {
            return;
        }
        // Error fills the whole width. Otherwise the fill is proportional: progress 30 of 100 on a
        // 400 px view fills 120 px. The division is done in float.
        float fill = mState == STATE_ERROR ? getWidth() : getWidth() * mProgress / (float) mMax;
        mRect.set(0, 0, fill, getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mBarPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The baseline is moved down by half of ascent plus descent, so the text sits vertically
        // centered in the bar.
        canvas.drawText(mText == null ? "" : mText, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }
}
