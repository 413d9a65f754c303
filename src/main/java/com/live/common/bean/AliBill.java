package com.live.common.bean;

/**
 * An Alipay bill to pay (the Alipay SDK is not in the app, so nothing reads it yet).
 */
public class AliBill {
}
