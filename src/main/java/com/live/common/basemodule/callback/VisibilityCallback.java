/*
 * Receives visibility changes both as a boolean and as separate show and hide calls.
 */
package com.live.common.basemodule.callback;

public interface VisibilityCallback {

    void onVisibilityChanged(boolean visible);

    void onShow();

    void onHide();
}
