package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.CarListTabCloudEntity;

import java.util.List;

/**
 * Binds CarListTabCloudEntity items to tag views in item_car_list_tab_cloud. Each entity's style
 * type picks one of three looks: a normal tag with a trailing close icon, a guide tag with a
 * leading add icon, and other tags that may show a selected state and a divider. dataRead resets
 * the text, selected state and icons on each bind because row views are recycled.
 */
public class CarListTagCloudAdapter extends ZalneVoBaseAdapter<CarListTabCloudEntity> {

    public CarListTagCloudAdapter(Context context, List<CarListTabCloudEntity> list) {
        super(context, list);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_car_list_tab_cloud;
    }

    @Override
    protected void dataRead(ViewHolder holder, int position) {

        // Cast holds because getViewHolder always creates CarListTabCloudViewHolder.
        CarListTabCloudViewHolder carListTagCloudViewHolder = (CarListTabCloudViewHolder) holder;
        CarListTabCloudEntity entity = mList.get(position);
        carListTagCloudViewHolder.tagBtn.setText(entity.getTitle());
        // Clears any selected state left by a recycled row; only the final branch sets it again.
        carListTagCloudViewHolder.tagBtn.setSelected(false);
        if (entity.getTabStyleType() == CarListTabCloudEntity.TagStyleType.TYPE_NORMAL) {
            carListTagCloudViewHolder.mIvLine.setVisibility(View.GONE);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_x);
            // setCompoundDrawables draws nothing without bounds, so the intrinsic minimum size is
            // applied first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            carListTagCloudViewHolder.tagBtn.setCompoundDrawables(null, null, drawable, null);
            carListTagCloudViewHolder.tagBtn.setTextColor(mContext.getResources().getColor(R.color.t_c_down_payment));
        } else if (entity.getTabStyleType() == CarListTabCloudEntity.TagStyleType.TYPE_GUIDE) {
            carListTagCloudViewHolder.mIvLine.setVisibility(View.GONE);

            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.t_icon_add);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            carListTagCloudViewHolder.tagBtn.setCompoundDrawables(drawable, null, null, null);

            carListTagCloudViewHolder.tagBtn.setTextColor(mContext.getResources().getColor(R.color.t_c_down_payment));
            carListTagCloudViewHolder.tagBtn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.t_tag_shape_unselect));
        } else {
            carListTagCloudViewHolder.tagBtn.setCompoundDrawables(null, null, null, null);

            carListTagCloudViewHolder.tagBtn.setTextColor(mContext.getResources().getColor(R.color.t_c_down_payment));
            if (entity.isSelected()) {
                carListTagCloudViewHolder.tagBtn.setTextColor(mContext.getResources().getColor(R.color.c1));
                carListTagCloudViewHolder.tagBtn.setSelected(true);
            }

            // Only the entity whose id is the string "3" can show a divider, and not when it is
            // the last row. With 4 items at position 3 the line hides, and at position 1 it shows.
            if(entity.getId().equals(Integer.toString(3))){
                if(position != getCount()-1){
                    carListTagCloudViewHolder.mIvLine.setVisibility(View.VISIBLE);
                }else{
                    carListTagCloudViewHolder.mIvLine.setVisibility(View.GONE);
                }
            }else{
                carListTagCloudViewHolder.mIvLine.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new CarListTabCloudViewHolder(view);
    }

    /**
     * Holds the tag text view and the divider image, both from item_car_list_tab_cloud.
     */
    static class CarListTabCloudViewHolder extends ViewHolder {
        TextView tagBtn;
        ImageView mIvLine;
        protected CarListTabCloudViewHolder(View view) {
            super(view);

            tagBtn = (TextView) view.findViewById(R.id.tag_btn);
            mIvLine = (ImageView) view.findViewById(R.id.iv_line);
        }
    }

}
