/*
 * Base screen for watching a live stream with a chatroom overlay. onCreate reads the stream URL,
 * content id, feed type, host and chatroom from the launching Intent, wires the player, toolbar
 * and chat views, and starts playback. It also logs in to the Tencent IM service, using cached or
 * freshly fetched credentials, then joins the room's group and loads the audience list. Typed
 * messages are checked and shown locally before being sent as chat or danmaku. A live end or a
 * replay result either opens the result page or switches the player to the replay URL; onDestroy
 * leaves the group and releases player and chat resources.
 */
package com.sohu.sohulive.activity.player.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.common.bean.Chat;
import com.live.common.bean.ChatRoom;
import com.live.common.bean.ChatroomImInfo;
import com.live.common.bean.ChatroomUserMsg;
import com.live.common.bean.LiveRoom;
import com.live.common.bean.User;
import com.live.common.util.DialogUtils;
import com.live.common.util.ConfirmDialog;
import com.live.common.util.ViewAnimUtils;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.BasePermissionActivity;
import com.sohu.sohulive.activity.feeddetail.data.WrappedFeed;
import com.sohu.sohulive.activity.player.audience.LiveResultAudienceActivity;
import com.sohu.sohulive.api.ChatroomImCache;
import com.sohu.sohulive.api.GroupChatManager;
import com.sohu.sohulive.customviews.InputDialog;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.AudienceListResponse;
import com.sohu.sohulive.response.ChatRoomLoginInfoResponse;
import com.sohu.sohulive.response.LiveRoomDetailResponse;
import com.sohu.sohulive.view.plugin.player.ChatroomView;
import com.sohu.sohulive.view.plugin.player.LivePlayer;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Abstract, so it is started through a subclass; as InputDialog's listener it receives danmaku
 * toggles and typed text.
 */
public abstract class LivePlayerActivity extends BasePermissionActivity implements InputDialog.InputListener {

    /**
     * Intent extra keys written by launchPlayer and read back by loadIntentExtras; both sides must
     * use the same value types.
     */
    public static final String PLAYER_STREAM_URL = "player_stream_url";
    public static final String PLAYER_VIDEO_TYPE = "player_video_type";
    public static final String PLAYER_FEED_TYPE = "player_feed_type";
    public static final String PLAYER_HOST = "player_host";
    public static final String PLAYER_CHATROOM = "player_chat_room";
    public static final String PLAYER_SHARE_ID = "player_share_id";

    @BindView(R.id.live_player)
    protected LivePlayer livePlayer;
    @BindView(R.id.sohu_player_toolbar_live_container_rl)
    RelativeLayout toolbarLiveContaierRl;
    @BindView(R.id.sohu_player_chatroom)
    ChatroomView chatroomView;

    private String streamUrl;
    /**
     * Set from the Intent, -1 when the extra is absent, and forced to 3 when applyLiveRoom
     * switches to replay.
     */
    private byte videoType;
    private byte feedType;
    private User host;
    /**
     * Content id used for the share dialog, the audience list and the live result lookup; 0 when
     * the extra is absent.
     */
    private long shareId;
    private String title;

    /**
     * Starts null and is only read, after a null check, by the IM status listener built in
     * joinRoom.
     */
    private PlayerCallback playerCallback = null;

    private ChatRoom chatRoom;
    private InputDialog inputDialog;
    private GroupChatManager chatManager;
    /**
     * IM login credentials, loaded from ChatroomImCache or fetched from the server; joinRoom needs
     * this set.
     */
    private ChatroomImInfo imInfo;

    private List<User> audienceList;

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////
    //////  外部函数调用/接口
    //////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////

    protected static void launchPlayer(BaseActivity context, Intent intent, WrappedFeed feed) {
        // Whatever getPosterUrl returns becomes streamUrl in loadIntentExtras and is what
        // livePlayer.playUrl receives.
        intent.putExtra(PLAYER_STREAM_URL, feed.getPosterUrl());
        intent.putExtra(PLAYER_VIDEO_TYPE, feed.getDisplayType());

        intent.putExtra(PLAYER_SHARE_ID, feed.getContentId());
        intent.putExtra(PLAYER_FEED_TYPE, feed.getFeedType());
        intent.putExtra(PLAYER_HOST, feed.getAuthor());

        intent.putExtra(PLAYER_CHATROOM, feed.getChatRoom());

        // Request code 1; any result goes to the launching activity's onActivityResult.
        context.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_player);
        ButterKnife.bind(this);

