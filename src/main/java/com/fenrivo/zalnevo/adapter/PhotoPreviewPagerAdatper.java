/*
 * Pages a fixed list of pre-built views. instantiateItem adds a position's view to the container
 * and returns it as the page key, and destroyItem removes that same view again.
 */
package com.fenrivo.zalnevo.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 图片预览适配器
 */
public class PhotoPreviewPagerAdatper extends PagerAdapter {

    private List<View> views;

    public PhotoPreviewPagerAdatper(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view object itself is added and returned, so isViewFromObject matches it by
        // identity.
        container.addView(views.get(position), 0);
        return views.get(position);
    }
}
