/*
 * Response carrying a subscription status string, read through a getter.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;

public class SubscribeResponse extends BaseResponse {

    private String status;

    public String getStatus() {
        return status;
    }
}
