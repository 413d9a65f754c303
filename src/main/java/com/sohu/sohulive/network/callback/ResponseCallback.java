package com.sohu.sohulive.network.callback;

import com.sohu.sohulive.network.exception.BaseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives the parsed reply of one request on the main thread. A reply with a non-zero code, and
 * any transport failure, goes to onFailure. Subclasses name the reply class as T (usually
 * {@code new ResponseCallback<X>() {...}}), which is how a request without a class knows what to
 * parse.
 */
public abstract class ResponseCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onFailure(BaseException exception);

    /**
     * The class the reply is parsed into: T as the subclass names it (Object when it is not named).
     */
    public Type getReplyType() {
        return typeArgument(getClass(), ResponseCallback.class, 0);
    }

    /**
     * Turns the parsed reply into what onSuccess takes; runs off the main thread.
     */
    @SuppressWarnings("unchecked")
    public T toResult(Object reply) throws Exception {
        return (T) reply;
    }

    /**
     * The type argument {@code index} that class {@code of} (or one of its superclasses) gives to
     * {@code generic}, following type variables down the hierarchy; Object if none is given.
     */
    static Type typeArgument(Class<?> of, Class<?> generic, int index) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        for (Class<?> c = of; c != null && c != Object.class; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (!(sup instanceof ParameterizedType)) {
                continue;
            }
            ParameterizedType p = (ParameterizedType) sup;
            Class<?> raw = (Class<?>) p.getRawType();
            Type[] args = p.getActualTypeArguments();
            TypeVariable<?>[] vars = raw.getTypeParameters();
            for (int i = 0; i < args.length; i++) {
                Type arg = args[i];
                while (arg instanceof TypeVariable && bound.containsKey(arg)) {
                    arg = bound.get(arg);
                }
                bound.put(vars[i], arg);
            }
            if (raw == generic) {
                Type t = bound.get(vars[index]);
                return t instanceof TypeVariable ? Object.class : t;
            }
        }
        return Object.class;
    }
}
