/*
 * Declares the SMS-code view and presenter pair. The presenter receives the view through
 * attachView and can enable the send-code text, start its timer task, show loading or messages,
 * set the user and close the screen.
 */
package com.sohu.sohulive.activity.account.contract;

import com.live.common.bean.User;
import com.sohu.sohulive.activity.account.presenter.LoginCallback;
import com.sohu.sohulive.activity.account.view.ActivityMarker;

public interface SmsContract {
    interface SmsView extends ActivityMarker<SmsPresenter> {
        void startSmsTimerTask();

        void setSmsTextEnabled(boolean enabled);

        void displayLoading(String message);

        void notDisplayLoading();

        void showMessage(String toast);

        void setUser(User user);

        void finishActivity();

        void requestFocus();
    }

    interface SmsPresenter extends LoginCallback<SmsView> {
        void attachView(SmsView smsView);
    }
}
