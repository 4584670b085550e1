/*
 * ScrollView whose scrollTo override does nothing, so a position requested through that method
 * leaves the view where it is; onScrollChanged only passes through to the parent class.
 */
package com.fenrivo.zalnevo.searchlist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class IScrollView extends ScrollView {

    public IScrollView(Context context) {
        super(context);
    }

    public IScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    // 忽略代码触发的滚动
    @Override
    public void scrollTo(int x, int y) {
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
