/*
 * A ScrollView whose measured height is capped at maxHeight pixels when that value is positive.
 * The cap is read from the maxHeight attribute or set in dp at runtime, and -1 means no cap.
 */
package com.live.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.live.common.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 可限制最大高度的ScrollView，maxHeight可在布局中设置，也可以动态修改
 */

public class MaximumHeightScrollView extends ScrollView {

	/**
	 * Pixels; any value of zero or below disables the cap.
	 */
	private int maxHeight = -1;

	public MaximumHeightScrollView(Context context) {
		super(context, null);
	}

	public MaximumHeightScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		parseAttributes(context, attrs);
	}

	public MaximumHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		parseAttributes(context, attrs);
	}

	private void parseAttributes(Context context, AttributeSet attrs) {
		if (null != attrs) {
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
			maxHeight = array.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, -1);
			array.recycle();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's height spec is replaced, not combined: with a 300 px cap, a 500 px child is
		// measured to 300 px and a 200 px child to 200 px.
		if (maxHeight > 0) {
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * The argument passes through SmartUtil.dp2px before it is stored. It takes effect on the next measure
	 * pass.
	 */
	public void setMaxHeight(int maxHeightDp) {
		maxHeight = SmartUtil.dp2px((float) maxHeightDp);
	}
	
	public void setHeight(int heightDp) {
		// A new params object replaces any existing one, so margins or weight set earlier are
		// lost.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SmartUtil.dp2px((float) heightDp));
		setLayoutParams(layoutParams);
	}

}
