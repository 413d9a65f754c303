/*
 * Wraps the password-registration, SMS-code and password-reset requests. Each method maps
 * LoginInfo fields or the mobile string onto ApiClient parameters and hands the server's reply to
 * the callback, keeping no state.
 */
package com.sohu.sohulive.activity.account.api;

import com.live.common.bean.LoginInfo;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.response.SmsCodeResult;
import com.sohu.sohulive.response.LoginResult;

public class RegisterApi {

    public static void registerByPassword(LoginInfo loginInfo, ResponseCallback<LoginResult> callback) {
        ApiClient.request("user/register/password")
                .param("mobile", loginInfo.getMobile())
                .param("name", "用户" + loginInfo.getMobile())
                .param("smsCode", loginInfo.getSmsCode())
                .param("password", loginInfo.getPassword())
                .param("deviceToken", loginInfo.getDeviceToken())
                .intParam("deviceType", loginInfo.getDeviceType())
                .execute(callback);
    }
    /**
     * Uses the same endpoint and parameters as LoginApi.sendLoginSmsCode, with the timestamp taken
     * from System.currentTimeMillis() as a decimal string.
     */
    public static void sendLoginSmsCode(String mobile, ResponseCallback<SmsCodeResult> callback) {
        ApiClient.request("user/login/smscode/send")
                .param("mobile", mobile)
                .param("timestamp", Long.toString(System.currentTimeMillis()))
                .execute(callback);
    }

    public static void sendRegisterSmsCode(String mobile, ResponseCallback<SmsCodeResult> callback) {
        ApiClient.request("user/register/smscode/send")
                .param("mobile", mobile)
                .param("timestamp", Long.toString(System.currentTimeMillis()))
                .execute(callback);
    }

    /**
     * Sends no deviceToken or deviceType, and its callback is typed with SmsCodeResult rather than
     * LoginResult.
     */
    public static void resetPassword(LoginInfo loginInfo, ResponseCallback<SmsCodeResult> callback) {
        ApiClient.request("user/password/reset")
                .param("mobile", loginInfo.getMobile())
                .param("smsCode", loginInfo.getSmsCode())
                .param("password", loginInfo.getPassword())
                .execute(callback);
    }
}
