/*
 * Maps adapter positions to rows: a header shifts the list down by one, and a footer takes the
 * last position. getItemViewType picks the row kind from the position, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder sends header and footer rows to their hooks and
 * list items to dataRead with the mList index, after wiring the click callbacks. A subclass turns
 * on a header or footer just by returning a non-zero layout id.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of the app's RecyclerView adapters: one item layout bound from mList, an optional header
 * row before the items and an optional footer row after them, and item click / long click
 * callbacks that get the item's index in mList and the item itself.
 */
public abstract class ZalneVoRecycleViewBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types of the base. Subclasses add their own rows under other values (0 is a list item).
     */
    protected static final int TYPE_ITEM = 0;
    protected static final int TYPE_HEADER = 1;
    protected static final int TYPE_FOOTER = 2;

    protected Context mContext;
    protected List<T> mList;
    protected OnItemClickListener<T> mOnItemClickListener;
    protected OnItemLongClickListener<T> mOnItemLongClickListener;

    public ZalneVoRecycleViewBaseAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    /** Layout of one list item. */
    protected abstract int getViewResource();

    /**
     * Holder for one list item, given the inflated item layout.
     */
    protected abstract RecyclerView.ViewHolder getRecycleViewHolder(View view);

    /** Binds the item mList.get(position). */
    protected abstract void dataRead(RecyclerView.ViewHolder holder, int position);

    /** Header layout; 0 means no header. */
    protected int getViewHeaderResource() {
        return 0;
    }

    /**
     * A plain holder with no fields; a subclass overrides it when its header has views to bind.
     */
    protected RecyclerView.ViewHolder getRecycleViewHeaderHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    protected void dataReadByHeader(RecyclerView.ViewHolder holder, int position) {
    }

    /** Footer layout; 0 means no footer. */
    protected int getFooterViewResource() {
        return 0;
    }

    protected RecyclerView.ViewHolder getRecycleViewFooterHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    protected void dataReadByFooter(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Any positive layout id counts as a header; zero or a negative value means none.
     */
    private int getHeaderCount() {
        return getViewHeaderResource() > 0 ? 1 : 0;
    }

    /** The index in mList of the adapter position, i.e. the position less the header row. */
    protected int getRealPosition(int position) {
        // With a header, adapter position 1 is mList index 0.
        return position - getHeaderCount();
    }

    @Override
    public int getItemCount() {
        // Three items with a header and a footer give 5 rows; a null list with both still gives 2.
        return (mList == null ? 0 : mList.size()) + getHeaderCount() + (getFooterViewResource() > 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first: with 3 items, a header and a footer, position 0 is the
        // header, 4 is the footer and 1 to 3 are items.
        if (position == 0 && getHeaderCount() == 1) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1 && getFooterViewResource() > 0) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_HEADER) {
            return getRecycleViewHeaderHolder(inflater.inflate(getViewHeaderResource(), parent, false));
        }
        if (viewType == TYPE_FOOTER) {
            return getRecycleViewFooterHolder(inflater.inflate(getFooterViewResource(), parent, false));
        }
        return getRecycleViewHolder(inflater.inflate(getViewResource(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, so header and footer rows follow the rules of
        // getItemViewType.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            dataReadByHeader(holder, position);
            return;
        }
        if (viewType == TYPE_FOOTER) {
            dataReadByFooter(holder, position);
            return;
        }
        // The index is fixed when the row is bound; the listeners read mList at that index when
        // the row is clicked.
        final int realPosition = getRealPosition(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets clicks.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, realPosition, mList.get(realPosition));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false when no listener is set leaves the long press unconsumed, so
                // other handling of it can run.
                if (mOnItemLongClickListener == null) {
                    return false;
                }
                mOnItemLongClickListener.onItemLongClick(v, realPosition, mList.get(realPosition));
                return true;
            }
        });
        dataRead(holder, realPosition);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        mOnItemLongClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, int position, T data);
    }
}
