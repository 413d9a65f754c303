/*
 * Implements every callback of c_2 with an empty body, so a listener can extend it, override only
 * the events it needs, and let the rest be silently ignored.
 */
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.api.h;
import com.scwang.smartrefresh.layout.api.i;
import com.scwang.smartrefresh.layout.api.l;

/**
 * SmartRefreshLayout 对状态事件作出响应的监听器（空实现）
 */

public class g_2 implements c_2 {
    @Override
    public void a(l refreshLayout, com.scwang.smartrefresh.layout.b.b_2 oldState, com.scwang.smartrefresh.layout.b.b_2 newState) {

    }

    /**
     * The h and i overloads below differ only in their first parameter type, so which one runs is
     * chosen by that argument's static type.
     */
    @Override
    public void a(h component, float percent, int offset, int height, int maxHeadHeight) {

    }

    @Override
    public void b(h component, float percent, int offset, int height, int maxHeadHeight) {

    }

    @Override
    public void a(h component, int height, int maxHeadHeight) {

    }

    @Override
    public void a(h component, boolean success) {

    }

    @Override
    public void b(h component, int height, int maxHeadHeight) {

    }

    @Override
    public void a(i component, float percent, int offset, int height, int maxDragHeight) {

    }

    /**
     * Both callbacks that take only the layout are no-ops as well.
     */
    @Override
    public void a(l refreshLayout) {

    }

    @Override
    public void b(l refreshLayout) {

    }

    @Override
    public void b(i component, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void a(i component, int height, int maxDragHeight) {

    }

    @Override
    public void a(i component, boolean success) {

    }

    @Override
    public void b(i component, int height, int maxDragHeight) {

    }
}
