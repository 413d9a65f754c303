/*
 * Request body for login or registration; the two argument constructors fill the account, secret
 * and device fields, while feedId and feedType are set afterwards through setters.
 */
package com.live.common.bean;

/**
 * What a login or registration sends: account, secret, device and the feed that asked for the login.
 */
public class LoginInfo {

    /**
     * A third-party login leaves mobile and smsCode null; the six-argument constructor can fill
     * both.
     */
    private String mobile;
    private String password;
    private String smsCode;
    private String passport;
    private String deviceToken;
    private int deviceType;
    private long feedId;
    private byte feedType;

    public LoginInfo() {
    }

    /** A login with a third-party passport. */
    public LoginInfo(String passport, String password, String deviceToken, int deviceType) {
        // Delegates with mobile and smsCode as null, so this form carries only the passport,
        // password and device details.
        this(passport, password, null, null, deviceToken, deviceType);
    }

    /**
     * feedId and feedType are not touched here and stay 0 until setFeedId and setFeedType are
     * called.
     */
    public LoginInfo(String passport, String password, String mobile, String smsCode, String deviceToken, int deviceType) {
        this.passport = passport;
        this.password = password;
        this.mobile = mobile;
        this.smsCode = smsCode;
        this.deviceToken = deviceToken;
        this.deviceType = deviceType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * passport has no setter, so only a constructor gives it a value.
     */
    public String getPassport() {
        return passport;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public long getFeedId() {
        return feedId;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public byte getFeedType() {
        return feedType;
    }

    public void setFeedType(byte feedType) {
        this.feedType = feedType;
    }

}
