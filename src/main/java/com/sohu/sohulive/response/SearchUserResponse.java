/*
 * Page of user search results with a total; the getter returns users as stored, possibly null.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.User;

import java.util.List;

public class SearchUserResponse extends BaseResponse {
    private int totalCount;
    private List<User> users;

    public int getTotalCount() {
        return totalCount;
    }

    public List<User> getUsers() {
        return users;
    }
}
