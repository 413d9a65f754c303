package com.sohu.sohulive.network.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A callback whose reply (S, parsed from the JSON) is converted into what onSuccess takes (T)
 * before it is delivered.
 */
public abstract class MappedCallback<S, T> extends ResponseCallback<T> {

    public abstract T convert(S reply, Class<T> targetClass);

    @Override
    public Type getReplyType() {
        return typeArgument(getClass(), MappedCallback.class, 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T toResult(Object reply) {
        Type target = typeArgument(getClass(), MappedCallback.class, 1);
        if (target instanceof ParameterizedType) {
            target = ((ParameterizedType) target).getRawType();
        }
        return convert((S) reply, target instanceof Class ? (Class<T>) target : null);
    }
}
