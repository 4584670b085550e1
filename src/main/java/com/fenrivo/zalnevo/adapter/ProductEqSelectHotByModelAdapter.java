/*
 * Fills a plain list view with model names, one text row per model, reusing inflated rows through
 * a view holder kept in each row's tag.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.zalnevo.db.entity.Model;

import java.util.List;

public class ProductEqSelectHotByModelAdapter extends BaseAdapter {

    private Context mContext;
    private List<Model> mModelList;

    public ProductEqSelectHotByModelAdapter(Context context, List<Model> modelList) {
        mContext = context;
        mModelList = modelList;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return mModelList == null ? 0 : mModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return mModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the position, not the model.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductHotByModelViewHolder viewHolder = null;
        // A row is inflated only when there is no view to reuse; reused rows already carry their
        // holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product_hot_by_brand_layout, null);
            viewHolder = new ProductHotByModelViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductHotByModelViewHolder) convertView.getTag();
        }

        Model model = mModelList.get(position);
        // Only the name is bound, so nothing else on a recycled row needs resetting.
        viewHolder.mTvModelName.setText(model.getName());
        return convertView;
    }

    private static class ProductHotByModelViewHolder {
        private TextView mTvModelName;

        public ProductHotByModelViewHolder(View convertView) {
            mTvModelName = (TextView) convertView.findViewById(R.id.tv_product_brand_hot);
        }
    }
}
