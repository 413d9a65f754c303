package com.sohu.sohulive.network.exception;

/**
 * What every callback's failure path receives: the reply's non-zero code (see ServiceError) and
 * message, or an ErrorCode for a transport failure.
 */
public class BaseException extends Exception {

    public final int code;
    public final String message;

    public BaseException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }
}
