/*
 * Supplies a ViewPager with a fixed list of prebuilt image views, one page per list entry, and
 * reports taps on a page to an optional listener. instantiateItem reattaches the same view object
 * each time and returns it as the page key, so isViewFromObject matches by identity. destroyItem
 * leaves the view in the container. The listener must be set before a page is instantiated,
 * because the touch and click handlers are attached only when it is non-null at that moment.
 */
package com.fenrivo.zalnevo.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeTopBannerPagerAdapter extends PagerAdapter {

    /**
     * Last raw touch coordinates seen in a move event, shared by every page's touch handler; -1
     * until the first move arrives.
     */
    int lastX = -1;
    int lastY = -1;
    private List<SimpleDraweeView> listViews;
    public PagerItemClickListener listener;

    public HomeTopBannerPagerAdapter(List<SimpleDraweeView> listViews) {
        this.listViews = listViews;
    }

    @Override
    public int getCount() {

        return listViews != null ? listViews.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        if(getCount() == 0){
            return null;
        }
        // Removing first keeps addView from throwing when the view is still a child of this
        // container from an earlier instantiation.
        container.removeView(listViews.get(position));
        container.addView(listViews.get(position),0);
        if(null != listener) {
            listViews.get(position).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    int x = (int)event.getRawX();
                    int y = (int)event.getRawY();
                    switch(event.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            // On press the parent may not intercept, so the touch stays with this
                            // page; the first move hands interception back, letting the pager take
                            // over a drag.
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            int leftRightMovedir = x-lastX;
                            int upDownMovedir = y-lastY;
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            lastX = x;
                            lastY = y;
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                    }

                    // Returning false leaves the event unconsumed, so the click listener set below
                    // still fires on a tap.
                    return false;
                }
            });
            listViews.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the captured final parameter, so each page reports its own
                    // index.
                    listener.onPagerItemClick(position);
                }
            });
        }

        return listViews.get(position);
    }
    public void setListener(PagerItemClickListener listener) {
        this.listener = listener;
    }
    public interface PagerItemClickListener{
        void onPagerItemClick(int pos);
    }

}
