/*
 * Dropdown header backed by a ViewEntity. A click on its clickable view asks the menu to show this
 * dropdown, and the menu's open or closed state is mirrored onto the destination view's selected
 * flag. Choosing an item changes nothing here.
 */
package com.fenrivo.zalnevo.searchlist.customized;

import android.view.View;

import com.fenrivo.zalnevo.searchlist.entity.CommonGridItemEntity;
import com.twiceyuan.dropdownmenu.contract.DropdownHeader;
import com.twiceyuan.dropdownmenu.entity.ViewEntity;
import com.twiceyuan.dropdownmenu.listener.OnShowListener;

public class CustomeTextViewHeader implements DropdownHeader<CommonGridItemEntity> {

    ViewEntity viewEntity;

    public CustomeTextViewHeader(ViewEntity viewEntity){
        this.viewEntity=viewEntity;
    }
    @Override
    public void onChoose(CommonGridItemEntity item) {
    }

    @Override
    public void onChange(boolean isShow) {
        // The selected flag lets selector drawables or colours on the destination view follow
        // whether the dropdown is open.
        viewEntity.getDestView().setSelected(isShow);
    }

    @Override
    public void setupShowListener(final OnShowListener listener) {
        viewEntity.getClickableView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onShow(view,viewEntity);
            }
        });
    }
}
