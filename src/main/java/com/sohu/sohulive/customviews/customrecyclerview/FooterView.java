/*
 * Builds a list footer row whose single child is chosen by a state code: showLoading makes a fresh
 * PullLoadMoreView the content and rebuilds, while showNoMore rebuilds with no child at all. Both
 * set footerState before calling updateLayout, which clears the row and sizes contentView from
 * that state. Every dp size becomes pixels through the display density of the stored context.
 */
package com.sohu.sohulive.customviews.customrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class FooterView extends LinearLayout {
    private static final int STATE_LOADING = 1;
    private static final int STATE_SMALL = 2;
    private static final int STATE_MEDIUM = 3;
    private static final int STATE_WIDE = 4;
    private static final int STATE_NO_MORE = 5;
    
    private Context context;
    /**
     * Starts at -1, which matches no case, so a rebuild before any show call goes through the
     * default branch.
     */
    private int footerState = -1;
    /**
     * Vertical padding in pixels, applied only by the default branch of updateLayout.
     */
    private int padding;
    private View contentView;
    private PullLoadMoreView loadMoreView;
    private LinearLayout.LayoutParams layoutParams;
    
    public FooterView(Context context) {
        this(context, null);
    }
    
    public FooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        init(context);
    }
    
    private void init(Context context) {
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.context = context;
        padding = dpToPx(8);
        
    }
    
    public void updateLayout() {
        
        
        // Every rebuild starts from an empty row, so the case below decides the only child it ends
        // up with.
        removeAllViews();
        
        loadMoreView = new PullLoadMoreView(context);
        layoutParams = new LayoutParams(dpToPx(80), dpToPx(80));
        layoutParams.leftMargin = dpToPx(8);
        layoutParams.gravity = Gravity.CENTER;
        loadMoreView.setLayoutParams(layoutParams);
        
        // STATE_LOADING has no case of its own and lands in default, which adds 8 dp of top and
        // bottom padding and a 100 dp square child; STATE_NO_MORE leaves the row empty.
        switch (footerState) {
            default:
                setPadding(0, padding, 0, padding);
                contentView.setLayoutParams(new LayoutParams(dpToPx(100), dpToPx(100)));
                addView(contentView);
                break;
            case STATE_SMALL:
                contentView.setLayoutParams(new LayoutParams(dpToPx(80), dpToPx(80)));
                addView(contentView);
                break;
            case STATE_MEDIUM:
                contentView.setLayoutParams(new LayoutParams(dpToPx(100), dpToPx(100)));
                addView(contentView);
                break;
            case STATE_NO_MORE:
                break;
            case STATE_WIDE:
                contentView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(48)));
                addView(contentView);
                break;
        }
    }
    
    public void showLoading() {
        footerState = STATE_LOADING;
        // A new content view is made on each call and assigned before updateLayout reads
        // contentView.
        contentView = new PullLoadMoreView(context);
        updateLayout();
        onLoadingShown();
    }
    
    public void showNoMore() {
        footerState = STATE_NO_MORE;
        updateLayout();
    }
    
    public void onLoadingShown() {
    
    }
    
    /**
     * Adds 0.5 before the cast to round to the nearest pixel, e.g. 3 dp at density 1.5 gives 4.5 +
     * 0.5 = 5.0, so 5 px.
     */
    public int dpToPx(float dps) {
        final float scale = context.getResources().getDisplayMetrics().density;
        int pixels = (int) (dps * scale + 0.5f);
        return pixels;
    }
}
