package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.User;

/**
 * The user returned by login and user-info requests. After a login it carries the token.
 */
public class LoginResponse extends BaseResponse {

    public User user;

    public User getUser() {
        return user;
    }
}
