/*
 * Password login presenter: login sends the LoginInfo to the password API and reports the outcome
 * to the view set by attachView, which must run first because the callbacks use that field
 * directly.
 */
package com.sohu.sohulive.activity.account.presenter;

import android.app.Activity;

import com.live.common.bean.LoginInfo;
import com.sohu.sohulive.activity.account.api.PasswordLoginApi;
import com.sohu.sohulive.activity.account.contract.LoginContract;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.LoginResult;

public class PasswordLoginPresenter extends LoginHelper implements LoginContract.LoginPresenter {

    private LoginContract.LoginView view;

    @Override
    public void attachView(LoginContract.LoginView view) {
        this.view = view;
    }

    @Override
    public void login(final Activity activity, LoginInfo info) {

        PasswordLoginApi.loginByPassword(info, new ResponseCallback<LoginResult>() {
            @Override
            public void onFailure(BaseException e) {

                // The unregistered code gets its own prompt instead of the server message.
                if (e.getCode() == 100118) {//用户未注册
                    view.promptUnregistered();
                } else {
                    view.showMessage(e.getMessage());
                    view.notDisplayLoading();
                }
            }

            @Override
            public void onSuccess(LoginResult o) {

                view.notDisplayLoading();
                // Room feed id 0 and type 0; onLoginSuccess saves the "phone" type, stores the
                // user, posts the event, opens the tab screen and finishes the activity.
                onLoginSuccess(activity, o.getUser(), 0, (byte) 0);
                view.finishActivity();
            }
        });
    }
}
