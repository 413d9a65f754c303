/*
 * Click listener that drops a click arriving within 300 ms of the previous one and passes any
 * other click to onSingleClick.
 */
package com.sohu.sohulive.base.adapter;

import android.view.View;

import com.live.common.util.SystemUtils;

/**
 * 带简单防抖的按钮绑定
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// The 300 is the time window in milliseconds.
		if (SystemUtils.isFastClick(300)) {
			return;
		}

		onSingleClick(v);
	}

	/**
	 * 代替onClick方法
	 *
	 * @param view 点击的view
	 */
	protected abstract void onSingleClick(View view);
}
