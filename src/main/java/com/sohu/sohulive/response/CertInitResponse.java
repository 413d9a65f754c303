/*
 * Response with the merchant id and business number from a certification start.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;

public class CertInitResponse extends BaseResponse {
    public String merchantId;
    public String bizNo;
}
