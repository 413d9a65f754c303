/*
 * Gson fills these public string fields from a payment precreate reply. @SerializedName binds the
 * snake_case JSON keys, and fields without the annotation use their own names. Fields from
 * BaseResponse are inherited.
 */
package com.live.common.bean;

import com.google.gson.annotations.SerializedName;

public class AlipayPrecreateResponse extends BaseResponse {
    public String body;
    public String partner;

    /**
     * The JSON key begins with an underscore, so it is mapped explicitly.
     */
    @SerializedName("_input_charset")
    public String inputCharset;

    @SerializedName("notify_url")
    public String notifyUrl;

    @SerializedName("out_trade_no")
    public String outTradeNo;

    @SerializedName("payment_type")
    public String paymentType;

    @SerializedName("seller_id")
    public String sellerId;

    public String service;
    public String sign;

    @SerializedName("sign_type")
    public String signType;

    public String subject;

    @SerializedName("total_fee")
    public String totalFee;

}
