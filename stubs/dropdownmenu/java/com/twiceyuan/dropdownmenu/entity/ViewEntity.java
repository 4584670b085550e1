// Stand-in for the DropdownMenu library (twiceyuan): the views a header works on and its data.
package com.twiceyuan.dropdownmenu.entity;

import android.view.View;

public class ViewEntity {
    private final View clickableView;
    private final View destView;
    private final Object data;

    public ViewEntity(View clickableView, View destView, Object data) {
        this.clickableView = clickableView;
        this.destView = destView;
        this.data = data;
    }

    public View getClickableView() {
        return clickableView;
    }

    public View getDestView() {
        return destView;
    }

    public Object getData() {
        return data;
    }
}
