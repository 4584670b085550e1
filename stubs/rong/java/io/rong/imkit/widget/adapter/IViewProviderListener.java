// Stand-in for RongCloud IMKit's item listener: clicks inside a message item, by a negative click type.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    void onViewClick(int clickType, T data);

    boolean onViewLongClick(int clickType, T data);
}
