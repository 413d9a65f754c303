/*
 * Wraps an object in a JDK dynamic proxy over all of its interfaces, forwards every call to it,
 * and prints the first argument of deposit calls and the result of getBalance calls. createProxy
 * must run before any call reaches invoke, because it sets the delegate that invoke forwards to.
 */
package com.sohu.sohulive.activity.settled.server;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class LoggingInvocationHandler implements InvocationHandler {

    /**
     * Shared by every proxy this handler creates, so a later createProxy call redirects earlier
     * proxies to the new delegate.
     */
    private Object delegate;

    public Object createProxy(final Object delegate) {
        this.delegate = delegate;
        return Proxy.newProxyInstance(
                delegate.getClass().getClassLoader(),
                delegate.getClass().getInterfaces(),
                this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result = method.invoke(delegate, args);
        if ("deposit".equals(method.getName())) {
            Double ret = (Double)args[0];
            System.out.println("deposit: " + ret);
            return result;
        }
        if ("getBalance".equals(method.getName())) {
            Object ret = result;
            System.out.println("getBalance: " + ret);
            return result;
        }
        return result;
    }


}
