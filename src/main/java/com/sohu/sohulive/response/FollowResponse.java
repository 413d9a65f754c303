/*
 * Response holding a single follow record.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.Follow;

public class FollowResponse extends BaseResponse {
    public Follow follow;
}
