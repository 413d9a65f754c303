/*
 * Detects the soft keyboard by listening to global layout passes on the activity's content view
 * and comparing the root view height with the visible window frame. startListening must be called
 * before any callback can fire, since it sets contentView and attaches the listener; stopListening
 * detaches the same listener. Both calls are guarded by the listening flag, so repeated calls are
 * ignored. keyboardShown tracks the last detected state so that hiding is reported only once per
 * show.
 */
package com.live.common.basemodule.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardObserver {
    private KeyboardCallback callback;
    private boolean listening = false;
    private View contentView;
    private boolean keyboardShown = false;
    private Activity activity;

    public KeyboardObserver(Activity activity, KeyboardCallback callback) {
        this.callback = callback;
        this.activity = activity;
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {

            // Bar heights come from the system dimension resources; when a resource is missing its
            // height counts as zero.
            int navigationResId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            int navigationHeight = 0;
            if (navigationResId > 0) {
                navigationHeight = activity.getResources().getDimensionPixelSize(navigationResId);
            }

            int statusbarResId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusbarHeight = 0;
            if (statusbarResId > 0) {
                statusbarHeight = activity.getResources().getDimensionPixelSize(statusbarResId);
            }

            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // Whatever the root view covers beyond both bars and the visible frame is taken as
            // keyboard height, e.g. root 1920, status 60, navigation 120, frame 940 gives 800 and
            // onKeyboardShown(800); a frame of 1740 gives 0.
            int heightDiff = contentView.getRootView().getHeight() - (statusbarHeight + navigationHeight + rect.height());
            // Hidden fires only on a shown-to-hidden transition, but onKeyboardShown fires on
            // every layout pass while the difference stays positive.
            if (heightDiff <= 0) {
                if (keyboardShown)
                    callback.onKeyboardHidden();
                keyboardShown = false;
            } else {
                keyboardShown = true;
                callback.onKeyboardShown(heightDiff);
            }
        }
    };

    public void startListening() {
        if (listening) {
            return;
        }
        contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewTreeObserver vto = contentView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(layoutListener);
        listening = true;
    }

    public void stopListening() {
        if (!listening) {
            return;
        }
        // The content view is looked up again rather than reused, and the listener is removed from
        // that view's ViewTreeObserver.
        contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewTreeObserver vto = contentView.getViewTreeObserver();
        vto.removeOnGlobalLayoutListener(layoutListener);
        listening = false;
    }

    public interface KeyboardCallback {
        public void onKeyboardShown(int keyboardHeight);

        public void onKeyboardHidden();
    }
}
