/*
 * Toggles tags with the same single- and multiple-choice rules as the list-based tag cloud, but as
 * a RecyclerView adapter that also draws group title rows. An entity whose parent id is "-1" is
 * reported as TYPE_TAG_TITLE whenever the base class gives it type 0. Those rows are inflated from
 * a separate title layout and bound by dataTagTitileRead with just the name, while other view
 * types are left to the base class. Tag state lives in the entities, and each tap redraws the
 * whole list.
 */
package com.fenrivo.zalnevo.vendorEvaluate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.ScreenUtils;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorTagEntity;

import java.util.List;
import java.util.Map;

public class VendorRecycleViewTagAdapter extends ZalneVoRecycleViewBaseAdapter<VendorTagEntity> {
    private Map<String, VendorTagEntity> isSelected;
    private LabelAdapterListener labelAdapterListener;
    /**
     * Negative view type for title rows; onCreateViewHolder and onBindViewHolder both branch on
     * it, so it has to differ from the types the base class returns.
     */
    public final static int TYPE_TAG_TITLE = -5;

    public VendorRecycleViewTagAdapter(Context context, List<VendorTagEntity> dataList,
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
    protected void dataRead(RecyclerView.ViewHolder holder, int  position) {
        // The cast holds only for tag rows; onBindViewHolder routes title rows to
        // dataTagTitileRead instead.
        final VendorItemsTagCloudViewHolder  viewHolder = (VendorItemsTagCloudViewHolder) holder;
        final VendorTagEntity  entity = mList.get(position);
        // Width is a third of the screen, matching the three-column grid this adapter is placed
        // in; for example, 1080 px gives 360-pixel tags.
        viewHolder.tagBtn.setWidth(ScreenUtils.getScreenWidth(mContext) / 3);
        viewHolder.tagBtn.setText(entity.getName());
        // A null or empty checked string counts as unchecked; both branches run because holders
        // are reused.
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
                    // Only single-choice taps are reported, before siblings are cleared.
                    if(labelAdapterListener!=null) labelAdapterListener.setIsChange(true);
                    checkGroupLabels(entity);
                } else {
                    if(!TextUtils.isEmpty(entity.getChecked())&&entity.getChecked().equals("true")){//已经选中 就取消
                        entity.setChecked("false");
                    }else{
                        entity.setChecked("true");
                    }
                }
                // Every row is redrawn, because checkGroupLabels may have unchecked tags other
                // than the tapped one.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new VendorItemsTagCloudViewHolder(view);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Title rows skip the base inflater: the title layout gets the parent's layout params but
        // is not attached, which RecyclerView requires of a new holder.
        if (viewType == TYPE_TAG_TITLE) {
            return new TagTitleViewHolder(LayoutInflater.from(mContext).inflate(getTagTitleViewResource(), parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only title rows are bound here; every other row goes to the base class.
        if (getItemViewType(position) == TYPE_TAG_TITLE) {
            dataTagTitileRead(holder, getRealPosition(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
    protected void  dataTagTitileRead(RecyclerView.ViewHolder holder, final int  position) {
        TagTitleViewHolder viewHolder = (TagTitleViewHolder) holder;
        VendorTagEntity entity = mList.get(position);
        viewHolder.mTvTagTitle.setText(entity.getName());
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = super.getItemViewType(position);
        // Only type 0 is reinterpreted, so any other type the base class assigns is kept even for
        // an entity with parent id "-1".
        if (itemViewType == 0) {
            return getRecommendFgId(mList.get(position), itemViewType);
        }
        return itemViewType;
    }

    private int getRecommendFgId(VendorTagEntity bean, int itemViewType) {
        // A null entity or a null parent id falls back to the base type instead of throwing.
        if (bean!=null&&bean.getParenId()!=null&&bean.getParenId().equals("-1")) {
            return TYPE_TAG_TITLE;
        }
        return itemViewType;
    }

    static class VendorItemsTagCloudViewHolder extends RecyclerView.ViewHolder {
        TextView tagBtn;
        protected VendorItemsTagCloudViewHolder(View view) {
            super(view);
            tagBtn = (TextView) view.findViewById(R.id.tag_btn);

        }
    }


    /**
     * Same scan as the list-based cloud: on a check, it clears checked items sharing the tapped
     * tag's parent id and stops at the first different parent after a match. Each title row
     * carries parent id "-1", so for a tag in a group the scan ends at the next title at the
     * latest. Example: for [T -1, A 7, B 7, U -1], checking B clears A and returns at U.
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


    private int getTagTitleViewResource() {
        return R.layout.vendor_tag_title_layout;
    }

    @Override
    protected int getViewResource() {
        return R.layout.vendor_item_tab_cloud;
    }

    public interface LabelAdapterListener{
       void setIsChange(boolean isChange);
    }

    /**
     * Holds only the title text; title rows get no click listener, so they never toggle.
     */
    static class TagTitleViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTagTitle;

        public TagTitleViewHolder(View view) {
            super(view);
            mTvTagTitle = (TextView) view.findViewById(R.id.v_tag_title);
        }
    }
}
