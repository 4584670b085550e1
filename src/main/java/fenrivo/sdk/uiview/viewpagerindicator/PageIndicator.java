package fenrivo.sdk.uiview.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Because it extends OnPageChangeListener, an implementation can be registered on the bound
 * ViewPager to follow page changes.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * 将导航标题指示器绑定到给定 ViewPager.
     *
     * @param view
     */
    void setViewPager(ViewPager view);

    /**
     * 将导航标题指示器绑定到给定的 ViewPager, 初始化 ViewPager 到指定的项目索引
     *
     * @param view
     * @param initialPosition 定 ViewPager 项目索引.0 - 项目开始, 1 - 第二项.
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * 将 ViewPager 的当前页面设置为导航标题指示器。
     *
     * @param item 要显示的页面
     */
    void setCurrentItem(int item);

    /**
     * 设置页面更改时要调用的侦听器。
     *
     * @param listener 页面更改侦听器。
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * 通知标题指示器适配器已更改的方法
     */
    void notifyDataSetChanged();
}
