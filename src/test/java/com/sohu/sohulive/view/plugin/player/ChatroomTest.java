package com.sohu.sohulive.view.plugin.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.live.common.bean.ChatroomUserMsg;
import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feeddetail.liveroom.LiveRoomDActivity;
import com.sohu.sohulive.activity.player.audience.PlayerActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A viewer in a live room chats with the host through the chat room (GroupChatManager over IM). */
public class ChatroomTest extends AppTestBase {

    private static final String GROUP = "liveroom_101";

    private final List<ChatroomUserMsg> hostGot = new ArrayList<>();
    private final TIMMessageListener host = messages -> {
        for (TIMMessage m : messages) {
            hostGot.add(new Gson().fromJson(((TIMTextElem) m.getElement(0)).getText(), ChatroomUserMsg.class));
        }
        return false;
    };

    @After
    public void tearDown() {
        TIMManager.getInstance().removeMessageListener(host);
    }

    /** The IM login of another user of this process, as the stand-in allows one login at a time. */
    private void imLogin(String identifier) {
        TIMManager.getInstance().login(identifier, "sig", null, null);
        driver.settle(50);
    }

    private static TIMCallBack ignore() {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess() {
            }
        };
    }

    /** Another user of this process says something in the room, then the viewer's IM login is back. */
    private void sayAs(String userId, String name, int action, String text) {
        ChatroomUserMsg said = new ChatroomUserMsg();
        said.setUserAction(action);
        said.setUserId(userId);
        said.setNickName(name);
        said.setMsg(text);
        sendAs(userId, new Gson().toJson(said));
    }

    /** Another user of this process sends this text to the room as it is. */
    private void sendAs(String userId, String text) {
        imLogin("user_" + userId);
        TIMGroupManager.getInstance().applyJoinGroup(GROUP, "", ignore());
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, GROUP).sendMessage(message, null);
        imLogin("user_2");
        driver.settle(100);
    }

    /** User 2 opens the live room 101 from its detail page and enters the chat room. */
    private void enterLiveRoom() {
        enterLiveRoom("13800000002", "王小明");
    }

    private void enterLiveRoom(String mobile, String name) {
        driver.signIn(mobile, "123456");
        driver.open(LiveRoomDActivity.class, new Intent().putExtra("feed_id", 101L));
        driver.settleUntil(() -> driver.visibleTexts().contains("免费参与直播"), 5000);
        driver.click(R.id.feed_detail_play_btn);
        // On mobile data the app asks first.
        driver.settleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_tv) != null, 3000);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_tv).performClick();
        driver.settleUntil(() -> driver.current() instanceof PlayerActivity
                && driver.visibleTexts().contains(name + ": 进入房间"), 5000);
    }

    @Test
    public void viewerAndHostChat() {
        enterLiveRoom();
        // The host (user 1) is in the room and says hello.
        sendAs("1", "大家好"); // a text that is no chat message is passed over
        imLogin("user_1");
        TIMManager.getInstance().addMessageListener(host);
        sayAs("1", "李老师", 1, "欢迎来到直播间");
        driver.settleUntil(() -> driver.visibleTexts().contains("李老师: 欢迎来到直播间"), 3000);

        // The viewer answers through the input dialog.
        driver.click(R.id.sohu_player_input_iv);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_message_et)).setText("老师好");
        input.findViewById(R.id.input_send_btn).performClick();
        driver.settleUntil(() -> driver.visibleTexts().contains("王小明: 老师好") && !hostGot.isEmpty(), 3000);
        assertEquals(1, hostGot.size());
        assertEquals("王小明", hostGot.get(0).getNickName());
        assertEquals("老师好", hostGot.get(0).getMsg());
        assertEquals(1, hostGot.get(0).getUserAction());

        // With the danmaku switch on, the text goes out as an interaction.
        driver.click(R.id.sohu_player_input_iv);
        ((CheckBox) input.findViewById(R.id.input_danmu_switch)).setChecked(true);
        ((EditText) input.findViewById(R.id.input_message_et)).setText("666");
        input.findViewById(R.id.input_send_btn).performClick();
        driver.settleUntil(() -> hostGot.size() == 2, 3000);
        assertEquals(5, hostGot.get(1).getUserAction());
        assertEquals("666", hostGot.get(1).getMsg());
    }

    @Test
    public void aViewerFollowsTheHostFromTheRoom() {
        enterLiveRoom("13800000004", "新同学");
        driver.settleRequests(); // the room's follow state is in
        driver.click(R.id.pusher_follow_btn);
        driver.settleUntil(() -> "关注成功".equals(AppDriver.lastToast()), 3000);
        assertEquals(View.GONE, driver.current().findViewById(R.id.pusher_follow_btn).getVisibility());
        assertTrue(server.store().users.get(4L).follows.contains(1L));
    }

    @Test
    public void joinsAndLeavesChangeTheAudience() {
        enterLiveRoom();
        TextView count = driver.current().findViewById(R.id.room_audience_count);
        sayAs("3", "陈大厨", 2, "");
        assertTrue(driver.visibleTexts().contains("陈大厨 来了"));
        String with = count.getText().toString();
        sayAs("3", "陈大厨", 2, ""); // joined again: still one member
        assertEquals(with, count.getText().toString());
        RecyclerView audience = driver.current().findViewById(R.id.audience_rv);
        int members = audience.getAdapter().getItemCount();
        sayAs("3", "陈大厨", 4, ""); // a ping shows nothing
        sayAs("3", "陈大厨", 3, "");
        assertEquals(members - 1, audience.getAdapter().getItemCount());
        assertNotEquals(with, count.getText().toString());
    }
}
