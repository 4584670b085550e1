// Stand-in for itheima LoopViewPager: a click on a page.
package com.itheima.loopviewpager.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
