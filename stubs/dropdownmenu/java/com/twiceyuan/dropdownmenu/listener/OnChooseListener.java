// Stand-in for the DropdownMenu library (twiceyuan): a content reports a pick through it.
package com.twiceyuan.dropdownmenu.listener;

public interface OnChooseListener<T> {
    void onChoose(T item);
}
