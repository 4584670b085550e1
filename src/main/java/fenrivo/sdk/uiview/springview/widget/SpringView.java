/*
 * Lays out one content child, with a header container above it and a footer container below it,
 * and moves them by one signed offset. Touches go to the content until a vertical move past the
 * touch slop reaches an end that the content can no longer scroll toward. onInterceptTouchEvent
 * then takes the gesture, and onTouchEvent turns half of the finger's travel into the offset,
 * telling the DragHander when the drag crosses its limit. On release the offset either animates
 * back to 0, or holds at the spring height while the listener runs, until onFinishFreshAndLoad
 * animates it back. Every offset change goes through setOffset and a new layout.
 */
package fenrivo.sdk.uiview.springview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Pull to refresh and pull up to load more around a single content child. Dragging the content
 * down at its top shows the header, dragging it up at its end shows the footer; a release past
 * the handler's limit height calls {@link OnFreshListener#onRefresh()} or
 * {@link OnFreshListener#onLoadmore()} and holds the header or footer until
 * {@link #onFinishFreshAndLoad()}.
 */
public class SpringView extends ViewGroup {

    /** FOLLOW moves the content with the header or footer; OVERLAP draws them over it. */
    public enum Type {OVERLAP, FOLLOW}

    /** Which ends respond to a drag. */
    public enum Give {BOTH, TOP, BOTTOM, NONE}

    /**
     * Called once each time a refresh or load starts; the caller ends it with
     * onFinishFreshAndLoad.
     */
    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** What a header or footer provides; see BaseHeader and BaseFooter. */
    public interface DragHander {
        /**
         * May inflate into viewGroup and return it, or return a view without a parent, which
         * attach adds.
         */
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        /** Drag distance past which a release starts refreshing or loading. */
        int getDragLimitHeight(View rootView);

        /** Distance held while refreshing or loading. */
        int getDragSpringHeight(View rootView);

        /**
         * Called when a drag starts toward this end, and by callFresh before a refresh.
         */
        void onPreDrag(View rootView);

        /**
         * Receives the distance shown, always positive, for the header and the footer alike.
         */
        void onDropAnim(View rootView, int dy);

        /** Called when the drag crosses the limit: true going past it, false coming back. */
        void onLimitDes(View rootView, boolean upORdown);

        void onStartAnim();

        void onFinishAnim();
    }

    /**
     * The offset moves half as far as the finger: a 100 px drag shows 50 px.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIM_DURATION = 300;

    private Type mType = Type.FOLLOW;
    private Give mGive = Give.BOTH;
    private boolean mEnable = true;
    /**
     * While false, children may block interception in the usual way.
     */
    private boolean mIntercept = false;
    private OnFreshListener mListener;

    private DragHander mHeader;
    private DragHander mFooter;
    private final FrameLayout mHeaderLayout;
    private final FrameLayout mFooterLayout;
    private View mHeaderView;
    private View mFooterView;
    private View mContentView;

    /** Positive while the header shows, negative while the footer shows. */
    private int mOffset;
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * Whether the last onLimitDes reported past, so the call is made only on crossings.
     */
    private boolean mPastLimit;
    /**
     * True from the moment a drag is taken until its up or cancel.
     */
    private boolean mDragging;
    /**
     * mDownY is the gesture's start point, used for the slop test; mLastY is the previous move,
     * used for the offset increments.
     */
    private float mDownY;
    private float mLastY;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Created here so setHeader and setFooter work before inflation; addHanderLayout attaches
        // them later.
        mHeaderLayout = new FrameLayout(context);
        mFooterLayout = new FrameLayout(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first XML child is the content; the containers are added after it and so draw on
        // top.
        if (getChildCount() > 0) {
            mContentView = getChildAt(0);
        }
        addHanderLayout(mHeaderLayout);
        addHanderLayout(mFooterLayout);
    }

    private void addHanderLayout(FrameLayout layout) {
        // Guards against adding a container twice, since both onFinishInflate and attach call
        // this.
        if (layout.getParent() == null) {
            addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * For content added in code, the first child that is neither container is used.
     */
    private View content() {
        if (mContentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderLayout && child != mFooterLayout) {
                    mContentView = child;
                    break;
                }
            }
        }
        return mContentView;
    }

    public void setHeader(DragHander header) {
        mHeader = header;
        mHeaderView = attach(header, mHeaderLayout);
    }

    public void setFooter(DragHander footer) {
        mFooter = footer;
        mFooterView = attach(footer, mFooterLayout);
    }

    public DragHander getHeader() {
        return mHeader;
    }

    public DragHander getFooter() {
        return mFooter;
    }

    private View attach(DragHander hander, FrameLayout layout) {
        addHanderLayout(layout);
        // Replacing a handler drops the old views. With null the container stays empty, and
        // topAllowed or bottomAllowed turn drags at that end off.
        layout.removeAllViews();
        if (hander == null) {
            return null;
        }
        View view = hander.getView(LayoutInflater.from(getContext()), layout);
        // Skipped when the handler inflated straight into the layout, which returns the layout
        // itself, or has already attached the view.
        if (view != null && view != layout && view.getParent() == null) {
            layout.addView(view);
        }
        requestLayout();
        return view;
    }

    /** A refresh started by callFresh before any listener was set reaches the new listener. */
    public void setListener(OnFreshListener listener) {
        // Only the first listener set after such a callFresh gets the call; a listener already set
        // was told in startRefresh.
        boolean pending = mRefreshing && mListener == null;
        mListener = listener;
        if (pending && listener != null) {
            listener.onRefresh();
        }
    }

    public void setType(Type type) {
        mType = type;
        requestLayout();
    }

    public Type getType() {
        return mType;
    }

    public void setGive(Give give) {
        mGive = give;
    }

    public Give getGive() {
        return mGive;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public boolean isEnable() {
        return mEnable;
    }

    /** Whether drags are taken even from children that asked not to be intercepted. */
    public void setIntercept(boolean intercept) {
        mIntercept = intercept;
    }

    private boolean topAllowed() {
        return mHeader != null && (mGive == Give.BOTH || mGive == Give.TOP);
    }

    private boolean bottomAllowed() {
        return mFooter != null && (mGive == Give.BOTH || mGive == Give.BOTTOM);
    }

    /** Shows the header as if pulled and released, and calls onRefresh. */
    public void callFresh() {
        // A call during a refresh or load is ignored, so onRefresh never runs twice for one
        // refresh.
        if (mHeader == null || mRefreshing || mLoading) {
            return;
        }
        mHeader.onPreDrag(mHeaderView);
        startRefresh();
    }

    /** Ends a refresh or load: the header or footer springs back. */
    public void onFinishFreshAndLoad() {
        if (!mRefreshing && !mLoading) {
            // With nothing running, only a leftover offset is settled, and never while the finger
            // still holds it.
            if (!mDragging && mOffset != 0) {
                animateTo(0, null);
            }
            return;
        }
        // The handler is chosen before the flags clear. onFinishAnim runs only if the return
        // animation ends without being cancelled, for example by a new drag.
        final DragHander hander = mRefreshing ? mHeader : mFooter;
        mRefreshing = false;
        mLoading = false;
        animateTo(0, new Runnable() {
            @Override
            public void run() {
                if (hander != null) {
                    hander.onFinishAnim();
                }
            }
        });
    }

    private void startRefresh() {
        mRefreshing = true;
        mHeader.onStartAnim();
        int height = mHeader.getDragSpringHeight(mHeaderView);
        // Before the first measure the spring height is 0; requestLayout lets onLayout open the
        // header once it has a height.
        if (height > 0) {
            animateTo(height, null);
        } else {
            requestLayout();
        }
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoad() {
        mLoading = true;
        mFooter.onStartAnim();
        // Negative because the footer shows at negative offsets; a negative spring height is
        // treated as 0.
        animateTo(-Math.max(mFooter.getDragSpringHeight(mFooterView), 0), null);
        if (mListener != null) {
            mListener.onLoadmore();
        }
    }

    private void animateTo(int target, final Runnable end) {
        if (mAnimator != null) {
            // Cancelling first keeps two animators from writing mOffset at once; the cancelled
            // animator's end action is dropped.
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also runs after a cancel, so this per-animator flag keeps the end
            // action from running then.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && end != null) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }

    private void setOffset(int offset) {
        mOffset = offset;
        // The children are moved by layout rather than by scrolling, so each step of the offset
        // needs a new layout.
        requestLayout();
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // With mIntercept on, a child's request is dropped here, so neither this view nor its
        // ancestors receive it.
        if (!mIntercept) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No new drag can start during a refresh or load; the content gets every touch.
        if (!mEnable || mRefreshing || mLoading || content() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                break;
            default:
                break;
        }
        // Once this is true, the rest of the gesture goes to onTouchEvent instead of the child.
        return mDragging;
    }

    private void checkStartDrag(MotionEvent ev) {
        // Measured from the down point rather than the last move, so a slow drag still passes the
        // slop.
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) > mTouchSlop) {
            // A pull down counts only when the content cannot scroll up any further; a pull up
            // only when it cannot scroll down.
            if (dy > 0 && topAllowed() && !content().canScrollVertically(-1)) {
                beginDrag(ev, mHeader, mHeaderView);
            } else if (dy < 0 && bottomAllowed() && !content().canScrollVertically(1)) {
                beginDrag(ev, mFooter, mFooterView);
            }
        }
    }

    private void beginDrag(MotionEvent ev, DragHander hander, View view) {
        mDragging = true;
        mPastLimit = false;
        // Increments start from here, so the slop distance already covered does not make the
        // header jump.
        mLastY = ev.getY();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        hander.onPreDrag(view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            // Touches no child took: a drag may still start here.
            if (!mEnable || mRefreshing || mLoading || content() == null) {
                return false;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                checkStartDrag(ev);
            }
            // Claims the gesture, so later moves come here and can still pass the slop.
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // For example, at offset 40 with the finger 30 px further down, the new offset is
                // 40 + 15 = 55.
                int offset = mOffset + (int) ((ev.getY() - mLastY) * DRAG_RATE);
                mLastY = ev.getY();
                // The side is chosen from the offset before this move. A header at 10 dragged up
                // 60 px (offset -20) stops at 0, and only the next move goes to the footer side.
                boolean top = mOffset > 0 || (mOffset == 0 && offset > 0);
                if (top) {
                    // When the top end is not allowed, the offset is held at 0.
                    offset = topAllowed() ? Math.max(offset, 0) : 0;
                    setOffset(offset);
                    onDrag(mHeader, mHeaderView, offset);
                } else {
                    offset = bottomAllowed() ? Math.min(offset, 0) : 0;
                    setOffset(offset);
                    onDrag(mFooter, mFooterView, -offset);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // A cancel never starts a refresh or a load; it only springs back.
                release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    private void onDrag(DragHander hander, View view, int distance) {
        if (hander == null) {
            return;
        }
        hander.onDropAnim(view, distance);
        // With a limit of 80, going from 79 to 80 calls onLimitDes(true) once, and dropping back
        // below 80 calls it with false.
        boolean past = distance >= hander.getDragLimitHeight(view);
        if (past != mPastLimit) {
            mPastLimit = past;
            hander.onLimitDes(view, past);
        }
    }

    private void release(boolean up) {
        // mOffset is already halved by DRAG_RATE, so a limit of 80 needs 160 px of finger travel.
        if (up && mOffset > 0 && mHeader != null && mOffset >= mHeader.getDragLimitHeight(mHeaderView)) {
            startRefresh();
        } else if (up && mOffset < 0 && mFooter != null && -mOffset >= mFooter.getDragLimitHeight(mFooterView)) {
            startLoad();
        } else {
            animateTo(0, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sizes this view from the specs; the children are then measured inside its padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int exactWidth = MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderLayout || child == mFooterLayout) {
                // The containers take their natural height, which onLayout uses to place them just
                // outside the top and bottom edges.
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                // The content fills the padded area exactly, whatever its own layout params say.
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Applies only when no animation is driving the offset. mOffset is set directly, without
        // setOffset, because a layout is already under way.
        if (mRefreshing && mOffset == 0 && (mAnimator == null || !mAnimator.isRunning())) {
            // callFresh before the first layout (from onCreate): the header opens once it has a height.
            mOffset = Math.max(mHeader.getDragSpringHeight(mHeaderView), 0);
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        View content = content();
        if (content != null) {
            // FOLLOW moves the content down or up with the offset; OVERLAP leaves it in place
            // while the containers draw over it.
            int contentTop = top + (mType == Type.FOLLOW ? mOffset : 0);
            content.layout(left, contentTop, left + content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
        }
        int headerHeight = mHeaderLayout.getMeasuredHeight();
        // The header's bottom edge sits at the offset: at 0 the header lies wholly above the
        // padded top, and at 60 its lowest 60 px show.
        int headerBottom = top + Math.max(mOffset, 0);
        mHeaderLayout.layout(left, headerBottom - headerHeight, left + mHeaderLayout.getMeasuredWidth(), headerBottom);
        // The footer's top edge sits at the bottom plus the negative offset: -50 brings its first
        // 50 px into view.
        int footerTop = top + height + Math.min(mOffset, 0);
        mFooterLayout.layout(left, footerTop, left + mFooterLayout.getMeasuredWidth(), footerTop + mFooterLayout.getMeasuredHeight());
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child != mHeaderLayout && child != mFooterLayout) {
            // The content stays below the header and footer.
            index = 0;
            // The first other child added becomes the content if none is known yet.
            if (mContentView == null) {
                mContentView = child;
            }
        }
        super.addView(child, index, params);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // MarginLayoutParams, so layout_margin attributes on children in XML are accepted.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // A child added without params fills this view by default.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
