// Stand-in for the DropdownMenu library (twiceyuan): the menu's user gets each pick with the header's views.
package com.twiceyuan.dropdownmenu.listener;

import com.twiceyuan.dropdownmenu.entity.ViewEntity;

public interface OnResultListener<T> {
    void onChoose(T item, ViewEntity viewEntity);
}
