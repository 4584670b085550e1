/*
 * Shows a flat RecyclerView list of Category names and marks the one whose id equals
 * mChoosenCategoryId by setting both its title and its state view to selected. The chosen id
 * changes in two ways. One is from outside, through setCurrentCategoryId. The other is a tap on a
 * title, which records the tapped id, asks for a redraw of every row and then passes the category
 * and its position to the listener.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.Category;

import java.util.List;

public class ProductCategoryListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<Category> mList;
    private OnItemClicked listener;
    /**
     * Starts as "-1". A null or empty id passed to setCurrentCategoryId is stored as "0" instead.
     */
    private String mChoosenCategoryId = "-1";

    public interface OnItemClicked{
        void onItemClicked(Category category,int position);
    }

    public ProductCategoryListAdapter(Context mContext, List<Category> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    public void setCurrentCategoryId(String currentCategoryId) {
        // TextUtils.equals is null-safe, so an unchanged id skips the full redraw. Example:
        // passing null while "-1" is stored is not equal, so it becomes "0" and the list redraws.
        if (TextUtils.equals(mChoosenCategoryId, currentCategoryId)) {
            return;
        }
        mChoosenCategoryId = currentCategoryId;
        if (TextUtils.isEmpty(mChoosenCategoryId)) {
            mChoosenCategoryId = "0";
        }
        notifyDataSetChanged();
    }

    public void setItemClickedListener(OnItemClicked listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryItemHolder(LayoutInflater.from(mContext).inflate(R.layout.product_category_layout,null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        CategoryItemHolder categoryItemHolder = (CategoryItemHolder) viewHolder;
        Category category = mList.get(i);
        // Both views are cleared first because the holder may be recycled from the row that was
        // chosen.
        categoryItemHolder.stateView.setSelected(false);
        categoryItemHolder.mTvTitle.setText(category.getName());
        categoryItemHolder.mTvTitle.setSelected(false);
        if (TextUtils.equals(category.getId(), mChoosenCategoryId)) {
            categoryItemHolder.mTvTitle.setSelected(true);
            categoryItemHolder.stateView.setSelected(true);
        }
        categoryItemHolder.mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap changes the choice only when a listener is set; with none, the tap does
                // nothing. The redraw is requested before the listener is told.
                if (listener != null) {
                    // i is the position captured at bind time, and the item is read from mList
                    // again when the tap happens.
                    mChoosenCategoryId = mList.get(i).getId();
                    notifyDataSetChanged();
                    listener.onItemClicked(mList.get(i),i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList==null ? 0 : mList.size();
    }

    private class CategoryItemHolder extends RecyclerView.ViewHolder{
        TextView mTvTitle;
        View stateView;
        public CategoryItemHolder(View itemView) {
            super(itemView);
            stateView = itemView.findViewById(R.id.v_state);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
