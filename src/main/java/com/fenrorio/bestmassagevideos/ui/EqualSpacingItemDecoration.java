/*
 * Sets each item's offsets so that a grid's outer edges and the gaps between its columns all equal
 * the spacing; a layout that is not a GridLayoutManager counts as one column.
 */
package com.fenrorio.bestmassagevideos.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the same spacing, in pixels, around and between the items of a list or grid: each column
 * takes its share of the gaps, so the outer edges and the gaps between columns are equal.
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public EqualSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        // Left and right split the spacing by column: with spacing 12 and 3 columns, columns 0, 1
        // and 2 get left 12, 8, 4 and right 4, 8, 12, so each inner gap is 4+8 or 8+4 = 12.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets a top offset; each later row sits under the bottom spacing of
        // the row above it.
        outRect.top = position < spanCount ? spacing : 0;
        outRect.bottom = spacing;
    }
}
