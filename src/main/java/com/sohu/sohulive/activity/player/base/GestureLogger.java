/*
 * Listens for every gesture GestureDetector recognises and only writes each callback's name to the
 * error log under the tag gesture, adding the action code for callbacks that get a single event.
 * No callback changes any state or consumes an event: the boolean ones all return false, so the
 * detector reports each event as unhandled.
 */
package com.sohu.sohulive.activity.player.base;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Android Gesture简单使用，GestureDetector
 */
public class GestureLogger extends GestureDetector.SimpleOnGestureListener {

    private Context context;

    public GestureLogger(Context context) {
        this.context = context;
    }


    //用户轻触触摸屏,由1个MotionEvent ACTION_DOWN触发
    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false marks the down as unconsumed; if a view's onTouchEvent returns this
        // result, the view gets no later events of that touch, so scroll, fling and tap callbacks
        // would not fire through it.
        Log.e("gesture", "DOWN " + e.getAction());
        return false;
    }


    //用户按下触摸屏、快速移动并松开之后,由1个MotionEvent ACTION_DOWN, 多个ACTION_MOVE, 1个ACTION_UP触发
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // The velocities, in pixels per second, are ignored here.
        Log.e("gesture", "onFling ");
        return false;
    }


    //用户长按触摸屏,由多个MotionEvent ACTION_DOWN 触发
    @Override
    public void onLongPress(MotionEvent e) {
        Log.e("gesture", "onLongPress " + e.getAction());
    }


    //用户按下触摸屏，并拖动，由1个MotionEvent ACTION_DOWN 多个ACTION_MOVE 触发
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        Log.e("gesture", "onScroll ");
        return false;
    }


    //用户轻触触摸屏，由1个MotionEvent ACTION_DOWN触发，尚未松开或拖动
    @Override
    public void onShowPress(MotionEvent e) {
        Log.e("gesture", "onShowPress " + e.getAction());

    }


    //用户（轻触触摸屏后）松开，由一个 1个MotionEvent ACTION_UP 触发
    //用户轻触一下触摸屏，由1个MotionEvent ACTION_DOWN触发
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.e("gesture", "onSingleTapUp " + e.getAction());
        return false;
    }


    //双击的第二下Touch down时触发
    // 监听用户双击事件
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        Log.e("gesture", "onDoubleTap " + e.getAction());
        return false;
    }


    //监听双击的手势中的后续事件
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        Log.e("gesture", "onDoubleTapEvent " + e.getAction());
        return false;
    }


    //点击一下非常快的（不滑动）Touch up时触发，且没有第二下点击
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Log.e("gesture", "onSingleTapConfirmed " + e.getAction());
        return false;
    }
	
}
