/*
 * Lifecycle observer whose create and stop methods are bound to the owner's ON_CREATE and
 * ON_DESTROY events; both bodies are empty.
 */
package com.live.common.basemodule.cleanmodule;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

public class LifeCycleObserverImpl implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void create(){

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void stop(){

    }

}