        // Order matters: views must be bound before initView touches them, and extras must be
        // loaded before initView hands chatRoom and host to the chat view and before startPlayback
        // reads streamUrl.
        loadIntentExtras();
        initView();

        startPlayback();
    }

    private void loadIntentExtras() {
        Intent data = getIntent();

        streamUrl = data.getStringExtra(PLAYER_STREAM_URL);
        // getByteExtra returns the default -1 when the extra is missing or was not stored as a
        // byte.
        videoType = data.getByteExtra(PLAYER_VIDEO_TYPE, (byte) -1);
        shareId = data.getLongExtra(PLAYER_SHARE_ID, 0);
        feedType = data.getByteExtra(PLAYER_FEED_TYPE, (byte) -1);

        host = data.getParcelableExtra(PLAYER_HOST);
        // Either parcelable comes back null if the launcher did not supply it.
        chatRoom = data.getParcelableExtra(PLAYER_CHATROOM);
    }

    /**
     * Switches the screen to replay: hides the toolbar and chat overlay, swaps in the history URL
     * and restarts the player, which finishes the activity if the new URL is refused.
     */
    private void applyLiveRoom(LiveRoom liveRoomResult) {
        // 回播
        videoType = 3;
        toolbarLiveContaierRl.setVisibility(View.GONE);
        chatroomView.setVisibility(View.GONE);
        streamUrl = liveRoomResult.getHistoryConcatUrl();
        title = liveRoomResult.getTitle();
        startPlayback();
    }

    public void initView() {
        setStatusDarkFont(false);

        livePlayer.setOnclickListener(new LivePlayer.PlayerClickListener() {
            @Override
            public void onVideoClick() {
                // 点击直播画面，切换控制面板显示
                toggleToolbar();
            }
        });

        // Waiting messages are only passed to showText, while network errors stop playback and end
        // the screen through showPlayerError.
        livePlayer.setOnErrorCallback(new LivePlayer.ErrorCallback() {
            @Override
            public void onWaiting(String msg) {
                showText(msg);
            }

            @Override
            public void onNetworkError(String msg) {
                showPlayerError(msg);
            }
        });

        // Shared singleton; onDestroy leaves the group and destroys it.
        chatManager = GroupChatManager.getInstance();
        inputDialog = new InputDialog(this, R.style.InputDialog);
        inputDialog.setOnInputListener(this);

        toolbarLiveContaierRl.setVisibility(View.VISIBLE);
        chatroomView.setVisibility(View.VISIBLE);

        // 进入聊天室
        chatroomView.setActivity(this);
        chatroomView.setChatroom(chatRoom);
        chatroomView.setHostUser(host);
        loginChatroom();

        // When the chat view reports that the live has ended, the result page is opened for this
        // content id.
        chatroomView.setOnLiveEndListener(new ChatroomView.OnLiveEndListener() {
            @Override
            public void onLiveEnd() {
                showLiveResult(shareId);
            }
        });
    }

    /**
     * A non-zero return from playUrl closes the screen at once; this runs both at start-up and
     * when switching to replay.
     */
    private void startPlayback() {
        int retCode = livePlayer.playUrl(streamUrl);
        if (retCode != 0) {
            finish();
        }
    }

    /**
     * listener
     */
    @OnClick({R.id.sohu_player_back_iv, R.id.sohu_player_share_iv, R.id.sohu_player_input_iv})
    public void onViewClicked(View view) {
        // Back finishes the screen; share records an analytics event before opening the share
        // sheet; input opens the text dialog.
        switch (view.getId()) {
            case R.id.sohu_player_back_iv: {
                finish();
                break;
            }
            case R.id.sohu_player_share_iv: {
                MobclickAgent.onEvent(getBaseContext(), "liveroom_audience_share");
                this.showShareDialog();
                break;
            }
            case R.id.sohu_player_input_iv: {
                this.showInputDialog();
                break;
            }
        }
    }

    private void toggleToolbar() {
        // Only the toolbar's visibility is checked and the chat view follows it, so after
        // applyLiveRoom sets both GONE a tap shows both again.
        if (toolbarLiveContaierRl.getVisibility() == View.VISIBLE) {
            ViewAnimUtils.dismissView(getBaseContext(), toolbarLiveContaierRl);
            ViewAnimUtils.dismissView(getBaseContext(), chatroomView);
        } else {
            ViewAnimUtils.showView(getBaseContext(), toolbarLiveContaierRl);
            ViewAnimUtils.showView(getBaseContext(), chatroomView);
        }
    }

    private void showShareDialog() {
        final View layout = getLayoutInflater().inflate(R.layout.dialog_share, null);
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window is configured, so the window exists when the share
        // layout replaces its content; it is then stretched to full width and pinned to the
        // bottom.
        builder.show();

        final Window window = builder.getWindow();
        if (window != null) {
            window.setContentView(layout);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.white);
            window.setAttributes(params);
        }

        View shareContainerView = layout.findViewById(R.id.share_container);
        enableDialogShare(shareContainerView, shareId, feedType, builder);
    }

    public void showLiveResult(long shareId) {
        // Fetches the room detail for the given id, then opens the audience result page and
        // finishes; on failure the error is handled and the screen stays open.
        networkManager.getLiveRoomDetail(shareId, false, new ResponseCallback<LiveRoomDetailResponse>() {
            @Override
            public void onSuccess(LiveRoomDetailResponse response) {
                LiveResultAudienceActivity.start(LivePlayerActivity.this, response.liveroom);
                finish();
            }

            @Override
            public void onFailure(BaseException e) {
                networkManager.handleError(e);
            }
        });
    }

    private void showInputDialog() {
        // The dialog is resized to the display width on each show and opened with the soft
        // keyboard requested visible.
        Display mDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = inputDialog.getWindow().getAttributes();
        params.width = mDisplay.getWidth();
        inputDialog.getWindow().setAttributes(params);
        inputDialog.setCancelable(true);
        inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.show();
    }

    private void showPlayerError(String errorMsg) {
        // Playback is paused and stopped before the error dialog appears; confirming it finishes
        // the activity, and no cancel handler is given.
        livePlayer.pause();
        livePlayer.stopPlayback(true);

        DialogUtils.showDialog(this, new ConfirmDialog(errorMsg, false, true), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, (View.OnClickListener) null);
    }

    @Override
    public void onDanmuSwitch(boolean isSet) {
        // Passes the input dialog's danmaku switch state straight to the chat view.
        chatroomView.setDanmuOpen(isSet);
    }

    @Override
    public void onTextSend(String text, boolean isDanmuOpen) {
        // Blank text, including text made only of spaces, is rejected before the length check.
        if (text.trim().length() == 0) {
            showText("消息不能为空");
        } else {
            try {
                byte[] byte_num = text.getBytes("utf8");

                // The limit is 160 UTF-8 bytes, not characters: 53 Chinese characters take 159
                // bytes and pass, 54 take 162 and are refused, while 160 ASCII letters still fit.
                if (byte_num.length > 160) {
                    showText("输入内容过长");
                } else {
                    Chat chat = new Chat();
                    // Without a logged-in user the message is shown under the name 我 with no id,
                    // picture or sex set.
                    String speakername = userManager.getUser() != null ? userManager.getUser().getName() : "我";
                    chat.setSpeakerName(speakername);
                    if (userManager.getUser() != null) {
                        String uid = userManager.getUser().id + "";
                        chat.setUserId(uid);
                        String headurl = userManager.getUser().portraitUrl == null ? "" : userManager.getUser().portraitUrl;
                        chat.setHeadPic(headurl);
                        // getSex true maps to man, false to women.
                        String sex = userManager.getUser().getSex() ? "man" : "women";
                        chat.setSex(sex);

                        chat.setIntroduction(userManager.getUser().getIntroduction());
                    }

                    chat.setContent(text);

                    // Type 0 is set on every locally sent message, and the message is added to the
                    // chat list before any send call is made.
                    chat.setType(0);
                    addChatMessage(chat);

                    // With danmaku on, the text is also shown as a danmaku, as 游客 with no picture
                    // for guests, and sent through sendInteraction; otherwise it goes out through
                    // sendChatText.
                    if (isDanmuOpen) {
                        if (chatroomView != null) {
                            if (userManager.getUser() != null) {
                                chatroomView.setDanmakuText(userManager.getUser().portraitUrl, userManager.getUser().getName(), text);
                            } else {
                                chatroomView.setDanmakuText("", "游客", text);
                            }
                        }

                        chatManager.sendInteraction(text);
                    } else {
                        chatManager.sendChatText(text);
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // Java platforms must support UTF-8, so this branch is not expected to run.
                e.printStackTrace();
            }
        }
    }

    private void addChatMessage(Chat chat) {
        chatroomView.addChatMessage(chat);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////
    //////  实现函数/内部接口
    //////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////

    private void loginChatroom() {
        // Cached credentials skip the network; otherwise they are fetched, saved for next time and
        // then used to join. A failed fetch is only passed to handleError, so the room is not
        // joined.
        imInfo = ChatroomImCache.load(this);
        if (imInfo != null) {
            joinRoom();
        } else {
            networkManager.getChatRoomLoginInfo(new ResponseCallback<ChatRoomLoginInfoResponse>() {
                @Override
                public void onSuccess(ChatRoomLoginInfoResponse chatRoomLoginInfoResponse) {
                    LivePlayerActivity.this.imInfo = chatRoomLoginInfoResponse.convertToChatroomImInfo();

                    ChatroomImCache.save(userManager.getContext(), imInfo);
                    joinRoom();
                }

                @Override
                public void onFailure(BaseException e) {
                    networkManager.handleError(e);
                }
            });
        }
    }

    public void joinRoom() {

        // imInfo must be non-null here. On a successful IM login the chat view becomes the group
        // listener, the room's group is joined and the audience list is loaded; on failure only a
        // message is shown.
        TIMUserConfig userConfig = new TIMUserConfig();
        // Forced offline and expired signatures are passed on as onPlayerTap and onPlayerRetry
        // when a callback is set.
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                if (LivePlayerActivity.this.playerCallback != null) {
                    LivePlayerActivity.this.playerCallback.onPlayerTap();
                }
            }

            @Override
            public void onUserSigExpired() {
                if (LivePlayerActivity.this.playerCallback != null) {
                    LivePlayerActivity.this.playerCallback.onPlayerRetry();
                }
            }
        });
        TIMManager.getInstance().login(imInfo.identifier, imInfo.userSig, userConfig, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                showText("连接聊天服务器失败:" + s);
            }

            @Override
            public void onSuccess() {
                chatManager.setListener(chatroomView);
                chatManager.joinGroup(chatRoom.groupId);

                loadAudienceList();
            }
        });
    }

    private void loadAudienceList() {
        // Reset to empty before the request and replaced only if the response has a user list;
        // each user is converted for the chat view.
        audienceList = new ArrayList<>();
        networkManager.getAudienceList(shareId, new ResponseCallback<AudienceListResponse>() {
            @Override
            public void onSuccess(AudienceListResponse response) {
                if (response.getUsers() != null) {
                    audienceList = response.getUsers();

                    List<ChatroomUserMsg> audienceMsgList = new LinkedList<>();
                    for (User user : audienceList) {
                        audienceMsgList.add(user.convertToChatroomUser());
                    }
                    chatroomView.setAudienceList(audienceMsgList);
                }
            }

            @Override
            public void onFailure(BaseException ex) {
                networkManager.handleError(ex);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result tagged tag_playback with resultCode 1 switches to replay; any other
        // result, or no data, is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");

        if (data != null) {
            String tag = data.getStringExtra("tag_playback");
            if ("tag_playback".equals(tag) && resultCode == 1) { // 要跳转的页面的返回码
                LiveRoom liveRoom = data.getParcelableExtra("liveRoomResult");
                applyLiveRoom(liveRoom);
            }
        }

    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////
    //////  播放器生命周期
    //////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////

    public interface PlayerCallback {
        /**
         * Events that the IM status listener in joinRoom forwards; only onPlayerTap and
         * onPlayerRetry are called in this class.
         */
        void onPlayerEvent(String message, String type);

        void onPlayerError(String message);

        void onPlayerData(byte[] message);

        void onPlayerTap();

        void onPlayerRetry();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Player and danmaku resume and pause together with the activity.
        livePlayer.resume();
        chatroomView.resumeDanmaku();
    }

    @Override
    protected void onPause() {
        super.onPause();
        livePlayer.pause();
        chatroomView.pauseDanmaku();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and chat view, leaves the group only when a chatroom was supplied,
        // then destroys the shared chat manager.
        livePlayer.release();
        chatroomView.release();

        if (chatRoom != null) {
            chatManager.leaveGroup(chatRoom.groupId);
        }
        chatManager.destroy();
    }

}
