/*
 * A ViewPager whose swipe paging is off by default and is switched by setScrollable; page changes
 * made in code through setCurrentItem work either way.
 */
package com.live.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 此类作用，可以控制viewpager的滑动功能
 */
public class NoScrollViewPager extends ViewPager {

	private boolean scrollable = false;
	
	public NoScrollViewPager(Context context) {
		super(context);
	}

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The && short-circuits, so while swiping is disabled the pager never sees the touch and
		// returns false, leaving the event to other views.
		return scrollable&&super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		return scrollable&& super.onInterceptTouchEvent(arg0);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

}
