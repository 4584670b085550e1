package fenrivo.sdk.uiview.stickyheader;

/**
 * 用于查询 adapter 中指定位置的数据是否可见。
 *
 */
public interface ItemVisibilityAdapter {

    /**
     * 指定的position代表的adapter数据是否在页面中展示
     *
     * @param position 要查询的adapter数据在adapter中的位置
     * @return 如果在页面中展示则返回true，隐藏（不在屏幕中）则返回false
     */
    boolean isPositionVisible(int position);
}
