/*
 * Turns a failure into user feedback. Most errors show their message as a toast. An ApiException
 * whose code is a missing cookie, an expired token, no login or a missing user instead clears the
 * stored user and posts a LogoutEvent. handleUserError performs that logout step on its own.
 */
package com.sohu.que_ans.handler.exception;

import com.live.common.CommonApplication;
import com.live.common.event.Events;
import com.live.common.bean.User;
import com.live.common.manager.AppEventBus;
import com.live.common.manager.UserSession;
import com.live.common.widget.ToastUtil;
import com.sohu.sohulive.network.exception.ApiException;
import com.sohu.sohulive.network.exception.ServiceError;

public class ExceptionHandler {
    public static void handleNetworkFailure(Throwable e) {
        // A Throwable that is not an Exception, such as an Error, still has its message shown as a
        // toast.
        if(!(e instanceof java.lang.Exception)) {
            ToastUtil.showToast(CommonApplication.getContext(), e.getMessage());
        } else {
            Exception exception = (java.lang.Exception) e;
            String errorMsg = exception.getMessage();
            if(exception instanceof ApiException) {
                int code = ((ApiException) exception).getCode();
                // Session-related errors log the user out instead of showing a toast
                if (code != ServiceError.COMMON_COOKIE_ISNULL.code
                        && code != ServiceError.USER_TOKEN_EXPIRED.code
                        && code != ServiceError.USER_NOT_LOGIN.code
                        && code != ServiceError.USER_NOT_EXIST.code) {
                    ToastUtil.showToast(CommonApplication.getContext(), errorMsg);
                } else {
                    // The user is cleared before the event is posted, so a listener that reads the
                    // session finds it empty.
                    UserSession.getInstance(CommonApplication.getContext()).setUser((User) null);
                    AppEventBus.getDefault().post(new Events.LogoutEvent(CommonApplication.getContext()));
                }
            } else {
                ToastUtil.showToast(CommonApplication.getContext(), errorMsg);
            }
        }
    }

    public static void handleUserError() {
        UserSession.getInstance(CommonApplication.getContext()).setUser((User) null);
        AppEventBus.getDefault().post(new Events.LogoutEvent(CommonApplication.getContext()));
    }

}
