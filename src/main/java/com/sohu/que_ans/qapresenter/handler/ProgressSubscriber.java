/*
 * Abstract callback contract for requests with progress. It extends no Rx observer, so callers
 * must invoke each hook themselves.
 */
package com.sohu.que_ans.qapresenter.handler;

/**
 *  带进度的 Subscriber
 */
public abstract class ProgressSubscriber<T>{
    /**
     * 开启请求
     */
    public abstract void onStart();
    /**
     * 请求完成
     */
    public abstract void onCompleted();
    /**
     * 响应成功
     */
    public abstract void onSuccess(T t);
    /**
     * 异常判断
     */
    public abstract void onComplete(String msg);

    public abstract void update(long current, long count, boolean done);
}
