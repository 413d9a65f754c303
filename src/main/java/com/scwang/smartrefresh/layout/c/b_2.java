/*
 * Adapts a View to the refresh component interfaces on top of the forwarding base class. When the
 * view implements j, it is given a dynamic proxy of k instead of the real kernel. invoke first
 * records methods called on that proxy, then redirects the recorded ones and forwards all other
 * calls to the stored kernel.
 */
package com.scwang.smartrefresh.layout.c;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.h;
import com.scwang.smartrefresh.layout.api.j;
import com.scwang.smartrefresh.layout.api.k;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * SmartRefresh (智能刷新) - Wrapper
 */

public class b_2 extends d_2 implements h, InvocationHandler {

    /**
     * Null until a(k, int, int) stores the kernel; this switches invoke from recording calls to
     * forwarding them.
     */
    private k b;
    private Method c;
    private Method d;
    private Method e;

    public b_2(View wrapperView) {
        super(wrapperView);
    }

    @Override
    public void a(@NonNull k kernel, int height, int maxDragHeight) {
        if (a instanceof j) {
            k kernelProxy = ((k) Proxy.newProxyInstance(k.class.getClassLoader(), new Class[]{k.class}, this));
            // These calls are made while b is still null, so invoke records their Method objects,
            // if they return k, into c, d and e in this order; setting b first would forward them
            // instead.
            kernelProxy.b(0);
            kernelProxy.d();
            kernelProxy.b(false);

            this.b = kernel;

            ((j) a).a(kernelProxy, height, maxDragHeight);
        } else {
            // Views that are not j only pass the value read from SmartRefreshLayout.LayoutParams
            // to the kernel.
            ViewGroup.LayoutParams lp = a.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                kernel.c(((SmartRefreshLayout.LayoutParams) lp).a);
            }
        }
    }

    @Override
    public boolean a(boolean noMoreData) {
        if (a instanceof h) {
            ((h) a).a(noMoreData);
        }
        return false;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result = null;
        if (b != null) {
            // Redirection by recorded slot: the method recorded from b(0) now calls c(int), the
            // one from d() calls e(), and the one from b(false) calls c(boolean).
            if (method.equals(c)) {
                b.c((Integer) args[0]);
            } else if (method.equals(d)) {
                b.e();
            } else if (method.equals(e)) {
                b.c((Boolean) args[0]);
            } else {
                result = method.invoke(b, args);
            }
        }
        // Methods returning k hand back the proxy, so chained calls stay routed through invoke.
        if (method.getReturnType().equals(k.class)) {
            if (b == null) {
                if (k.class.equals(method.getDeclaringClass())) {
                    //b为空时（调用a(k, int, int)之前）记录代理上依次调用过的k接口方法，对应上面三种转发
                    if (c == null) {
                        c = method;
                    } else if (d == null) {
                        d = method;
                    } else if (e == null) {
                        e = method;
                    }
                }
            }
            return proxy;
        } else {
            return result;
        }
    }
}
