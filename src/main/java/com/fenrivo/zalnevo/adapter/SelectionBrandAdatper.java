/*
 * Lists brands for selection in a ListView with sticky letter headers, highlighting the brand
 * whose id matches setCurrentId. getView binds brand rows and getHeaderView binds letter headers.
 * getHeaderId returns the first character of each brand's letter as the group key the sticky
 * header list uses. Rows and headers both reuse views by keeping their holder in the view's tag.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenrivo.sdk.uiview.stickyheader.StickyHeaderListAdapter;

import com.fenrivo.zalnevo.R;
import com.zalnevo.generator.entity.DictBrandEntity;

import java.util.List;

public class SelectionBrandAdatper extends BaseAdapter implements StickyHeaderListAdapter{
    private Context mContext;
    private List<DictBrandEntity> mList;
    /**
     * Starts at 0, so no brand is highlighted before setCurrentId unless a brand's id is 0.
     * Setting it does not redraw rows.
     */
    private int mCurrentBrandId;   //当前点击的品牌ID

    public SelectionBrandAdatper(Context context, List<DictBrandEntity> list){
        mContext = context;
        mList = list;
    }

    public void setCurrentId(int currentId){
        mCurrentBrandId = currentId;
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup parent) {
        ViewHolderHeader holderHeader;
        if(view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_selection_brand_header, null);
            holderHeader = new ViewHolderHeader(view);
            view.setTag(holderHeader);
        }else {
            holderHeader = (ViewHolderHeader)view.getTag();
        }
        DictBrandEntity data = mList.get(position);
        // Brands under "#" keep a header slot but hide its text. getLetter must be non-null here,
        // unlike in getHeaderId, which checks it.
        if(data.getLetter().equals(NOT_SHOW_LETTER)){
            holderHeader.mTvHeaderName.setVisibility(View.GONE);
        }else {
            holderHeader.mTvHeaderName.setVisibility(View.VISIBLE);
        }
        holderHeader.mTvHeaderName.setText(data.getLetter());

        return view;
    }

    /**
     * The key is the first character's code, for example "B" gives 66 and "#" gives 35. An
     * out-of-range position, a null brand or an empty letter gives 0.
     */
    @Override
    public long getHeaderId(int position) {   //根据字母
        if(position < mList.size()){
            DictBrandEntity brand = mList.get(position);
            if(brand != null && !TextUtils.isEmpty(brand.getLetter())){
                char[] letters = brand.getLetter().toCharArray();
                if(letters == null || letters.length == 0){
                    return 0;
                }
                return letters[0];
            }
        }
        return 0;
    }

    private class ViewHolderHeader {
        TextView mTvHeaderName;

        public ViewHolderHeader(View itemView) {
            mTvHeaderName = (TextView) itemView.findViewById(R.id.tv_header_name);
            mTvHeaderName.getPaint().setFakeBoldText(true);
        }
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selection_brand, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        DictBrandEntity data = mList.get(position);
        // getBrandId must be non-null. The selected row gets blue text and a right-hand check
        // icon, and the else branch clears both so a recycled row does not keep them.
        if(mCurrentBrandId == data.getBrandId().intValue()){
            holder.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
            //设置右边图标
            Drawable right = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size.
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            holder.mTvBrandName.setCompoundDrawables(null, null, right, null);
        }else {
            holder.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c_505050));
            holder.mTvBrandName.setCompoundDrawables(null, null, null, null);
        }
        holder.mTvBrandName.setText(data.getBrandName());
        return convertView;
    }

    private class ViewHolder{
        TextView mTvBrandName;

        public ViewHolder(View itemView){
            mTvBrandName = (TextView) itemView.findViewById(R.id.tv_brand_name);
        }
    }

    /**
     * Letter value whose header text is hidden in getHeaderView.
     */
    private static final String NOT_SHOW_LETTER = "#";
}
