/*
 * Process-wide singleton that keeps the push device token as the push id of the existing
 * UserDataStore, so each read and write goes straight through to that store.
 */
package com.sohu.sohulive.push.util;

import android.text.TextUtils;

import com.live.common.core.UserDataStore;

public final class PushStorage {

    private static final PushStorage INSTANCE = new PushStorage();

    private PushStorage() {
    }

    public static PushStorage getInstance() {
        return INSTANCE;
    }

    public void saveDeviceToken(String str) {
        UserDataStore.getExistingInstance().setPushId(str);
    }

    public String getDeviceToken() {
        return UserDataStore.getExistingInstance().getPushId();
    }

    public boolean hasDeviceToken() {
        // False for both a null and an empty stored token.
        return !TextUtils.isEmpty(getDeviceToken());
    }
}
