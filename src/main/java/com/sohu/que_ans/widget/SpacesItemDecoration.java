/*
 * Sets the margins of each RecyclerView item from its adapter position, and has two sizing
 * helpers. Margins follow one of two modes, picked by the position field. When position is 0, the
 * first three items get no margins and later items form a two-column grid. Otherwise items 1 to
 * position get a bottom line gap, the next item gets none, and the items after it use the grid
 * margins. The helpers read the screen width and convert dp to pixels.
 */
package com.sohu.que_ans.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class SpacesItemDecoration extends RecyclerView.g_2 {

    private int gridItemSpace;
    private Activity activity;
    private int lineItemSpace;
    /**
     * Picks the mode. With 0 the decoration is grid-only; any other value is the last index that
     * gets the line-style bottom gap.
     */
    private int position;

    private int dividerItemSpace;

    /**
     * Leaves position at 0, so this instance always uses grid-only mode.
     */
    public SpacesItemDecoration(int gridItemSpace) {
        this.gridItemSpace = gridItemSpace;
    }

    public SpacesItemDecoration(Activity activity, int gridItemSpace, int lineItemSpace, int position) {
        this.gridItemSpace = gridItemSpace;
        this.position = position;
        this.lineItemSpace = lineItemSpace;
        this.activity = activity;
    }

    public SpacesItemDecoration(int gridItemSpace, int dividerItemSpace, int lineItemSpace, int position) {
        this.gridItemSpace = gridItemSpace;
        this.position = position;
        this.lineItemSpace = lineItemSpace;
        this.dividerItemSpace = dividerItemSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.t state) {
        setItemOffsets(outRect, view, parent);
    }

    private void setItemOffsets(Rect outRect, View view, RecyclerView parent) {
        // Every margin below is decided by this adapter index alone.
        int adapterPosition = parent.getChildAdapterPosition(view);

        if (position == 0) {
            // Items at indexes 0, 1 and 2 get no spacing at all.
            if (adapterPosition <= 2) {
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.right = 0;
                outRect.left = 0;
            } else {
                // With gridItemSpace 20, even indexes get left 10 and right 20, and odd indexes
                // get left 20 and right 10, so neighbouring half gaps add up to 20.
                if (adapterPosition % 2 == 0) {
                    outRect.right = gridItemSpace;
                    outRect.left = gridItemSpace/2;
                } else {
                    outRect.left = gridItemSpace;
                    outRect.right = gridItemSpace/2;
                }
                outRect.top = 0;
                outRect.bottom = gridItemSpace;
            }
        } else {
            // With position 3, items 1 to 3 get only bottom = lineItemSpace, and item 4 gets zero
            // margins.
            if (adapterPosition >= 1 && adapterPosition <= position) {
                outRect.right = 0;
                outRect.left = 0;
                outRect.top = 0;
                outRect.bottom = lineItemSpace;
            } else if (adapterPosition == position + 1) {
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.right = 0;
                outRect.left = 0;
            } else if (adapterPosition >= position + 2) {
                // Counts from the item after the zero-margin one. With position 3, index 5 gives 1
                // (odd), so left 20 and right 10. Index 6 gives 2, so left 10 and right 20.
                if ((adapterPosition - position - 1) % 2 != 0) {
                    outRect.right = gridItemSpace/2;
                    outRect.left = gridItemSpace;
                } else {
                    outRect.right = gridItemSpace;
                    outRect.left = gridItemSpace/2;
                }
                outRect.top = 0;
                outRect.bottom = gridItemSpace;
            }
        }
    }

    /**
     * Returns the default display's width in pixels, read from the activity's WindowManager.
     */
    public int getWi(Activity context) {
        WindowManager wm = context.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        return width;
    }
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Multiplies by the screen density and adds 0.5 before truncating, which rounds positive
        // values to the nearest pixel. For example, at density 2.0, 8.3 dp gives 16.6 + 0.5 =
        // 17.1, which becomes 17.
        return (int) (dipValue * scale + 0.5f);
    }

}
