/*
 * Upload signing data: expiry, timestamp, random value, secret id and signature.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;

public class GetUploadSignResponse extends BaseResponse {
    public int expire;
    public int currentTimeStamp;
    public int random;
    public String secretId;
    public String sign;
}
