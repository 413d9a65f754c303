package com.sohu.sohulive.network.response;

/**
 * Base of every reply class. The reply's code (0 = success) and message, at the top level of the
 * JSON object next to the reply class's fields, are read by ApiClient.parse.
 */
public class SmsCodeResult {
}
