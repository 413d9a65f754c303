/*
 * Callback for a long-pressed item's view and position, returning a boolean.
 */
package com.live.common.widget.customrecyclerview.listener;

import android.view.View;

public interface OnItemLongClickListener {
    boolean onItemLongClick(View view, int position);
}
