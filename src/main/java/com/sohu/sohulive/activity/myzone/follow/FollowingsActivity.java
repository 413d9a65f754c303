/*
 * Followings screen: shares the base activity's request and shows its followingList with the
 * followings row type, or the no-followings empty layout when that list is null or empty.
 */
package com.sohu.sohulive.activity.myzone.follow;

import android.content.Context;
import android.content.Intent;

import com.sohu.sohulive.R;

public class FollowingsActivity extends BaseUserListActivity {

    @Override
    public String getPageName() {
        return "我的关注";
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FollowingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("我的关注");
    }

    @Override
    public void renderRv() {
        // followingList is null until a response fills it; null and empty both lead to the empty
        // layout.
        if (followingList != null && followingList.size() != 0) {
            initRv(followingList, UserListAdapter.TYPE_FOLLOWINGS);
        } else {
            showEmptyLayout(emptyView, 0, getResources().getString(R.string.no_followings), null);
        }
    }
}
