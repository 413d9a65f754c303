/*
 * Adds the user returned by either call to SmsCodeResult, read-only.
 */
package com.sohu.que_ans.qadata.result;

import com.live.common.bean.User;
import com.sohu.sohulive.network.response.SmsCodeResult;

/**
 * Reply of user/info and user/question/update.
 */
public class UserResult extends SmsCodeResult {
    private User user;

    public User getUser() {
        return user;
    }
}
