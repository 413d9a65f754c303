/*
 * Response returning the live room after its status changed.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.LiveRoom;

public class ChangeLiveStatusResponse extends BaseResponse {
    public LiveRoom liveroom;
}
