/*
 * Adds recommended users and a total count to SmsCodeResult; nothing here ties totalCount to
 * users.size().
 */
package com.sohu.que_ans.qadata.result;

import com.live.common.bean.User;
import com.sohu.sohulive.network.response.SmsCodeResult;

import java.util.List;

/**
 * Reply of user/recommendForQA.
 */
public class UserRecommendResult extends SmsCodeResult {
    private int totalCount;
    private List<User> users;

    public int getTotalCount() {
        return totalCount;
    }

    public List<User> getUsers() {
        return users;
    }
}
