/*
 * Generic view contract with one method, initView, that sets up the view.
 */
package com.sohu.sohulive.activity.mvp;

public interface BaseView<T> {

    void initView();
}
