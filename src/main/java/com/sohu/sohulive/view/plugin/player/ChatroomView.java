/*
 * Live-room overlay that ties together the chat list, the horizontal audience strip, the host
 * header with its follow button, a live-duration clock and a danmaku layer. Chatroom callbacks
 * hand user messages to MessageHandler, which queues them and replays them in arrival order. It
 * routes each one by type to the chat, danmaku, user-entered or user-left handlers. An XML
 * attribute picks the mode. Host mode runs the duration clock and hides follow and name, while
 * viewer mode fetches the follow state and opens a host card on avatar tap. Dialogs and follow
 * requests need setActivity and setHostUser called first, and release stops the danmaku, the queue
 * and the clock.
 */
package com.sohu.sohulive.view.plugin.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.common.bean.Chat;
import com.live.common.bean.ChatRoom;
import com.live.common.bean.ChatroomUserMsg;
import com.live.common.bean.Follow;
import com.live.common.bean.User;
import com.live.common.core.EventBusHelper;
import com.live.common.core.ImageLoader;
import com.live.common.core.UserDataStore;
import com.live.common.event.Holders;
import com.live.common.widget.dialog.CommonDialog;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.personalhomepage.HomePageActivity;
import com.sohu.sohulive.adapter.AudienceAdapter;
import com.sohu.sohulive.api.ChatroomImCache;
import com.sohu.sohulive.api.ChatroomMessageListener;
import com.sohu.sohulive.api.DanmakuController;
import com.sohu.sohulive.api.UserApi;
import com.sohu.sohulive.base.adapter.DebouncedClickListener;
import com.sohu.sohulive.base.adapter.ItemClickListener;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.FollowResponse;
import com.sohu.sohulive.util2.TimeUtils;
import com.tencent.imsdk.TIMMessage;
import com.tencent.rtmp.TXLog;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.IDanmakuView;

public class ChatroomView extends FrameLayout implements ChatroomMessageListener {

    private Activity activity;
    private Context context;
    private ChatRoom chatRoom;
    private RecyclerView chatListView;
    private RecyclerView audienceListView;
    private DanmakuController danmakuController;
    private ChatMsgAdapter chatAdapter;
    private AudienceAdapter audienceAdapter;
    private TextView followButton;
    private CircleImageView headIcon;
    /**
     * Set from the follow-check and follow responses. -1 means not following; any other value is
     * shown as following, including the default 0 before any answer arrives.
     */
    private byte followStatus;
    private TextView audienceCountView;
    private TextView pusherName;
    private TextView liveDurationView;
    private User hostUser;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Mirrors window focus: true while the window lacks focus, which defers a live-end notice.
     */
    private boolean windowHidden = false;
    private OnLiveEndListener liveEndListener;
    /**
     * Set when onConnected arrives while the window is unfocused. onWindowFocusChanged fires the
     * listener and clears it.
     */
    private boolean pendingLiveEnd = false;
    /**
     * Gates only the danmaku overlay in showDanmakuChat; the chat list still receives every such
     * message.
     */
    private boolean danmuOpen = false;

    /**
     * Holds the messages awaiting dispatch in arrival order; each dispatch takes the first.
     */
    private List<ChatroomUserMsg> pendingMessages = new LinkedList<>();
    private MessageHandler messageHandler = new MessageHandler();
    /**
     * Read from XML attribute index 0, defaulting to MODE_LIVE.
     */
    private int mode = 1;//0 为观众观看模式，1位主播直播模式

    private static final int MODE_VIEWER = 0;
    private static final int MODE_LIVE = 1;


    /**
     * After release the controller is null, so this and resumeDanmaku then do nothing.
     */
    public void pauseDanmaku() {
        if (danmakuController != null) {
            danmakuController.pause();
        }
    }

    public void resumeDanmaku() {
        if (danmakuController != null) {
            danmakuController.resume();
        }
    }

    /**
     * Nulling the controller makes later danmaku calls in pause, resume and showDanmakuChat skip
     * it. Only live mode ever creates the timer, so it is cancelled only in that mode.
     */
    public void release() {
        if (danmakuController != null) {
            danmakuController.release();
            danmakuController = null;
        }
        messageHandler.cancelPending();
        if (timerTask != null || timer != null) {
            if (mode == MODE_LIVE) {
                timer.cancel();
                timerTask.cancel();
            }
        }
    }


