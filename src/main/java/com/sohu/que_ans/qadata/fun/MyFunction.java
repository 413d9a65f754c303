/*
 * A generic RxJava Function whose apply ignores its input and returns null.
 */
package com.sohu.que_ans.qadata.fun;

import io.reactivex.functions.Function;

public class MyFunction<T,R> implements Function<T,R>{
    @Override
    public R apply(T t) throws Exception {
        return null;
    }
}
