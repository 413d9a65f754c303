package com.sohu.sohulive.activity.settled.server.model;

/**
 * The applicant as step 1 of the settlement application shows it: id, account name, introduction,
 * portrait URL and sex ("man" or "women", see SettledMapper.toUserModel).
 */
public class UserModel {

    private long uid;
    private String name;
    private String introduce;
    private String faviconUrl;
    private String sex;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getFaviconUrl() {
        return faviconUrl;
    }

    public void setFaviconUrl(String faviconUrl) {
        this.faviconUrl = faviconUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
