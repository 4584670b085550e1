package fenrivo.sdk.uiview.stickyheader;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 此Adapter是专门用于创建充当“固定”Header的自定义 View 的。可以使用RecyclerView任何适配器附加此Adapter。
 * 该实现与RecyclerViewitem的标准机制松散耦合，Header不知道它粘在哪种 View 显示上，或者它们粘在什么数据上
 * 
 * @param <T> 与此适配器一起使用的view 类型，通常它将扩展{@link RecyclerView.ViewHolder}
 */
public interface StickyRecyclerHeadersAdapter<T extends RecyclerView.ViewHolder> {

    /**
     * @param position 从数据源中检索的数据（数据）在 RecyclerView 中位置
     * @return 与所提供的数据元素相关的Header ID,注意:返回负一表示不显示Header
     */
    long getHeaderId(int position);

    /**
     * 为 Header 视图创建一个ViewHolder，它的行为与RecyclerView Item 视图的创建方式相同
     *
     * @param parent RecyclerView view holder 将会附加的view
     * @return 可用于显示新Header view holder
     */
    T onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Header 的 ViewHolder 内容的方法，在这里可以将实际数据检索到一个view，然后传递给
     *  {@link RecyclerView.ViewHolder#itemView}
     * 
     * 此方法的作用与{@link RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)}.
     *
     * @param holder {@link RecyclerView.ViewHolder}
     * @param position 从数据源中检索的需要绑定到view中的实际数据的位置
     */
    void onBindHeaderViewHolder(T holder, int position);

    /**
     * @return adapter的实际数据个数
     */
    int getItemCount();
}
