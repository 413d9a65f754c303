package com.sohu.sohulive.network.response;

/**
 * Base of every reply class: the reply's code (0 = success) and message. The other fields of a
 * reply sit next to them at the top level of the JSON object.
 */
public class SmsCodeResult {

    public int code;
    public String message;
}
