/*
 * Binds filter tags to a list adapter, styling each row by its tag style type. The normal, guide
 * and reset types each get their own icon, and guide and reset also get their own text color and
 * no background. Any other type is a plain tag whose selected state and divider line come from the
 * entity. Every bind first resets the selected state and the text color, so recycled rows do not
 * keep styling from a previous tag.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.fenrivo.zalnevo.common.adapter.CloudTagViewHolder;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.entity.CarListTabCloudEntity;

import java.util.List;

/**
 * 列表标签云Adapter
 */
public class CarListTagCloudAdapter extends ZalneVoBaseAdapter<CarListTabCloudEntity> {

    public CarListTagCloudAdapter(Context context, List<CarListTabCloudEntity> data) {
        super(context, data);
    }

    @Override
    protected void dataRead(ViewHolder holder, final int position) {

        // CloudTagViewHolder is the holder type that getViewHolder creates for this adapter.
        CloudTagViewHolder tagHolder =(CloudTagViewHolder) holder;
        CarListTabCloudEntity entity = mList.get(position);
        tagHolder.getTagBtn().setText(entity.getTitle());

        // These defaults are applied before the type branches so that reused views start clean,
        // and the guide and reset branches then override the text color.
        tagHolder.getTagBtn().setSelected(false);
        tagHolder.getTagBtn().setTextColor(mContext.getResources().getColorStateList(R.drawable.tag_cloud_text_color_style));

        if (entity.getTabStyleType() == CarListTabCloudEntity.TagStyleType.TYPE_NORMAL) {
            tagHolder.getMIvLine().setVisibility(View.GONE);
            // A normal tag shows its icon on the right, while the guide and reset tags put theirs
            // on the left.
            Drawable drawablePart1 = mContext.getResources().getDrawable(R.mipmap.tag_remove);
            drawablePart1.setBounds(0, 0, drawablePart1.getMinimumWidth(),
                    drawablePart1.getMinimumHeight());
            tagHolder.getTagBtn().setCompoundDrawables(null, null, drawablePart1, null);
        } else if (entity.getTabStyleType() == CarListTabCloudEntity.TagStyleType.TYPE_GUIDE) {
            tagHolder.getMIvLine().setVisibility(View.GONE);
            Drawable drawablePart1 = mContext.getResources().getDrawable(R.mipmap.t_icon_add_blue);
            drawablePart1.setBounds(0, 0, drawablePart1.getMinimumWidth(),
                    drawablePart1.getMinimumHeight());
            tagHolder.getTagBtn().setCompoundDrawables(drawablePart1, null, null, null);
            tagHolder.getTagBtn().setBackground(null);
            tagHolder.getTagBtn().setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
        } else if (entity.getTabStyleType() == CarListTabCloudEntity.TagStyleType.TYPE_RESET) {
            tagHolder.getMIvLine().setVisibility(View.GONE);
            Drawable drawablePart1 = mContext.getResources().getDrawable(R.mipmap.icon_filter_reset);
            drawablePart1.setBounds(0, 0, drawablePart1.getMinimumWidth(),
                    drawablePart1.getMinimumHeight());
            tagHolder.getTagBtn().setCompoundDrawables(drawablePart1, null, null, null);
            tagHolder.getTagBtn().setTextColor(mContext.getResources().getColor(R.color.c_333333));
            tagHolder.getTagBtn().setBackground(null);
        } else {
            // A plain tag clears any icon left by an earlier bind of this view.
            tagHolder.getTagBtn().setCompoundDrawables(null, null, null, null);

            if (entity.isSelected()) {
                tagHolder.getTagBtn().setSelected(true);
            }

            // Only a tag whose id string is "3" shows the divider line, and not when it is the
            // last item. For example, with 4 items it shows at positions 0 to 2 and hides at 3.
            if (entity.getId().equals(Integer.toString(3))) {
                if (position != getCount() - 1) {
                    tagHolder.getMIvLine().setVisibility(View.VISIBLE);
                } else {
                    tagHolder.getMIvLine().setVisibility(View.GONE);
                }
            } else {
                tagHolder.getMIvLine().setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new CloudTagViewHolder(convertView);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_car_list_tab_cloud;
    }







}
