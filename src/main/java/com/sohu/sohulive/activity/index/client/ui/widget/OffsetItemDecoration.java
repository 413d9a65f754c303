package com.sohu.sohulive.activity.index.client.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sohu.sohulive.util2.DisplayUtils;

/**
 * 卡片间距Offset
 */

public class OffsetItemDecoration extends RecyclerView.ItemDecoration {

    private int evenOffset;
    private int offsetB, offsetC, offsetD;

    private Context context;

    public OffsetItemDecoration(Context context) {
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
        // The base call zeroes outRect; every side is set again below anyway.
        super.getItemOffsets(outRect, view, parent, state);

        int itemPosition = parent.getChildAdapterPosition(view);

        // Only the bottom gets space: 14dp under every item, the last one included. The top, left
        // and right are zero, so the first card sits flush with the top.
        outRect.top = 0;
        outRect.bottom = DisplayUtils.dpToPx(context, 14);
        outRect.right = 0;
        outRect.left = 0;
        // Java's % keeps the sign, so NO_POSITION (-1) gives -1 and counts as odd, not even.
        if (itemPosition % 2 == 0) {
            evenOffset = DisplayUtils.dpToPx(context,5);
        }
    }
}
