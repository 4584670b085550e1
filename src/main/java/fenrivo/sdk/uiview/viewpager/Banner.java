/*
 * Adds an on/off switch for swipe gestures to the cycling pager, plus a list-backed adapter.
 * Gestures start off because the flag defaults to false; while off, both touch methods return
 * false, so the pager neither intercepts nor consumes touches. While on, ACTION_DOWN seen in
 * onInterceptTouchEvent marks a finger as down, and ACTION_UP or ACTION_CANCEL in onTouchEvent
 * clears it. setCurrentItem(int) ignores page changes while the finger is down.
 */
package fenrivo.sdk.uiview.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 支持无限循环ViewPager
 */
public class Banner extends CycleViewPager {

    private boolean isEnable;
    /**
     * Read only when gestures are enabled.
     */
    private boolean isTouching = false;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否启用滑动手势，默认不启用。
     * @param isEnable
     */
    public void enableSlidingGesture(boolean isEnable) {
        this.isEnable = isEnable;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isEnable){
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                // ACTION_UP has no break and falls into ACTION_CANCEL, so both end the touch the
                // same way.
                case MotionEvent.ACTION_UP:
                    isTouching = false;
                case MotionEvent.ACTION_CANCEL:
                    isTouching = false;
                default:
                    break;
            }
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isEnable){
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    isTouching = true;
                default:
                    break;
            }
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }


    @Override
    public void setCurrentItem(int item) {
        // Only this one-argument overload is gated; calls to setCurrentItem(int, boolean) reach
        // CycleViewPager without the touch check.
        if(!isEnable||isEnable&&!isTouching){
            super.setCurrentItem(item);
        }
    }

    /**
     * 无限ViewPager适配器
     */
    public static class BannerAdapter extends CycleViewPagerAdapter {

        private List<View> mViews;
        /**
         * Keyed by view identity, it records the virtual position that last added each view,
         * because one view serves every position with the same remainder.
         */
        private final Map<View, Integer> mOwners = new IdentityHashMap<View, Integer>();

        public BannerAdapter(List<View> mViews) {
            this.mViews = mViews;
        }

        @Override
        public int getRealPosition(int position) {
            return position % mViews.size();
        }

        @Override
        public int getRealCount() {
            return mViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition = getRealPosition(position);
            View view = mViews.get(realPosition);
            // A View can have only one parent, so the view is first detached from wherever an
            // older virtual position placed it; with 3 views, positions 4 and 7 both reuse view 1.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            mOwners.put(view, position);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            int realPosition = getRealPosition(position);
            View view = mViews.get(realPosition);
            Integer owner = mOwners.get(view);
            // The view is removed only if no newer position has claimed it: view 1 added at 4 and
            // then at 7 has owner 7, so destroyItem(4) leaves it attached.
            if (owner == null || owner.intValue() == position) {
                container.removeView(view);
                mOwners.remove(view);
            }
        }

        public View getItem(int position) {
            return mViews.get(getRealPosition(position));
        }

        @Override
        public int getCount() {
            // This virtual count lets the pager scroll from CycleViewPager's middle start page in
            // either direction almost without end.
            return Integer.MAX_VALUE;
        }

        public long getItemId(int position){
            return position;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object==view;
        }
    }


}
