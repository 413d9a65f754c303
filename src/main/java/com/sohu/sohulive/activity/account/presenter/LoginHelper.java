/*
 * Shared helpers for login presenters: record the latest login type in private preferences, and
 * complete a login by storing the user, broadcasting a login-success event, opening the tab screen
 * for a room feed and finishing the activity.
 */
package com.sohu.sohulive.activity.account.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.live.common.bean.User;
import com.live.common.core.EventBusHelper;
import com.live.common.core.UserDataStore;
import com.live.common.event.Holders;
import com.sohu.sohulive.activity.TabActivity;

public abstract class LoginHelper {


    public void startTab(Context context, long roomFeedId, byte roomFeedType) {
        TabActivity.start(context, roomFeedId, roomFeedType);
    }

    public void saveLoginType(Context context, String loginType) {
        SharedPreferences.Editor editor = context.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
        editor.putString("lastLogin", loginType);
        // apply() writes to disk in the background; getLoginType sees the new value at once.
        editor.apply();
    }

    //获取最近一次登录类型
    public String getLoginType(Context context) {
        SharedPreferences sp = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        // Returns an empty string when no login was ever saved.
        return sp.getString("lastLogin", "");
    }


    public void onLoginSuccess(Activity activity, User user, long roomFeedId, byte roomFeedType) {

        // Records "phone" whatever the caller's login method.
        saveLoginType(activity, "phone");
        UserDataStore.getInstance(activity).setUser(user); //保存用户
        EventBusHelper.getInstance().post(new Holders.LoginSuccessEvent());//通知登录成功
        TabActivity.start(activity, roomFeedId, roomFeedType);
        activity.finish();
    }
}
