/*
 * Lets a listed child be dragged freely after a long press, and reports a drop more than 80 dp
 * below its start as a delete. Every touch first passes through a GestureDetector: a finger-down
 * or a tap clears canDraggable, and a long press sets it and clears touchLocked. While dragging is
 * allowed the layout intercepts touches and feeds them to a ViewDragHelper. On release the
 * listener gets onDelete, or the child animates back to its start.
 */
package com.live.common.widget.drag;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public class DragDeleteView extends FrameLayout {
    private boolean canDraggable = false;
    /**
     * True once a gesture's first event has been sent to the drag helper as a DOWN.
     */
    private boolean touchLocked = false;
    /**
     * False means the captured child lies past the delete threshold.
     */
    private boolean withinDeleteRange = true;
    private ViewDragHelper dragHelper;
    /**
     * Ids of the children that may be captured; must be non-null before a drag reaches
     * tryCaptureView.
     */
    private int[] focusUiAnchors;
    /**
     * Captured child's position at capture time, used for the threshold and as the settle target.
     */
    private int originLeft;
    private int originTop;
    private GestureDetector gestureDetector;

    public DragDeleteView(@NonNull Context context) {
        this(context,null);
    }

    public DragDeleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DragDeleteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                disableDrag();
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                disableDrag();
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Log.e("ldf","onLongPress");
                // Unlocking makes the next event in onTouchEvent be re-sent as a DOWN at the
                // current finger position, so the helper can now capture the child.
                enableDrag();
                unlockTouch();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Capture needs both a listed id and canDraggable; any other child returns false.
                if (focusUiAnchors.length > 0) {
                    for (int i : focusUiAnchors) {
                        if (child.getId() == i) {
                            return canDraggable;
                        }
                    }
                }
                return false;
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                Log.e("ldf","onViewCaptured");
                super.onViewCaptured(capturedChild, activePointerId);
                capturedChild.bringToFront();
                if (onDragStartListener != null) {
                    onDragStartListener.onDragStart();
                }
                originLeft = capturedChild.getLeft();
                originTop = capturedChild.getTop();
                withinDeleteRange = true;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return left;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Example: at a density where 80 dp is 240 px, with originTop 100, a top of 341
                // gives 241 > 240 and enters the delete zone; dragging upward never does.
                if (top - originTop > (SmartUtil.dp2px(80))) {
                    if (onDragStartListener != null) {
                        onDragStartListener.onDeleteZoneEntered();
                    }
                    withinDeleteRange = false;
                } else {
                    if (onDragStartListener != null) {
                        onDragStartListener.onDeleteZoneLeft();
                    }
                    withinDeleteRange = true;
                }
                return top;
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                Log.e("ldf","onViewReleased = " + yvel);
                if (onDragStartListener != null) {
                    onDragStartListener.onDragEnd();
                }
                // On delete no settle is started, so the child stays where it was dropped.
                if (!withinDeleteRange) {
                    if (onDragStartListener != null) {
                        onDragStartListener.onDelete(releasedChild.getId());
                    }
                } else {
                    // ViewDragHelper allows this call only inside onViewReleased; it only starts
                    // the animation, which computeScroll advances.
                    dragHelper.settleCapturedViewAt(originLeft, originTop);
                }
                disableDrag();
                unlockTouch();
                //这个invalidate一定要保留，否则不能重置位置
                invalidate();
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e("ldf","onInterceptTouchEvent = " + canDraggable);
        // Intercepting sends later events to onTouchEvent, and disallowing interception keeps
        // ancestors from taking the drag.
        if (canDraggable) {
            // 可拖拽时禁止父布局拦截触摸事件
            requestDisallowInterceptTouchEvent(true);
        }
        return canDraggable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event, including those children consume, so a long press is
        // detected over the whole layout.
        gestureDetector.onTouchEvent(ev);
        Log.e("ldf","dispatchTouchEvent");
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        Log.e("ldf","onTouchEvent = " + e.getAction());
        /*
        未锁定时把收到的事件当作DOWN事件交给dragHelper处理以捕获view，然后锁定；
        锁定后的事件直接交给dragHelper处理
        * */
        if (!touchLocked) {
           // Rewrites the action in place, so the helper treats the current point as a drag start
           // and tries to capture the child under it.
           e.setAction(MotionEvent.ACTION_DOWN);
           dragHelper.processTouchEvent(e);
            lockTouch();
        } else {
            dragHelper.processTouchEvent(e);
        }
        // Consuming every event keeps the rest of the gesture coming here.
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling(true) steps the settle animation and returns true while it is running;
        // invalidate schedules the next frame.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public boolean isCanDraggable() {
        return canDraggable;
    }

    /**
     * Overwritten at the next finger-down, so this cannot keep dragging enabled across gestures.
     */
    public void setCanDraggable(boolean canDraggable) {
        this.canDraggable = canDraggable;
    }

    private void disableDrag() {
        this.canDraggable = false;
    }

    private void enableDrag() {
        this.canDraggable = true;
    }

    private void lockTouch(){
        this.touchLocked = true;
    }

    private void unlockTouch(){
        this.touchLocked = false;
    }

    public int[] getFocusUiAnchors() {
        return focusUiAnchors;
    }

    public void setFocusUiAnchors(int[] focusUiAnchors) {
        this.focusUiAnchors = focusUiAnchors;
    }

    public DragListener getOnDragStartListener() {
        return onDragStartListener;
    }

    public void setOnDragStartListener(DragListener onDragStartListener) {
        this.onDragStartListener = onDragStartListener;
    }

    private DragListener onDragStartListener;

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        Log.e("ldf","onSaveInstanceState");
        return super.onSaveInstanceState();
    }

    /**
     * onDeleteZoneEntered or onDeleteZoneLeft is called on every vertical update, not only on
     * change; onDelete receives the dropped child's view id.
     */
    public interface DragListener {

        void onDragStart();

        void onDragEnd();

        void onDeleteZoneEntered();

        void onDeleteZoneLeft();

        void onDelete(int vid);
    }
}
