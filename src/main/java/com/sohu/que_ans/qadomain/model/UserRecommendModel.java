/*
 * Holds a user list and a separate total; the total has a setter but no getter, so only the list
 * can be read back through this class.
 */
package com.sohu.que_ans.qadomain.model;

import com.live.common.bean.User;
import java.util.List;

/**
 * Recommended masters; totalCount is the server's count, not users.size().
 */
public class UserRecommendModel {
    private int totalCount;
    private List<User> users;

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
