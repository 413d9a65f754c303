/*
 * Presenter for the SMS login screen with passport, phone-code and third-party sign-in. login
 * posts passport credentials; loginByPhone posts a phone code and falls back to registerByPhone
 * when the mobile is unknown; loginByThirdParty runs Umeng authorization and then
 * loginByThirdPartyAccount with the returned data; sendSmsCode requests a login code and falls
 * back to a registration code. All results go to the view set by attachView, which must be
 * attached before any call. Successful flows open the tab screen for a room feed and finish the
 * view, while a server demand for a mobile number opens the bind-mobile screen.
 */
package com.sohu.sohulive.activity.account.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.live.common.bean.LoginInfo;
import com.live.common.core.EventBusHelper;
import com.live.common.core.UserDataStore;
import com.live.common.event.Holders;
import com.sohu.sohulive.activity.BindMobileActivity;
import com.sohu.sohulive.activity.account.api.LoginApi;
import com.sohu.sohulive.activity.account.contract.SmsContract;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.network.exception.ServiceError;
import com.sohu.sohulive.network.response.SmsCodeResult;
import com.sohu.sohulive.response.LoginResult;
import com.sohu.sohulive.util.social.SocialAuthApi;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class SocialLoginPresenter extends LoginHelper implements SmsContract.SmsPresenter {
    /**
     * Null until attachView; every callback uses it without a check.
     */
    private SmsContract.SmsView view;


    public void login(final Context context, final LoginInfo info, @Nullable final long roomFeedId,
                      @Nullable final byte roomFeedType) {
        view.displayLoading(null);
        LoginApi.loginByPassport(info, new ResponseCallback<LoginResult>() {
            @Override
            public void onFailure(BaseException e) {
                view.notDisplayLoading();
                //用户第三方登录,需要绑定手机
                if (e.getCode() == ServiceError.USER_3RD_LOGIN_MOBILE_NEEDED.code) {
                    // Passes the passport and password from info on to the bind-mobile screen; no
                    // tab screen is opened on this path.
                    BindMobileActivity.Start(context, 4, info.getPassport(), info.getPassword());
                } else {

                    view.showMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(LoginResult o) {
                // Tags this login as "mp" for getLoginType.
                saveLoginType(context, "mp");
                view.notDisplayLoading();
                UserDataStore.getInstance(context).setUser(o.user); //保存用户
                // Posted after the user is stored, so subscribers reading UserDataStore find the
                // new user.
                EventBusHelper.getInstance().post(new Holders.LoginSuccessEvent());//通知登录成功
                startTab(context, roomFeedId, roomFeedType);
                view.finishActivity();
            }
        });
    }


    public void loginByPhone(final Context context, final LoginInfo info, final long roomFeedId, final byte roomFeedType) {
        // This loading text stays up across the registration fallback; registerByPhone hides it.
        view.displayLoading("登录中...");

        LoginApi.loginBySms(info, new ResponseCallback<LoginResult>() {
            @Override
            public void onFailure(BaseException e) {
                // An unknown mobile is registered with the same LoginInfo, so no new input is
                // needed.
                if (e.getCode() == ServiceError.USER_MOBILE_NOT_EXIST.code) {
                    //手机验证码注册
                    registerByPhone(context, info, roomFeedId, roomFeedType);
                } else {
                    view.notDisplayLoading();
                    view.showMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(LoginResult o) {
                saveLoginType(context, "phone");
                view.notDisplayLoading();
                // The user goes to the view here rather than straight to UserDataStore.
                view.setUser(o.user);
                EventBusHelper.getInstance().post(new Holders.LoginSuccessEvent());//通知登录成功
                startTab(context, roomFeedId, roomFeedType);
                view.finishActivity();
            }
        });
    }

    /**
     * Reached only from loginByPhone; hides the loading it left shown on both outcomes.
     */
    private void registerByPhone(final Context context, LoginInfo info, final long roomFeedId, final byte roomFeedType) {
        LoginApi.registerByMobile(info, new ResponseCallback<LoginResult>() {
            @Override
            public void onFailure(BaseException e) {
                view.notDisplayLoading();
                view.showMessage(e.getMessage());
            }

            @Override
            public void onSuccess(LoginResult o) {
                view.notDisplayLoading();

                UserDataStore.getInstance(context).setUser(o.user); //保存用户

                // Opens the tab screen for the room feed requested in loginByPhone.
                startTab(context, roomFeedId, roomFeedType);
                view.finishActivity();
            }
        });
    }


    public void loginByThirdParty(final Activity activity, final SHARE_MEDIA platform, final LoginInfo info) {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        // The config is set on the shared UMShareAPI before authorize so it applies to this
        // authorization.
        UMShareAPI.get(activity).setShareConfig(config);

        SocialAuthApi.authorize(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                // Loading appears when authorization begins; onError and onCancel hide it.
                view.displayLoading(null);
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action,
                                   Map<String, String> data) { //授权操作完成，返回的信息，由友盟封装后构造为 Map

                // Each supported platform maps to the login-type tag saved on success: SINA to
                // "sina", QQ to "qq", WEIXIN to "wechat". Other platforms send no request.
                switch (platform) {
                    case SINA:
                        view.displayLoading(null);
                        loginByThirdPartyAccount(activity, SHARE_MEDIA.SINA, data, info, "sina");
                        break;
                    case QQ:
                        view.displayLoading(null);
                        loginByThirdPartyAccount(activity, SHARE_MEDIA.QQ, data, info, "qq");
                        break;
                    case WEIXIN:
                        view.displayLoading(null);
                        loginByThirdPartyAccount(activity, SHARE_MEDIA.WEIXIN, data, info, "wechat");
                        break;
                }

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable e) { //授权过程报错
                view.notDisplayLoading();
                // Shows the message of the Throwable from the failed authorization.
                view.showMessage(e.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                // A cancelled authorization only hides loading, with no message.
                view.notDisplayLoading();
            }
        });
    }


    /**
     * Sends the authorization data map with info to the server; context is the activity from
     * loginByThirdParty.
     */
    private void loginByThirdPartyAccount(final Context context, SHARE_MEDIA platform,
                                          final Map<String, String> map, final LoginInfo info, final String loginType) {
        LoginApi.loginByThirdParty(map, platform, info, new ResponseCallback<LoginResult>() {
            @Override
            public void onFailure(BaseException e) {
                view.notDisplayLoading();
                if (e.getCode() == ServiceError.USER_3RD_LOGIN_MOBILE_NEEDED.code) {
                    //用户第三方登录,需要绑定手机提示
                    // The bind screen logs in through the same platform's endpoint.
                    int bindType = platform == SHARE_MEDIA.QQ ? BindMobileActivity.TYPE_LOGIN_QQ
                            : platform == SHARE_MEDIA.SINA ? BindMobileActivity.TYPE_LOGIN_WEIBO
                            : BindMobileActivity.TYPE_LOGIN_WEIXIN;
                    // The token and openid come from the authorization map and are null if absent.
                    // E.g. platform SINA picks TYPE_LOGIN_WEIBO; any platform other than QQ or
                    // SINA gets TYPE_LOGIN_WEIXIN.
                    BindMobileActivity.Start(context, map.get("accessToken"), map.get("openid"), bindType);
                } else {
                    view.showMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(LoginResult o) {
                view.notDisplayLoading();
                // Saves the tag chosen in onComplete, such as "qq".
                saveLoginType(context, loginType);
                UserDataStore.getInstance(context).setUser(o.user); //保存用户
                EventBusHelper.getInstance().post(new Holders.LoginSuccessEvent());//通知登录成功
                // Feed id and type come from info, since loginByThirdParty takes no feed
                // parameters.
                startTab(context, info.getFeedId(), info.getFeedType());
                view.finishActivity();
            }
        });
    }

    @Override
    public void attachView(SmsContract.SmsView view) {
        this.view = view;
    }

    public void sendSmsCode(final String phone) {
        // Loading shown here is hidden by every callback, including those of sendRegisterSmsCode.
        view.displayLoading(null);
        LoginApi.sendLoginSmsCode(phone, new ResponseCallback<SmsCodeResult>() {  //验证用户是否注册
            @Override
            public void onFailure(BaseException e) {

                if (e.getCode() == 100118) {//用户未注册,发送注册码
                    // Loading stays up and the registration code request takes over; its callbacks
                    // hide it.
                    sendRegisterSmsCode(phone);
                } else {
                    view.notDisplayLoading();
                    view.setSmsTextEnabled(true);
                    view.showMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(SmsCodeResult o) {
                view.notDisplayLoading();
                view.showMessage("验证码发送成功\n请注意查收");
                view.startSmsTimerTask();
                view.requestFocus();

            }
        });
    }

    /**
     * Reached only when sendSmsCode finds the number unregistered; success starts the countdown
     * but does not call requestFocus.
     */
    private void sendRegisterSmsCode(String phone) {
        LoginApi.sendRegisterSmsCode(phone, new ResponseCallback<SmsCodeResult>() {
            @Override
            public void onFailure(BaseException e) {
                // Re-enables the SMS button so the user can retry.
                view.setSmsTextEnabled(true);
                view.notDisplayLoading();
                view.showMessage(e.getMessage());
            }

            @Override
            public void onSuccess(SmsCodeResult o) {
                view.notDisplayLoading();
                view.showMessage("验证码发送成功\n请注意查收");
                view.startSmsTimerTask();
            }
        });
    }
}
