/*
 * RecyclerView decoration that gives every item in a two-column grid equal spacing on all sides.
 */
package com.sohu.sohulive.customviews;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 两列间距相同
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int spacing) {
        super();
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Positions 0 and 1 form the first row and are the only items with a top offset; each
        // lower row gets its top gap from the bottom offset of the row above.
        if (parent.getChildAdapterPosition(view) <= 1) {
            outRect.top = spacing;
        }

        // Odd positions are the right column. With spacing 10, the middle gap is 0 + 10, which
        // matches the outer edges.
        if (parent.getChildAdapterPosition(view) % 2 != 0) {
            outRect.right = spacing;
        }
        outRect.left = spacing;
        outRect.bottom = spacing;
    }

}
