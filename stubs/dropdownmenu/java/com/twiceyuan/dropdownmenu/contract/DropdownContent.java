// Stand-in for the DropdownMenu library (twiceyuan): the content (popup) side of a dropdown menu.
package com.twiceyuan.dropdownmenu.contract;

import android.view.View;

import com.twiceyuan.dropdownmenu.listener.OnChooseListener;

public interface DropdownContent<T> {

    /** Builds the popup view once; the view reports picks to the listener. */
    View onCreateDropdownView(OnChooseListener<T> listener);

    /** Called each time the menu opens. */
    void refreshData();

    /** Called each time the menu closes. */
    void onDismiss();
}
