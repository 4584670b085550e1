package fenrivo.sdk.uiview.stickyheader.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 这个接口允许 adapter 提供给定 RecyclerView 的方向
 */
public interface OrientationProvider {

    /**
     * 获取{@link RecyclerView},您可以从 {@link RecyclerView#getLayoutManager()} API 中找到相应的方向{@link RecyclerView.LayoutManager#canScrollHorizontally()} 或 {@link RecyclerView.LayoutManager#canScrollVertically()}.
     * 适配器应该从{@link LinearLayoutManager#getOrientation()} API 中获取方向
     *
     * @return Provides LinearLayoutManager 的布局方向 {@link LinearLayoutManager#HORIZONTAL} 或 {@link LinearLayoutManager#VERTICAL}
     */
    int getOrientation(RecyclerView recyclerView);

    /**
     * Adapter 应该能够检测到 Layout 是逆序的还是整个 RecyclerView 的代码
     *
     *
     * 获取{@link RecyclerView},您可以从 {@link RecyclerView#getLayoutManager()}  API 中找到它{@link LinearLayoutManager#getReverseLayout()}. 您可能需要您的 Adapter 来抑制此值
     * 当{@link LinearLayoutManager#getStackFromEnd()}<b>and</b>{@code orientation == }{@link LinearLayoutManager#HORIZONTAL}
     *
     * @return True 如果layout是逆序
     */
    boolean isReverseLayout(RecyclerView recyclerView);
}
