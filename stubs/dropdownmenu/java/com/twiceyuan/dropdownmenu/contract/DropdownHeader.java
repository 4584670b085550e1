// Stand-in for the DropdownMenu library (twiceyuan): the header side of a dropdown menu.
package com.twiceyuan.dropdownmenu.contract;

import com.twiceyuan.dropdownmenu.listener.OnShowListener;

public interface DropdownHeader<T> {

    /** Called with the picked item (null when the menu closed without a pick). */
    void onChoose(T item);

    /** Called with true when the menu opens and false when it closes. */
    void onChange(boolean isShow);

    /** The header calls the listener when the user asks for the menu. */
    void setupShowListener(OnShowListener listener);
}
