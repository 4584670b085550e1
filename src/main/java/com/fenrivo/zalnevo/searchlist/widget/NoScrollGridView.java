/*
 * A GridView that measures its height to fit all of its rows rather than a limited viewport, so it
 * shows every item without scrolling itself.
 */
package com.fenrivo.zalnevo.searchlist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * @module 不可滚动的gridview
 */

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 用大整数作为高度上限，使内容全部展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Shifting by 2 keeps the size inside the 30 bits MeasureSpec uses for size. The top 2
        // bits hold the mode, so Integer.MAX_VALUE itself would corrupt it. The width spec is
        // passed through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
