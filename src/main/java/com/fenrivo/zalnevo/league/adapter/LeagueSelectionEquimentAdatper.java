/*
 * Binds DictCategoryEntity rows for single selection using the base adapter's holder. The row
 * whose category id equals the base field mCurrentSelectedIndex gets colour c1 and a trailing
 * check icon. All other rows get colour c8 and no icon. Because the comparison is against
 * getCategoryId(), the stored value is a category id rather than a row position.
 */
package com.fenrivo.zalnevo.league.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.BaseItemSingleSelectedAdapter;
import com.zalnevo.generator.entity.DictCategoryEntity;

import java.util.List;

public class LeagueSelectionEquimentAdatper extends BaseItemSingleSelectedAdapter<DictCategoryEntity>  {

    public LeagueSelectionEquimentAdatper(Context context, List<DictCategoryEntity> categoryList) {
        super(context, categoryList);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        BaseItemSingleSelectedAdapter.SelectionFileterViewHolder holderCertaion = (BaseItemSingleSelectedAdapter.SelectionFileterViewHolder) holder;
        DictCategoryEntity dictCategoryEntity = mList.get(position);
        // getCategoryId() is unboxed with intValue(), so every entity in the list needs a non-null
        // category id.
        if (mCurrentSelectedIndex == dictCategoryEntity.getCategoryId().intValue()) {
            holderCertaion.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c1));
            Drawable selectedDrawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            // The icon needs explicit bounds, or setCompoundDrawables will not draw it.
            selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(),
                    selectedDrawable.getMinimumHeight());
            holderCertaion.mTvSelectionFilter.setCompoundDrawables(null, null, selectedDrawable, null);
        } else {
            holderCertaion.mTvSelectionFilter.setTextColor(mContext.getResources().getColor(R.color.c8));
            // Recycled rows must drop the selected colour and icon here, or a stale mark would
            // show.
            holderCertaion.mTvSelectionFilter.setCompoundDrawables(null, null, null, null);
        }
        holderCertaion.mTvSelectionFilter.setText(dictCategoryEntity.getCategoryName());
    }
}
