/*
 * Shows the detail screen of a live-room feed. It passes user actions to a LiveRoomPresenter and
 * reacts to the results with analytics events, purchase dialogs, and player or pusher launches.
 * initView reads the feed id from the intent and sends the first feed request. initData caches the
 * live room, its id and its play type. The share, play, buy and trailer methods read those fields,
 * so initData must run before any of them. The host path runs showLiveStatusDialog, then the mode
 * choice, then startLivePusher.
 */
package com.sohu.sohulive.activity.feeddetail.liveroom;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.live.common.bean.LiveRoom;
import com.live.common.util.DialogUtils;
import com.live.common.util.DialogConfig;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.RechargeActivity;
import com.sohu.sohulive.activity.feeddetail.model.FeedDetailBean;
import com.sohu.sohulive.activity.feeddetail.base.BaseFeedDetailActivity;
import com.sohu.sohulive.activity.player.model.PlayData;
import com.sohu.sohulive.activity.publish.host.LandPusherActivity;
import com.sohu.sohulive.activity.publish.host.PusherActivity;
import com.sohu.sohulive.helper.PermissionHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 直播Detail
 */

public class LiveRoomDetailActivity extends BaseFeedDetailActivity {

    /**
     * Created in initView. Every later request goes through it, so initView must run before any
     * other method here.
     */
    private LiveRoomPresenter presenter;

    private LiveRoom liveRoom;
    /**
     * Id of the cached live room, set in initData. The share, play, purchase and start-live calls
     * use it rather than the intent's feedId.
     */
    private long feedId2;

    @Override
    protected void initView() {
        showLoading("");
        // A missing extra yields 0, and that 0 is still passed to the presenter.
        feedId = getIntent().getLongExtra("feed_id", 0);
        presenter = new LiveRoomPresenter(feedId, this,networkManager, userManager);
        presenter.requestFeed((byte) 1, 0);
    }

    @Override
    public void initData(FeedDetailBean detailBean) {
        liveRoom = detailBean.getLiveRoom();
        feedId2 = liveRoom.id;
        playType = detailBean.getPlayType();
    }

    @Override
    public void showShare(View view,final AlertDialog alertDialog) {
        enableDialogShare(view,feedId2,playType,alertDialog);
    }

    @Override
    public void playFeed(int from) {
        // Types 1, 2 and 3 each log their own watch event. Any other type logs nothing but still
        // goes on to the play request.
        switch (liveRoom.getType()) {
            case 1:
                MobclickAgent.onEvent(getBaseContext(),"detail_live_watch");
                break;
            case 2:
                MobclickAgent.onEvent(getBaseContext(),"detail_preview_watch");
                break;
            case 3:
                MobclickAgent.onEvent(getBaseContext(),"detail_replay_watch");
                break;
        }
        showLoading("");
        presenter.requestPlay(feedId2,(byte) 2);
    }

    @Override
    public void justBuyOrPlay() {
        presenter.requestPlay(feedId2, (byte) 5);
    }

    @Override
    public void playTrailer() {
        switch (liveRoom.getType()) {
            case 1:
                MobclickAgent.onEvent(getBaseContext(),"detail_live_watch_trailer");
                break;
            case 2:
                MobclickAgent.onEvent(getBaseContext(),"detail_preview_watch_trailer");
                break;
            case 3:
                MobclickAgent.onEvent(getBaseContext(),"detail_replay_watch_trailer");
                break;
        }
        // Takes the player type from the room's preview type, then passes -1 to checkNetworkData,
        // where the free full-play path in onDetailLoaded passes 0.
        playerType = liveRoom.getPreviewType();
        checkNetworkData(-1);
    }

    @Override
    protected void toggleFollow() {
        presenter.toggleFollow();
    }

    void onDetailLoaded(FeedDetailBean detail) {
        liveRoom = detail.getLiveRoom();
        playerType = detail.getPlayerType();
        // A priced feed gets a dialog. With price 10 and balance 5, compareTo is positive, so the
        // dialog is built with false and its button opens recharge. With price 5 and balance 5 it
        // is built with true and its button buys.
        if (detail.needsPurchase()) {
            if (detail.getPrice().compareTo(userManager.getUserInfo().undrawableBalance) > 0) {
                dataDialog = new DialogConfig("",detail.getPrice(),userManager.getUserInfo().undrawableBalance,getResources().getString(R.string.dialog_confirm_text_purchase),false);
                DialogUtils.showDialog((Activity)this, dataDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getBaseContext(), "detail_charge");
                        RechargeActivity.Start(v.getContext());
                    }
                },null);
            } else {
                dataDialog = new DialogConfig("",detail.getPrice(),userManager.getUserInfo().undrawableBalance,getResources().getString(R.string.dialog_confirm_text_purchase), true);
                DialogUtils.showDialog((Activity)this, dataDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading(null);
                        MobclickAgent.onEvent(getBaseContext(), "detail_pay");
                        presenter.purchase(feedId2, (byte) 1, -2);
                    }
                }, null);

            }
        } else {
            checkNetworkData(0);
        }
    }

    /**
     * Stops startLivePusher from starting a second pusher. It is set before the permission
     * request, and the only place this class clears it is a denied permission.
     */
    boolean livePushing;
    @Override
    public void wrapPlayData(int from) {
        // Builds the play data from the presenter's current detail, not from the liveRoom field.
        play(new PlayData(presenter.detail.getLiveRoom(), from));
    }

    void showLiveStatusDialog(final boolean isLive) {
        // isLive only picks the title; the confirm text is the same either way.
        dataDialog = new DialogConfig(isLive?
                getResources().getString(R.string.dialog_title_live):getResources().getString(R.string.dialog_title_live_time_out),
                getResources().getString(R.string.dialog_confirm_text_live));
        DialogUtils.showDialog((Activity)this, dataDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming opens the mode picker, whose two buttons start the live with mode 1
                // or mode 2.
                showLiveModeDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.startLive(feedId2, (byte) 1);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.startLive(feedId2, (byte) 2);
                    }
                });
            }
        },null);
    }
    /**
     * 开始主播开播界面
     */
    void startLivePusher(final LiveRoom liveRoom) {
        if(livePushing) {
            return;
        } else {
            livePushing = true;
        }
        showText("开播成功！");
        getRecordVideoPermission(new PermissionHelper.PermissionCallback(){
            @Override
            public void onGranted(int requestCode) {
                // Type 2 opens PusherActivity; type 1 and every other type open
                // LandPusherActivity.
                switch (liveRoom.getType()) {
                    case 1:
                        LandPusherActivity.start(LiveRoomDetailActivity.this, liveRoom);
                        break;
                    case 2:
                        PusherActivity.start(LiveRoomDetailActivity.this, liveRoom);
                        break;
                    default:
                        LandPusherActivity.start(LiveRoomDetailActivity.this, liveRoom);
                        break;
                }
            }

            @Override
            public void onDenied(int requestCode) {
                livePushing = false;
            }
        });

    }

    @Override
    protected void onPlayRecordUploaded(){
        // Asks the presenter for the feed again after the play record is uploaded.
        presenter.requestFeed((byte)2,-3);
    }

}
