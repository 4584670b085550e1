/*
 * Shows recommended filter words as tag buttons, each one fifth of the screen wide. A tap is
 * passed to the listener given at construction. A word whose type is "selectArea" calls
 * onSelectAreaIntentActivity, and every other word calls onRecommendWord with its entity.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import fenrivo.sdk.image.utils.ScreenUtils;

import com.fenrivo.zalnevo.common.adapter.CloudTagViewHolder;
import com.fenrivo.zalnevo.entity.FilterItemModelEntity;
import com.fenrivo.zalnevo.searchlist.R;

import java.util.List;

/**
 * 推荐关键字筛选条件 Adapter
 */
public class FilterItemRecommendWordAdapter extends ZalneVoBaseAdapter<FilterItemModelEntity> {
    /**
     * May be null, and in that case taps do nothing.
     */
    EquipmentRecordListAdapter.OnChooseRecommendWordListener mListenerRecommendWord;

    public FilterItemRecommendWordAdapter(Context context, List<FilterItemModelEntity> collection, EquipmentRecordListAdapter.OnChooseRecommendWordListener listener) {
        super(context, collection);
        this.mListenerRecommendWord = listener;
    }


    @Override
    protected void dataRead(ViewHolder holder, int position) {
        CloudTagViewHolder cloudTagViewHolder = (CloudTagViewHolder) holder;
        final FilterItemModelEntity entity = mList.get(position);

        // setBackground exists only from API 16, so older versions use setBackgroundDrawable with
        // the same selector.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            cloudTagViewHolder.getTagBtn().setBackground(ContextCompat.getDrawable(mContext, R.drawable.t_recommend_btn_selector));
        } else {
            cloudTagViewHolder.getTagBtn().setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.t_recommend_btn_selector));
        }
        cloudTagViewHolder.getTagBtn().setText(entity.getName());
        cloudTagViewHolder.getMIvLine().setVisibility(View.GONE);
        // For example, a 1080-pixel-wide screen gives each button a width of 216 pixels.
        cloudTagViewHolder.getTagBtn().setWidth(ScreenUtils.getScreenWidth(mContext) / 5);
        // A new listener is set on every bind, so a recycled view always reports the entity it
        // currently shows.
        cloudTagViewHolder.getTagBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling equals on getType() means a null type would throw here.
                if (entity.getType().equals("selectArea")) {
                    if (mListenerRecommendWord != null) {
                        mListenerRecommendWord.onSelectAreaIntentActivity();
                    }
                } else {
                    if (mListenerRecommendWord != null) {
                        mListenerRecommendWord.onRecommendWord(entity);
                    }
                }
            }
        });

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
