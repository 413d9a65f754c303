/*
 * A ScrollView that forwards every scroll-position change, after the framework's own handling, to
 * one optional listener along with the new and previous offsets.
 */
package com.live.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
	private OnScrollChangeListener scrollListener;
	
	public interface OnScrollChangeListener {
		public void onScrollChanged(CustomScrollView scrollView,int x ,int y,int oldX , int oldY);
	}
	
	public void setOnScrollChangeListener(OnScrollChangeListener listener) {
		scrollListener = listener;
	}
	
	
	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		// With no listener set, scrolling behaves exactly like a plain ScrollView.
		if(scrollListener != null) {
			scrollListener.onScrollChanged(this, x, y, oldX, oldY);
		}
	}
	
	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CustomScrollView(Context context) {
		super(context);
	}
	

}
