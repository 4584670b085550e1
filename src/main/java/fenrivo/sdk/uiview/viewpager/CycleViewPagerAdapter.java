/*
 * Adds to PagerAdapter a mapping from virtual page index to real item, plus the real item count.
 */
package fenrivo.sdk.uiview.viewpager;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 无限循环ViewPagerAdapter
 */
public abstract class CycleViewPagerAdapter extends PagerAdapter {
    public abstract int getRealPosition(int position);
    public abstract int getRealCount();
}
