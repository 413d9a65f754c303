/*
 * Lists question or answer reply messages of one type, chosen by the byte message_type extra. That
 * type also keys the adapter, the title and the "shown" flag in SystemUtils. onCreate rejects a
 * missing type, builds the adapter, clears the flag and loads page 1, and onResume reloads the
 * first page only if the flag has been set again. Every load goes through loadMessages, which
 * calls networkManager.getMessagesByType and replaces or appends adapter rows. MessageHolder
 * events that are not enabled mark the matching row as read, and a row tap marks it read and opens
 * the question detail.
 */
package com.sohu.sohulive.activity.messagenotice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.live.common.bean.Question;
import com.live.common.bean.UserMessage;
import com.live.common.event.Holders.MessageHolder;
import com.live.common.util.SystemUtils;
import com.sohu.que_ans.qapresenter.presenter.activity.MyQuestionDetailActivity;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.messagenotice.contract.ReplyCallbacks;
import com.sohu.sohulive.activity.messagenotice.helper.NoticeNavigator;
import com.sohu.sohulive.activity.messagenotice.view.adapter.QuestionNoticeAdapter;
import com.sohu.sohulive.base.activity.BaseListActivity;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.UserMessageResponse;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QaMessageActivity extends BaseListActivity implements ReplyCallbacks.ReplyDataCallback,
        QuestionNoticeAdapter.QuestionItemClickListener {
    private static final String TAG = "QaMessageActivity";
    private QuestionNoticeAdapter adapter;
    private byte messageType;//该消息类型为： 1：回复的问题，2：回复的答案
    private boolean hasNewMessage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extras bundle or a missing key both fall back to -1, the value rejected
            // just below.
            messageType = intent.getExtras() != null ? intent.getExtras().getByte("message_type", (byte) -1) : (byte) -1;
        }
        // finish() does not return from onCreate, so the method returns explicitly when
        // messageType is -1.
        if (messageType == -1) {
            Log.e(TAG, "获取消息类型出错");
            finish();
            return;
        }

        adapter = new QuestionNoticeAdapter(this, messageType);// 第一个参数是当前的类，Question的类型：1：回复的问题，2：回复的答案
        adapter.setOnItemClickListener(this);

        initView();
        // Clearing the flag right after reading it keeps onResume, which follows onCreate, from
        // reloading the page just requested.
        hasNewMessage = SystemUtils.isMessageShown(this, messageType);
        if (hasNewMessage) {
            SystemUtils.setMessageShowState(this, messageType, false);//只要进来以后，提示红点消除
        }
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the flag has become true since it was last cleared, the first page is reloaded and
        // the flag is cleared again.
        hasNewMessage = SystemUtils.isMessageShown(this, messageType);
        if (hasNewMessage) {
            loadNewData();//刷新数据
            SystemUtils.setMessageShowState(this, messageType, false);
        }
    }

    /**
     * The caller's intent is reused, so any extras it already carries are kept; only message_type
     * and the target class are added.
     */
    public static void start(Context context, Intent intent, byte messageType) {
        intent.putExtra("message_type", messageType);
        intent.setClass(context, QaMessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * TopBar设置
     */
    @Override
    public void initView() {
        //根据messagetype设置title  回答消息、问题消息
        if (messageType == 1) {
            setTitle(getString(R.string.question_notice));
        } else {
            setTitle(getString(R.string.answer_notice));
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {//初始化网络操作
        loadMessages(1, 15, getFirstLoadType());
    }

    @Override
    public void loadNewData() {
        loadMessages(1, 15, getNewLoadType());
    }

    @Override
    public void loadMoreData() {
        //1.判断adapter中是否还有数据需要请求
        //2.没有且totalcount跟当前的adapter.count相等
        if (adapter.getItemCount() >= getTotalCount()) {//已经加载的数量==》totalcount相当于数据容量
            getRefreshLayout().finishLoadMore(500);//结束刷新
            showText("没有更多数据了...");
            return;
        } else {
            // Next page number from the rows shown: with a page size of 15, 10 rows give 10/15+1+1
            // = 2, and 45 rows give 45/15+1 = 4.
            int pageSize = adapter.getItemCount() < getPageSize() ? adapter.getItemCount() / getPageSize() + 1 + 1 : adapter.getItemCount() / getPageSize() + 1;
            if (getTotalCount() > adapter.getItemCount()) {//数据还没有完全加载完
                final int page = pageSize;
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMessages(page, getPageSize(), getMoreLoadType());
                    }
                }, 500);

            } else {//数据已经被加载完了
                showText("没有更多数据了...");
            }
        }
    }

    @Override
    public void refreshData() {
        loadMessages(1, 15, getRefreshLoadType());
    }

    @Subscribe
    public void updateMessgaeStatus(MessageHolder holder) {
        // Enabled holders are skipped here; only holders that are not enabled and carry a message
        // update a row.
        if (holder.isEnabled()) {
            return;
        }
        UserMessage um = holder.getMessage();
        if (um == null) {
            return;
        }
        List<UserMessage> userMessages = adapter.getMessages();
        // indexOf relies on UserMessage.equals. A message that is not in the list gives -1 and is
        // ignored.
        int position = userMessages.indexOf(um);
        if (position < 0) {
            return;
        }
        UserMessage message = userMessages.get(position);
        // Status 3 is the same value onClick sends through NoticeNavigator when marking a message
        // read.
        message.setStatus((byte) 3);
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载该页所有的消息记录
     *
     * @param page
     * @param size
     */
    private void loadMessages(int page, int size, final int loadType) {
        // Only load type 1 shows the loading view; finishLoading runs in both callbacks to stop
        // whichever animation this type started.
        if (loadType == 1) {
            showLoading();
        }
        networkManager.getMessagesByType(page, size, messageType, new ResponseCallback<UserMessageResponse>() {
            @Override
            public void onSuccess(UserMessageResponse response) {
                //停止刷新
                finishLoading(loadType);//显示列表数据了，停止刷新
                // An empty page shows the empty view without changing the rows or the stored
                // total.
                if (response.getUserMessages() == null || response.getUserMessages().size() == 0) {
                    showEmptyView();//没有数据就显示无数据
                } else {//有数据就显示数据
                    int count = response.getTotalCount();
                    setTotalCount(count);//全类变量同步更新,把数据总数保存一下
                    showContentView();
                    // Load-more appends the page, and the other load types replace the rows.
                    if (loadType == getMoreLoadType()) {
                        adapter.addMessages(response.getUserMessages());//添加消息给adapter
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.setMessages(response.getUserMessages());//添加消息给adapter
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(BaseException exception) {
                finishLoading(loadType);
                // The empty view only replaces an empty list, so a failed refresh keeps the rows
                // already on screen.
                if (adapter.getItemCount() == 0) {
                    showEmptyView();
                }
                networkManager.showApiError(exception);
            }
        });
    }

    @Override
    public void onClick(UserMessage userMessage) {
        // Tapping a row with no message or no attachment does nothing.
        if (userMessage == null || userMessage.getAttach() == null) {
            return;
        }
        Question question = userMessage.getAttach().getQuestion();
        Intent intent = new Intent();
        // The detail screen receives only the id of the attached question.
        intent.putExtra("question_id", question.getId());
        //消息更新为已读
        NoticeNavigator.updateStatus(this, userMessage.getId(), (byte) 3);
        if (messageType == 1) {
        }
        // Both message types open the same question detail screen.
        intent.setClass(this, MyQuestionDetailActivity.class);
        startActivity(intent);
    }
}
