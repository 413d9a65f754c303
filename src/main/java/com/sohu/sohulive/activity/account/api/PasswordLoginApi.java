/*
 * Sends a mobile-and-password login to user/login/password and delivers the server's reply to the
 * given callback.
 */
package com.sohu.sohulive.activity.account.api;

import com.live.common.bean.LoginInfo;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.response.LoginResult;

public class PasswordLoginApi {

    public static void loginByPassword(LoginInfo loginInfo, ResponseCallback<LoginResult> callback) {
        ApiClient.request("user/login/password")
                .param("mobile", loginInfo.getMobile())
                .param("password", loginInfo.getPassword())
                .param("deviceToken", loginInfo.getDeviceToken())
                .intParam("deviceType", 1)
                .execute(callback);
    }
}
