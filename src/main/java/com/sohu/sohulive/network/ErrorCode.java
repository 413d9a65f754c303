package com.sohu.sohulive.network;

/**
 * Codes of failures that happen before a reply's own code can be read. They all lie below the
 * server's business codes: an HTTP status error is NETWORK_STATUS_EEROR's code plus the status
 * (so up to 999 above it), and the client-side failures lie below it.
 */
public enum ErrorCode {
    NETWORK_NO_CONNECTION(1001, "网络连接失败，请检查您的网络设置"),
    NETWORK_ERROR(1002, "网络请求失败"),
    PARSE_ERROR(1003, "数据解析错误"),
    NETWORK_STATUS_EEROR(10000, "服务器错误");

    public final int code;
    public final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
