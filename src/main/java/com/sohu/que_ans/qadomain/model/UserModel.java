/*
 * Holds one User reference as set; getUser returns null until setUser runs.
 */
package com.sohu.que_ans.qadomain.model;

import com.live.common.bean.User;

/**
 * One user's info.
 */
public class UserModel {
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
