/*
 * An abstract player screen that plays one stream in either live mode or video mode. Launch extras
 * are written by startPlayer or startPlayerForResult and read back in onCreate; the video type
 * chosen there decides the mode. Live mode (video type 2) sets up the chatroom, logs in to the IM
 * service, joins the room's group, loads the audience and takes chat input. Video mode shows a
 * title, the player controller and a saved play position. EventBus progress events drive the seek
 * indicator, a returned playback result can switch the same player to a room's history stream, and
 * subclasses supply rotation handling and the share layout.
 */
package com.sohu.sohulive.activity.player.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.common.bean.Chat;
import com.live.common.bean.ChatRoom;
import com.live.common.bean.ChatroomImInfo;
import com.live.common.bean.ChatroomUserMsg;
import com.live.common.bean.LiveRoom;
import com.live.common.bean.User;
import com.live.common.util.DialogConfig;
import com.live.common.util.DialogUtils;
import com.live.common.util.ViewTransitionUtil;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.BasePermissionActivity;
import com.sohu.sohulive.activity.feeddetail.model.PlayTimeHolder;
import com.sohu.sohulive.activity.player.DivergeView;
import com.sohu.sohulive.activity.player.model.PlayData;
import com.sohu.sohulive.activity.player.audience.LiveResultAudienceActivity;
import com.sohu.sohulive.chat.ChatManager;
import com.sohu.sohulive.chat.ChatroomInfoCache;
import com.sohu.sohulive.customviews.InputDialog;
import com.sohu.sohulive.network.BaseException;
import com.sohu.sohulive.network.ResponseCallback;
import com.sohu.sohulive.response.AudienceListResponse;
import com.sohu.sohulive.response.ChatRoomLoginInfoResponse;
import com.sohu.sohulive.response.LiveRoomDetailResponse;
import com.sohu.sohulive.view.plugin.player.ChatroomView;
import com.sohu.sohulive.view.plugin.player.SohuPlayer;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the input dialog's listener, so onDanmuSwitch and onTextSend run when the live-mode
 * input dialog toggles danmu or sends text.
 */
