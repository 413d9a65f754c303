/*
 * Response body carrying a single user, exposed both as a public field and through a getter.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.User;

public class UserResponse extends BaseResponse {

    public User user;

    public User getUser() {
        return user;
    }
}
