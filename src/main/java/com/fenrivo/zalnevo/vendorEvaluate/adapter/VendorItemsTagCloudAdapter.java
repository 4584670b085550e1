/*
 * Binds a tag cloud for a list-based adapter: each tag is a selectable text button a third of the
 * screen wide, shown selected when its checked string is "true". A tap toggles that string on the
 * entity itself. For single-choice tags it also tells the LabelAdapterListener that a change
 * happened and unchecks the other tags sharing the tapped tag's parent id. The whole list is then
 * redrawn from the entities, so selection state lives in the VendorTagEntity objects, not in the
 * views.
 */
package com.fenrivo.zalnevo.vendorEvaluate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fenrivo.sdk.image.utils.ScreenUtils;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.ZalneVoBaseAdapter;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorTagEntity;

import java.util.List;
import java.util.Map;

public class VendorItemsTagCloudAdapter extends ZalneVoBaseAdapter<VendorTagEntity> {
    private Map<String, VendorTagEntity> isSelected;
    private LabelAdapterListener labelAdapterListener;
    public VendorItemsTagCloudAdapter(Context context, List<VendorTagEntity> dataList,
                                      Map<String, VendorTagEntity> isSelected) {
        super(context, dataList);
        this.isSelected = isSelected;
    }

    public Map<String, VendorTagEntity> getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Map<String, VendorTagEntity> isSelected) {
        this.isSelected = isSelected;
    }

    public void setLabelAdapterListener(LabelAdapterListener labelAdapterListener) {
        this.labelAdapterListener = labelAdapterListener;
    }

    @Override
    protected void dataRead(ViewHolder holder, int  position) {
        final VendorItemsTagCloudViewHolder  viewHolder = (VendorItemsTagCloudViewHolder) holder;
        final VendorTagEntity  entity = mList.get(position);
        // Width is set on every bind; for example, a 1080-pixel screen gives 360-pixel tags.
        viewHolder.tagBtn.setWidth(ScreenUtils.getScreenWidth(mContext) / 3);
        viewHolder.tagBtn.setText(entity.getName());
        // A null or empty checked string counts as unchecked; both branches run because views are
        // reused.
        if(!TextUtils.isEmpty(entity.getChecked())&&entity.getChecked().equals("true")){
            viewHolder.tagBtn.setSelected(true);
        }else{
            viewHolder.tagBtn.setSelected(false);
        }
        viewHolder.tagBtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (entity.getMultipleChoice().equals("false")) {//单选
                    if(!TextUtils.isEmpty(entity.getChecked())&&entity.getChecked().equals("true")){//已经选中 就取消
                        entity.setChecked("false");
                    }else{
                        entity.setChecked("true");
                    }
                    // The listener hears only about single-choice taps, and hears before siblings
                    // are cleared.
                    if(labelAdapterListener!=null) labelAdapterListener.setIsChange(true);
                    checkGroupLabels(entity);
                } else {
                    if(!TextUtils.isEmpty(entity.getChecked())&&entity.getChecked().equals("true")){//已经选中 就取消
                        entity.setChecked("false");
                    }else{
                        entity.setChecked("true");
                    }
                }
                // Every row is redrawn, since checkGroupLabels may have changed items other than
                // the tapped one.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new VendorItemsTagCloudViewHolder(view);
    }

    static class VendorItemsTagCloudViewHolder extends ViewHolder {
        TextView tagBtn;
        ImageView mIvLine;
        protected VendorItemsTagCloudViewHolder(View view) {
            super(view);
            tagBtn = (TextView) view.findViewById(R.id.tag_btn);
            mIvLine = (ImageView) view.findViewById(R.id.iv_line);
            // The divider image is hidden for every tag in this cloud.
            mIvLine.setVisibility(View.GONE);
        }
    }


    /**
     * Acts only on a check, not an uncheck. It walks mList in order, clears checked items with the
     * same parent id, and stops at the first item with another parent after at least one match, so
     * only the first unbroken run of that parent is scanned. Example: for [A p1, B p1, C p2, D
     * p1], checking B clears A, skips B and returns at C, leaving D unchanged.
     */
    private void checkGroupLabels(VendorTagEntity label) {
        if(label.getChecked().equals("false")){//不选
            return;
        }
        boolean isHit = false;
        for (VendorTagEntity item : mList) {
            if (label.getParenId().equals(item.getParenId())) {
                isHit = true;
                if ( label == item ){ continue;}//当前点击的选项

                if ("true".equals(item.getChecked())) {
                    item.setChecked("false");
                }
            } else if (isHit ) {//命中之后不命中直接return
                return;
            }
        }
    }


    @Override
    protected int getViewResource() {
        return R.layout.vendor_item_tab_cloud;
    }

    public interface LabelAdapterListener{
       void setIsChange(boolean isChange);
    }

}
