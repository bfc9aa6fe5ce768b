/*
 * Sets item offsets so the gaps in a grid come out even. It assumes each item's column is its
 * adapter position modulo spanCount. With includeEdge the outer edges also get spacing; without
 * it, only the gaps between items do.
 */
package com.elmetor.android.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % this.spanCount;
        if (this.includeEdge) {
            // Each gap gets the full spacing. With spacing 12 and 3 columns, column 0 gets left 12
            // and right 4, and column 1 gets left 8 and right 8, so 4 + 8 = 12.
            outRect.left = this.spacing - column * this.spacing / this.spanCount;
            outRect.right = (column + 1) * this.spacing / this.spanCount;
            if (position < this.spanCount) {
                outRect.top = this.spacing;
            }

            outRect.bottom = this.spacing;
        } else {
            outRect.left = column * this.spacing / this.spanCount;
            outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
            // Only rows after the first get top spacing, so the first row sits flush.
            if (position >= this.spanCount) {
                outRect.top = this.spacing;
            }
        }

    }

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }
}
