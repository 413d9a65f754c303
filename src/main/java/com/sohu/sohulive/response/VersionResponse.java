package com.sohu.sohulive.response;

import com.live.common.bean.Version;
import com.sohu.sohulive.network.response.SmsCodeResult;

/**
 * The newest app version, and whether the version asked about must update.
 */
public class VersionResponse extends SmsCodeResult {

    private Version version;
    private boolean needForceUpdate;

    public Version getVersion() {
        return version;
    }

    public boolean getNeedForceUpdate() {
        return needForceUpdate;
    }
}
