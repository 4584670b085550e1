/*
 * Keeps an optional empty view in step with the adapter's item count. An observer registered on
 * the current adapter calls checkIfEmpty on full changes, inserts and removes. setAdapter and
 * setEmptyView call it as well, so the two can be called in either order.
 */
package fenrivo.sdk.uiview.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with an empty view, as ListView has: while the adapter holds no rows the empty
 * view shows and the list hides; once rows arrive it is the other way round.
 */
public class FenrivoRecycleView extends RecyclerView {

    private View mEmptyView;

    /**
     * Moves and item updates leave the count unchanged, so those callbacks are not overridden.
     */
    private final AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public FenrivoRecycleView(Context context) {
        super(context);
    }

    public FenrivoRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FenrivoRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            // Unregisters from the old adapter so it stops toggling this view's visibility once it
            // has been replaced.
            old.unregisterAdapterDataObserver(mEmptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mEmptyObserver);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkIfEmpty();
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    private void checkIfEmpty() {
        // Without both an empty view and an adapter, the visibility of the list is left as it is.
        if (mEmptyView == null || getAdapter() == null) {
            return;
        }
        boolean empty = getAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        // The list itself goes GONE while empty, so it takes no space in its parent.
        setVisibility(empty ? GONE : VISIBLE);
    }
}
