package com.live.common.widget.suspendedlayout;

import android.view.View;

/**
 * Pages under a suspended (sticky) header hand it their scrolling view.
 */
public class SuspendedHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }
}
