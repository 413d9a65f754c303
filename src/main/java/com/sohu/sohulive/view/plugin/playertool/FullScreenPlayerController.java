/*
 * A full-screen controller view that inflates its layout and feeds every touch it receives to a
 * GestureDetector. The detector's GestureListener gets this view as its PlayerGestureListener; of
 * the three callbacks, only onSingleTap does anything, and it logs the tap.
 */
package com.sohu.sohulive.view.plugin.playertool;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.sohu.sohulive.R;

public class FullScreenPlayerController extends FrameLayout implements PlayerGestureListener {

    private GestureDetector gestureDetector;
    private Context context;

    public FullScreenPlayerController(@NonNull Context context) {
        super(context);
        initController(context);
    }

    public FullScreenPlayerController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initController(context);
    }

    public FullScreenPlayerController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initController(context);
    }

    private void initController(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ui_plugin_full_screen_controller, this);
    }

    @Override
    public void onScrollProgress(float ratioX, int scrollType) {

    }

    @Override
    public void onSingleTap() {
        Log.e("dbg", "onSingleTap");
    }

    @Override
    public void onControllerVisibilityChanged(boolean isShowing) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector is created on the first touch, using the context that initController stored
        // during construction.
        if (gestureDetector == null) {
            initGestureDetector();
        }
        boolean resumed = gestureDetector.onTouchEvent(event);
        Log.e("dbg", "resumed = " + resumed + event.getAction());
        // Always returns true whatever the detector handled, so this view stays the touch target
        // and the detector sees every event after DOWN.
        return true;
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(context,
                new GestureListener(context, this));
    }
}
