/*
 * Response with both the followed users and the fans lists.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.User;

import java.util.List;

public class FollowingListResponse extends BaseResponse {
    public List<User> follows;
    public List<User> fans;
}
