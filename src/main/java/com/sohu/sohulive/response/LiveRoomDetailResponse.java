/*
 * Response holding a single live room's detail.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.LiveRoom;

public class LiveRoomDetailResponse extends BaseResponse {
    public LiveRoom liveroom;
}
