/*
 * Carries the WeChat Pay prepay fields the app needs, on top of BaseResponse's own fields.
 */
package com.live.common.bean;

/**
 * 微信支付预处理接口返回的实体类
 */
public class WxpayPrecreateResponse extends BaseResponse {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String sign;
    public String packageValue;
    public int timestamp;
}
