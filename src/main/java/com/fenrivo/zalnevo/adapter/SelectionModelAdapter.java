/*
 * Supplies rows and sticky letter headers for a list of models. getView draws each model's name
 * and highlights the row whose model id equals the value stored by setCurrentModelId.
 * getHeaderView shows the entity's letter. getHeaderId turns the first character of that letter
 * into a number, so rows whose letters start with the same character get the same header id. The
 * list is kept as given rather than copied, so whatever the caller later puts in it is what
 * getCount and getView read.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import fenrivo.sdk.uiview.stickyheader.StickyHeaderListAdapter;

import com.fenrivo.zalnevo.R;
import com.zalnevo.generator.entity.DictBrandByModelsEntity;

import java.util.List;

public class SelectionModelAdapter extends BaseAdapter implements StickyHeaderListAdapter{
    private Context mContext;
    private List<DictBrandByModelsEntity> mList;
    /**
     * Holds a model id, and is compared with getModelId in getView. Until it is set it is 0.
     */
    private int mCurrentModelId;
    /**
     * The list may be null; getCount then reports zero rows, so neither getView nor getHeaderView
     * is asked for a row.
     */
    public SelectionModelAdapter(Context context, List<DictBrandByModelsEntity> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Only stores the id; rows show the new highlight the next time getView binds them.
     */
    public void setCurrentModelId(int modelId){
        mCurrentModelId = modelId;
    }
    
    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder in its tag, which avoids repeating
        // findViewById on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selection_brand,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DictBrandByModelsEntity entity = mList.get(position);
        // With the id never set it stays 0, so a model whose id is 0 would be drawn as selected.
        if (mCurrentModelId == entity.getModelId()){
            viewHolder.mTvBrandName.setTextColor(ContextCompat.getColor(mContext,R.color.c_486CDC));
            Drawable drawable = ContextCompat.getDrawable(mContext,R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables draws a drawable within its own bounds, so they are set to its
            // natural size first; with empty bounds the check icon would not appear.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            viewHolder.mTvBrandName.setCompoundDrawables(null,null,drawable,null);
        }else {
            // Both color and icon are reset here because a recycled row may still show the
            // highlight from an earlier position.
            viewHolder.mTvBrandName.setTextColor(ContextCompat.getColor(mContext,R.color.c_505050));
            viewHolder.mTvBrandName.setCompoundDrawables(null,null,null,null);
        }
        viewHolder.mTvBrandName.setText(entity.getModelName());
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ViewHolderHeader viewHolderHeader;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selection_brand_header, null);
            viewHolderHeader = new ViewHolderHeader(convertView);
            convertView.setTag(viewHolderHeader);
        } else {
            viewHolderHeader = (ViewHolderHeader) convertView.getTag();
        }
        //头部显示当前位置实体的首字母
        DictBrandByModelsEntity entity = mList.get(position);
        viewHolderHeader.mTvHeaderName.setText(entity.getLetter());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Positions at or past the end of the list get header id 0 instead of indexing out of
        // range.
        if (position >= mList.size()){
            return 0;
        }
        // The id is the char code of the letter's first character; for example, the letter "B"
        // gives 66.
        return (long) mList.get(position).getLetter().toCharArray()[0];
    }
    
    private class ViewHolder{
        TextView mTvBrandName;
        public ViewHolder(View convertView){
            mTvBrandName = (TextView) convertView.findViewById(R.id.tv_brand_name);
        }
    }
    
    private class ViewHolderHeader{
        TextView mTvHeaderName;
        public ViewHolderHeader(View convertView){
            mTvHeaderName = (TextView) convertView.findViewById(R.id.tv_header_name);
            // The header text is drawn with simulated bold through its Paint rather than with a
            // bold typeface.
            mTvHeaderName.getPaint().setFakeBoldText(true);
            
        }
    }
}
