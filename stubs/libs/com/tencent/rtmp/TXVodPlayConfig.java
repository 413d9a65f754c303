// Stand-in for Tencent live SDK's TXVodPlayConfig: reconnect settings (the stand-in never loses its connection).
package com.tencent.rtmp;

public class TXVodPlayConfig {

    public void setConnectRetryCount(int count) {
    }

    public void setConnectRetryInterval(int seconds) {
    }
}
