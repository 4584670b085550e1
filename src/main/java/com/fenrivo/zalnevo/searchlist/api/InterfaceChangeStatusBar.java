/*
 * Declares a single callback for objects that restyle the status bar.
 */
package com.fenrivo.zalnevo.searchlist.api;

/**
 * 全局设置顶部状态颜色和元素的
 */
public interface InterfaceChangeStatusBar {
    public void changeStatusBarUI();
}
