/*
 * Supplies RecyclerView item offsets for a list that mixes single-width rows with a two-column
 * grid. getItemOffsets delegates to setItemOffsets, which picks margins from each child's adapter
 * position and the split index held in position. When position is 0, the first three items get no
 * margins and the rest form the grid. Otherwise items 1 to position are list rows with a bottom
 * gap, the next item gets no margins, and everything after it is grid, with the full gridItemSpace
 * on one side of each cell and half of it on the other.
 */
package com.sohu.que_ans.qapresenter.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int gridItemSpace; //gridItem之间的间隔
    private int position; //附加在一起的列表请求数据，判断分割的position
    private int lineItemSpace; //列表item的底部间隔
    private int dividerItemSpace;
    private Activity activity;

    /**
     * Leaves position at 0, so every item uses the grid-only layout.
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
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        setItemOffsets(outRect, view, parent);
    }

    /**
     * 设置间隔情况
     *
     * @param outRect
     * @param view
     * @param parent
     */
    private void setItemOffsets(Rect outRect, View view, RecyclerView parent) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // Position 0 selects grid-only mode; RecyclerView.NO_POSITION (-1) for a detached view
        // also falls into the zero-margin branch here.
        if (position == 0) {
            //前三项不留间隔，其余按两列网格设置间隔
            if (itemPosition <= 2) {
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.right = 0;
                outRect.left = 0;
            } else {
                // For example, with gridItemSpace 20, item 3 (odd) gets left 20 and right 10,
                // while item 4 (even) gets left 10 and right 20; odd spaces round the half down,
                // so 15 gives 7.
                if (itemPosition % 2 == 0) {
                    outRect.right = gridItemSpace;
                    outRect.left = gridItemSpace / 2;
                } else {
                    outRect.left = gridItemSpace;
                    outRect.right = gridItemSpace / 2;
                }
                outRect.top = 0;
                outRect.bottom = gridItemSpace;
            }
        } else {
            // Item 0 and any negative position match no branch below, so outRect is left as it was
            // passed in.
            if (itemPosition >= 1 && itemPosition <= position) {
                outRect.right = 0;
                outRect.left = 0;
                outRect.top = 0;
                outRect.bottom = lineItemSpace;
            } else if (itemPosition == position + 1) {
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.right = 0;
                outRect.left = 0;
            } else if (itemPosition >= position + 2) {
                // Parity counts from the first grid cell: with position 5, item 7 gives 1 (odd),
                // so left is full and right is half, and item 8 gives 2 (even), the reverse.
                if ((itemPosition - position - 1) % 2 != 0) {
                    outRect.right = gridItemSpace / 2;
                    outRect.left = gridItemSpace;
                } else {
                    outRect.right = gridItemSpace;
                    outRect.left = gridItemSpace / 2;
                }
                outRect.top = 0;
                outRect.bottom = gridItemSpace;
            }
        }
    }

    /**
     * 获取屏幕宽度
     *
     * @param activity
     * @return
     */
    public int getWi(Activity activity) {
        WindowManager wm = activity.getWindowManager();

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values: 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dpValue * scale + 0.5f);
    }
}
