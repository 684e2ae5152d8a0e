/*
 * Feeds grid positions to layout animations when the layout manager is a GridLayoutManager, so a
 * GridLayoutAnimationController can animate items by row and column. Without an adapter, or with
 * any other layout manager, it falls back to the default parameters.
 */
package com.zallelin.jclife.view;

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

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Supplies grid layout animation parameters when a GridLayoutManager is in use,
     * so that a grid layout animation can run on this RecyclerView.
     */
    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams lp, int index, int count) {
        LayoutManager layoutManager = getLayoutManager();
        if (getAdapter() == null || layoutManager == null ||
                !(layoutManager instanceof GridLayoutManager)) {
            super.attachLayoutAnimationParameters(child, lp, index, count);
            return;
        }
        GridLayoutAnimationController.AnimationParameters animationParams = (GridLayoutAnimationController.AnimationParameters)
                lp.layoutAnimationParameters;
        // Reuses the parameters already on the child's LayoutParams and creates them only when
        // none exist.
        if (animationParams == null) {
            animationParams = new GridLayoutAnimationController.AnimationParameters();
            lp.layoutAnimationParameters = animationParams;
        }
        animationParams.count = count;
        animationParams.index = index;
        int columns = ((GridLayoutManager) layoutManager).getSpanCount();
        animationParams.columnsCount = columns;
        // This is integer division, so 9 items over 3 columns give 3 rows.
        animationParams.rowsCount = count / columns;
        // Positions are counted back from the last child so that it sits in the bottom-right cell.
        // With 9 items and 3 columns, index 4 gives invertedIndex 4, column 3-1-1=1 and row
        // 3-1-1=1, which is the centre cell. Index 0 gives column 0 and row 0.
        final int invertedIndex = count - 1 - index;
        animationParams.column = columns - 1 - (invertedIndex % columns);
        animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;
    }
}
