/*
 * Shows system messages of the type given by the message_type extra, fetched once as page 1 of 15
 * from "user/message/listByType". Each message is wrapped in a UserMessageItem whose display type
 * getSystemMsgType picks before the list goes to the adapter. Taps arrive through the adapter
 * listener methods checkDetail and checkWebDetail. Both mark the message read and then open a
 * feed, a transaction, a web page or DefaultMessageActivity. A successful status update is posted
 * as a MessageHolder on the EventBus and recorded in SystemUtils.
 */
package com.sohu.sohulive.activity.messagenotice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.util.Log;

import com.live.common.bean.Feed;
import com.live.common.bean.UserMessage;
import com.live.common.bean.UserTransaction;
import com.live.common.core.EventBusHelper;
import com.live.common.event.Holders.MessageHolder;
import com.live.common.util.SystemUtils;
import com.live.common.widget.customrecyclerview.WSRecyclerView;
import com.live.common.widget.customrecyclerview.listener.OnLoadMoreListener;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.TransactionDetailActivity;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailStarter;
import com.sohu.sohulive.activity.feeddetail.h5activity.AdActivity;
import com.sohu.sohulive.activity.messagenotice.helper.NoticeNavigator;
import com.sohu.sohulive.activity.messagenotice.view.adapter.SystemNoticeAdapter;
import com.sohu.sohulive.message.UserMessageItem;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.network.request.ApiRequest;
import com.sohu.sohulive.response.UserMessageResponse;
import com.sohu.sohulive.response.UserMessageResult;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity implements WSRecyclerView.OnRefreshCompleteListener, OnLoadMoreListener, SystemNoticeAdapter.SystemNoticeListener//系统消息的界面
{
    private static final String TAG = "SystemMessageActivity";

    private WSRecyclerView recyclerView;
    private SystemNoticeAdapter adapter;
    private int totalCount;
    private byte messageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        setTitle("系统消息");
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to -1, which is rejected before any view is bound or
            // request made.
            messageType = intent.getExtras() != null ? intent.getExtras().getByte("message_type", (byte) -1) : (byte) -1;
        }
        if (messageType == -1) {
            Log.e("QaMessageActivity", "获取消息类型出错");
            finish();
            return;
        }
        // The views and adapter must exist before loadMessages runs, since its callback writes
        // into the adapter.
        bindViews();
        // The message type doubles as the request's type parameter, and MessageActivity opens this
        // screen with 0.
        loadMessages(1, 15, messageType);
    }

    private void bindViews() {
        recyclerView = (WSRecyclerView) findViewById(R.id.rv_system_message);
        adapter = new SystemNoticeAdapter(this);
        adapter.setListener(this);

        recyclerView.setOnRefreshCompleteListener(this);//接口，加载完成的回调处理
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void loadMessages(int page, int size, final byte type) {
        ((ApiRequest) ApiClient.request("user/message/listByType")//system消息通知
                .param("pageNumber", page)
                .param("pageSize", size)
                .param("type", type))
                .execute(new ResponseCallback<UserMessageResponse>() {
                    @Override
                    public void onFailure(BaseException exception) {
                        // A failed request is only logged; the list keeps what it showed and the
                        // user sees no message.
                        Log.e(TAG, exception.getMessage());
                    }

                    @Override
                    public void onSuccess(UserMessageResponse response) {
                        totalCount = response.getTotalCount();
                        // convertMessages turns a null list into an empty one, so setData always
                        // receives a list.
                        adapter.setData(convertMessages(response.getUserMessages()));
                    }
                });
    }

    /**
     * 设置消息为已读
     *
     * @param id
     */
    public void updateMessage(long id, byte level) {
        ((ApiRequest) ApiClient.request("user/message/updateById")
                .param("id", id)
                .param("status", level))
                .execute(new ResponseCallback<UserMessageResult>() {
                    // A failed update does nothing, so no event is posted and the SystemUtils
                    // state stays unchanged.
                    @Override
                    public void onFailure(BaseException exception) {

                    }

                    @Override
                    public void onSuccess(UserMessageResult response) {
                        UserMessage msg = response.getUserMessage();
                        //通知消息列表同步本次查阅操作
                        UpdateMessageStatus(msg);//已经变为已读状态
                    }
                });
    }

    /**
     * Posts the updated message so EventBus subscribers such as
     * QaMessageActivity.updateMessgaeStatus can find and mark the row. It then sets the stored
     * state for the message's type and id to false.
     */
    public void UpdateMessageStatus(final UserMessage message) {
        MessageHolder messageHolder = new MessageHolder();
        messageHolder.setMessage(message);
        EventBusHelper.getInstance().post(messageHolder);
        SystemUtils.updateMessageState(this, message.getType(), message.getId(), false);
    }

    /**
     * 把消息包装成UserMessageItem
     *
     * @param messages
     * @return
     */
    private List<UserMessageItem> convertMessages(List<UserMessage> messages) {
        List<UserMessageItem> result = new ArrayList<>();
        if (messages == null) {
            return result;
        }

        // Messages keep their order; only the display type is added to each.
        for (UserMessage message : messages) {
            int type = getSystemMsgType(message);
            UserMessageItem messageItem = new UserMessageItem();
            messageItem.setMessage(message);
            messageItem.setType(type);
            result.add(messageItem);
        }

        return result;
    }

    @Override
    public void onRefreshComplete() {
        // release() is skipped when the view is not refreshing, so a completion outside a refresh
        // does nothing.
        if (recyclerView.isRefreshing()) {
            recyclerView.release();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more only shows a notice; no further page is requested.
        showText("上拉加载");
    }

    public static void start(Context context, Intent intent, byte messageType) {
        intent.putExtra("message_type", messageType);
        intent.setClass(context, SystemMessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * @param message
     * @return
     */
    public int getSystemMsgType(UserMessage message) {
        // The attachment check comes first, so a message that checkData accepts is type 2 even if
        // it also has a web URL. Otherwise a web URL gives 1, and neither gives 0.
        if (UserMessage.checkData(message.getAttach(), message.getSubType()) != null) {
            return 2;
        } else {
            String webUrl = message.getWebUrl();
            if (!TextUtils.isEmpty(webUrl)) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public void checkWebDetail(UserMessage userMessage) {
        // Status 3 is sent both through NoticeNavigator and through updateMessage, whose success
        // also posts the change on the event bus.
        NoticeNavigator.updateStatus(this, userMessage.getId(), (byte) 3);//更新某一条消息
        updateMessage(userMessage.getId(), (byte) 3);

        // Messages with a web URL open in AdActivity; others open DefaultMessageActivity with the
        // whole message, which shows it without a new request.
        if (!TextUtils.isEmpty(userMessage.getWebUrl())) {
            AdActivity.start(this, userMessage.getWebUrl(), userMessage.getTitle());
        } else {
            DefaultMessageActivity.start(this, userMessage);
        }
    }

    @Override
    public void checkDetail(UserMessage userMessage, Object entity) {
        NoticeNavigator.updateStatus(this, userMessage.getId(), (byte) 3);
        updateMessage(userMessage.getId(), (byte) 3);
        // A Feed opens its detail by id and type, and a UserTransaction opens by id; any other
        // entity is only marked read.
        if (entity instanceof Feed) {
            Feed feed = (Feed) entity;
            FeedDetailStarter.startFeedDetail(this, feed.getId(), feed.getType());
        } else if (entity instanceof UserTransaction) {
            TransactionDetailActivity.start(this, ((UserTransaction) entity).getId());
        }
    }

}
