package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.User;

/**
 * The user after the identity certification was reported.
 */
public class CertUpdateReponse extends BaseResponse {

    private User user;

    public User getUser() {
        return user;
    }
}
