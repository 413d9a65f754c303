/*
 * Declares callbacks for switching a subscribe button on or off, and for disabling a button.
 */
package com.sohu.sohulive.activity.feeddetail.base;

public interface ButtonStateContract {

    interface SubscribeButtonState {
        /**
         * 禁用订阅按钮
         */
        void disableSubscribeBtn();
        /**
         * 启用订阅按钮
         */
        void enableSubscribeBtn();
    }

    interface ButtonDisabler {
        /**
         * 禁用按钮
         */
        void disableBtn();
    }
}
