package com.sohu.sohulive.constant;

/**
 * 网络请求的常量
 */
public class NetworkConstants {
    // 请求参数
    public static final int REQUEST_TIMEOUT_MS = 3000;
}
