package com.live.common.bean;

/**
 * Whether the user follows the one shown (1 yes, 0 no, -1 unknown).
 */
public class Follow {

    private byte status;

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

}
