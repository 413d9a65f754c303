package com.sohu.sohulive.view.plugin.playertool;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns touch gestures on a player into PlayerGestureListener calls: a single tap, and a
 * horizontal drag as a progress ratio of the screen width.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * The scrollType passed with a horizontal drag.
     */
    private static final int SCROLL_HORIZONTAL = 1;

    private final Context context;
    private final PlayerGestureListener listener;

    public GestureListener(Context context, PlayerGestureListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listener.onSingleTap();
        return true;
    }

    /**
     * A drag that is mostly horizontal reports how far it has gone since it started, as a share
     * of the screen width (negative to the left).
     */
    @Override
    public boolean onScroll(MotionEvent start, MotionEvent now, float distanceX, float distanceY) {
        if (start == null || Math.abs(now.getX() - start.getX()) <= Math.abs(now.getY() - start.getY())) {
            return false;
        }
        int width = context.getResources().getDisplayMetrics().widthPixels;
        listener.onScrollProgress((now.getX() - start.getX()) / width, SCROLL_HORIZONTAL);
        return true;
    }
}
