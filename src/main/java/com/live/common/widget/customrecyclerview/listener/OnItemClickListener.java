/*
 * Callback interface receiving the clicked item's view and its position.
 */
package com.live.common.widget.customrecyclerview.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
