/*
 * Fans screen: reuses the base activity's single request and shows its fansList with the fans row
 * type, or the no-fans empty layout when that list is null or empty.
 */
package com.sohu.sohulive.activity.myzone.follow;

import android.content.Context;
import android.content.Intent;

import com.sohu.sohulive.R;

public class FansActivity extends BaseUserListActivity {

    @Override
    public String getPageName() {
        return "我的粉丝";
    }

    /**
     * No extras are put in the intent, and the list comes from getFollowingList, which takes no
     * user argument.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FansActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("我的粉丝");
    }

    @Override
    public void renderRv() {
        if (fansList != null && fansList.size() != 0) {
            initRv(fansList, UserListAdapter.TYPE_FANS);
        } else {
            showEmptyLayout(emptyView, 0, getResources().getString(R.string.no_fans), null);
        }
    }
}
