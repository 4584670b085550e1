/*
 * Turns ViewPager into an endlessly cycling pager whose callers work with real item indexes.
 * setAdapter accepts only a CycleViewPagerAdapter and jumps to a far-off middle page.
 * setCurrentItem with a real index moves the shorter way around the ring. An internal listener,
 * installed by each constructor, maps virtual page indexes back to real ones before passing them
 * to the caller's listener. selectedPosition is static, so all instances share one value.
 */
package fenrivo.sdk.uiview.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 支持无限循环ViewPager
 */
public class CycleViewPager extends ViewPager {

    protected CycleViewPagerAdapter mAdapter;
    /**
     * The caller's listener is stored here instead of replacing the internal ScrollPageListener
     * that is registered with ViewPager.
     */
    protected OnPageChangeListener mPagelistener;
    protected static int selectedPosition;

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPageChangeListener(new ScrollPageListener());
    }

    public CycleViewPager(Context context) {
        super(context);
        super.setOnPageChangeListener(new ScrollPageListener());
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPagelistener = listener;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (!(adapter instanceof CycleViewPagerAdapter)) {
            throw new IllegalArgumentException("The adapter must be CycleViewPagerAdapter!");
        }
        super.setAdapter(adapter);
        mAdapter = (CycleViewPagerAdapter) adapter;
        // 0x3fffffff is about half of Integer.MAX_VALUE, which leaves room to swipe far in both
        // directions; calling super skips the real-index mapping below.
        super.setCurrentItem(0x3fffffff);
    }

    @Override
    public void setCurrentItem(int position, boolean smooth) {
        if(mAdapter==null){
            return;
        }
        selectedPosition = position;
        int realCount = mAdapter.getRealCount();
        // Positions below the real count are read as real indexes; larger ones are passed on
        // unchanged as virtual indexes.
        if (position < realCount) {
            // 选取总数非常大的一个值，实际滑动的位置会辗转位置（用取余来实现）
            int currentPosition = getCurrentItem() % realCount;
            // 前进和后退的距离
            int rPosition, lPosition;

            //目标在当前位置之后
            if (position > currentPosition) {
                rPosition = position - currentPosition;
                lPosition = realCount - position + currentPosition;
            } else {
                //目标在当前位置之前（或相同）
                rPosition = realCount - currentPosition + position;
                lPosition = currentPosition - position;
            }
            // Example with 5 items, current real index 1 and target 4: forward is 3 and back is 2,
            // so it moves back 2 to a page whose remainder is 4. A target equal to the current
            // index gives back 0 and stays put, and a tie goes forward.
            if (rPosition > lPosition) {
                //此种情况下更近的方式是直接“后退”，lPosition是正数，非常大的正数用getCurrentItem()减
                super.setCurrentItem(getCurrentItem() - lPosition, smooth);
            } else {
                //此种情况下更近的方式是直接“前进”，rPosition是正数，非常大的正数用getCurrentItem()加
                super.setCurrentItem(getCurrentItem() + rPosition, smooth);
            }
        } else {
            super.setCurrentItem(position, smooth);
        }
    }

    @Override
    public void setCurrentItem(int position) {
        this.setCurrentItem(position, true);
    }

    class ScrollPageListener implements OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {
            if (mPagelistener != null) {
                mPagelistener.onPageScrollStateChanged(state);
            }
        }

        public void onPageScrolled(int position, float arg1, int arg2) {
            if (mPagelistener != null) {
                // Virtual indexes are reduced to real ones, so the caller's listener never sees
                // the large numbers.
                int realPosition = mAdapter.getRealPosition(position);
                mPagelistener.onPageScrolled(realPosition, arg1, arg2);
            }
        }

        public void onPageSelected(int position) {
            selectedPosition = position;
            int realPosition = mAdapter.getRealPosition(position);
            if (mPagelistener != null) {
                mPagelistener.onPageSelected(realPosition);
            }
        }
    }
}
