/*
 * Widens the touch target of one child, picked by XML attribute index 0 and defaulting to the
 * first child. A touch this layout receives within 18 dp above or below that child is forwarded to
 * it. Before forwarding, x is clamped to the child's width and y is pinned to its vertical middle.
 * Touches outside that band, or with no such child, get RelativeLayout's default handling.
 */
package com.sohu.sohulive.view.plugin.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.sohu.sohulive.R;
import com.sohu.sohulive.util2.ScreenUtils;

public class EnlargeLayout extends RelativeLayout {
    private Context context;
    private int childIndex = 0;

    public EnlargeLayout(Context context) {
        this(context, null);
    }

    public EnlargeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnlargeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EnlargeLayout, defStyleAttr, 0);
        childIndex = typedArray.getInt(0, 0);

        typedArray.recycle();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Rect rect = new Rect();
        // An index beyond the child count falls back to the default handling instead of failing in
        // getChildAt.
        if (childIndex >= getChildCount()) {
            return super.onTouchEvent(ev);
        }
        getChildAt(childIndex).getHitRect(rect);

        if (ev.getY() >= rect.top - ScreenUtils.dipToPx(context, 18)
                && ev.getY() <= rect.bottom + ScreenUtils.dipToPx(context, 18)) {
            // Integer division: a child 15 px tall gives a y of 7.
            float midY = rect.height() / 2;
            float relX = ev.getX() - rect.left;

            // With the child at left 100 and 300 px wide, a touch at x 450 gives 350, clamped to
            // 300, and a touch at x 50 gives 0.
            if (relX < 0) {
                relX = 0;
            } else if (relX > rect.width()) {
                relX = rect.width();
            }


            // The new event keeps the original times, action and meta state, so gesture sequences
            // still reach the child in order.
            MotionEvent evt = MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), ev.getAction(), relX, midY, ev.getMetaState());
            return getChildAt(childIndex).onTouchEvent(evt);
        } else {
            return super.onTouchEvent(ev);
        }
    }
}
