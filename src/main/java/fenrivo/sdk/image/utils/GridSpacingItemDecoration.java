/*
 * Item decoration that spaces RecyclerView grid items by giving each item left and right insets
 * from its column. The insets of neighbouring cells add up to one spacing between columns, and
 * rows are separated by the bottom inset.
 */
package fenrivo.sdk.image.utils;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    /**
     * 网格布局的分割线
     *
     * @param spanCount   列数
     * @param spacing     间距大小(px)
     * @param includeEdge 边缘是否要间距
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {

            // With edges, the outer sides get a full spacing. For spanCount 3 and spacing 30,
            // column 0 gets 30/10, column 1 gets 20/20 and column 2 gets 10/30, so each gap, such
            // as 10 + 20, is 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;


            // Only the first row gets a top inset; every item gets a bottom one.
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom


        } else {

            // Without edges, the outer sides get 0. For spanCount 3 and spacing 30, column 0 gets
            // 0/20, column 1 gets 10/10 and column 2 gets 20/0, so each inner gap is still 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }

            outRect.bottom = spacing; // item bottom
        }
    }
}
