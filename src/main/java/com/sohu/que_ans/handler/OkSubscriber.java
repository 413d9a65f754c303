/*
 * Base subscriber that sends every error to ExceptionHandler.handleNetworkFailure and disposes
 * itself on completion, so subclasses supply only the remaining callbacks.
 */
package com.sohu.que_ans.handler;

import android.util.Log;

import c.a.i.e_2;

import com.sohu.que_ans.handler.exception.ExceptionHandler;

public abstract class OkSubscriber<T> extends e_2<T> {

    @Override
    public void onError(Throwable e) {
        Log.d("ddddddddddddd", Thread.currentThread().getName());
        ExceptionHandler.handleNetworkFailure(e);
    }

    @Override
    public void onComplete() {
        dispose();
    }
}
