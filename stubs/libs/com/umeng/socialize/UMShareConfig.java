// Stand-in for Umeng share's UMShareConfig: the options the app sets before signing in.
package com.umeng.socialize;

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
