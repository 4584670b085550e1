/*
 * Wraps a StickyHeaderListAdapter in SectionAdapter so each list row is a vertical LinearLayout.
 * Its first child holds the section header, shown only on a section's first row, and its second
 * child is the adapter's own row view. After the normal drawing, dispatchDraw paints one more
 * header over the top of the list, for the section of the first visible row. Both paths find
 * section starts through startsSection, which reads header ids from mStickyAdapter. The pinned
 * view is kept in mPinnedHeader and handed back to getHeaderView as its convertView on every draw.
 */
package fenrivo.sdk.uiview.stickyheader;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView for a {@link StickyHeaderListAdapter}: the header of a section shows above its first
 * row, and the header of the section at the top stays pinned there while its rows scroll under
 * it, pushed away by the next section's header. Positions, items and ids stay the adapter's own.
 */
public class StickyHeaderListView extends ListView {

    private StickyHeaderListAdapter mStickyAdapter;
    /**
     * Cleared on each setAdapter so the next adapter's getHeaderView starts without a view built
     * for the previous one.
     */
    private View mPinnedHeader;

    public StickyHeaderListView(Context context) {
        super(context);
    }

    public StickyHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mPinnedHeader = null;
        // Any other adapter goes to ListView unwrapped, and dispatchDraw then pins nothing because
        // mStickyAdapter is null.
        if (adapter instanceof StickyHeaderListAdapter) {
            mStickyAdapter = (StickyHeaderListAdapter) adapter;
            super.setAdapter(new SectionAdapter(mStickyAdapter));
        } else {
            mStickyAdapter = null;
            super.setAdapter(adapter);
        }
    }

    /**
     * Header id -1 marks a row with no header. A row starts a section when its id is not -1 and is
     * row 0 or differs from the previous row's id: for ids 5, 5, 7, positions 0 and 2 start
     * sections.
     */
    private boolean startsSection(int position) {
        long id = mStickyAdapter.getHeaderId(position);
        return id != -1 && (position == 0 || mStickyAdapter.getHeaderId(position - 1) != id);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mStickyAdapter == null || getChildCount() == 0) {
            return;
        }
        // Subtracting ListView header views turns a list position into an adapter position; while
        // one of those is at the top, the result is negative and nothing is pinned.
        int position = getFirstVisiblePosition() - getHeaderViewsCount();
        if (position < 0 || position >= mStickyAdapter.getCount() || mStickyAdapter.getHeaderId(position) == -1) {
            return;
        }
        mPinnedHeader = mStickyAdapter.getHeaderView(position, mPinnedHeader, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mPinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = mPinnedHeader.getMeasuredHeight();
        mPinnedHeader.layout(0, 0, width, height);

        // The next section's header pushes the pinned one up as it arrives at the top.
        int offset = 0;
        // Child i shows adapter position position + i. Only a row whose top lies within the
        // header's height can push it, so the scan stops at the first row below that line or at
        // the first section start. Example: a 40 px header and a section start 25 px below the top
        // padding give offset 25 - 40 = -15, so the pinned header is drawn from -15 to 25 and its
        // bottom meets the incoming header.
        for (int i = 1; i < getChildCount(); i++) {
            int next = position + i;
            if (next >= mStickyAdapter.getCount()) {
                break;
            }
            int top = getChildAt(i).getTop() - getPaddingTop();
            if (top >= height) {
                break;
            }
            if (startsSection(next)) {
                offset = top - height;
                break;
            }
        }
        // The clip keeps the header inside its own measured box, and restoring the saved state
        // stops the translation and clip from reaching later drawing on this canvas.
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        canvas.clipRect(0, 0, width, height);
        mPinnedHeader.draw(canvas);
        canvas.restoreToCount(save);
    }

    /** Puts each row under the header of its section when it is the section's first row. */
    private class SectionAdapter extends BaseAdapter {
        private final StickyHeaderListAdapter mAdapter;

        SectionAdapter(StickyHeaderListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public int getViewTypeCount() {
            // View types pass through, so ListView recycles a row only into a position whose item
            // view has the same type, which the oldItem reuse in getView depends on.
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row;
            FrameLayout headerHolder;
            View oldItem = null;
            // A recycled row is reused only if it has both the header holder and an item.
            // Otherwise a new row is built holding just the holder, and the item is added below it
            // further down.
            if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == 2) {
                row = (LinearLayout) convertView;
                headerHolder = (FrameLayout) row.getChildAt(0);
                oldItem = row.getChildAt(1);
            } else {
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                headerHolder = new FrameLayout(parent.getContext());
                row.addView(headerHolder, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            if (startsSection(position)) {
                View oldHeader = headerHolder.getChildCount() > 0 ? headerHolder.getChildAt(0) : null;
                // The current header goes back to the adapter as its convertView, and a different
                // view replaces it. It is detached from any earlier parent first because addView
                // throws IllegalStateException for a view that already has a parent.
                View header = mAdapter.getHeaderView(position, oldHeader, row);
                if (header != oldHeader) {
                    headerHolder.removeAllViews();
                    if (header.getParent() instanceof ViewGroup) {
                        ((ViewGroup) header.getParent()).removeView(header);
                    }
                    headerHolder.addView(header);
                }
                headerHolder.setVisibility(VISIBLE);
            } else {
                headerHolder.setVisibility(GONE);
            }

            // The old item is removed before the new one is added, so the row keeps two children
            // with the item at index 1, as the reuse check needs. The item fills the row's width
            // and takes its height from its own layout params, or wraps its content if it has
            // none.
            View item = mAdapter.getView(position, oldItem, row);
            if (item != oldItem) {
                if (oldItem != null) {
                    row.removeView(oldItem);
                }
                if (item.getParent() instanceof ViewGroup) {
                    ((ViewGroup) item.getParent()).removeView(item);
                }
                ViewGroup.LayoutParams lp = item.getLayoutParams();
                row.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
            }
            return row;
        }
    }
}
