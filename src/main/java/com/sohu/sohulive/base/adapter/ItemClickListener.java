/*
 * Callback that reports a clicked view together with its list position.
 */
package com.sohu.sohulive.base.adapter;

import android.view.View;

public interface ItemClickListener {
	void onItemClick(View view, int position);
}
