/*
 * Declares the registration screen's view and presenter. The presenter receives its view through
 * attachView and can drive its loading, prompt, focus and SMS-timer calls while it verifies the
 * mobile, sends codes, registers and logs in.
 */
package com.sohu.sohulive.activity.account.contract;

import android.content.Context;

import com.live.common.bean.LoginInfo;
import com.live.common.bean.User;
import com.sohu.sohulive.activity.account.presenter.LoginCallback;
import com.sohu.sohulive.activity.account.view.ActivityMarker;

public interface RegisterContract {
    interface RegisterView extends ActivityMarker<RegisterPresenter> {
        void showMessage(String toast);

        void displayLoading(String message);

        void notDisplayLoading();

        void initView( );

        void promptRegistered();

        void promptUnregistered();

        void setUser(User user);

        void finishActivity();

        void requestFocus();

        void setSmsTextEnabled(boolean enabled);

        void startSmsTimerTask();
    }

    /**
     * Unlike in LoginContract, this view and presenter are typed against each other: RegisterView
     * takes RegisterPresenter, and the presenter's LoginCallback takes RegisterView.
     */
    interface RegisterPresenter extends LoginCallback<RegisterView> {

        void verifyMobile(String mobile);

        void sendSmsCode(String mobile);

        void register(Context context, LoginInfo loginInfo);

        void login(LoginInfo loginInfo);

        void attachView(RegisterView registerView);
    }
}
