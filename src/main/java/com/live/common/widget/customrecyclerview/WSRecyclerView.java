/*
 * Extends RecyclerView with pull-to-refresh gesture handling. While the first rows are visible,
 * vertical finger movement is passed, damped, to a PullRefreshLoadView. When the gesture ends,
 * that view reports whether a refresh has just started, and a registered listener is notified if
 * so. finishRefresh tells the view to close again.
 */
package com.live.common.widget.customrecyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class WSRecyclerView extends RecyclerView {

    private boolean atTop;
    /**
     * A value of -1 means no previous touch Y is held.
     */
    private float lastY = -1;
    private PullRefreshLoadView refreshView;
    private OnRefreshCompleteListener refreshListener;

    public WSRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshView = new PullRefreshLoadView(context);
    }

    public WSRecyclerView(Context context) {
        this(context, null);
    }

    public WSRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
       // If the gesture's down event was missed, the first event received seeds the last position.
       if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isAtTop()) {
                    final float deltaY = ev.getRawY() - lastY;
                    lastY = ev.getRawY();
                    // The raw movement is divided by 3, so a 90 px drag grows the header by 30 px.
                    refreshView.onPull(deltaY / 3);
                    if (refreshView.getVisibleHeight() > 0 && refreshView.getState() < PullRefreshLoadView.STATE_REFRESHING) {
                        // While the header is open and no refresh is running, the move is not
                        // passed to super, so the list does not scroll under the pull.
                        return false;
                    }
                }
                break;
            // Any other action, such as up or cancel, ends the gesture. The listener fires only
            // when this release started a refresh.
            default:
                lastY = -1; // reset
                if (refreshView.onRelease()) {
                   if (refreshListener != null) {
                        refreshListener.onRefreshComplete();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public boolean isRefreshing() {
        return refreshView.refreshing;
    }

    public PullRefreshLoadView getRefreshView() {
        return refreshView;
    }

    public void finishRefresh() {
        refreshView.finishLoading();
    }

    public boolean isAtTop() {
        atTop = getLayoutManager() instanceof LinearLayoutManager ?
                ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition() <= 1 : false;
        return atTop;
    }

    public void setOnRefreshCompleteListener(OnRefreshCompleteListener listener) {
        refreshListener = listener;
    }

    public void release() {}

    /**
     * Notified when a pull is released far enough to start a refresh.
     */
    public interface OnRefreshCompleteListener {
        void onRefreshComplete();
    }

}
