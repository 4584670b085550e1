/*
 * Binds Model entries as tags in a tag cloud on top of ZalneVoBaseAdapter. The base adapter takes
 * the layout from getViewResource and the holder from getViewHolder, then calls dataRead to fill
 * each item. The model whose id equals mCurrentSeriesId is drawn selected with white text, and
 * every other model is drawn unselected in the down-payment colour.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.zalnevo.db.entity.Model;

import java.util.List;

public class ProductHotSeriesAdapter extends ZalneVoBaseAdapter<Model>{

    /**
     * Starts at "-1" so that the equals call in dataRead has a non-null receiver before
     * setCurrentSeriesId is called.
     */
    private String mCurrentSeriesId="-1";

    public ProductHotSeriesAdapter(Context context, List<Model> list) {
        super(context, list);
    }

    public void setCurrentSeriesId(String seriesId){
        mCurrentSeriesId=seriesId;
    }

    @Override
    protected void dataRead(ViewHolder holder, int position) {
        final CategoryCloudViewHolder categoryCloudViewHolder = (CategoryCloudViewHolder) holder;
        Model model=mList.get(position);
        categoryCloudViewHolder.tagBtn.setText(model.getName());
        // The divider image is hidden for every tag.
        categoryCloudViewHolder.mIvLine.setVisibility(View.GONE);
        // Text colour and selected state are both set in each branch, so a reused view never keeps
        // another tag's state.
        if (mCurrentSeriesId.equals(model.getId())){
            categoryCloudViewHolder.tagBtn.setTextColor(mContext.getResources().getColor(R.color.white));
            categoryCloudViewHolder.tagBtn.setSelected(true);
        }else{
            categoryCloudViewHolder.tagBtn.setTextColor(mContext.getResources().getColor(R.color.t_c_down_payment));
            categoryCloudViewHolder.tagBtn.setSelected(false);
        }
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new CategoryCloudViewHolder(view);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_car_list_tab_cloud;
    }

    private static class CategoryCloudViewHolder extends ViewHolder{

        TextView tagBtn;
        ImageView mIvLine;
        protected CategoryCloudViewHolder(View view) {
            super(view);
            tagBtn=(TextView)view.findViewById(R.id.tag_btn);
            mIvLine=(ImageView)view.findViewById(R.id.iv_line);
        }
    }

}
