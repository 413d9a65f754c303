/*
 * Response with a pusher URL, its timestamp and a code.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;

public class GetPusherUrlResponse extends BaseResponse {
    public String pusherUrl;
    public String timestamp;
    public int redCode;
}
