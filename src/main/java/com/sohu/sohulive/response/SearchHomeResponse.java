/*
 * First search page with both feed and user hits and a separate count for each.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.Feed;
import com.live.common.bean.User;

import java.util.ArrayList;

public class SearchHomeResponse extends BaseResponse {
    public ArrayList<Feed> feeds;
    public ArrayList<User> users;
    public int feedCount;
    public int userCount;
}
