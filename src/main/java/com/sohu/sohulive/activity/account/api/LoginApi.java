/*
 * Builds the login, registration and SMS-code requests for ApiClient endpoints and passes each
 * reply to the caller's ResponseCallback; nothing is returned and no state is held. Each method
 * copies LoginInfo fields or its arguments into request parameters, and every login and
 * registration request sends deviceToken and deviceType. loginByThirdParty chooses its endpoint
 * from the SHARE_MEDIA value.
 */
package com.sohu.sohulive.activity.account.api;

import android.text.TextUtils;

import com.live.common.bean.LoginInfo;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.params.ParamMap;
import com.sohu.sohulive.network.response.SmsCodeResult;
import com.sohu.sohulive.response.LoginResult;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginApi {

    public static void loginByPassport(LoginInfo loginInfo, ResponseCallback<LoginResult> callback) {
        ParamMap params = new ParamMap();
        params.put("passport", loginInfo.getPassport());
        params.put("password", loginInfo.getPassword());
        params.put("deviceToken", loginInfo.getDeviceToken());
        params.put("deviceType", loginInfo.getDeviceType());
        // mobile and smsCode are optional here: they are added only when non-empty, so a null or
        // "" value leaves the key out of the request.
        if (!TextUtils.isEmpty(loginInfo.getMobile())) {
            params.put("mobile", loginInfo.getMobile());
        }
        if (!TextUtils.isEmpty(loginInfo.getSmsCode())) {
            params.put("smsCode", loginInfo.getSmsCode());
        }
        ApiClient.request("user/login/mp")
                .params(params)
                .execute(callback);
    }

    public static void loginBySms(LoginInfo loginInfo, ResponseCallback<LoginResult> callback) {
        ApiClient.request("user/login")
                .param("mobile", loginInfo.getMobile())
                .param("smsCode", loginInfo.getSmsCode())
                .param("deviceToken", loginInfo.getDeviceToken())
                .intParam("deviceType", loginInfo.getDeviceType())
                .execute(callback);
    }

    public static void registerByMobile(LoginInfo loginInfo, ResponseCallback<LoginResult> callback) {
        ApiClient.request("user/register")
                .param("mobile", loginInfo.getMobile())
                .param("name", "用户" + loginInfo.getMobile())
                .param("deviceToken", loginInfo.getDeviceToken())
                .intParam("deviceType", loginInfo.getDeviceType())
                .execute(callback);
    }

    public static void loginByThirdParty(Map<String, String> thirdPartyInfo,
                                         SHARE_MEDIA share_media, LoginInfo loginInfo, ResponseCallback<LoginResult> callback) {
        // Starts as the WeChat endpoint, so any platform not matched below, including the default
        // branch, posts to user/login/wechat.
        String api = "user/login/wechat";

        ParamMap paramMap = new ParamMap();
        // Unlike in loginByPassport, mobile and smsCode are put unconditionally here, whatever
        // their value.
        paramMap.put("accessToken", thirdPartyInfo.get("accessToken"));
        paramMap.put("mobile", loginInfo.getMobile());
        paramMap.put("smsCode", loginInfo.getSmsCode());
        paramMap.put("deviceToken", loginInfo.getDeviceToken());
        paramMap.put("deviceType", loginInfo.getDeviceType());
        switch (share_media) {
            case WEIXIN:
                api = "user/login/wechat";
                paramMap.put("openId", thirdPartyInfo.get("openid"));
                break;
            case QQ:
                api = "user/login/qq";
                paramMap.put("openId", thirdPartyInfo.get("openid"));
                break;
            // Weibo login sends no openId; only the WEIXIN and QQ branches read the "openid" entry
            // from thirdPartyInfo.
            case SINA:
                api = "user/login/weibo";
                break;
            default:
                break;
        }

        ApiClient.request(api)
                .params(paramMap)
                .execute(callback);
    }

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
}
