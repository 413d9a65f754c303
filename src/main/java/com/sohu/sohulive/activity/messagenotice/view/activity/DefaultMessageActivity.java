/*
 * Shows one user message, either passed in whole as a Parcelable or fetched by id from
 * "user/message/getById". onCreate reads both extras and prefers the id when one is present.
 * showMessage then either hands a message with a web URL to AdActivity and closes itself, or fills
 * the title, body and time views.
 */
package com.sohu.sohulive.activity.messagenotice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.live.common.bean.UserMessage;
import com.live.common.util.SystemUtils;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.feeddetail.h5activity.AdActivity;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.network.request.ApiRequest;
import com.sohu.sohulive.response.UserMessageResult;

public class DefaultMessageActivity extends BaseActivity {

    private static final String KEY_USER_MESSAGE = "userMessage";
    private static final String KEY_MSG_ID = "msg_id";
    private TextView contentView;
    private TextView timeView;

    /**
     * Activity跳转
     *
     * @param context
     * @param userMessage
     */
    public static void start(Context context, UserMessage userMessage) {
        // Only the message is put in the intent, so onCreate finds no id extra, reads -1 and falls
        // through to the Parcelable.
        Intent in = new Intent();
        in.setClass(context, DefaultMessageActivity.class);
        in.putExtra(KEY_USER_MESSAGE, userMessage);
        context.startActivity(in);
    }

    /**
     * Activity跳转
     *
     * @param context
     * @param msgId
     */
    public static void start(Context context, long msgId) {
        // The id extra is checked first in onCreate, so a screen opened this way loads the message
        // from the server before showing it.
        Intent in = new Intent();
        in.setClass(context, DefaultMessageActivity.class);
        in.putExtra(KEY_MSG_ID, msgId);
        context.startActivity(in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_msg);
        contentView = (TextView) findViewById(R.id.tv_msg_content);
        timeView = (TextView) findViewById(R.id.tv_msg_time);
        addBackBtn();
        Intent in = getIntent();
        UserMessage userMessage = in.getParcelableExtra(KEY_USER_MESSAGE);
        // -1 marks a missing id; if neither extra is present, no request is made and the views
        // stay empty.
        long msgId = in.getLongExtra(KEY_MSG_ID, -1);

        if (msgId != -1) {
            getMsgById(msgId);//取得数据
        } else if (userMessage != null) {
            showMessage(userMessage);//展示数据
        }
    }

    //根据请求取得数据
    public void getMsgById(long msgId) {
        ((ApiRequest) ApiClient.request("user/message/getById")
                .param("id", msgId))
                .execute(new ResponseCallback<UserMessageResult>() {
                    @Override
                    public void onFailure(BaseException exception) {
                        // A failed fetch only shows the error text; the content and time views are
                        // left blank.
                        showText(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(UserMessageResult result) {
                        UserMessage userMessage = result.getUserMessage();
                        showMessage(userMessage);
                    }
                });
    }

    private void showMessage(UserMessage userMessage) {
        if (!TextUtils.isEmpty(userMessage.getWebUrl())) {
            AdActivity.start(this, userMessage.getWebUrl(), userMessage.getTitle());
            // finish() after starting AdActivity keeps this otherwise empty screen out of the back
            // stack, so Back returns to the screen that opened it.
            finish();
        } else {
            setTitle(userMessage.getTitle());
            // The body gets a fixed leading indent string before the message content, and the
            // creation time is formatted by SystemUtils.formatDateTime.
            contentView.setText("　　" + userMessage.getContent());
            timeView.setText(SystemUtils.formatDateTime(userMessage.getCreateTime()));
        }
    }
}
