/*
 * Adds a second, timed scroll animation to NestedScrollView. It is driven by its own Scroller.
 * smoothScrollTo starts the animation, and computeScroll, called during each draw, moves the view
 * one step and asks for the next frame until the Scroller finishes.
 */
package com.sohu.sohulive.activity.feeddetail.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.widget.Scroller;

public class SmoothScrollView extends NestedScrollView {
    /**
     * This animator is separate from NestedScrollView's built-in one, so both can run;
     * computeScroll advances this one before handing over to the parent.
     */
    private Scroller scroller;

    public SmoothScrollView(@NonNull Context context) {
        super(context);
        scroller = new Scroller(context);
    }

    public SmoothScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public SmoothScrollView(@NonNull Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
    }

    /**
     * Turns the absolute target into a delta from the current position. For example, scrollY 100
     * with y 400 gives dy 300, played over duration milliseconds.
     */
    public void smoothScrollTo(int x, int y, int duration) {
        int dx = x - getScrollX();
        int dy = y - getScrollY();
        startSmoothScroll(dx, dy, duration);
    }

    private void startSmoothScroll(int dx, int dy, int duration) {
        scroller.startScroll(getScrollX(), getScrollY(), dx, dy, duration);
        // The redraw makes the framework call computeScroll, which is what actually moves the
        // view; without it nothing animates until some other redraw happens.
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the duration has elapsed, which stops the
        // postInvalidate loop.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }
}
