/*
 * Builds one child per adapter item and flows the children in rows. Each child goes right of the
 * previous one plus the tag spacing, and starts a new line, below the tallest child of the current
 * line, when it would pass the right padding. drawLayout rebuilds the children when the adapter is
 * set or reports a change. onMeasure runs the flow to size the layout, and onLayout runs the same
 * flow to place the children, so the two loops must stay in step.
 */
package fenrivo.sdk.uiview.tagcloud;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Lays out the views of an adapter as tags, left to right, starting a new line when one is full,
 * and reports taps on a tag with its position.
 */
public class TagCloudLayout extends ViewGroup {

    public interface TagItemClickListener {
        void itemClick(int position);
    }

    public interface TagItemClickListener2 {
        void itemClick(int position, View view);
    }

    private int mLineSpacing = 10;
    private int mTagSpacing = 10;
    private BaseAdapter mAdapter;
    private TagItemClickListener mListener;
    private TagItemClickListener2 mListener2;

    /**
     * Both a change and an invalidation rebuild every child view.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            drawLayout();
        }

        @Override
        public void onInvalidated() {
            drawLayout();
        }
    };

    public TagCloudLayout(Context context) {
        super(context);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagCloudLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Horizontal gap between tags, in pixels. */
    public void setTagSpacing(int tagSpacing) {
        mTagSpacing = tagSpacing;
        requestLayout();
    }

    /** Vertical gap between lines, in pixels. */
    public void setLineSpacing(int lineSpacing) {
        mLineSpacing = lineSpacing;
        requestLayout();
    }

    public void setAdapter(BaseAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        drawLayout();
    }

    public void setItemClickListener(TagItemClickListener listener) {
        mListener = listener;
    }

    public void setItemClickListener(TagItemClickListener2 listener) {
        mListener2 = listener;
    }

    private void drawLayout() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        // Each view is requested with a null convertView, so nothing is recycled between rebuilds,
        // and each click listener captures its own position. When both listeners are set, both
        // run, the position-only one first.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            View view = mAdapter.getView(i, null, this);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.itemClick(position);
                    }
                    if (mListener2 != null) {
                        mListener2.itemClick(position, v);
                    }
                }
            });
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        // Without a width limit nothing wraps, and all tags share one line.
        int maxRight = bounded ? widthSize - getPaddingRight() : Integer.MAX_VALUE;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A child that is first on its line is never moved down, so a tag wider than the line
            // sits alone on it. Example with no padding, maxRight 300, spacing 10 and widths 120,
            // 120, 100: the right edges are 120, then 130 + 120 = 250, and the third tag wraps
            // because 260 + 100 > 300.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mLineSpacing;
                lineHeight = 0;
            }
            x += w;
            // widest is read before the spacing is added, so it is the right edge of the last tag
            // and not the gap after it.
            widest = Math.max(widest, x);
            x += mTagSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int height = y + lineHeight + getPaddingBottom();
        // An unbounded width measures to the widest line plus padding, which gives onLayout room
        // for every line exactly as measured.
        int width = bounded ? widthSize : widest + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // r - l is the measured width, so with the same spacing and child sizes the lines break
        // where onMeasure broke them.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mLineSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mTagSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
