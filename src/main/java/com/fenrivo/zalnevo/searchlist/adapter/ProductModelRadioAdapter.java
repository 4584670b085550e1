/*
 * Backs a list that uses StickyHeaderListAdapter headers over Model entries. getView draws each
 * row's name and marks the row whose id equals checkedId with a highlight color and a right-side
 * check icon. getHeaderId groups rows by the first character of getEnFirstChar, and getHeaderView
 * shows that text above each group. Row taps go to the GeneralCallback set through
 * setClickListener, and setCheckedId redraws the list only when the id changes.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenrivo.sdk.uiview.stickyheader.StickyHeaderListAdapter;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.searchlist.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zalnevo.db.entity.Model;

import java.util.List;

public class ProductModelRadioAdapter  extends BaseAdapter implements StickyHeaderListAdapter {

    private List<Model> mList;
    private Context mContext;
    /**
     * Stays null with the two-argument constructor until setCheckedId is called, so no row is
     * marked.
     */
    private String checkedId ;
    public ProductModelRadioAdapter(Context context, List<Model> list){
        mContext = context;
        mList = list;
    }
    public void setClickListener(PublishListener.GeneralCallback mClickListener) {
        this.mClickListener = mClickListener;
    }

    private PublishListener.GeneralCallback mClickListener;
    /**
     * Same as the other constructor, but the row with this id is marked from the first draw.
     */
    public ProductModelRadioAdapter(Context context, List<Model> list,String checkedId){
        mContext = context;
        mList = list;
        this.checkedId = checkedId;
    }

    public void setCheckedId(String id){
        if (TextUtils.equals(checkedId,id)){
            return;
        }
        checkedId = id;
        notifyDataSetChanged();
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ViewHolderHeader holderHeader;
        // A recycled view already carries its holder in its tag, so inflation and findViewById run
        // only for new views.
        if (convertView == null) {
            convertView = (LayoutInflater.from(mContext).inflate(R.layout.item_filter_brand_header, null));
            holderHeader = new ViewHolderHeader(convertView);
            convertView.setTag(holderHeader);
        }else{
            holderHeader = (ViewHolderHeader) convertView.getTag();
        }
        Model temp = mList.get(position);
        // A Model with id "0" gets a hidden header label; getId must not be null here, unlike in
        // getHeaderId, which checks for a null Model.
        if(temp.getId().equals("0")){
            holderHeader.mTvHeaderName.setVisibility(View.GONE);
        }else{
            holderHeader.mTvHeaderName.setVisibility(View.VISIBLE);
        }
        holderHeader.mTvHeaderName.setText(temp.getEnFirstChar());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        if (position >= mList.size()) {
            return 0;
        }
        Model tempModel = mList.get(position);
        if (tempModel==null || TextUtils.isEmpty(tempModel.getEnFirstChar())){
            return 0;
        }
        char[] cs = tempModel.getEnFirstChar().toCharArray();
        if (cs.length==0){
            return 0;
        }
        return cs[0];
    }

    @Override
    public int getCount() {
        return mList==null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductSeriesViewHolder vh ;
        if (convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_model_radio,null);
            vh = new ProductSeriesViewHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh = (ProductSeriesViewHolder) convertView.getTag();
        }
        Model item = mList.get(position);
        vh.mTvBrandName.setText(item.getName());
        // The position is kept in the tag so the click handler can look up the Model at tap time.
        vh.mTvBrandName.setTag(position);
        vh.mTvBrandName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getTag()!=null&&v.getTag() instanceof Integer){
                    if (mClickListener == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    int position = (int) v.getTag();
                    // The callback always gets 0 as its first argument, then the position and the
                    // tapped Model.
                    mClickListener.onGeneralCallback(0,position,ProductModelRadioAdapter.this.mList.get(position));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Both branches reset the color and the icon because rows are recycled through
        // convertView.
        if (TextUtils.equals(item.getId(),checkedId)){
            vh.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
            Drawable rightImage = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables draws with the drawable's bounds, so they are set to its
            // minimum size.
            rightImage.setBounds(0, 0, rightImage.getMinimumWidth(), rightImage.getMinimumHeight());
            vh.mTvBrandName.setCompoundDrawables(null,null,rightImage,null);
        }else{
            vh.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c_4A4A53));
            vh.mTvBrandName.setCompoundDrawables(null,null,null,null);
        }
        return  convertView;
    }

    private static  class ProductSeriesViewHolder{
        TextView mTvBrandName;
        public ProductSeriesViewHolder(View itemView) {
            mTvBrandName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    private static  class ViewHolderHeader {
        TextView mTvHeaderName;
        public ViewHolderHeader(View itemView) {
            mTvHeaderName = (TextView) itemView.findViewById(R.id.tv_header_name);
            // The header text is drawn with fake bold through the paint rather than through a bold
            // typeface.
            mTvHeaderName.getPaint().setFakeBoldText(true);
        }
    }
}
