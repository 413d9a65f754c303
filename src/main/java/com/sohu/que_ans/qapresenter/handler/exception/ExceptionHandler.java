/*
 * Turns request failures into user feedback. Four session-related service errors clear the stored
 * user and post an event, and any other failure is shown as a toast with its message.
 * OkSubscriber.onError sends every stream error here.
 */
package com.sohu.que_ans.qapresenter.handler.exception;

import com.live.common.CommonApplication;
import com.live.common.event.Holders;
import com.live.common.bean.User;
import com.live.common.core.EventBusHelper;
import com.live.common.core.UserDataStore;
import com.live.common.widget.ToastHelper;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.network.exception.ServiceError;

public  class ExceptionHandler {
    /**
     *    对网络请求失败进行预处理，
     *    其他需求需要改动此处源码
     */
    public static void handleNetworkFailure(Throwable e) {
        // A Throwable that is not an Exception, such as an Error, only has its message toasted.
        if(!(e instanceof Exception)) {
            ToastHelper.showToast(CommonApplication.getContext(), e.getMessage());
            return ;
        }

        Exception exception = (Exception)e;

        if(exception instanceof BaseException) {
            BaseException baseException = (BaseException)exception;

            // These codes mean the session is missing or invalid, so instead of a toast the stored
            // user is cleared.
            if(baseException.getCode() == ServiceError.COMMON_COOKIE_ISNULL.code ||
                    baseException.getCode() == ServiceError.USER_TOKEN_EXPIRED.code ||
                    baseException.getCode() == ServiceError.USER_NOT_LOGIN.code ||
                    baseException.getCode() == ServiceError.USER_NOT_EXIST.code) {
                handleUserError();
            } else {
                ToastHelper.showToast(CommonApplication.getContext(), baseException.getMessage());
            }
        } else {
            ToastHelper.showToast(CommonApplication.getContext(), exception.getMessage());
        }
    }


    public static void handleUserError() {
        // The user is cleared before the event is posted, so any handler that reads the store sees
        // the logged-out state.
        UserDataStore.getInstance(CommonApplication.getContext()).setUser((User) null);
        EventBusHelper.getInstance().post(new Holders.ContextHolder(CommonApplication.getContext()));
    }
}
