// Stand-in for Tencent live SDK's TXLivePlayConfig: reconnect settings (the stand-in never loses its connection).
package com.tencent.rtmp;

public class TXLivePlayConfig {

    public void setConnectRetryCount(int count) {
    }

    public void setConnectRetryInterval(int seconds) {
    }
}
