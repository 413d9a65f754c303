/*
 * Holds a Handler, created in the constructor, on which postHide and postShow each queue a
 * runnable to run later on that handler's thread; the remaining methods have no effect, and
 * isReleased always reports false.
 */
package com.live.common.basemodule.util;

import android.content.Context;
import android.os.Handler;

public class KeyboardHandler {
    private Handler handler;

    private Context context;

    public KeyboardHandler(Context context) {
        this.context = context;
        initHandler();
    }

    private void initHandler() {
        // The no-argument Handler binds to the calling thread's Looper, so the object must be
        // constructed on a thread that has one, such as the main thread.
        handler = new Handler();
    }

    public void postHide() {
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void postShow() {
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void setDelay(long delay) {

    }

    public void release() {
    }

    public boolean isReleased() {
        return false;
    }
}
