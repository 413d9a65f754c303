/*
 * Opens the screen for a tapped notice and reports it to the server as read. openNotice clears the
 * total-count tip flag, asks updateStatus to set the message status to 3, and then, without
 * waiting for the reply, starts the screen picked by the given activity class. When the server
 * answers, postNoticeEvent broadcasts the returned message and refreshes its stored local state; a
 * failed request changes nothing.
 */
package com.sohu.sohulive.activity.messagenotice.helper;

import android.content.Context;
import android.support.annotation.NonNull;

import com.live.common.bean.UserMessage;
import com.live.common.core.EventBusHelper;
import com.live.common.event.Holders;
import com.live.common.util.SystemUtils;
import com.sohu.que_ans.qapresenter.presenter.activity.MyQuestionDetailActivity;
import com.sohu.sohulive.activity.TransactionDetailActivity;
import com.sohu.sohulive.activity.feeddetail.album.AlbumDActivity;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailStarter;
import com.sohu.sohulive.activity.feeddetail.liveroom.LiveRoomDActivity;
import com.sohu.sohulive.activity.feeddetail.smallvideo.SmallVideoDActivity;
import com.sohu.sohulive.activity.messagenotice.view.activity.DefaultMessageActivity;
import com.sohu.sohulive.constant.AppKeys;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.UpdateMsgStatusResult;

public class NoticeNavigator {


    /**
     * clazz is compared by identity, so only the exact listed classes match. A subclass or any
     * other class falls through to DefaultMessageActivity, which receives msgId rather than id.
     * The three feed classes go to FeedDetailStarter, each with its own type code.
     */
    public static void openNotice(@NonNull Class clazz, Context context, long id, long msgId) {
        SystemUtils.setMessageTagState(context, AppKeys.TIP_TYPE_TOTAL_CODE, false);

        // The request is asynchronous and is sent before navigating, so the target screen opens
        // before the server confirms the update.
        updateStatus(context, msgId, (byte) 3);

        if (clazz == LiveRoomDActivity.class) {
            FeedDetailStarter.startFeedDetail(context, id, (byte) 1);
            return;
        }
        if (clazz == AlbumDActivity.class) {
            FeedDetailStarter.startFeedDetail(context, id, (byte) 3);
            return;
        }
        if (clazz == SmallVideoDActivity.class) {
            FeedDetailStarter.startFeedDetail(context, id, (byte) 2);
            return;
        }
        if (clazz == MyQuestionDetailActivity.class) {
            MyQuestionDetailActivity.start(context, id);
            return;
        }

        if (clazz == TransactionDetailActivity.class) {
            TransactionDetailActivity.start(context, id);
            return;
        }
        DefaultMessageActivity.start(context, msgId);

    }


    public static void updateStatus(final Context context, long id, byte status) {
        ApiClient.request("user/message/updateById")
                .addParam("id", id)
                .addParam("status", status)
                .enqueue(new ResponseCallback<UpdateMsgStatusResult>() {
                    @Override
                    public void onSuccess(UpdateMsgStatusResult t) {
                        // Only a successful response is propagated, and listeners receive the
                        // server's copy of the message taken from UpdateMsgStatusResult.
                        postNoticeEvent(context, t.getUserMessage());
                    }


                    @Override
                    public void onFailure(BaseException exception) {
                    }
                });
    }

    private static void postNoticeEvent(Context context, UserMessage userMessage) {
        Holders.MessageHolder holder = new Holders.MessageHolder();
        holder.setMessage(userMessage);
        EventBusHelper.getInstance().post(holder);

        // Writes false for this message's type and id, the same flag value openNotice writes for
        // the total tip tag; getType must be non-null because it is unboxed with byteValue.
        SystemUtils.updateMessageState(context, userMessage.getType().byteValue(), userMessage.getId(), false);
    }

}
