/*
 * Copies the six pay fields out of a WxpayPrecreateResponse once in the constructor and exposes
 * them through getters only; the fields have no setters.
 */
package com.live.common.bean;

/**
 * The fields of a WeChat pay request, from the precreate response.
 */
public class WechatBill {

    private String partnerid;
    private String prepayid;
    private String packageValue;
    private String noncestr;
    private int timestamp;
    private String sign;

    /**
     * response must not be null, since every field is read from it; values are copied at
     * construction, so later reassignments on the response do not reach this bill.
     */
    public WechatBill(WxpayPrecreateResponse response) {
        this.partnerid = response.partnerid;
        this.prepayid = response.prepayid;
        this.packageValue = response.packageValue;
        this.noncestr = response.noncestr;
        this.timestamp = response.timestamp;
        this.sign = response.sign;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

}
