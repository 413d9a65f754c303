/*
 * Poster that runs each posted Runnable on the Android main thread through one Handler bound to
 * the main Looper. It is shared as a lazily created singleton.
 */
package com.live.common.basemodule.cleanmodule.core.threading;

import android.os.Handler;
import android.os.Looper;

import com.live.common.basemodule.cleanmodule.core.domain.executor.Poster;

public class MainThreadPoster implements Poster {

    private static Poster instance;
    private Handler mainHandler;

    private MainThreadPoster() {
        // Binding to getMainLooper rather than the current thread's Looper lets this be built on
        // any thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static Poster getInstance(){
        // Created on the first call without locking.
        if(instance == null){
            instance = new MainThreadPoster();
        }
        return instance;
    }

    @Override
    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
