// Stand-in for Tencent IM's TIMUserConfig: the per-login settings (the in-process service never forces a user offline).
package com.tencent.imsdk;

public class TIMUserConfig {

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        return this;
    }
}
