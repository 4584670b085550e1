/*
 * Holds a list of T and maps it to rows. Each position below mList.size() is item i, built by the
 * subclass's getRecycleViewHolder and bound by dataRead. When getMoreLoadLayoutResId is non-zero
 * and the list has items, one extra row at position mList.size() shows that layout unbound. The
 * list reference is kept as given, so callers change it and then notify the adapter.
 */
package fenrivo.sdk.uiview.recycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base adapter for FenrivoRecycleView: one row layout bound from a list, plus an optional
 * "load more" row at the end when {@link #getMoreLoadLayoutResId()} names a layout.
 */
public abstract class FenrivoRecycleViewBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType and received by onCreateViewHolder.
     */
    protected static final int TYPE_ITEM = 0;
    protected static final int TYPE_LOAD_MORE = 1;

    protected Context mContext;
    protected List<T> mList;
    /**
     * Kept here for subclasses; this class never calls it.
     */
    protected OnItemClickListener<T> mOnItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T t);
    }

    public FenrivoRecycleViewBaseAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    /** Row layout. */
    protected abstract int getViewResource();

    protected abstract RecyclerView.ViewHolder getRecycleViewHolder(View v);

    protected abstract void dataRead(RecyclerView.ViewHolder holder, int position);

    /** Layout of the last "load more" row; 0 for none. */
    protected abstract int getMoreLoadLayoutResId();

    private boolean hasLoadMore() {
        // A null or empty list gets no load-more row, so the count stays 0 and FenrivoRecycleView
        // can show its empty view.
        return getMoreLoadLayoutResId() != 0 && mList != null && !mList.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasLoadMore() && position == mList.size()) {
            return TYPE_LOAD_MORE;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_LOAD_MORE) {
            // Inflated with attachToRoot false, so the parent's layout params apply and the
            // RecyclerView adds the row itself.
            return new LoadMoreHolder(inflater.inflate(getMoreLoadLayoutResId(), parent, false));
        }
        return getRecycleViewHolder(inflater.inflate(getViewResource(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreHolder) {
            // The load-more row has no data, so it is never passed to dataRead.
            return;
        }
        dataRead(holder, position);
    }

    @Override
    public int getItemCount() {
        int size = mList == null ? 0 : mList.size();
        // For example, 10 items with a load-more layout give 11 rows, and 0 items give 0.
        return hasLoadMore() ? size + 1 : size;
    }

    static class LoadMoreHolder extends RecyclerView.ViewHolder {
        LoadMoreHolder(View itemView) {
            super(itemView);
        }
    }
}
