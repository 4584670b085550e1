package fenrivo.sdk.uiview.stickyheader.caching;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 提供和缓存inflate Header 视图
 */
public interface HeaderProvider {

    /**
     * 获取指定位置上Header view.
     *
     * @param parent 即将分发 Item 的 RecyclerView
     * @param position 要提供view的位置
     */
    View getHeader(RecyclerView parent, int position);

    /**
     * 标记缓存的 view 是无效的.缓存应该在这个方法重置，所有后续调用都会重新 inflate 一个view
     */
    void invalidate();
}
