/*
 * Lets an implementer expose one view id resource through getCombinedViewId.
 */
package com.live.common.widget.input;

import android.support.annotation.IdRes;

public interface CombinedViewIdProvider {
    @IdRes
    int getCombinedViewId();
}
