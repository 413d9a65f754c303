/*
 * Lets an object hand out its dependency-injection component of type C.
 */
package com.sohu.que_ans.di;

public interface HasComponent<C> {
    C getComponent();
}
