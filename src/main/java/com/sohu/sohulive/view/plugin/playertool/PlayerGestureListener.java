/*
 * Callbacks for player gestures: scroll by ratio and type, single tap, and changes in controller
 * visibility.
 */
package com.sohu.sohulive.view.plugin.playertool;

public interface PlayerGestureListener {
    void onScrollProgress(float ratioX, int scrollType);
    void onSingleTap();
    void onControllerVisibilityChanged(boolean isShowing);
}
