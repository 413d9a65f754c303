/*
 * Base RxJava observer that logs the current thread name, then routes every error to
 * ExceptionHandler. It disposes itself on completion, and subclasses supply onNext.
 */
package com.sohu.que_ans.qapresenter.handler;

import android.util.Log;

import com.sohu.que_ans.qapresenter.handler.exception.ExceptionHandler;

import io.reactivex.observers.DisposableObserver;

/**
 *    新建 Subscriber，对错误进行预处理
 */
public abstract class OkSubscriber<T>  extends DisposableObserver<T> {
    @Override
    public void onError(Throwable throwable) {
        Log.d("ddddddddddddd", Thread.currentThread().getName());
        ExceptionHandler.handleNetworkFailure(throwable);
    }

    @Override
    public void onComplete() {
        // Releases the subscription once the stream finishes.
        dispose();
    }


}
