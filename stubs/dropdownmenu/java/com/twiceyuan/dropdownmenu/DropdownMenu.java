// Stand-in for the DropdownMenu library (twiceyuan): joins a header and a content in a PopupWindow below the header.
package com.twiceyuan.dropdownmenu;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.twiceyuan.dropdownmenu.contract.DropdownContent;
import com.twiceyuan.dropdownmenu.contract.DropdownHeader;
import com.twiceyuan.dropdownmenu.entity.ViewEntity;
import com.twiceyuan.dropdownmenu.listener.OnChooseListener;
import com.twiceyuan.dropdownmenu.listener.OnResultListener;
import com.twiceyuan.dropdownmenu.listener.OnShowListener;

/**
 * Wires a header and a content together: the content reports picks to choose, and the header asks
 * show to open. One PopupWindow, built on first show, drops below the anchor. Opening refreshes
 * the content, and its dismissal notifies both content and header. choose closes it, then hands
 * the item to the header and the result listener.
 */
public class DropdownMenu<T> {
    private final DropdownHeader<T> header;
    private final DropdownContent<T> content;
    private final View contentView;
    private OnResultListener<T> onResultListener;
    private PopupWindow popupWindow;
    private ViewEntity shownEntity;

    private DropdownMenu(DropdownHeader<T> header, DropdownContent<T> content) {
        this.header = header;
        this.content = content;
        this.contentView = content.onCreateDropdownView(new OnChooseListener<T>() {
            @Override
            public void onChoose(T item) {
                choose(item);
            }
        });
        header.setupShowListener(new OnShowListener() {
            @Override
            public void onShow(View anchor, ViewEntity viewEntity) {
                show(anchor, viewEntity);
            }
        });
    }

    public DropdownMenu<T> setOnChooseListener(OnResultListener<T> listener) {
        onResultListener = listener;
        return this;
    }

    private void show(View anchor, ViewEntity viewEntity) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        shownEntity = viewEntity;
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    content.onDismiss();
                    header.onChange(false);
                }
            });
        }
        content.refreshData();
        header.onChange(true);
        popupWindow.showAsDropDown(anchor);
    }

    private void choose(T item) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        header.onChoose(item);
        if (onResultListener != null) {
            onResultListener.onChoose(item, shownEntity);
        }
    }

    public static class Builder<T> {
        private DropdownHeader<T> header;
        private DropdownContent<T> content;

        public Builder<T> header(DropdownHeader<T> header) {
            this.header = header;
            return this;
        }

        public Builder<T> content(DropdownContent<T> content) {
            this.content = content;
            return this;
        }

        public DropdownMenu<T> build() {
            return new DropdownMenu<>(header, content);
        }
    }
}
