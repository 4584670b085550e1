/*
 * Lists Brand entries, each as a name with an image loaded from the brand's URL through Fresco's
 * SimpleDraweeView. Rows are recycled by keeping the holder in the view tag, so each row inflates
 * only once. getCount treats a null list as empty, but getItem and getView index the list
 * directly.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.db.entity.Brand;

import java.util.List;

public class ProductHotByBrandAdapter extends BaseAdapter {

    private Context mContext;
    private List<Brand> mBrandList;

    /**
     * Keeps the caller's list by reference, so changes to it show on the next notify and refresh.
     */
    public ProductHotByBrandAdapter(Context context,List<Brand> mList){
        this.mContext=context;
        this.mBrandList=mList;
    }

    @Override
    public int getCount() {
        return mBrandList==null ? 0: mBrandList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBrandList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductHotByBrandViewHolder holder;
        if (convertView==null){
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_product_hot_by_brand_layout,null);
            holder=new ProductHotByBrandViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ProductHotByBrandViewHolder) convertView.getTag();
        }

        Brand brand=mBrandList.get(position);
        holder.mTvBrandName.setText(brand.getName());
        // The URL string is parsed into a Uri on each bind, and SimpleDraweeView starts loading
        // from it; Uri.parse throws on a null string.
        holder.mDraweeViewByBrandHot.setImageURI(Uri.parse(brand.getImageUrl()));
        return convertView;
    }


    /**
     * Caches the image view and the name view of one row.
     */
    private static class ProductHotByBrandViewHolder{

        private SimpleDraweeView mDraweeViewByBrandHot;
        private TextView mTvBrandName;

        public ProductHotByBrandViewHolder(View view){
            mDraweeViewByBrandHot=(SimpleDraweeView)view.findViewById(R.id.brand_hot_img);
            mTvBrandName=(TextView)view.findViewById(R.id.tv_product_brand_hot);
        }

    }
}
