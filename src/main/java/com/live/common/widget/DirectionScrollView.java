/*
 * A ScrollView that reports its vertical offset on every scroll change and, when a touch gesture
 * ends, tells a listener whether the last finger movement went up or down. onTouchEvent tracks the
 * finger's Y between events in two fields and always passes the event on to ScrollView, so
 * scrolling itself is unchanged. Without a listener no tracking happens.
 */
package com.live.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class DirectionScrollView extends ScrollView {
    private OnDirectionScrollListener scrollListener;
    private int touchStartY;
    /**
     * Y change of the most recent move step only, not of the whole gesture, because touchStartY is
     * moved to the current Y after each step.
     */
    private int touchDeltaY;

    public void setOnScrollListener(OnDirectionScrollListener listener) {
        this.scrollListener = listener;
    }

    public DirectionScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DirectionScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DirectionScrollView(Context context) {
        super(context);
    }


    @Override
    protected int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(this.scrollListener != null) {
            this.scrollListener.onScrolled(t);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(scrollListener != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.touchStartY = (int)ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int currentY = (int)ev.getY();
                    this.touchDeltaY = currentY - this.touchStartY;
                    this.touchStartY = currentY;
                    break;
                case MotionEvent.ACTION_UP:
                    // For example, a last move from Y 400 to 380 leaves a delta of -20, so
                    // onScrollUp fires; a delta of zero falls through to onScrollDown.
                    if(this.touchDeltaY < 0) {
                        this.scrollListener.onScrollUp();
                    } else {
                        this.scrollListener.onScrollDown();
                    }
                    break;
            }
        }

        return super.onTouchEvent(ev);
    }


    public interface OnDirectionScrollListener {
        public void onScrolled(int y);
        public void onScrollUp();
        public void onScrollDown();
    }
}
