package com.live.common.bean;

/**
 * The newest version of the app and where to download it.
 */
public class Version {

    private int versionCode;
    private String versionName;
    private String introduction;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

}
