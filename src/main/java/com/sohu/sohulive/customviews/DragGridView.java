/*
 * Lets cells of a grid be dragged to new places. A press on a movable cell snapshots it into a
 * bitmap and starts a drag. Each move that crosses another movable cell asks the adapter to move
 * the item there. dispatchDraw paints the snapshot at the finger until lifting or cancelling ends
 * the drag. onTouchEvent and dispatchDraw share the touch point and drag state, and
 * setDragAble(true) must come first, or touches go to plain GridView handling.
 */
package com.sohu.sohulive.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.sohu.sohulive.adapter.ChannelDragListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid whose cells can be dragged to a new place while dragging is enabled. The cell follows the
 * finger; passing over another movable cell moves the item there through the adapter's
 * ChannelDragListener. Fixed positions neither move nor take a moved item.
 */
public class DragGridView extends GridView {
    private final Paint dragPaint = new Paint();
    /**
     * Positions that never start a drag or take a dragged item; the list is kept as given and
     * checked with contains on each touch.
     */
    private List<Integer> fixedPositions = new ArrayList<>();
    private boolean dragAble;
    private boolean dragging;
    /**
     * Where the dragged item sits now; INVALID_POSITION whenever no drag runs.
     */
    private int dragPosition = INVALID_POSITION;
    private Bitmap dragImage;
    private float touchX;
    private float touchY;
    /**
     * The finger's offset inside the grabbed cell, so the snapshot keeps the grabbed spot under
     * the finger.
     */
    private float grabOffsetX;
    private float grabOffsetY;

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 180 of 255 lets the grid show faintly through the floating snapshot.
        dragPaint.setAlpha(180);
    }

    public void setFixedPosition(List<Integer> positions) {
        fixedPositions = positions == null ? new ArrayList<Integer>() : positions;
    }

    public void setDragAble(boolean dragAble) {
        this.dragAble = dragAble;
        if (!dragAble) {
            stopDrag();
        }
    }

    public boolean isDragging() {
        return dragging;
    }

    private boolean isMovable(int position) {
        return position != INVALID_POSITION && !fixedPositions.contains(position);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragAble) {
            return super.onTouchEvent(ev);
        }
        // Stored before the switch because dispatchDraw reads the same point to place the
        // snapshot.
        touchX = ev.getX();
        touchY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int position = pointToPosition((int) touchX, (int) touchY);
                if (isMovable(position)) {
                    startDrag(position);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    int target = pointToPosition((int) touchX, (int) touchY);
                    // A move over the same cell, a gap or a fixed cell changes nothing; otherwise
                    // the item moves, the hidden position follows it, and dragPosition is updated
                    // even with no listener.
                    if (target != dragPosition && isMovable(target)) {
                        ChannelDragListener listener = dragListener();
                        if (listener != null) {
                            listener.moveItem(dragPosition, target);
                            listener.setHiddenPosition(target);
                        }
                        dragPosition = target;
                    }
                    // Redrawn on every move so the snapshot follows the finger even when no item
                    // moved.
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    stopDrag();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startDrag(int position) {
        // getChildAt counts only visible children, so position 12 with 8 as first visible is child
        // 4.
        View cell = getChildAt(position - getFirstVisiblePosition());
        // A cell not yet laid out has no size, and createBitmap rejects a zero size, so no drag
        // starts.
        if (cell == null || cell.getWidth() == 0 || cell.getHeight() == 0) {
            return;
        }
        dragImage = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(dragImage));
        // Grabbing at (150, 220) a cell whose left and top are (100, 200) gives (50, 20); with the
        // finger at (300, 400) the snapshot is drawn at (250, 380).
        grabOffsetX = touchX - cell.getLeft();
        grabOffsetY = touchY - cell.getTop();
        dragPosition = position;
        dragging = true;
        ChannelDragListener listener = dragListener();
        if (listener != null) {
            listener.setHiddenPosition(position);
        }
        invalidate();
    }

    private void stopDrag() {
        // Returning early lets setDragAble(false) call this when no drag runs.
        if (!dragging) {
            return;
        }
        dragging = false;
        dragPosition = INVALID_POSITION;
        dragImage = null;
        ChannelDragListener listener = dragListener();
        if (listener != null) {
            listener.setHiddenPosition(INVALID_POSITION);
        }
        invalidate();
    }

    private ChannelDragListener dragListener() {
        // Looked up on each use; an adapter without ChannelDragListener yields null, and the drag
        // then only moves the snapshot.
        return getAdapter() instanceof ChannelDragListener ? (ChannelDragListener) getAdapter() : null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the snapshot lies over them.
        super.dispatchDraw(canvas);
        if (dragging && dragImage != null) {
            canvas.drawBitmap(dragImage, touchX - grabOffsetX, touchY - grabOffsetY, dragPaint);
        }
    }
}
