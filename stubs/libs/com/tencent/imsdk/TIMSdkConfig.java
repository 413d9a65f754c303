// Stand-in for Tencent IM's TIMSdkConfig: the app id and switches given to TIMManager.init.
package com.tencent.imsdk;

public class TIMSdkConfig {

    private final int sdkAppId;
    private boolean serviceEnabled = true;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public TIMSdkConfig setServiceEnabled(boolean enabled) {
        this.serviceEnabled = enabled;
        return this;
    }
}