public abstract class BasePlayerActivity
    extends BasePermissionActivity
    implements InputDialog.InputDialogListener {
  /**
   * Extra keys shared by the two start methods and readIntentExtras, so a key changed in one place
   * must change in all three.
   */
  public static final String PLAYER_SHARE_ID = "player_share_id";
  public static final String PLAYER_TITLE = "player_title" ;
  public static final String PLAYER_STREAM_URL = "player_stream_url";
  public static final String PLAYER_STREAM_TYPE = "player_stream_type";
  public static final String PLAYER_VIDEO_TYPE = "player_video_type";
  public static final String PLAYER_NEED_ROTATE = "player_need_rotate";
  public static final String PLAYER_HOST = "player_host";
  public static final String PLAYER_CHATROOM = "player_chat_room";
  public static final String PLAY_TIME_RECORD = "play_time_record";
  public static final String PLAYER_FEED_TYPE = "player_feed_type";
  /**
   * Null until ButterKnife.bind in onCreate, so anything that touches a view has to run after that
   * call.
   */
  @BindView(R.id.sohu_player) protected SohuPlayer sohuPlayer ;
  @BindView(R.id.sohu_player_toolbar_live_container_rl)
  RelativeLayout toolbarLiveContaierRl;
  @BindView(R.id.sohu_player_toolbar_video_container_rl)
  RelativeLayout toolbarVideoContainerRl;
  @BindView(R.id.sohu_player_title_tv) TextView titleTv;
  @BindView(R.id.sohu_player_chatroom) ChatroomView chatroomView ;
  @BindView(R.id.progress) TextView timeTv ;
  @BindView(R.id.indicator_content) RelativeLayout indicatorContent ;
  @BindView(R.id.forward_indicator) ImageView forward ;
  @BindView(R.id.back_indicator) ImageView back ;
  
  private DivergeView divergeView;
  /**
   * Read by BitmapListProvider and cleared in onDestroy.
   */
  private ArrayList<Bitmap> bitmaps;
  private int index;
  
  /**
   * Created only on the live path in initView; in video mode inputDialog and imManager stay null.
   */
  private InputDialog inputDialog;
  private ChatManager imManager;
  protected boolean needRotate ;
  private String streamUrl;
  private User host;
  private ChatRoom chatRoom;
  /**
   * One id serves the share dialog, the live-result request and the audience-list request.
   */
  private long shareId;
  private long playTimeRecord;
  /**
   * A value of 2 means live mode, -1 means the extra was absent, and switchToLiveRoom sets 3;
   * every mode check compares against 2 only.
   */
  private byte videoType;
  private String title;
  private byte feedType;

  private int streamType;

  private void doNothing() {

  }

  /**
   * Copies PlayData into extras, using the same split as readIntentExtras: host and chatroom only
   * when the video type is 2, otherwise the title. Host and chatroom are read back as Parcelables.
   */
  protected static void startPlayer(Context context, Intent intent,PlayData
        liveRoom){
    intent.putExtra(PLAYER_STREAM_URL,liveRoom.getStreamUrl());
    intent.putExtra(PLAYER_STREAM_TYPE,liveRoom.getStreamType());
    intent.putExtra(PLAYER_VIDEO_TYPE,liveRoom.getVideoType());
    intent.putExtra(PLAYER_SHARE_ID,liveRoom.getShareId());
    intent.putExtra(PLAYER_FEED_TYPE,liveRoom.getFeedType());
    intent.putExtra(PLAYER_NEED_ROTATE,liveRoom.isNeedRotate());
    if(liveRoom.getVideoType() == 2){
      intent.putExtra(PLAYER_HOST, liveRoom.getHost());
      intent.putExtra(PLAYER_CHATROOM, liveRoom.getChatRoom());
    }else {
      intent.putExtra(PLAYER_TITLE, liveRoom.getTitle());
    }
    context.startActivity(intent);
  }

  /**
   * Same extras as startPlayer plus the saved play time, and it launches with request code 1.
   * onActivityResult does not check the request code; it checks the result code and a tag extra.
   */
  protected static void startPlayerForResult(BaseActivity context, Intent intent,
                                     PlayData liveRoom,PlayTimeHolder playTimeHolder){
    intent.putExtra(PLAYER_STREAM_URL,liveRoom.getStreamUrl());
    intent.putExtra(PLAYER_STREAM_TYPE,liveRoom.getStreamType());
    intent.putExtra(PLAYER_VIDEO_TYPE,liveRoom.getVideoType());
    intent.putExtra(PLAYER_SHARE_ID,liveRoom.getShareId());
    intent.putExtra(PLAYER_FEED_TYPE,liveRoom.getFeedType());
    intent.putExtra(PLAYER_NEED_ROTATE,liveRoom.isNeedRotate());
    intent.putExtra(PLAY_TIME_RECORD,playTimeHolder.getPlayTimeRecord());
    if(liveRoom.getVideoType() == 2){
      intent.putExtra(PLAYER_HOST, liveRoom.getHost());
      intent.putExtra(PLAYER_CHATROOM, liveRoom.getChatRoom());
    }else {
      intent.putExtra(PLAYER_TITLE, liveRoom.getTitle());
    }
    context.startActivityForResult(intent,1);
  }

  /**
   * Runs on the main thread because the subscription asks for ThreadMode.MAIN. The span starts at
   * the first '/', so the text is expected to contain one: for "01:20/05:00", the part "/05:00"
   * takes the colour.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(FastProgressEvent event) {
    if (event.getProgressText() != null && !TextUtils.isEmpty(event.getProgressText())) {
      SpannableString ss = new SpannableString(event.getProgressText());
      ss.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), event.getProgressText().indexOf("/"), ss.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      timeTv.setText(ss);
    }
    // START and END show or hide the whole indicator, while BACK and FORWARD show one arrow.
    // UNCHANGE hides both arrows with INVISIBLE, so they keep their layout space.
    if (event.getState() != null) {
      switch (event.getState()) {
      case START:
        indicatorContent.setVisibility(View.VISIBLE);
        break;
      case END:
        // Replaces the coloured text set above with the plain text.
        timeTv.setText(event.getProgressText());
        indicatorContent.setVisibility(View.GONE);
        break;
      case BACK:
        forward.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        break;
      case FORWARD:
        forward.setVisibility(View.VISIBLE);
        back.setVisibility(View.GONE);
        break;
      case UNCHANGE:
        forward.setVisibility(View.INVISIBLE);
        back.setVisibility(View.INVISIBLE);
        break;
      }
    }
  }

  /**
   * The order matters. Views must be bound before readIntentExtras writes to sohuPlayer and
   * titleTv, initView needs the video type it reads, and openStream comes last so that the error
   * callbacks are already registered.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_player);
    ButterKnife.bind(this);
    readIntentExtras();
    initView();
    doNothing();
    openStream();
  }

  /**
   * Absent extras fall back to stream type 4, video type and feed type -1, no rotation, and zero
   * share id and play time.
   */
  private void readIntentExtras() {
    Intent intent = getIntent();
    streamUrl = intent.getStringExtra(PLAYER_STREAM_URL);
    streamType = intent.getIntExtra(PLAYER_STREAM_TYPE, 4);
    videoType = intent.getByteExtra(PLAYER_VIDEO_TYPE,(byte)-1);
    needRotate = intent.getBooleanExtra(PLAYER_NEED_ROTATE,false);
    shareId = intent.getLongExtra(PLAYER_SHARE_ID,0);
    feedType = intent.getByteExtra(PLAYER_FEED_TYPE,(byte)-1);
    playTimeRecord = intent.getLongExtra(PLAY_TIME_RECORD,0);
    if(videoType == 2){
      host = intent.getParcelableExtra(PLAYER_HOST);
      chatRoom = intent.getParcelableExtra(PLAYER_CHATROOM);
      // Sets live mode on the player before initView configures the toolbars.
      sohuPlayer.setLiveMode();
    }else {
      title = intent.getStringExtra(PLAYER_TITLE);
      titleTv.setText(title);
    }
  }

  /**
   * Sets videoType away from 2, so later mode checks (toggling, pause/resume) take the video
   * branch; onDestroy still tears down IM, since it checks imManager. The room's historyConcatUrl
   * then plays as stream type 4 in the same player.
   */
  private void switchToLiveRoom(LiveRoom liveRoom){
    videoType = 3;
    toolbarLiveContaierRl.setVisibility(View.GONE);
    chatroomView.setVisibility(View.GONE);
    sohuPlayer.showController();
    toolbarVideoContainerRl.setVisibility(View.VISIBLE);
    streamUrl = liveRoom.historyConcatUrl;
    streamType = 4;
    title = liveRoom.title;
    titleTv.setText(title);
    openStream();
  }

  /**
   * Called by initView only when the need-rotate extra is true.
   */
  protected abstract void onNeedRotate() ;

  /**
   * The layout is inflated by showShareDialog and must contain R.id.share_container.
   */
  protected abstract int getShareLayoutId() ;

  public void initView() {
    immersionBarWithWhiteText();
    // A tap toggles the toolbars with an animation, while onHideToolbar hides them at once without
    // the transition.
    sohuPlayer.setOnclickListener(new SohuPlayer.PlayerClickListener() {
      @Override
      public void onPlayerClick() {
        toggleToolbar();
      }

      @Override
      public void onHideToolbar() {
        if (videoType == 2) {
          toolbarLiveContaierRl.setVisibility(View.GONE);
          chatroomView.setVisibility(View.GONE);
        } else {
          toolbarVideoContainerRl.setVisibility(View.GONE);
          sohuPlayer.hideController();
        }
      }
    });
    sohuPlayer.setOnErrorCallback(new SohuPlayer.PlayerErrorCallback() {
      @Override
      public void onMessage(String message) {
        showText(message);
      }

      @Override
      public void onFatalError(String message) {
        showErrorAndFinish(message);
      }

    });
    // The chatroom view receives the room and host before initChatroom, because the later joinRoom
    // uses chatRoom.groupId and attaches this view to the IM manager.
    if (videoType == 2) {
      imManager = ChatManager.getInstance() ;
      inputDialog = new InputDialog(this, R.style.InputDialog);
      inputDialog.setOnInputListener(this);
      sohuPlayer.hideController();
      toolbarLiveContaierRl.setVisibility(View.VISIBLE);
      chatroomView.setVisibility(View.VISIBLE);
      chatroomView.setActivity(this);
      chatroomView.setChatroom(chatRoom);
      chatroomView.setHostUser(host);
      initChatroom();
      chatroomView.setOnLiveEndListener(new ChatroomView.LiveEndListener() {
        // When the chatroom reports the live show has ended, the result screen is opened for the
        // same share id.
        @Override public void onLiveEnd() {
          showLiveResult(shareId);
        }
      });
    } else {
      toolbarVideoContainerRl.setVisibility(View.VISIBLE);
      // Passes the play time read from the extras, or 0 when none was given.
      sohuPlayer.setPlayTimeRecord(playTimeRecord);
    }
    if(needRotate){
      onNeedRotate();
    }
  }

  /**
   * Any nonzero return from play closes the screen. Both onCreate and switchToLiveRoom come
   * through here.
   */
  private void openStream() {
    if(sohuPlayer.play(streamUrl, streamType) != 0){
      finish() ;
    }
  }

  /**
   * Both back ids finish the screen. Both share ids log the same analytics event and open the
   * share dialog.
   */
  @OnClick({R.id.sohu_player_back_iv, R.id.sohu_player_back_iv_2, R.id.sohu_player_share_iv,
      R.id.sohu_player_share_iv_2, R.id.sohu_player_input_iv}) public void onViewClicked(View view) {
    switch (view.getId()) {
    case R.id.sohu_player_back_iv:
      finish();
      break;
    case R.id.sohu_player_back_iv_2:
      finish();
      break;
    case R.id.sohu_player_share_iv:
      MobclickAgent.onEvent(getBaseContext(), "liveroom_audience_share");
      showShareDialog();
      break;
    case R.id.sohu_player_share_iv_2:
      MobclickAgent.onEvent(getBaseContext(), "liveroom_audience_share");
      showShareDialog();
      break;
    case R.id.sohu_player_input_iv:
      showInputDialog();
      break;
    }
  }

  /**
   * The current visibility of the toolbar decides the direction. In live mode the chatroom moves
   * with the toolbar; in video mode the player controller does.
   */
  private void toggleToolbar() {
    if (videoType == 2) {
      // 直播
      if (toolbarLiveContaierRl.getVisibility() == View.VISIBLE) {
        ViewTransitionUtil.hideView(getBaseContext(), toolbarLiveContaierRl);
        ViewTransitionUtil.hideView(getBaseContext(), chatroomView);
      } else {
        ViewTransitionUtil.showView(getBaseContext(), toolbarLiveContaierRl);
        ViewTransitionUtil.showView(getBaseContext(), chatroomView);
      }
    } else {
      if (toolbarVideoContainerRl.getVisibility() == View.VISIBLE) {
        sohuPlayer.hideController();
        ViewTransitionUtil.hideView(getBaseContext(), toolbarVideoContainerRl);
      } else {
        sohuPlayer.showController();
        ViewTransitionUtil.showView(getBaseContext(), toolbarVideoContainerRl);
      }
    }
  }

  private void showShareDialog() {
    // The inflated view has no parent; it becomes the dialog window's content below.
    View view = getLayoutInflater().inflate(getShareLayoutId(), null);

    AlertDialog dialog = new AlertDialog.Builder(this).create();
    // The dialog is shown before its window is styled: content view, full width, bottom gravity
    // and a white background.
    dialog.show();
    Window window = dialog.getWindow();
    if (window != null) {
      window.setContentView(view);
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      window.setGravity(Gravity.BOTTOM);
      window.setBackgroundDrawableResource(android.R.color.white);
      window.setAttributes(layoutParams);
    }
    // Hands the share container, share id, feed type and the dialog itself to enableDialogShare.
    enableDialogShare(view.findViewById(R.id.share_container), shareId, feedType, dialog);
  }

  /**
   * Fetches the room detail and opens the audience result screen for result. A failure goes to
   * networkManager.handleError and opens nothing.
   */
  public void showLiveResult(long videoId) {
    networkManager.requestLiveRoomDetail(videoId, false, new ResponseCallback<LiveRoomDetailResponse>() {
      @Override public void onSuccess(LiveRoomDetailResponse response) {
        LiveResultAudienceActivity.startForResult(BasePlayerActivity.this, response.liveroom);
      }

      @Override public void onFailure(BaseException e, Throwable t) {
        networkManager.handleError(e, t);
      }
    });
  }

  private void showInputDialog() {
    Display d = getWindowManager().getDefaultDisplay();
    // Sizes the dialog to the display width and asks for the soft keyboard on show. It uses
    // inputDialog, which exists only in live mode.
    WindowManager.LayoutParams p = inputDialog.getWindow().getAttributes();
    p.width = d.getWidth();
    inputDialog.getWindow().setAttributes(p);
    inputDialog.setCancelable(true);
    inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    inputDialog.show();
  }

  /**
   * Pauses the player and flags it as errored before the dialog appears; tapping the dialog
   * finishes the screen.
   */
  private void showErrorAndFinish(String message) {
    sohuPlayer.pause();
    sohuPlayer.setErrorState(true);
    DialogUtils.showDialog(this, new DialogConfig(message, false, true), new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    }, null);
  }

  @Override
  public void onDanmuSwitch(boolean isOpen) {
    chatroomView.setDanmuOpen(isOpen);
  }

  @Override
  public void onTextSend(String msg, boolean tanmuOpen) {
    // Whitespace-only text counts as empty.
    if (msg.trim().length() == 0) {
      showText("消息不能为空");
      return;
    }
    // 输入内容按 UTF-8 编码最多 160 字节
    try {
      // The limit is in bytes, not characters. A CJK character takes 3 bytes in UTF-8, so 53 of
      // them (159 bytes) pass and 54 (162 bytes) are rejected.
      if (msg.getBytes("utf8").length > 160) {
        showText("输入内容过长");
        return;
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      return;
    }
    // The message is added to the local chat list before it goes to the IM manager. Without a
    // current user it carries only the speaker name "我".
    Chat chat = new Chat();
    chat.setSpeakerName(userManager.getCurrentUser() != null ? userManager.getCurrentUser().getName() : "我") ;
    if (userManager.getCurrentUser() != null) {
      chat.setUserId(userManager.getCurrentUser().id+"");
      chat.setHeadPic(userManager.getCurrentUser().portraitUrl == null ?
          "" : userManager.getCurrentUser().portraitUrl);
      chat.setSex(userManager.getCurrentUser().getSex() ? "man":"women");
      chat.setIntroduction(userManager.getCurrentUser().getIntroduction());
    }
    chat.setContent(msg);
    chat.setType(0);
    addChatMessage(chat) ;
    // With danmu on, the message is also shown locally as danmu, with "游客" as the name when no one
    // is logged in, and then sent as danmu instead of plain text.
    if (tanmuOpen) {
      if(chatroomView != null) {
        if (userManager.getCurrentUser() != null) {
          chatroomView.showDanmu(userManager.getCurrentUser().portraitUrl, userManager.getCurrentUser().getName(), msg);
        } else {
          chatroomView.showDanmu("", "游客", msg);
        }
      }
      imManager.sendDanmu(msg);
    } else {
      imManager.sendText(msg);
    }
  }

  private void addChatMessage(Chat chat) {
    chatroomView.addChat(chat) ;
  }

  /**
   * IM login info, either loaded from ChatroomInfoCache or fetched and then saved there.
   */
  private ChatroomImInfo chatroomImInfo ;

  /**
   * A cache hit joins at once. A miss requests login info, caches it and then joins. A request
   * failure only calls handleError, so the room is never joined.
   */
  private void initChatroom() {
    chatroomImInfo = ChatroomInfoCache.load(this);
    if(chatroomImInfo != null){
      joinRoom() ;
    }else {
      networkManager.requestChatRoomLoginInfo(new ResponseCallback<ChatRoomLoginInfoResponse>() {
        @Override public void onSuccess(ChatRoomLoginInfoResponse chatRoomLoginInfoResponse) {
          chatroomImInfo = chatRoomLoginInfoResponse.convertToChatroomImInfo() ;
          ChatroomInfoCache.save(userManager.getContext(),chatroomImInfo);
          joinRoom();
        }

        @Override public void onFailure(BaseException e, Throwable t) {
          networkManager.handleError(e, t);
        }
      });
    }
  }

  /**
   * Logs in to the TIM service with the cached identifier, app id (cast to int) and user
   * signature. Only after a successful login is the chatroom view attached, the group joined and
   * the audience loaded. A login error only shows a message.
   */
  public void joinRoom() {
    TIMUser user = new TIMUser();
    user.setIdentifier(chatroomImInfo.identifier);
    TIMManager.getInstance().login((int) chatroomImInfo.sdkAppId, user, chatroomImInfo.userSig, new TIMCallBack() {
      @Override public void onError(int code, String desc) {
        showText("连接聊天服务器失败:" + desc);
      }

      @Override public void onSuccess() {
        imManager.setChatroomView(chatroomView);
        imManager.joinGroup(chatRoom.groupId);
        loadAudienceList();
      }
    });
  }

  private List<User> audienceUsers;

  /**
   * The list is reset to empty before the request. A response with null users leaves it empty and
   * adds nothing to the chatroom.
   */
  private void loadAudienceList() {
    audienceUsers = new ArrayList<>();
    networkManager.requestAudienceList(shareId, new ResponseCallback<AudienceListResponse>() {
      @Override public void onSuccess(AudienceListResponse audienceListResponse) {
        if (audienceListResponse.getUsers() != null) {
          audienceUsers = audienceListResponse.getUsers();
          List<ChatroomUserMsg> userMsgList = new LinkedList<>();
          for (User user : audienceUsers){
            userMsgList.add(user.convertToChatroomUser());
          }
          chatroomView.addAudience(userMsgList);
        }
      }

      @Override public void onFailure(BaseException e, Throwable t) {
        networkManager.handleError(e, t);
      }
    });
  }

  /**
   * Acts only when the result carries the extra "tag_playback" with that same value and the result
   * code is 1. Any other result is ignored.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.d("result","onActivityResult") ;
    if(data == null ){
      return ;
    }
    String tag = data.getStringExtra("tag_playback");
    if("tag_playback".equals(tag)){
      switch (resultCode){
        case 1:
          switchToLiveRoom((LiveRoom) data.getParcelableExtra("liveRoomResult"));
          break;
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    sohuPlayer.resume();
    // Checks videoType again, so after switchToLiveRoom (type 3) the chatroom is no longer paused
    // or resumed.
    if(videoType == 2){//直播,继续聊天服务器
      chatroomView.resume();
    }
  }

  @Override protected void onPause() {
    super.onPause();
    sohuPlayer.pause();
    if(videoType == 2) {
      chatroomView.pause();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The player is always released. Chatroom and IM teardown happens whenever the live path set up
    // the IM manager, and the group is quit only when a chatroom was read.
    sohuPlayer.release();
    if (imManager != null) {
      chatroomView.destroy();
      if(chatRoom != null) {
        imManager.quitGroup(chatRoom.groupId);
      }
      imManager.release();
    }
    // Drops the bitmap list, after which BitmapListProvider returns null.
    if(bitmaps != null){
      bitmaps.clear();
      bitmaps = null ;
    }
  }

  /**
   * Supplies bitmaps by index; the position object is cast to int. It returns null once onDestroy
   * has cleared the list.
   */
  class BitmapListProvider implements DivergeView.BitmapProvider {
    @Override
    public Bitmap getBitmap(Object position) {
      return bitmaps == null ? null
          : bitmaps.get((int) position) ;
    }
  }

}
