/*
 * Shows each Brand as a remote image with its name. It replaces the layout, the holder and the
 * per-row binding of ProductHotBaseAdapter with its own, and casts the raw list items to Brand.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.searchlist.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.db.entity.Brand;

import java.util.List;

public class ProductHotByBrandAdapter extends ProductHotBaseAdapter{

    public ProductHotByBrandAdapter(Context context, List<Brand> list) {
        super(context, list);
    }

    @Override
    protected String getName(int pos) {
        return null;
    }

    @Override
    protected boolean isChecked(int pos) {
        return false;
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_product_hot_by_brand_layout;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new ProductHotByBrandViewHolder(view);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        ProductHotByBrandViewHolder brandViewHolder = (ProductHotByBrandViewHolder) holder;
        // The raw list is cast item by item, so it must hold only Brand objects.
        Brand brand = (Brand) mList.get(position);
        brandViewHolder.mTvBrandName.setText(brand.getName());
        // Uri.parse is called on the URL directly, so every brand needs a non-null image URL; the
        // SimpleDraweeView loads the image from it.
        brandViewHolder.mDraweeViewByBrandHot.setImageURI(Uri.parse(brand.getImageUrl()));
    }

    private static class ProductHotByBrandViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView mDraweeViewByBrandHot;
        private TextView mTvBrandName;

        /**
         * The image and name views are looked up once, when the holder is built.
         */
        public ProductHotByBrandViewHolder(View itemView) {
            super(itemView);
            mDraweeViewByBrandHot = (SimpleDraweeView) itemView.findViewById(R.id.brand_hot_img);
            mTvBrandName = (TextView) itemView.findViewById(R.id.tv_product_brand_hot);
        }
    }
}
