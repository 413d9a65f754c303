package com.sohu.sohulive.push.manager;

import com.live.common.core.UserDataStore;
import com.sohu.sohulive.push.bean.PushMsg;
import com.sohu.sohulive.push.intf.PushFilter;
import com.sohu.sohulive.push.util.PushLog;

/**
 * The app's push filter: messages are meant for the logged-in user, so they are dropped while
 * nobody is logged in.
 */
public class FilterManager implements PushFilter {

    @Override
    public boolean needFilter(PushMsg msg) {
        UserDataStore store = UserDataStore.getExistingInstance();
        if (store == null || store.getUser() == null) {
            PushLog.d("no user logged in, push msg dropped: " + msg.title);
            return true;
        }
        return false;
    }
}
