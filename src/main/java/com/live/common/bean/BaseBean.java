/*
 * An abstract base for beans that can produce a default value of type T.
 */
package com.live.common.bean;

public abstract class BaseBean<T> {

    public abstract T toDefault();
}
