// Stand-in for Tencent IM's TIMSdkConfig: the app id and switches given to TIMManager.init (the in-process service needs none).
package com.tencent.imsdk;

public class TIMSdkConfig {

    public TIMSdkConfig(int sdkAppId) {
    }

    public TIMSdkConfig setServiceEnabled(boolean enabled) {
        return this;
    }
}
