/*
 * Holds the display strings for the privacy policy and service agreement titles.
 */
package com.live.common.event;

/**
 * 协议文本
 */
public class LegalTexts {

    public static final String PRIVACY_POLICY = "示例应用隐私政策";
    public static final String SERVICE_AGREEMENT = "服务协议";
}
