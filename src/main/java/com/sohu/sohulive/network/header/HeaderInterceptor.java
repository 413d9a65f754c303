/*
 * Copies each entry of the HttpConfig headers map onto every outgoing OkHttp request before
 * passing it on, reading the map on each call rather than copying it at construction.
 */
package com.sohu.sohulive.network.header;

import com.sohu.sohulive.network.config.HttpConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

/**
 * desc: 头部拦截器
 * 添加公共请求头。
 */
public class HeaderInterceptor implements Interceptor {

    private HttpConfig config;

    public HeaderInterceptor(HttpConfig config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (config.headers.isEmpty()) {
            return chain.proceed(builder.build());
        }
        try {
            for (Map.Entry<String, String> entry : config.headers.entrySet()) {
                // addHeader appends, so a name already on the request ends up with both values.
                builder.addHeader(entry.getKey(), entry.getValue()).build();
            }
        } catch (Exception e) {

        }
        return chain.proceed(builder.build());
    }
}
