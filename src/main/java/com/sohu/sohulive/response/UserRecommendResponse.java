/*
 * Recommended users with their total count.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.User;

import java.util.List;

public class UserRecommendResponse extends BaseResponse {
    public List<User> users;
    public int totalCount;
}
