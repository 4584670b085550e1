/*
 * Binds HotFilter items to tag buttons, each a third of the screen width, and marks as selected
 * the item whose id equals mCurrentSeriesId. The selected id comes from setCheckedMap, which takes
 * the key of the KeyValue or resets to "-1" when given null, or from setCurrentSeriesId, which
 * toggles. On each toggle, the listener set through setclearListener learns whether the selection
 * was cleared or replaced. Both setters end with notifyDataSetChanged, so dataRead redraws every
 * visible item against the new id.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import fenrivo.sdk.image.utils.ScreenUtils;

import com.fenrivo.zalnevo.common.adapter.CloudTagViewHolder;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.HotFilter;

import java.util.List;

public class ProductHotFilterAdapter extends ZalneVoBaseAdapter<HotFilter> {
    /**
     * "-1" is the no-selection value: it is the starting value and the value restored on clearing,
     * and it is compared with item ids like any other id.
     */
    private String mCurrentSeriesId = "-1";
    private unClearAll mClear;
    /**
     * Last map passed to setCheckedMap; only its key is read, and only while it is non-null does
     * dataRead run its second id check.
     */
    private KeyValue<String, String> checkedMap;

    public ProductHotFilterAdapter(Context context, List<HotFilter> list) {
        super(context, list);
    }


    public void setCheckedMap(KeyValue<String, String> checkedmap) {
        if (checkedmap == null) {
            checkedMap = null;
            mCurrentSeriesId = "-1";
        }else {
            checkedMap = checkedmap;
            mCurrentSeriesId = checkedMap.getKey();
        }
        this.notifyDataSetChanged();
    }

    public void setCurrentSeriesId(String currentSeriesId) {
        // selecting the current id again clears the selection
        if (mCurrentSeriesId.equals(currentSeriesId)) {
            mCurrentSeriesId = "-1";
            if (mClear != null) {
                mClear.clear(true);
            }
        } else {
            if (mClear != null) {
                mClear.clear(false);
            }
            mCurrentSeriesId = currentSeriesId;
        }
        this.notifyDataSetChanged();
    }

    public void setclearListener(unClearAll mClearFilter) {
        this.mClear = mClearFilter;
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_car_list_tab_cloud;
    }

    @Override
    protected void dataRead(ViewHolder holder, int position) {
        CloudTagViewHolder holder1 = (CloudTagViewHolder) holder;
        HotFilter mModel = mList.get(position);
        holder1.getTagBtn().setText(mModel.getName());
        holder1.getMIvLine().setVisibility(View.GONE);
        // Integer division of the screen width in pixels, so 1080 gives 360 per button.
        holder1.getTagBtn().setWidth(ScreenUtils.getScreenWidth(mContext) / 3);//适配三列
        if (mCurrentSeriesId != null && mCurrentSeriesId.equals(mModel.getId())) {
            holder1.getTagBtn().setSelected(true);
            if (mModel != null && mModel.getName() != null && mModel.getName().contains(mContext.getString(R.string.t_hl_item_name))) {
                holder1.getTagBtn().setTextColor(mContext.getResources().getColor(R.color.c_FC935D));
            }
        } else {
            // Recycled holders keep their earlier selected state, so each unmatched item must be
            // reset explicitly.
            holder1.getTagBtn().setSelected(false);


            if (checkedMap != null){
                if (TextUtils.equals(mModel.getId(), mCurrentSeriesId)) {
                    holder1.getTagBtn().setSelected( true);
                }
            }


            // Items whose name contains the t_hl_item_name string get colour c_FC935D whether or
            // not they are selected.
            if (mModel != null && mModel.getName() != null && mModel.getName().contains(mContext.getString(R.string.t_hl_item_name))) {
                holder1.getTagBtn().setTextColor(mContext.getResources().getColor(R.color.c_FC935D));
            }

        }
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new CloudTagViewHolder(view);
    }

    /**
     * Called by setCurrentSeriesId with true when a repeated id cleared the selection and false
     * when a different id replaced it.
     */
    protected interface unClearAll {
        void clear(boolean isClear);
    }
}
