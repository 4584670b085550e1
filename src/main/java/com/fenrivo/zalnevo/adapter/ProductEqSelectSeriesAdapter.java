/*
 * Feeds a sticky-header list of Model entries. Each row shows the model name, and only the row
 * whose id equals mCurrentSeriesId also shows a secondary label holding mSelectModelName. Call
 * setmCurrentSeriesId before rendering, because getView calls equals on it for every row. Headers
 * are grouped by the first character of each model's upper-cased first letter. Both header methods
 * call toUpperCase on getEnFirstChar without a null check, so every model needs a non-null
 * first-letter string.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenrivo.sdk.uiview.stickyheader.StickyHeaderListAdapter;
import com.fenrivo.zalnevo.R;
import com.zalnevo.db.entity.Model;

import java.util.List;

public class ProductEqSelectSeriesAdapter extends BaseAdapter implements StickyHeaderListAdapter {
    private Context mContext;
    private List<Model> mModelList;
    /**
     * Id of the row that shows the secondary label; null here throws in getView.
     */
    private String mCurrentSeriesId;
    /**
     * Secondary label text; null or empty shows a blank but still visible label.
     */
    private String mSelectModelName;

    /**
     * Keeps the list by reference; a null list counts as empty in getCount only.
     */
    public ProductEqSelectSeriesAdapter(Context context,List<Model> models){
        this.mContext=context;
        this.mModelList=models;
    }

    public void setmCurrentSeriesId(String currentSeriesId) {
        mCurrentSeriesId = currentSeriesId;
    }

    public void setmSelectModelName(String modelName){
        this.mSelectModelName=modelName;
    }

    @Override
    public int getCount() {
        return mModelList==null? 0:mModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return mModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductBrandViewHolder holder;
        if (convertView==null){
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_product_eq_select_model,null);
            holder=new ProductBrandViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ProductBrandViewHolder) convertView.getTag();
        }
        Model model=mModelList.get(position);
        String modelId=model.getId();
        // Visibility is set in both branches, so a recycled row never keeps the label from another
        // position.
        if (mCurrentSeriesId.equals(modelId)){
            holder.mTvModelName.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mSelectModelName)){
                holder.mTvModelName.setText("");
            }else{
                holder.mTvModelName.setText(mSelectModelName);
            }
        }else{
            holder.mTvModelName.setVisibility(View.GONE);
        }
        holder.mTvSelectionFilter.setText(model.getName());
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ViewHolderHeader viewHolderHeader;
        if (convertView==null){
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_selection_brand_header,null);
            viewHolderHeader=new ViewHolderHeader(convertView);
            convertView.setTag(viewHolderHeader);
        }else {
            viewHolderHeader= (ViewHolderHeader) convertView.getTag();
        }
        Model model=mModelList.get(position);
        // A model with id "0" hides its header, although the header text is still set from its
        // first letter below.
        if (model.getId().equals("0")){
            viewHolderHeader.mTvHeaderName.setVisibility(View.GONE);
        }else {
            viewHolderHeader.mTvHeaderName.setVisibility(View.VISIBLE);
        }
        // Throws if getEnFirstChar returns null for this model.
        viewHolderHeader.mTvHeaderName.setText(model.getEnFirstChar().toUpperCase());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        Model model=mModelList.get(position);
        // The header id is the upper-cased first character's code. For example, "a" gives 'A',
        // which is 65. A null model or an empty letter gives 0, so those rows share header id 0.
        if (model!=null&&!TextUtils.isEmpty(model.getEnFirstChar().toUpperCase())){
            char[] headerChars = model.getEnFirstChar().toUpperCase().toCharArray();
            if (headerChars.length == 0) {
                return 0L;
            }
            return headerChars[0];
        }else{
            return 0L;
        }
    }

    /**
     * Caches the name view and the secondary label view for one row.
     */
    private static class ProductBrandViewHolder{
        protected TextView mTvModelName;
        protected TextView mTvSelectionFilter;
        protected ProductBrandViewHolder(View view){
            mTvSelectionFilter=(TextView)view.findViewById(R.id.tv_selection_condition);
            mTvModelName=(TextView)view.findViewById(R.id.tv_next_name);
        }
    }

    private static class ViewHolderHeader {
        TextView mTvHeaderName;
        public ViewHolderHeader(View view) {
            mTvHeaderName = (TextView) view.findViewById(R.id.tv_header_name);
            mTvHeaderName.getPaint().setFakeBoldText(true);
        }
    }
}
