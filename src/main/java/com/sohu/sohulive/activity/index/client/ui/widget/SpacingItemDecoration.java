package com.sohu.sohulive.activity.index.client.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sohu.sohulive.util2.DisplayUtils;

/**
 * 卡片间距Offset
 */

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int evenOffset;
    private int offsetB, offsetC, offsetD;

    private Context context;

    /**
     * The context is needed to turn dp into pixels on every call.
     */
    public SpacingItemDecoration(Context context) {
        this.context = context;
    }

    /**
     * Retrieve any offsets for the given item. Each field of <code>outRect</code> specifies
     * the number of pixels that the item view should be inset by, similar to padding or margin.
     * The default implementation sets the bounds of outRect to 0 and returns.
     * <p>
     * <p>
     * If this ItemDecoration does not affect the positioning of item views, it should set
     * all four fields of <code>outRect</code> (left, top, right, bottom) to zero
     * before returning.
     * <p>
     * <p>
     * If you need to access Adapter for additional data, you can call
     * {@link RecyclerView#getChildAdapterPosition(View)} to get the adapter position of the
     * View.
     *
     * @param outRect Rect to receive the output.
     * @param view    The child view to decorate
     * @param parent  RecyclerView this ItemDecoration is decorating
     * @param state   The current state of RecyclerView.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int itemPosition = parent.getChildAdapterPosition(view);

        // Only the bottom is set: 15dp under every item, the last one included. With zero top,
        // neighbouring cards end up exactly 15dp apart.
        outRect.top = 0;
        outRect.bottom = DisplayUtils.dpToPx(context, 15);
        outRect.right = 0;
        outRect.left = 0;
    }
}
