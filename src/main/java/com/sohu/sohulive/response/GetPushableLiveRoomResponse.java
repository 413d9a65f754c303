/*
 * Response listing live rooms the user can push to.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.LiveRoom;

import java.util.List;

public class GetPushableLiveRoomResponse extends BaseResponse {
    public List<LiveRoom> liverooms;
}
