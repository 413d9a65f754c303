/*
 * Wraps a click listener so that any click SystemUtils.isFastDoubleClick reports as too quick is
 * dropped, and the rest reach onDebouncedClick.
 */
package com.live.common.basemodule.widget;

import android.view.View;

import com.live.common.util.SystemUtils;

public abstract class DebouncedClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (SystemUtils.isFastDoubleClick()) {
            return;
        }
        onDebouncedClick(view);
    }

    protected abstract void onDebouncedClick(View v);
}
