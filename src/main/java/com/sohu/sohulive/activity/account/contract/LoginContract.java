/*
 * Declares the login screen's view and presenter: the presenter receives the view through
 * attachView and runs login with an Activity and a LoginInfo.
 */
package com.sohu.sohulive.activity.account.contract;

import android.app.Activity;

import com.live.common.bean.LoginInfo;
import com.live.common.bean.User;
import com.sohu.sohulive.activity.account.presenter.LoginCallback;
import com.sohu.sohulive.activity.account.view.ActivityMarker;

public interface LoginContract {

    /**
     * The view is parameterised with SmsContract.SmsPresenter, and the presenter's LoginCallback
     * with SmsContract.SmsView, which ties this contract to the SMS one.
     */
    interface LoginView extends ActivityMarker<SmsContract.SmsPresenter> {
        void showMessage(String toast);

        void displayLoading(String message);

        void notDisplayLoading();

        void setUser(User user);

        void finishActivity();

        void promptUnregistered();
    }

    interface LoginPresenter extends LoginCallback<SmsContract.SmsView> {
        void login(Activity activity, LoginInfo loginInfo);

        void attachView(LoginView loginView);

    }
}
