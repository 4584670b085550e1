/*
 * Declares callbacks that restyle a given TextView and a Toolbar's back icon.
 */
package com.fenrivo.zalnevo.searchlist.api;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * 刷新ui接口
 * change UI
 */
public interface InterfaceChangeUI {
    public void changeTextViewUI(TextView textView);
    public void changeIconBack(Toolbar toolbar);
}
