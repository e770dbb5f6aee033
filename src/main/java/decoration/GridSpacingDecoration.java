/*
 * Sets each grid cell's offsets from its adapter position alone. The column is position %
 * spanCount, so spanCount must be above 0. The first column takes outer on its left and the last
 * column outer on its right. Every other side gets inner/2, and the first row has no top gap.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a grid of spanCount columns: inner between columns, item between rows, outer along
 * the grid's left and right edges.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int inner;
    public final int item;
    public final int outer;

    public GridSpacingDecoration(int spanCount, int inner, int item, int outer) {
        this.spanCount = spanCount;
        this.inner = inner;
        this.item = item;
        this.outer = outer;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Example with spanCount 3 and inner 10: position 4 is column 1, so it gets 5 px on each
        // side and item on top. inner/2 truncates, so an inner of 9 gives a gap of 4 + 4 between
        // columns.
        rect.left = column == 0 ? outer : inner / 2;
        rect.right = column == spanCount - 1 ? outer : inner / 2;
        rect.top = position < spanCount ? 0 : item;
    }
}
