package fenrivo.sdk.uiview.stickyheader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 提供“固定”Header 的 {@link ListAdapter}
 */
public interface StickyHeaderListAdapter extends ListAdapter {

    /**
     * @param position 从数据源中检索的需要绑定到view中的实际数据的位置
     * @return 与提供的某个数据项相关的header id。注意：返回负一表示“不显示header”
     */
    long getHeaderId(int position);

    /**
     * 为 header 元素提供的视图，该视图可以通过 convertView 来重用
     *
     * @param position 从数据源中检索的需要绑定到view中的实际数据的位置。
     * @param convertView 要重用的旧视图（如果有的话）。
     * @param parent 用于检索布局参数的父视图
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

}
