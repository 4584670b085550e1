/*
 * Shows Category items as tiles a quarter of the screen wide, each with a name and an image shown
 * only when the category has one. The tile whose id equals mCurrentCategoryId is drawn selected in
 * the highlight color, and the others in the plain color. setCurrentCategoryId only stores the id,
 * so tiles show the change the next time they are bound.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.ScreenUtils;

import com.fenrivo.zalnevo.searchlist.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.db.entity.Category;

import java.util.List;

public class ProductHotByCategoryAdapter extends ZalneVoRecycleViewBaseAdapter<Category>{
    /**
     * Starts as "-1". dataRead calls equals on this field, so it must never be set to null.
     */
    private String mCurrentCategoryId = "-1";

    public void setCurrentCategoryId(String categoryId) {
        this.mCurrentCategoryId = categoryId;
    }

    public ProductHotByCategoryAdapter(Context context, List<Category> mList) {
        super(context, mList);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        CategoryCloudViewHolder categoryCloudViewHolder = (CategoryCloudViewHolder) holder;
        Category category = mList.get(position);
        categoryCloudViewHolder.mHotCategory.setText(category.getName());
        // The width is worked out from the screen width on every bind. Example: a 1080 px screen
        // gives 270 px tiles.
        categoryCloudViewHolder.mHotCategory.setWidth(ScreenUtils.getScreenWidth(mContext)/4);
        // Only a null URL hides the image; an empty string still shows the view. GONE lets the
        // tile close up around the name.
        if (category.getImageURL() != null) {
            categoryCloudViewHolder.mIvLine.setVisibility(View.VISIBLE);
            categoryCloudViewHolder.mIvLine.setImageURI(Uri.parse(category.getImageURL()));
        }else {
            categoryCloudViewHolder.mIvLine.setVisibility(View.GONE);
        }
        // Both text color and selected state are set in each branch, so a recycled tile never
        // keeps an old selection.
        if (mCurrentCategoryId.equals(category.getId())) {
            categoryCloudViewHolder.mHotCategory.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
            categoryCloudViewHolder.mHotCategory.setSelected(true);
        } else {
            categoryCloudViewHolder.mHotCategory.setTextColor(mContext.getResources().getColor(R.color.c_4A4A53));
            categoryCloudViewHolder.mHotCategory.setSelected(false);
        }
    }

    @Override
    protected int getViewResource() {
        return R.layout.t_item_hot_category;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new CategoryCloudViewHolder(view);
    }

    private static class CategoryCloudViewHolder extends RecyclerView.ViewHolder{
        TextView mHotCategory;
        /**
         * Despite its name, this field holds the tile's image view, which loads the category image
         * from its URL.
         */
        SimpleDraweeView mIvLine;

        protected CategoryCloudViewHolder(View view) {
            super(view);
            mHotCategory = view.findViewById(R.id.tv_product_category_hot);
            mIvLine = view.findViewById(R.id.category_hot_img);
        }
    }
}
