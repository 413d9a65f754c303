/*
 * Builds a full-width, horizontally centred footer row whose child views depend on a mode code.
 * showLoading creates a fresh PullLoadMoreView, sets the loading mode and rebuilds the children.
 * hideContent sets the none mode and rebuilds with no children. layoutContent always clears the
 * row first, so each call replaces whatever the previous call added. All sizes are converted from
 * dp by dpToPx, using the context stored in init.
 */
package com.live.common.widget.customrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Custom Footer View.
 */

public class FooterView extends LinearLayout {

    private static final int MODE_LOADING = 1;
    private static final int MODE_SMALL = 2;
    private static final int MODE_LARGE = 3;
    private static final int MODE_BAR = 4;
    private static final int MODE_NONE = 5;

    private Context context;
    /**
     * mode starts at -1, which matches no case, so it is laid out like the loading mode; padding
     * holds 8 dp converted to pixels.
     */
    private int mode = -1, padding;
    private PullLoadMoreView loadMoreView;
    private View loadingView;
    private LinearLayout.LayoutParams layoutParams;

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.context = context;
        padding = dpToPx(8);
    }

    public void layoutContent() {
        removeAllViews();
        loadMoreView = new PullLoadMoreView(context);
        layoutParams = new LayoutParams(dpToPx(80), dpToPx(80));
        layoutParams.leftMargin = dpToPx(8);
        layoutParams.gravity = Gravity.CENTER;
        loadMoreView.setLayoutParams(layoutParams);

        // Only the default branch sets vertical padding, so the other branches keep whatever
        // padding an earlier call applied.
        switch (mode) {
            default:
                // MODE_LOADING and any unset mode
                setPadding(0, padding, 0, padding);
                loadingView.setLayoutParams(new LayoutParams(dpToPx(100), dpToPx(100)));
                addView(loadingView);
                break;
            case MODE_SMALL:
                loadingView.setLayoutParams(new LayoutParams(dpToPx(80), dpToPx(80)));
                addView(loadingView);
                break;
            case MODE_LARGE:
                loadingView.setLayoutParams(new LayoutParams(dpToPx(100), dpToPx(100)));
                addView(loadingView);
                break;
            case MODE_BAR:
                loadingView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(48)));
                addView(loadingView);
                break;
            case MODE_NONE:
                break;
        }
    }

    public void showLoading() {
        mode = MODE_LOADING;
        // A new view is made on every call, so each showLoading drops the previous loading view
        // and any state it held.
        loadingView = new PullLoadMoreView(context);
        layoutContent();
        reset();
    }

    public void hideContent() {
        mode = MODE_NONE;
        layoutContent();
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.5, 9 dp gives
        // 13.5 + 0.5 = 14.0, which becomes 14.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5F);
    }

    public void reset() {

    }

}
