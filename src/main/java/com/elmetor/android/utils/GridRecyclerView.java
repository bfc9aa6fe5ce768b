/*
 * Makes a RecyclerView work with grid layout animations. When an adapter is set and the layout
 * manager is a GridLayoutManager, each child's animation parameters get a row and a column worked
 * out from its index, so a GridLayoutAnimationController can stagger the children by position. In
 * any other setup the base RecyclerView behaviour applies.
 */
package com.elmetor.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (getAdapter() != null && layoutManager instanceof GridLayoutManager) {
            GridLayoutAnimationController.AnimationParameters animationParams = (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;

            // Parameters already on the child are reused; otherwise they are created once and
            // stored on its LayoutParams.
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }

            // Next we simply provide the necessary parameters.
            animationParams.count = count;
            animationParams.index = index;
            animationParams.columnsCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // Rounded up, so a partial row counts. With 10 children and 3 columns this gives 4.
            animationParams.rowsCount = (count + animationParams.columnsCount - 1) / animationParams.columnsCount;

            // Positions are counted back from the last child, so a partial row lands at the top
            // and is filled from the right. With 10 children and 3 columns, index 0 gets inverted
            // 9, column 2 and row 0, while index 9 gets column 2 and row 3.
            final int invertedIndex = count - 1 - index;
            animationParams.column = animationParams.columnsCount - 1 - (invertedIndex % animationParams.columnsCount);
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / animationParams.columnsCount;

        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
