/*
 * Gives each grid cell left, right and bottom offsets so that every gap between columns is space
 * wide and all cells stay the same width.
 */
package cn.dranora.commonlibrary.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid of spanCount columns, and below each row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int spanCount;

    public SpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Assumes items fill the columns in adapter order and that each item takes one span.
        int column = parent.getChildAdapterPosition(view) % spanCount;
        // Left plus right is the same for every column. With space 30 and 3 columns, column 0 gets
        // 0/20, column 1 gets 10/10 and column 2 gets 20/0, so each inner gap is 30.
        outRect.left = space * column / spanCount;
        outRect.right = space - space * (column + 1) / spanCount;
        outRect.bottom = space;
    }
}
