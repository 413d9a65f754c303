package com.sohu.sohulive.response;

import com.live.common.bean.User;
import com.sohu.sohulive.network.response.SmsCodeResult;

/**
 * The logged-in user returned by the account screens' login and register requests, token included.
 */
public class LoginResult extends SmsCodeResult {

    public User user;

    public User getUser() {
        return user;
    }
}
