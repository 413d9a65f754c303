/*
 * Response holding a single small video's detail.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.SmallVideo;

public class SmallVideoDetailResponse extends BaseResponse {
    public SmallVideo smallVideo;
}
