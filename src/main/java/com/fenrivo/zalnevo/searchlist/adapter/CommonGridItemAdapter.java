/*
 * Binds a single-choice grid of CommonGridItemEntity rows on top of ProductHotBaseAdapter. It
 * supplies each row's name and decides whether a row is checked by comparing it with the entity
 * passed to setCheckedItems. Both setters refresh the whole list.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.entity.CommonGridItemEntity;

import java.util.List;

/**
 * 网格选项单选Adapter
 */

public class CommonGridItemAdapter extends ProductHotBaseAdapter {

    /**
     * When this is null, no row is checked.
     */
    private CommonGridItemEntity mCheckedItemEntity;

    public CommonGridItemAdapter(Context context, List<CommonGridItemEntity> dataList) {
        super(context, dataList);
    }

    /**
     * 设置选中的对象
     */
    public void setCheckedItems(CommonGridItemEntity entity) {
        this.mCheckedItemEntity = entity;
        notifyDataSetChanged();
    }

    public void setData(List<CommonGridItemEntity> dataList) {
        // The list is replaced by reference, so later changes the caller makes to it are seen by
        // the adapter.
        this.mList = dataList;
        notifyDataSetChanged();
    }

    @Override
    protected String getName(int position) {
        return ((CommonGridItemEntity) mList.get(position)).getName();
    }

    @Override
    protected boolean isChecked(int position) {
        CommonGridItemEntity entity = (CommonGridItemEntity) mList.get(position);
        // A row is checked when its id equals the checked entity's id, and TextUtils.equals
        // tolerates null on either side. A row is also checked when the checked entity's data is
        // null and the row's id is "0". For example, a checked entity with null data checks both
        // the row with a matching id and the row with id "0".
        return (mCheckedItemEntity != null && (TextUtils.equals(entity.getId(), mCheckedItemEntity.getId())
                || (mCheckedItemEntity.getData() == null
                && "0".equals(entity.getId()))));
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_hot_prov;
    }
}
