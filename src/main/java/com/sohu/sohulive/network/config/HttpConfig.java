package com.sohu.sohulive.network.config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Common request headers; HeaderInterceptor adds them to every request.
 */
public class HttpConfig {

    public Map<String, String> headers = new LinkedHashMap<>();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }
}
