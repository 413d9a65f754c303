// Stand-in for Tencent IM's TIMUserStatusListener: told when the session is taken over or its signature expires.
package com.tencent.imsdk;

public interface TIMUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();
}
