/*
 * Runs a host's live broadcast. It reads the room from the intent, streams the camera to the
 * room's RTMP address, and joins the room's chat group so that messages and the audience list
 * appear in the chatroom view. Chat login reuses cached IM credentials if they exist, or fetches
 * and caches them, then logs in to the Tencent IM service, joins the group and loads the audience.
 * Closing goes through a confirm dialog, tells the server to close the room, and opens the result
 * screen with the latest room details before finishing. Lifecycle callbacks pause and resume the
 * pusher, and onDestroy releases it.
 */
package com.sohu.sohulive.activity.publish.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.ChatRoom;
import com.live.common.bean.ChatroomImInfo;
import com.live.common.bean.ChatroomUserMsg;
import com.live.common.bean.LiveRoom;
import com.live.common.bean.User;
import com.live.common.util.ConfirmDialog;
import com.live.common.util.DialogUtils;
import com.live.common.util.PrefsJsonUtils;
import com.live.common.widget.ToastHelper;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.publish.host.LiveResultHostActivity;
import com.sohu.sohulive.api.ChatroomImCache;
import com.sohu.sohulive.api.GroupChatManager;
import com.sohu.sohulive.fragment.BeautyDialogFragment;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.AudienceListResponse;
import com.sohu.sohulive.response.ChatRoomLoginInfoResponse;
import com.sohu.sohulive.response.LiveRoomDetailResponse;
import com.sohu.sohulive.util2.BitmapUtils2;
import com.sohu.sohulive.view.plugin.player.ChatroomView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BasePusherActivity extends BaseActivity implements BeautyDialogFragment.OnBeautyChangeListener {
    /**
     * Intent extra key that holds the live room as a JSON string; initRoomInfo parses it with
     * PrefsJsonUtils.
     */
    public static final String INTENT_LIVEROOM = "INTENT_LIVE_ROOM";

    @BindView(R.id.sohu_pusher)
    protected SohuPusher sohuPusher;

    @BindView(R.id.sohu_pusher_chatroom)
    ChatroomView chatroomView;

    protected BeautyDialogFragment beautyDialog;

    private LiveRoom liveRoom;
    private User host;
    private ChatRoom chatRoom;
    private GroupChatManager chatroomManager;
    private ChatroomImInfo imInfo;
    /**
     * Reset to an empty list each time the audience is loaded, and replaced only when the server
     * returns a non-null user list.
     */
    private List<User> audiences;
    /**
     * Last smooth and whiten slider values, kept so that a change to one can be sent together with
     * the other; smooth starts at 100 and whiten at 0.
     */
    private int smoothValue = 100;
    private int whitenValue = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pusher);
        // Binding must come before the init calls, because they use sohuPusher and chatroomView.
        ButterKnife.bind(this);
        setStatusDarkFont(false);
        // Room data is read first because initPusher hands chatRoom and host to the chat view, and
        // startPushing needs the room's host RTMP URL.
        initRoomInfo();
        initPusher();
        startPushing();
    }

    /**
     * 设置主播详情
     */
    private void initRoomInfo() {
        String liveRoomJson = getIntent().getStringExtra(INTENT_LIVEROOM);
        liveRoom = PrefsJsonUtils.fromJson(liveRoomJson, LiveRoom.class);

        host = liveRoom.getHost();
        chatRoom = liveRoom.getChatroom();
        // The subclass layout hook runs after liveRoom, host and chatRoom are set and before the
        // pusher and chat view are configured.
        setupLayout();
    }

    /**
     * 初始化pusher
     */
    private void initPusher() {
        chatroomManager = GroupChatManager.getInstance();
        chatroomView.setActivity(this);
        chatroomView.setChatroom(chatRoom);
        chatroomView.setHostUser(host);
        // Subclass hook, empty here, called after the chat view is set up and before the error
        // callback and IM login.
        onPusherReady(sohuPusher);

        chatroomView.setDanmuOpen(true);

        // Any pusher error stops the push and shows a dialog whose button closes the activity.
        sohuPusher.setOnErrorCallback(new SohuPusher.ErrorCallback() {
            @Override
            public void onError(String msg) {
                showPusherError(msg);
            }
        });
        loginIm();
    }

    /**
     * 开始推流
     */
    private void startPushing() {
        sohuPusher.startPush(liveRoom.getHostRtmpUrl());
    }

    private void loginIm() {
        // Cached credentials skip the network request, and a fresh response is saved so later
        // calls can reuse it. If the request fails, the error goes to networkManager and no room
        // is joined.
        imInfo = ChatroomImCache.load(userManager.getContext());
        if (imInfo != null) {
            joinRoom();
        } else {
            networkManager.getChatRoomLoginInfo(new ResponseCallback<ChatRoomLoginInfoResponse>() {
                @Override
                public void onSuccess(ChatRoomLoginInfoResponse response) {
                    imInfo = response.convertToChatroomImInfo();
                    ChatroomImCache.save(userManager.getContext(), imInfo);
                    joinRoom();
                }

                @Override
                public void onFailure(BaseException exception) {
                    networkManager.handleError(exception);
                }
            });
        }
    }

    public void joinRoom() {
        TIMUserConfig config = new TIMUserConfig();
        // Forced-offline and expired-signature events are received but not acted on.
        config.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {

            }

            @Override
            public void onUserSigExpired() {

            }
        });

        String identifier = imInfo.identifier;
        String userSig = imInfo.userSig;

        TIMManager.getInstance().login(identifier, userSig, config, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                // A failed login only shows a message; the push keeps running without chat.
                showText("连接聊天服务器失败:" + s);
            }

            @Override
            public void onSuccess() {
                // The chat view is set as listener before the group is joined, so messages from
                // the group reach it; the audience is loaded only after a successful login.
                chatroomManager.setListener(chatroomView);
                chatroomManager.joinGroup(chatRoom.groupId);

                loadAudience();
            }
        });
    }

    private void loadAudience() {

        audiences = new ArrayList<>();
        networkManager.getAudienceList(liveRoom.getId(), new ResponseCallback<AudienceListResponse>() {
            @Override
            public void onSuccess(AudienceListResponse response) {
                if (response.getUsers() == null) {
                    return;
                }

                audiences = response.getUsers();

                // Each user is converted to a chat-room entry, and the whole list replaces the
                // view's audience list in one call.
                LinkedList<ChatroomUserMsg> users = new LinkedList<>();
                for (User user : audiences) {
                    users.add(user.convertToChatroomUser());
                }
                chatroomView.setAudienceList(users);
            }

            @Override
            public void onFailure(BaseException exception) {
                networkManager.handleError(exception);
            }
        });

    }

    /**
     * Shows loading, asks the server to close the room, and then moves on to the result screen on
     * both outcomes. On success the push is stopped here. On failure it is not stopped here; it
     * stops when the activity finishes and release() runs in onDestroy.
     */
    private void stopLive() {
        showLoading();
        networkManager.closeLiveRoom(liveRoom.getId(), new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                Log.d("直播结束", "liveRoom:" +PrefsJsonUtils.toJson(response));
                hideLoading();
                sohuPusher.stopPush();
                showDetailDialog();
            }

            @Override
            public void onFailure(BaseException exception) {
                showDetailDialog();
                networkManager.handleError(exception);
            }
        });
    }

    /**
     * 直播结束展示结果
     */
    public void showDetailDialog() {

        // Fetches the final room details and opens the host result screen with them; if this
        // request fails, the screen opens with the room data already held. The activity finishes
        // on both paths, and the loading indicator is hidden here in both cases.
        networkManager.getLiveRoomDetail(liveRoom.getId(), false, new ResponseCallback<LiveRoomDetailResponse>() {
            @Override
            public void onSuccess(LiveRoomDetailResponse response) {
                hideLoading();
                // The response replaces the stored room so that the result screen gets the room as
                // it stands after the broadcast.
                liveRoom=response.liveroom;
                LiveResultHostActivity.start(BasePusherActivity.this, liveRoom);
                BasePusherActivity.this.finish();

            }

            @Override
            public void onFailure(BaseException exception) {
                hideLoading();
                networkManager.handleError(exception);

                LiveResultHostActivity.start(BasePusherActivity.this, liveRoom);
                BasePusherActivity.this.finish();
            }
        });
    }

    private void showShareDialog() {
        View layout = getLayoutInflater().inflate(R.layout.dialog_share, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The custom layout and size are set on the window after show(), so they take the place of
        // the dialog's default content.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(layout);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.white);
            window.setAttributes(lp);
        }
        View shareContainer = layout.findViewById(R.id.share_container);
        // The share views inside the layout are wired by enableDialogShare, which receives the
        // room id, the type byte 1 and the dialog.
        enableDialogShare(shareContainer, liveRoom.getId(), (byte) 1, dialog);
    }


    protected abstract void setupLayout();

    /**
     * Pauses background music and stops the push before showing the message; confirming the dialog
     * finishes the activity.
     */
    private void showPusherError(String error) {
        sohuPusher.pauseBgm();
        sohuPusher.stopPush();
        ConfirmDialog confirmDialog = new ConfirmDialog(error, false, true);
        DialogUtils.showDialog(this, confirmDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

    }

    /**
     * Both the back key and the back button lead here, and only a confirmed dialog logs the close
     * event and ends the broadcast.
     */
    private void confirmClose() {
        ConfirmDialog confirmDialog = new ConfirmDialog("确定关闭直播间？");
        DialogUtils.showDialog(this, confirmDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getBaseContext(),"liveroom_anchor_close");
                stopLive();
            }
        }, null);

    }

    protected void onPusherReady(SohuPusher pusher) {

    }

    /**
     * Type 0 updates smoothing and type 1 updates whitening; any other type changes neither value
     * but still sends both again. Both stored values go through BitmapUtils2.mapRange with 9 and
     * 100 before they reach the pusher. A false result is shown as a toast saying the device
     * cannot support the beauty filter.
     */
    @Override
    public void onProgressChanged(int progress, int type) {
        if (type == 0) {
            this.smoothValue = progress;
        } else if (type == 1) {
            this.whitenValue = progress;
        }

        if (sohuPusher != null) {
            boolean beauty = sohuPusher.setBeautyParams(BitmapUtils2.mapRange(9, 100, this.smoothValue), BitmapUtils2.mapRange(9, 100, this.whitenValue));
            if (!beauty) {
                ToastHelper.showToast(getApplicationContext(), "当前机型的性能无法支持美颜功能");
            }
        }
    }

    /**
     * The sohu_pusher view is also routed here but matches no case, so clicks on the preview do
     * nothing.
     */
    @OnClick({R.id.sohu_pusher, R.id.sohu_pusher_share_iv, R.id.sohu_pusher_switch_camera_iv, R.id.sohu_pusher_back_iv,
            R.id.sohu_pusher_adjust_beauty_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sohu_pusher_share_iv:
                showShareDialog();
                break;

            case R.id.sohu_pusher_switch_camera_iv:
                sohuPusher.switchCamera();
                break;

            case R.id.sohu_pusher_adjust_beauty_iv:
                // beautyDialog is not assigned in this class, so it must be set before this button
                // is used.
                beautyDialog.show(getSupportFragmentManager(), "");
                break;

            case R.id.sohu_pusher_back_iv:
                confirmClose();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that the broadcast cannot be left without the close
        // confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmClose();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes both the push and background music when the activity returns to the foreground.
        sohuPusher.resumePush();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only background music is paused here; the stream itself is paused in onStop.
        sohuPusher.pauseBgm();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sohuPusher.pausePush();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the preview and stops the push; this also covers the case where stopLive failed
        // and left the push running.
        sohuPusher.release();
    }

}
