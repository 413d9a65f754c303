package com.sohu.sohulive.network.callback;

import java.lang.reflect.Type;

/**
 * Names the reply class of a request that returns an Observable:
 * {@code execute(new ResultSubscriber<X>() {})} emits the reply parsed as X. The empty anonymous
 * subclass keeps X at runtime, like Gson's TypeToken.
 */
public abstract class ResultSubscriber<T> {

    public Type getReplyType() {
        return ResponseCallback.typeArgument(getClass(), ResultSubscriber.class, 0);
    }
}
