/*
 * Presenter for the register screen: sendSmsCode requests a login code, verifyMobile a
 * registration code, register creates the account and login resets the password. Each call shows
 * loading, then reports to the view set by attachView, which must be attached first. Every failure
 * hides loading and re-enables the SMS button so the user can retry; a sent code starts the
 * countdown, while register and reset finish the screen.
 */
package com.sohu.sohulive.activity.account.presenter;

import android.content.Context;

import com.live.common.bean.LoginInfo;
import com.live.common.core.UserDataStore;
import com.sohu.sohulive.activity.account.api.RegisterApi;
import com.sohu.sohulive.activity.account.contract.RegisterContract;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.network.exception.ServiceError;
import com.sohu.sohulive.network.response.SmsCodeResult;
import com.sohu.sohulive.response.LoginResult;

public class SmsLoginPresenter extends LoginHelper implements RegisterContract.RegisterPresenter {

    /**
     * Null until attachView; every callback dereferences it.
     */
    private RegisterContract.RegisterView view;

    @Override
    public void attachView(RegisterContract.RegisterView view) {
        this.view = view;
    }



    @Override
    public void sendSmsCode(String phone) {
        // Loading is shown before the request; both callbacks hide it.
        view.displayLoading(null);
        RegisterApi.sendLoginSmsCode(phone, new ResponseCallback<SmsCodeResult>() {
            @Override
            public void onFailure(BaseException e) {
                // Unregistered users get a prompt instead of the server message; both branches
                // re-enable the SMS button.
                if(e.getCode()==100118){//用户未注册
                    view.notDisplayLoading();
                    view.setSmsTextEnabled(true);
                    view.promptUnregistered();
                }else {
                    view.notDisplayLoading();
                    view.setSmsTextEnabled(true);
                    view.showMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(SmsCodeResult o) {
                view.notDisplayLoading();
                view.showMessage("验证码发送成功\n请注意查收");
                // The countdown starts only after the server confirms the code was sent.
                view.startSmsTimerTask();
                view.requestFocus();

            }
        });
    }


    @Override
    public void verifyMobile(String phone) {
        view.displayLoading(null);
        // Uses the registration endpoint, so an existing account fails with USER_ALREADY_EXIST and
        // is shown the registered prompt.
        RegisterApi.sendRegisterSmsCode(phone, new ResponseCallback<SmsCodeResult>() {
            @Override
            public void onFailure(BaseException e) {
                view.notDisplayLoading();
                view.setSmsTextEnabled(true);
                if(e.getCode()==ServiceError.USER_ALREADY_EXIST.code){
                    view.promptRegistered();
                }else {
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

    @Override
    public void register(final Context context, LoginInfo info) {
        view.displayLoading(null);
        RegisterApi.registerByPassword(info, new ResponseCallback<LoginResult>() {
            @Override
            public void onFailure(BaseException e) {
                view.notDisplayLoading();
                view.setSmsTextEnabled(true);
                if(e.getCode()==ServiceError.USER_ALREADY_EXIST.code){
                    view.promptRegistered();
                }else {
                    view.showMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(LoginResult o) {
                view.notDisplayLoading();
                // Stores the returned user, then opens the tab screen with feed id 0 and type 0
                // before finishing this screen.
                UserDataStore.getInstance(context).setUser(o.user); //保存用户

                startTab(context,0,(byte)0);
                view.finishActivity();
            }
        });
    }

    //重置密码,成功后关闭页面
    @Override
    public void login(LoginInfo info) {
        view.displayLoading(null);
        // The reset reply is read as SmsCodeResult but its body is unused; success only hides
        // loading and closes the screen.
        RegisterApi.resetPassword(info, new ResponseCallback<SmsCodeResult>() {
            @Override
            public void onFailure(BaseException e) {
                view.notDisplayLoading();
                view.setSmsTextEnabled(true);
                // A USER_ALREADY_EXIST code here also maps to the registered prompt, as in
                // register.
                if(e.getCode()==ServiceError.USER_ALREADY_EXIST.code){
                    view.promptRegistered();
                }else {
                    view.showMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(SmsCodeResult o) {
                view.notDisplayLoading();
                view.finishActivity();

            }
        });
    }
}
