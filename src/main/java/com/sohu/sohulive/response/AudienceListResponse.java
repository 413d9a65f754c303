package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.User;

import java.util.List;

/**
 * The users watching a live room.
 */
public class AudienceListResponse extends BaseResponse {

    private List<User> users;

    public List<User> getUsers() {
        return users;
    }
}
