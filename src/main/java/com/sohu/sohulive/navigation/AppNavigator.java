/*
 * Lazily created process-wide singleton that registers itself with CacheHandlerHolder when it is
 * built, so the common module's CacheHandler calls reach this app. clearCacheDelayed opens
 * HomePageActivity for the given id, clearCache opens RechargeActivity, and trimCache does
 * nothing.
 */
package com.sohu.sohulive.navigation;

import android.content.Context;

import com.live.common.provider.CacheHandler;
import com.live.common.provider.CacheHandlerHolder;
import com.sohu.sohulive.activity.RechargeActivity;
import com.sohu.sohulive.activity.personalhomepage.HomePageActivity;

public class AppNavigator implements CacheHandler {
    /**
     * volatile makes a fully built instance visible to threads that read it outside the lock.
     */
    public static volatile AppNavigator instance;

    private AppNavigator() {
        // Registration happens once, on the first getInstance call, so nothing is handled before
        // that call.
        CacheHandlerHolder.setHandler(this);
    }

    public static AppNavigator getInstance() {
        // Double-checked locking: the inner check stops two threads that both saw null from each
        // building an instance.
        if (instance == null) {
            synchronized (AppNavigator.class) {
                if (instance == null) {
                    instance = new AppNavigator();
                }
            }
        }
        return instance;
    }

    @Override
    public void trimCache(Context context) {

    }

    @Override
    public void clearCacheDelayed(Context context, long id) {
        HomePageActivity.start(context, id, (byte) 2);
    }

    @Override
    public void clearCache(Context context) {
        RechargeActivity.Start(context);
    }
}
