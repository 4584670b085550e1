// Stand-in for the DropdownMenu library (twiceyuan): a header asks the menu to open below a view.
package com.twiceyuan.dropdownmenu.listener;

import android.view.View;

import com.twiceyuan.dropdownmenu.entity.ViewEntity;

public interface OnShowListener {
    void onShow(View anchor, ViewEntity viewEntity);
}
