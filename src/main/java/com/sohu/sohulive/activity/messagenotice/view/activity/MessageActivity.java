/*
 * Top-level message list that loads the message home data through networkManager and lets the user
 * open a category. Types 1 and 2 go to QaMessageActivity, and every other type goes to
 * SystemMessageActivity. A "shown" flag for AppKeys.TIP_TYPE_TOTAL_CODE in SystemUtils is read in
 * onCreate and onResume and cleared after use, so a new message triggers one reload of the first
 * page. EventBus MessageHolder events reload the same page while the screen runs. Every load path
 * ends in getData, whose callback replaces or appends adapter rows and keeps totalCount for
 * paging.
 */
package com.sohu.sohulive.activity.messagenotice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;

import com.live.common.bean.UserMessage;
import com.live.common.event.Holders.MessageHolder;
import com.live.common.util.SystemUtils;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.messagenotice.view.adapter.MessageNoticeAdapter;
import com.sohu.sohulive.base.activity.BaseListActivity;
import com.sohu.sohulive.constant.AppKeys;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.UserMessageResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MessageActivity extends BaseListActivity implements MessageNoticeAdapter.ItemClickListener {
    /**
     * Total reported by the last non-empty response; loadMoreData compares it with the adapter's
     * item count.
     */
    int totalCount;
    private boolean hasNewMessage = false;
    /**
     * Holds only the list from the latest successful response, not the accumulated rows. It starts
     * empty so the failure path can hand the adapter a non-null list.
     */
    private List<UserMessage> messages;//请求数据<UserMessage>
    private List<UserMessage> pendingMessages;
    private MessageNoticeAdapter adapter;

    public static void Start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        adapter = new MessageNoticeAdapter(this);
        adapter.setOnItemClickListener(this);
        initView();
        messages = new ArrayList<>();
        // The flag is read and then cleared at once, so onResume, which runs after onCreate, does
        // not start a second load for the same new message.
        hasNewMessage = SystemUtils.isMessageShown(this, AppKeys.TIP_TYPE_TOTAL_CODE);
        if (hasNewMessage) {
            SystemUtils.setMessageShowState(this, AppKeys.TIP_TYPE_TOTAL_CODE, false);//有新消息->修改->false
        }
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SystemUtils.setMessageTagState(getBaseContext(), AppKeys.TIP_TYPE_TOTAL_CODE, false);//不管是否有新消息，展示消息的时候就要确认为false
        // A local variable, so the field keeps the value read in onCreate. notifyDataSetChanged
        // rebinds the rows every time the screen returns, even when nothing is reloaded.
        boolean hasNewMessage = SystemUtils.isMessageShown(this, AppKeys.TIP_TYPE_TOTAL_CODE);
        adapter.notifyDataSetChanged();
        if (hasNewMessage) {
            loadNewData();//刷新数据
            SystemUtils.setMessageShowState(this, AppKeys.TIP_TYPE_TOTAL_CODE, false);
        }
    }

    @Subscribe
    public void newMessageComing(MessageHolder messageHolder) {
        // Events are ignored unless the activity is in the RUN state and the holder is enabled.
        // Both flags are cleared before reloading so the next onResume does not reload again.
        if (activityState == BaseActivity.ActivityState.RUN && messageHolder.isEnabled()) {
            SystemUtils.setMessageTagState(getBaseContext(), AppKeys.TIP_TYPE_TOTAL_CODE, false);//查阅以后去看
            SystemUtils.setMessageShowState(this, AppKeys.TIP_TYPE_TOTAL_CODE, false);
            SystemUtils.isMessageShown(this, AppKeys.TIP_TYPE_TOTAL_CODE);//这种情况要查阅是否有新消息
            loadNewData();
        }
    }

    /**
     * TopBar设置
     */
    private void initView() {
        setTitle(getString(R.string.message_list_title));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(@NonNull View v) {
        // Only the back view is handled here; taps on other views do nothing.
        if (v == backView) {
            finish();
        }
    }

    @Override
    public void loadData() {//初始化网络操作
        // getData shows the full loading view only when the load type equals 1.
        getData(1, 15, getFirstLoadType());
    }

    @Override
    public void loadNewData() {
        getData(1, 15, getNewLoadType());
    }

    @Override
    public void loadMoreData() {
        //1.判断是否有数据进行网络请求。
        if (adapter.getItemCount() >= totalCount) {//已经加载的数据跟totalcount相等。
            getRefreshLayout().finishLoadMore(500);//直接进行加载完成
            showText("没有更多数据了...");
            return;
        } else {
            //adapter中的数据 是否与 当前设定的每一页的数据相同
            int pageSize = adapter.getItemCount() < getPageSize() ? adapter.getItemCount() / getPageSize() + 2 : adapter.getItemCount() / getPageSize() + 1;
            if (totalCount > adapter.getItemCount()) {//数据还没有完全加载完
                final int page = pageSize;
                // The request is posted 500 ms later, the same delay used by finishLoadMore when
                // nothing is left to load.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(page, getPageSize(), getMoreLoadType());
                    }
                }, 500);

            } else {//数据已经被加载完了
                showText("没有更多数据了...");
            }
        }
    }

    @Override
    public void refreshData() {
        getData(1, 15, getRefreshLoadType());
    }

    public void getData(int page, int pageSize, int loadType) {
        // Only load type 1 shows the loading view, but every type stops its own animation through
        // finishLoading in both callbacks.
        if (loadType == 1) {
            showLoading();
        }

        networkManager.getMessageHome(new ResponseCallback<UserMessageResponse>() {

            @Override
            public void onFailure(BaseException exception) {
                finishLoading(loadType);//停止刷新动画
                // On failure with nothing displayed yet, the adapter is set to messages, which
                // starts as an empty list.
                if (adapter.getItemCount() == 0) {
                    adapter.setMessages(messages);
                    showEmptyView();
                }
                networkManager.showApiError(exception);//异常处理回调
            }

            @Override
            public void onSuccess(UserMessageResponse result) {
                finishLoading(loadType);//每次成功返回一次 都进行 直接关闭刷新动画
                // An empty or null page shows the empty view and leaves the adapter rows and
                // totalCount as they were.
                if (result.getUserMessages() == null || result.getUserMessages().size() == 0) {
                    showEmptyView();
                } else {
                    showContentView();
                    messages = result.getUserMessages();
                    totalCount = result.getTotalCount();//全类变量同步更新
                    // Load-more appends the page; every other load type replaces all rows with it.
                    if (loadType == getMoreLoadType()) {//loadmore 加载更多
                        adapter.addMessages(messages);
                        adapter.notifyDataSetChanged();
                    } else {//显隐UI，加载列表
                        adapter.setMessages(messages);
                        adapter.notifyDataSetChanged();
                    }
                    // The adapter is given the index of the last message in this page, not the
                    // index of the last of all rows.
                    adapter.setMessageType(messages.size() - 1);
                }
            }
        });
    }

    @Override
    public void onClick(UserMessage userMessage) {
        Intent in = new Intent();
        byte type = userMessage.getType();

        SystemUtils.setMessageTagState(getContext(), type, false);
        // Each branch passes the same empty intent, and the child activity adds its own
        // message_type extra and class. Every other type sends 0, which SystemMessageActivity
        // passes on as its list type.
        switch (type) {
            case 1:
                QaMessageActivity.start(this, in, (byte) 1);
                break;
            case 2:
                QaMessageActivity.start(this, in, (byte) 2);
                break;
            default://其他类型
                SystemMessageActivity.start(this, in, (byte) 0);
        }
    }
}
