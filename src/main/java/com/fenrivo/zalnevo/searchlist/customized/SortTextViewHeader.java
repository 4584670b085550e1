/*
 * A header button for the sort dropdown: clicking its clickable view asks the dropdown to show,
 * passing the stored ViewEntity, and onChange marks the destination view as selected while the
 * menu is open. A chosen item is ignored here.
 */
package com.fenrivo.zalnevo.searchlist.customized;

import android.view.View;

import com.fenrivo.zalnevo.searchlist.entity.CommonGridItemEntity;
import com.twiceyuan.dropdownmenu.contract.DropdownHeader;
import com.twiceyuan.dropdownmenu.entity.ViewEntity;
import com.twiceyuan.dropdownmenu.listener.OnShowListener;

/**
 * 排序按钮
 */
public class SortTextViewHeader implements DropdownHeader<CommonGridItemEntity> {

    private ViewEntity entity;
    public SortTextViewHeader(ViewEntity entity) {
        this.entity = entity;
    }

    @Override
    public void onChange(boolean isShow) {
        // Without a destination view, the open state is not shown.
        if (entity.getDestView() != null) {
            entity.getDestView().setSelected(isShow);
        }
    }

    @Override
    public void onChoose(CommonGridItemEntity entity) {

    }

    @Override
    public void setupShowListener(final OnShowListener onShowListener) {
        // If there is no clickable view, no listener is set and this header cannot open the menu.
        if (entity.getClickableView() != null) {
            entity.getClickableView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onShowListener.onShow(view, entity);
                }
            });
        }
    }
}