    /**
     * Queues incoming user messages and dispatches them in arrival order, one per handler message.
     */
    class MessageHandler extends Handler {
        /**
         * Dispatch messages carry only the type in arg1; the payload is matched by position in
         * pendingMessages.
         */
        public static final int WHAT_DISPATCH = 50002;

        /**
         * Each call adds one dispatch message and one queued payload, so the nth dispatch takes
         * the nth payload. For example, posting chat A then user-entered B makes the first
         * dispatch show A as chat and the second show B's entry.
         */
        public void postMessage(int type, ChatroomUserMsg msg) {
            Message message = obtainMessage(WHAT_DISPATCH);
            message.arg1 = type;
            sendMessage(message);

            pendingMessages.add(msg);
        }

        /**
         * Removes the dispatch messages and the payloads together, so the two stay aligned for any
         * later posts.
         */
        public void cancelPending() {
            removeMessages(WHAT_DISPATCH);
            pendingMessages.clear();
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == WHAT_DISPATCH) {
                int messageType = message.arg1;
                ChatroomUserMsg pending = pendingMessages.remove(0);
                switch (messageType) {
                    case 5:
                        showDanmakuChat(pending);
                        break;
                    case 1:
                        showChatMessage(pending);
                        break;
                    case 2:
                        addUserEnter(pending);
                        break;
                    case 3:
                        removeAudience(pending);
                        break;
                }
            }
        }
    }

    public ChatroomView(@NonNull Context context) {
        this(context, null);
    }

    public ChatroomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initAdapter, because the adapter is attached to the chat list that
     * initView looks up.
     */
    public ChatroomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
        initAdapter();
    }


    private void initView(final Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatroomView, defStyleAttr, 0);
        mode = typedArray.getInt(0, MODE_LIVE);
        typedArray.recycle();
        this.context = context;

        FrameLayout view = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.ui_plugin_chatroom, this, true);

        chatListView = (RecyclerView) view.findViewById(R.id.chat_list_rv);
        // reverseLayout puts adapter position 0 at the bottom edge; addChatMessage scrolls to
        // position 0 after each add.
        chatListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        audienceListView = (RecyclerView) view.findViewById(R.id.audience_rv);
        audienceListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));

        followButton = (TextView) findViewById(R.id.pusher_follow_btn);
        followButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "liveroom_audience_follow");
                // The button hides right away, before the request answers. followHost shows it
                // again for status -1 or when the request fails.
                followHost((byte) 1);
                followButton.setVisibility(GONE);

                EventBusHelper.getInstance().post(new Holders.EmptyHolder29());
            }
        });

        headIcon = (CircleImageView) findViewById(R.id.pusher_head_icon);
        // In host mode a tap on the avatar is only logged and opens no card.
        headIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                MobclickAgent.onEvent(context, "liveroom_audience_portrait");
                if (mode != MODE_LIVE) {
                    showPusherInfoDialog();
                }
            }
        });
        audienceCountView = (TextView) view.findViewById(R.id.room_audience_count);
        pusherName = (TextView) view.findViewById(R.id.pusher_name);
        liveDurationView = (TextView) view.findViewById(R.id.pusher_live_duration);

        IDanmakuView danmakuView = (IDanmakuView) findViewById(R.id.player_danmaku_view);
        danmakuController = new DanmakuController(context);
        danmakuController.bindView(danmakuView);
    }

    private void initAdapter() {
        // A tapped chat row is converted back into a ChatroomUserMsg so the same audience card can
        // be reused.
        chatAdapter = new ChatMsgAdapter(context, new LinkedList<Chat>());
        chatAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Chat chat=chatAdapter.getMessages().get(position);
                ChatroomUserMsg msg = chat.convert();
                showAudienceDialog(msg);
            }
        });
        chatListView.setAdapter(chatAdapter);
    }

    /**
     * Does work only in host mode. The clock counts from the moment this is called, which is from
     * setHostUser.
     */
    void startLiveTimer() {
        if (mode == MODE_LIVE) {
            liveDurationView.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.GONE);
            pusherName.setVisibility(View.GONE);
            final long startTime = System.currentTimeMillis();
            timer = new Timer();
            // The Timer ticks on its own thread. This Handler belongs to the calling thread, and
            // each tick posts the text update back to that thread.
            final Handler handler = new Handler();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            liveDurationView.setText(TimeUtils.formatDurationClock((System.currentTimeMillis() - startTime) / 1000));
                        }
                    });
                }
            };
            // First tick is immediate, then every 1000 ms. For example, 65 s in, the text is
            // "01:05".
            timer.scheduleAtFixedRate(timerTask, 0, 1000);
        }
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setChatroom(ChatRoom chatRoom) {
        this.chatRoom = chatRoom;
    }

    /**
     * hostUser must be non-null. fetchFollowState acts only in viewer mode and startLiveTimer only
     * in host mode, so one of the two does work depending on mode.
     */
    public void setHostUser(User hostUser) {
        this.hostUser = hostUser;

        pusherName.setText(hostUser.getName());
        ImageLoader.getInstance(context).displayUserPortrait(hostUser, headIcon);
        fetchFollowState();

        startLiveTimer();
    }

    /**
     * The list height is set to 156 dp only when the count reaches exactly five. Lists of fewer
     * than five rows keep the height given in the layout, and a sixth or later row leaves it as
     * set.
     */
    public void addChatMessage(Chat chat) {
        chatAdapter.addMessage(chat);
        if (chatAdapter.getItemCount() == 5) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) chatListView.getLayoutParams();
            lp.height = com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(156.0F);
            chatListView.setLayoutParams(lp);
        }
        chatListView.scrollToPosition(0);
    }

    /**
     * The click handler looks positions up in the same list object that was given to the adapter.
     */
    public void setAudienceList(final List<ChatroomUserMsg> audience) {
        audienceAdapter = new AudienceAdapter(context, audience);
        audienceAdapter.setOnItemClickListener(new AudienceAdapter.AudienceItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showAudienceDialog(audience.get(position));
            }
        });
        audienceListView.setAdapter(audienceAdapter);
        // The count is shown the same way as in refreshAudienceCount.
        refreshAudienceCount();
    }

    @Override
    public void onTextMessage(int code, String message) {
        if (code == 0) {
            refreshAudienceCount();
            Chat chat = new Chat();
            User me = UserDataStore.getExistingInstance().getUser();
            chat.setSpeakerName(me != null ? me.getName() : ChatroomImCache.load(UserDataStore.getExistingInstance().getContext()).identifier);
            // A guest joins as user "0", as GroupChatManager sends it.
            chat.setUserId(me != null ? me.id + "" : "0");
            chat.setHeadPic(me == null || me.portraitUrl == null ? "" : me.portraitUrl);
            chat.setSex(me == null || me.getSex() ? "man" : "women");
            chat.setIntroduction(me != null ? me.getIntroduction() : "");
            chat.setContent("进入房间");
            chat.setType(0);
            addChatMessage(chat);
        } else if (1265 == code) {
            TXLog.d("chatroom", "onJoin group failed" + message);
        } else {
            TXLog.d("chatroom", "onJoin group failed" + message);
        }
    }

    @Override
    public void onImMessage(int code, TIMMessage message) {
        onGroupMessage();
    }

    @Override
    public void onUserMessage(int type, final ChatroomUserMsg message) {
        // Hands off to messageHandler, which delivers messages in arrival order.
        messageHandler.postMessage(type, message);
    }

    /**
     * Always adds the line to the chat list. It also adds it to the danmaku layer only when
     * danmaku is open and release has not run.
     */
    private void showDanmakuChat(ChatroomUserMsg msg) {
        Chat chat = new Chat();
        chat.setSpeakerName(msg.getNickName());
        chat.setHeadPic(msg.getHeadPic());
        chat.setIntroduction(msg.getIntroduction());
        chat.setSex(msg.getSex());
        chat.setUserId(msg.getUserId());
        chat.setContent(msg.getMsg());
        chat.setType(0);
        addChatMessage(chat);
        if (danmakuController != null && danmuOpen) {
            danmakuController.addDanmaku(msg.getHeadPic(), msg.getNickName(), msg.getMsg());
        }
    }

    private void showChatMessage(ChatroomUserMsg msg) {
        Chat chat = new Chat();
        chat.setSpeakerName(msg.getNickName());
        chat.setHeadPic(msg.getHeadPic());
        chat.setIntroduction(msg.getIntroduction());
        chat.setSex(msg.getSex());
        chat.setUserId(msg.getUserId());
        chat.setContent(msg.getMsg());
        chat.setType(0);
        addChatMessage(chat);
    }

    /**
     * Leave events are ignored until setAudienceList has created the adapter.
     */
    private void removeAudience(ChatroomUserMsg msg) {
        if (audienceAdapter != null) {
            audienceAdapter.removeMessage(msg);
            refreshAudienceCount();
        }
    }

    /**
     * The audience strip is updated only once the adapter exists, but the notice line is always
     * added. Type 1 marks it as a notice, while spoken lines use 0. An empty nickname falls back
     * to the user id, so id 123 gives "123 来了".
     */
    public void addUserEnter(ChatroomUserMsg msg) {
        if (audienceAdapter != null) {
            audienceAdapter.addMessage(msg);
            refreshAudienceCount();
        }

        Chat chat = new Chat();
        chat.setSpeakerName("通知");
        chat.setHeadPic(msg.getHeadPic());
        chat.setIntroduction(msg.getIntroduction());
        chat.setSex(msg.getSex());
        chat.setUserId(msg.getUserId());
        if (TextUtils.isEmpty(msg.getNickName())) {
            chat.setContent(msg.getUserId() + " 来了");
        } else {
            chat.setContent(msg.getNickName() + " 来了");
        }
        chat.setType(1);
        addChatMessage(chat);
    }

    /**
     * The +1 counts the host: four audience rows show "5人", and no list yet shows "1人".
     */
    private void refreshAudienceCount() {
        if (audienceAdapter != null) {
            int count = audienceAdapter.getItemCount() + 1;
            audienceCountView.setText(count + "人");
        } else {
            audienceCountView.setText("1人");
        }
    }

    @Override
    public void onConnected() {
        if (!windowHidden) {
            if (liveEndListener != null) {
                liveEndListener.onLiveEnd();
            }
        } else {
            pendingLiveEnd = true;
        }
    }

    private void onGroupMessage() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        windowHidden = !hasWindowFocus;
        if (hasWindowFocus && pendingLiveEnd) {
            pendingLiveEnd = false;
            if (liveEndListener != null) {
                liveEndListener.onLiveEnd();
            }
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Reached only in viewer mode. Needs activity for inflation and hostUser for content. The
     * follow label reflects followStatus at the time the card opens.
     */
    private void showPusherInfoDialog() {
        final CommonDialog dialog = new CommonDialog(context);
        View pusherView = activity.getLayoutInflater().inflate(R.layout.dialog_show_pushinfo_land, null);
        ImageView closeButton = (ImageView) pusherView.findViewById(R.id.dialog_pushinfo_close);
        CircleImageView headIcon = (CircleImageView) pusherView.findViewById(R.id.dialog_pushinfo_portrait);
        final TextView pusherName = (TextView) pusherView.findViewById(R.id.dialog_pushinfo_name);
        TextView pusherDesc = (TextView) pusherView.findViewById(R.id.dialog_pushinfo_desc);
        ImageView genderIcon = (ImageView) pusherView.findViewById(R.id.dialog_userinfo_sex);
        final TextView follows = (TextView) pusherView.findViewById(R.id.dialog_fans);
        final TextView followButton = (TextView) pusherView.findViewById(R.id.dialog_pushinfo_follow);
        TextView mainpageButton = (TextView) pusherView.findViewById(R.id.dialog_pushinfo_mainpage);

        ImageLoader.peekInstance().displayUserPortrait(hostUser, headIcon);
        genderIcon.setImageDrawable(hostUser.getSex() ? getResources().getDrawable(R.drawable.profile_icon_male) : getResources().getDrawable(R.drawable.profile_icon_female));
        pusherName.setText(hostUser.getName());
        pusherDesc.setText(hostUser.introduction == null ? "这个主播很懒，什么也没留下" : hostUser.introduction);
        follows.setText("粉丝 " + hostUser.getFollowerCount());

        if (followStatus == -1) {
            followButton.setText("+关注");
            followButton.setTextColor(getResources().getColor(R.color.GREEN2));
        } else {
            followButton.setText("已关注");
            followButton.setTextColor(getResources().getColor(R.color.G3));
        }

        followButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followStatus == -1) {
                    MobclickAgent.onEvent(context, "liveroom_audience_card_follow");
                    followHost((byte) 1);
                    followButton.setText("已关注");
                    followButton.setTextColor(getResources().getColor(R.color.G3));
                    int followCount = hostUser.getFollowerCount() + 1;
                    follows.setText("粉丝 " + followCount);
                } else {
                    MobclickAgent.onEvent(context, "liveroom_audience_card_unfollow");
                    followHost((byte) -1);
                    followButton.setText("+关注");
                    followButton.setTextColor(getResources().getColor(R.color.GREEN2));
                    int followCount = hostUser.getFollowerCount();
                    follows.setText("粉丝 " + followCount);
                }
            }
        });
        mainpageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "liveroom_audience_card_profile");
                HomePageActivity.start(context, hostUser.id, (byte) 1);
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        });
        dialog.showDialog(pusherView, true, 0.5f);
    }

    /**
     * Runs only in viewer mode. On failure nothing changes, so followStatus stays 0 and the header
     * button keeps its layout visibility.
     */
    private void fetchFollowState() {
        if (mode != MODE_LIVE) {
            new UserApi(context).checkFollow(hostUser.id, new ResponseCallback<FollowResponse>() {
                @Override
                public void onSuccess(FollowResponse response) {
                    Follow follow = response.follow;
                    // A missing follow record is treated as not following.
                    if (follow == null) {
                        followStatus = -1;
                        followButton.setVisibility(VISIBLE);
                    } else {
                        followStatus = response.follow.getStatus();
                        followButton.setVisibility(followStatus == -1 ? VISIBLE : GONE);
                    }
                }

                @Override
                public void onFailure(BaseException exception) {
                }
            });
        }
    }

    /**
     * status 1 follows and -1 unfollows. On success it stores the status and shows the header
     * button only when not following. A successful follow also shows a toast and sets the activity
     * result to 1, which requires the activity to be a BaseActivity. On failure the button is
     * restored from the previous followStatus.
     */
    private void followHost(final byte status) {
        new UserApi(context).follow(hostUser.id, status, new ResponseCallback<FollowResponse>() {
            @Override
            public void onSuccess(FollowResponse response) {
                followStatus = status;
                followButton.setVisibility(status == -1 ? VISIBLE : GONE);

                if (status == 1) {
                    ((BaseActivity) activity).showText("关注成功");
                    activity.setResult(1);
                }
                // The header follow button also posts this event on click, so a successful follow
                // from the header posts it twice.
                EventBusHelper.getInstance().post(new Holders.EmptyHolder29());
            }

            @Override
            public void onFailure(BaseException exception) {
                followButton.setVisibility(followStatus == -1 ? VISIBLE : GONE);
            }
        });
    }

    /**
     * Any sex value other than "man" shows the female icon.
     */
    private void showAudienceDialog(ChatroomUserMsg userMessage) {
        final CommonDialog dialog = new CommonDialog(context);
        View pusherView = activity.getLayoutInflater().inflate(R.layout.dialog_show_audience_land, null);
        ImageView closeButton = (ImageView) pusherView.findViewById(R.id.dialog_pushinfo_close);
        CircleImageView headIcon = (CircleImageView) pusherView.findViewById(R.id.dialog_pushinfo_portrait);
        TextView pusherName = (TextView) pusherView.findViewById(R.id.dialog_pushinfo_name);
        TextView pusherDesc = (TextView) pusherView.findViewById(R.id.dialog_pushinfo_desc);
        ImageView genderIcon = (ImageView) pusherView.findViewById(R.id.dialog_userinfo_sex);

        ImageLoader.peekInstance().displayPortrait(userMessage.getSex(), userMessage.getHeadPic(), headIcon);
        genderIcon.setImageDrawable(userMessage.getSex().equals("man") ? getResources().getDrawable(R.drawable.profile_icon_male) : getResources().getDrawable(R.drawable.profile_icon_female));
        pusherName.setText(userMessage.getNickName());
        pusherDesc.setText(userMessage.getIntroduction() == null ? "这个主播很懒，什么也没留下" : userMessage.getIntroduction());

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        });
        dialog.showDialog(pusherView, true, 0.5f);
    }


    /**
     * Unlike showDanmakuChat, this skips the danmuOpen check and the null check on the controller.
     */
    public void setDanmakuText(String senderIcon, String senderName, String danmakuText) {
        danmakuController.addDanmaku(senderIcon, senderName, danmakuText);
    }

    public interface OnLiveEndListener {
        void onLiveEnd();
    }

    public void setDanmuOpen(boolean open) {
        this.danmuOpen = open;
    }


    public void setOnLiveEndListener(OnLiveEndListener listener) {
        this.liveEndListener = listener;
    }
}
