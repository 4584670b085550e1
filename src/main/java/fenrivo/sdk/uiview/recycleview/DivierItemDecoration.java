/*
 * Draws a divider drawable after every adapter item except the last. getItemOffsets reserves the
 * drawable's size as space after each item: to the right in horizontal mode, below in vertical
 * mode. onDraw paints the drawable into that space. A null drawable turns off both the spacing and
 * the drawing.
 */
package fenrivo.sdk.uiview.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider drawable between the rows of a vertical list (or the columns of a horizontal one),
 * inset by the given margins.
 */
public class DivierItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final boolean mHorizontal;
    private final int mLeft;
    private final int mTop;
    private final int mRight;
    private final int mBottom;

    public DivierItemDecoration(Context context, int dividerRes, boolean horizontal, int left, int top,
                                int right, int bottom) {
        // Both callbacks check this for null before using it.
        mDivider = ContextCompat.getDrawable(context, dividerRes);
        mHorizontal = horizontal;
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    private int size() {
        int size = mHorizontal ? mDivider.getIntrinsicWidth() : mDivider.getIntrinsicHeight();
        // A drawable with no intrinsic size, such as a plain color reporting -1, still gets 1 px.
        return Math.max(size, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No space is reserved after the last adapter item, so the list ends flush.
        if (mDivider == null || parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            return;
        }
        if (mHorizontal) {
            outRect.set(0, 0, size(), 0);
        } else {
            outRect.set(0, 0, 0, size());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // Only the children currently laid out are visited; each one gets its divider at its
        // trailing edge.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            if (mHorizontal) {
                int left = child.getRight();
                // In horizontal mode only mTop and mBottom inset the divider, which stands at the
                // child's right edge.
                mDivider.setBounds(left, child.getTop() + mTop, left + size(), child.getBottom() - mBottom);
            } else {
                int top = child.getBottom();
                // In vertical mode only mLeft and mRight inset the divider, which lies along the
                // child's bottom edge.
                mDivider.setBounds(child.getLeft() + mLeft, top, child.getRight() - mRight, top + size());
            }
            mDivider.draw(c);
        }
    }
}
