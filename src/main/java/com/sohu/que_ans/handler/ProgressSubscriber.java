/*
 * Abstract callbacks for a tracked operation: start, progress counts with a done flag, a typed
 * success result, a raw string response and completion.
 */
package com.sohu.que_ans.handler;

public abstract class ProgressSubscriber<T> {

    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onSuccess(T t);

    public abstract void onComplete(String response);

    public abstract void update(long progress, long total, boolean done);
}
