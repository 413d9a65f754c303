/*
 * Shows a live room's detail page and drives its play button from the room's status, using the
 * status values 1, 4 and 5. onFeedDetailResponse stores the detail and the raw feed, then
 * refreshLiveRoom fetches the live room and rebuilds feed with it. The overridden bind and render
 * methods set the texts, counts and a numeric buttonState. A play click fetches the room again,
 * and if the status still matches lastLiveStatus, initComponents dispatches on buttonState to
 * play, buy, subscribe or start broadcasting. The subscription, status-change and order requests
 * update buttonState or reload the detail from their network callbacks.
 */
package com.sohu.sohulive.activity.feeddetail.liveroom;

import android.support.v7.widget.GridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.Feed;
import com.live.common.bean.LiveRoom;
import com.live.common.event.Holders.EmptyHolder8;
import com.live.common.util.ConfirmDialog;
import com.live.common.util.DialogUtils;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feeddetail.adapter.FeedVideoAdapter;
import com.sohu.sohulive.activity.feeddetail.base.BaseFeedDActivity;
import com.sohu.sohulive.activity.feeddetail.base.ButtonStateContract;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailClickContract;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailRenderContract;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailStarter;
import com.sohu.sohulive.activity.feeddetail.data.WrappedFeed;
import com.sohu.sohulive.activity.feeddetail.data.WrappedFeedDetail;
import com.sohu.sohulive.activity.player.audience.LandPlayerActivity;
import com.sohu.sohulive.activity.player.audience.PlayerActivity;
import com.sohu.sohulive.activity.publish.host.LandPusherActivity;
import com.sohu.sohulive.activity.publish.host.PusherActivity;
import com.sohu.sohulive.base.adapter.DebouncedClickListener;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.ChangeLiveStatusResponse;
import com.sohu.sohulive.response.FeedDetailInfoResponse;
import com.sohu.sohulive.response.LiveRoomDetailResponse;
import com.sohu.sohulive.response.SubscribeResponse;
import com.sohu.sohulive.util2.PermissionHelper;
import com.sohu.sohulive.view.plugin.livingview.LeadingIndentSpan;
import com.sohu.sohulive.view.plugin.livingview.LivingView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the click, render and button-state contracts itself, so every callback reads and
 * writes the same liveStatus, buttonState and feed fields.
 */
public class LiveRoomDActivity extends BaseFeedDActivity implements FeedDetailClickContract.RoomClickCallback,
        FeedDetailRenderContract.ReviewPreviewRenderer, FeedDetailRenderContract.LivePeopleNumRenderer, ButtonStateContract.SubscribeButtonState {

    @BindView(R.id.living_view)
    LivingView livingView;

    /**
     * liveStatus is the room's current display type. lastLiveStatus is the status the page was
     * bound with; it is set on each detail load and when the user accepts the refresh dialog, so a
     * play click can detect a server-side change made in between.
     */
    private byte liveStatus, lastLiveStatus;

    /**
     * Action code for the play button: 101/102 for status 1, 401–403 for status 4, 501/502 for
     * status 5. It is written by bindPriceInfo, bindFeedDetail, initTagsList and the subscribe
     * toggles, and read only by initComponents, where zero or any other value makes a play click
     * do nothing.
     */
    private int buttonState;

    /**
     * Unwrapped feed from the last detail response; refreshLiveRoom wraps it again with each fresh
     * live room.
     */
    private Feed rawFeed;

    /**
     * Guards startPusher so only one broadcast start runs until a permission request clears the
     * flag.
     */
    boolean broadcastStarted;

    /**
     * callType decides what follows the fetch: 2 re-checks the status for a play click, 3 finishes
     * a user-state refresh through initTagsList, and any other value only updates feed and
     * liveStatus.
     */
    private void refreshLiveRoom(final byte callType) {
        networkManager.getLiveRoomDetail(feed.getContentId(), true, new ResponseCallback<LiveRoomDetailResponse>() {
            @Override
            public void onSuccess(LiveRoomDetailResponse response) {
                hideLoading();
                // Combines the kept raw feed, the existing view history and the fresh live room.
                // rawFeed must already be set, which is why onFeedDetailResponse assigns it before
                // calling here.
                feed = new WrappedFeed(rawFeed, feedDetail.getViewHistory(), response.liveroom);
                liveStatus = feed.getDisplayType();
                switch (callType) {
                    //2. 点击播放按钮时调用
                    case 2:
                        // If the status is unchanged, act on the buttonState from the last bind.
                        // If it changed, for example from 4 at load to 1 now, ask first; on
                        // confirm, adopt the new status and rebind, but the click itself is not
                        // carried out.
                        if (liveStatus == lastLiveStatus) {
                            initComponents();
                        } else {
                            ConfirmDialog confirmDialog = new ConfirmDialog("直播间状态已改变, 是否刷新？",
                                    "刷新");
                            DialogUtils.showDialog(LiveRoomDActivity.this, confirmDialog, new DebouncedClickListener() {
                                @Override
                                protected void onSingleClick(View v) {
                                    lastLiveStatus = liveStatus;
                                    bindFeedDetail();
                                }
                            }, null);
                        }
                        break;
                    //3. 刷新用户状态时调用
                    case 3:
                        initTagsList();
                        break;
                }
            }

            @Override
            public void onFailure(BaseException e) {
                hideLoading();
                networkManager.handleError(e);
            }
        });
    }

    @Override
    protected void onFeedDetailResponse(FeedDetailInfoResponse response, byte callType) {
        // Both status fields start equal here, so a later play click shows the refresh dialog only
        // if the server's status changes in between.
        feedDetail = new WrappedFeedDetail(response);
        feed = feedDetail.getFeed();
        lastLiveStatus = feed.getDisplayType();
        liveStatus = lastLiveStatus;
        rawFeed = response.getFeed();
        refreshLiveRoom(callType);

    }

    @Override
    protected void bindTitle(String title) {
        if (liveStatus == 1) {
            livingView.setVisibility(View.VISIBLE);
            // The indent goes to the span both as 20dp divided by the font's line spacing,
            // truncated (60 px over 45 px gives 1 at density 3), and as 20dp plus 20 px (80 px at
            // density 3).
            float spacing = feedDetailTitleTv.getPaint().getFontSpacing();
            int indentWidth = (int) ((SmartUtil.dp2px(20) / spacing));
            LeadingIndentSpan indentSpan = new LeadingIndentSpan(indentWidth, SmartUtil.dp2px(20) + 20);
            SpannableString spannableString = SpannableString.valueOf(title);
            // The span covers the whole title; the early return keeps the plain setText below from
            // replacing it.
            spannableString.setSpan(indentSpan, 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            feedDetailTitleTv.setText(spannableString);
            return;
        } else {
            livingView.setVisibility(View.GONE);
        }
        feedDetailTitleTv.setText(title);
    }

    @Override
    protected void bindRecommendList(List<Feed> data) {
        feedDetailVideosStrTv.setText("相关视频");
        // Two columns; nested scrolling is turned off so the list scrolls together with its
        // parent.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        FeedVideoAdapter feedVideoAdapter = new FeedVideoAdapter(this, data);
        feedVideoAdapter.setOnItemClickListener(new FeedVideoAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(Feed feed, int position) {
                // Opens the chosen feed's detail and finishes this page, so detail pages replace
                // each other rather than stack.
                FeedDetailStarter.startFeedDetail(LiveRoomDActivity.this, feed.getId(), feed.getType());
                finish();
            }
        });
        feedDetailVideosRv.setLayoutManager(layoutManager);
        feedDetailVideosRv.setAdapter(feedVideoAdapter);
        feedDetailVideosRv.setNestedScrollingEnabled(false);
    }

    @Override
    protected void bindActionButtons() {
        // 预告
        if (liveStatus == 4) {
            if (!TextUtils.isEmpty(feed.getCoverUrl())) {
                showTrailerButton();
            }
        } else {
            if (!TextUtils.isEmpty(feed.getCoverUrl()) && !feed.isAuthorSelf() && !isFree() && feedDetail.isPurchaseRequired()) {
                showTrailerButton();
            } else {
                bindAlbum();
            }
        }
    }

    @Override
    protected void bindAlbum() {
        videoBtn.setVisibility(View.VISIBLE);
        trailerPlayBtn.setVisibility(View.GONE);
    }

    @Override
    protected void bindPlayButton() {
        // For the author, only statuses 4 and 5 change the button, and status 1 keeps its default.
        // For other viewers, each chain takes the first matching check, and a viewer matching none
        // leaves the button unchanged.
        if (feed.isAuthorSelf()) {
            switch (liveStatus) {
                case 4:
                    renderPreviewHost();
                    break;
                case 5:
                    renderReviewHost();
                    break;
            }
        } else {
            switch (liveStatus) {
                case 1:
                    if (needsPurchase()) {
                        renderLiveUserPayHandled();
                    } else if (hasPurchased()) {
                        renderLiveUserPayOrigin();
                    } else if (isFree()) {
                        renderLiveUserFree();
                    }
                    break;
                case 4:
                    if (loadData()) {
                        renderPreviewUserHandled();
                    } else {
                        renderPreviewUserOrigin();
                    }
                    break;
                case 5:
                    if (isFree()) {
                        renderReviewUserFree();
                    } else if (hasPurchased()) {
                        renderReviewUserPayOrigin();
                    } else if (needsPurchase()) {
                        renderReviewUserPayHandled();
                    }
                    break;
            }
        }
    }

    /**
     * True when the viewer has subscribed to the room, which selects the already-subscribed look
     * for status 4.
     */
    private boolean loadData() {
        return feed.isSubscribed();
    }

    @Override
    public void renderPreviewHost() {
        // Both branches set the same text; only the background differs by isUpcoming.
        if (feed.isUpcoming()) {
            feedDetailPlayBtn.setBackground(getResources().getDrawable(R.color.R1));
            btnTextTv.setText("开始直播");
        } else {
            feedDetailPlayBtn.setBackground(getResources().getDrawable(R.color.G3));
            btnTextTv.setText("开始直播");
        }
    }

    @Override
    public void renderPreviewUserHandled() {
        feedDetailPlayBtn.setBackground(getResources().getDrawable(R.color.G3));
        btnTextTv.setText("已预约");
    }

    @Override
    public void renderPreviewUserOrigin() {
        feedDetailPlayBtn.setBackground(getResources().getDrawable(R.color.R1));
        btnTextTv.setText("预约直播");
    }

    @Override
    public void renderLiveUserPayHandled() {
        btnPriceTv.setVisibility(View.GONE);
        btnTextTv.setText("进入直播");
        btnBoughtTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void renderLiveUserPayOrigin() {
        // intValue drops any fraction, so a price of 9.90 shows as 9.
        btnPriceTv.setText(feed.getPrice().intValue() + "");
        btnTextTv.setText("参与直播");
    }

    @Override
    public void renderLiveUserFree() {// 由bindfeeddetail调用
        btnTextTv.setText("免费参与直播");
    }

    @Override
    public void renderReviewHost() {
        btnTextTv.setText("观看直播回放");
    }

    @Override
    public void renderReviewUserPayHandled() {// bindfeeddetail调用
        btnPriceTv.setVisibility(View.GONE);
        btnTextTv.setText("观看回放");
        btnBoughtTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void renderReviewUserPayOrigin() {
        btnPriceTv.setText(feed.getPrice().intValue() + "");
        btnTextTv.setText("观看直播回放");
    }

    @Override
    public void renderReviewUserFree() {//bindfeeddetail调用
        btnTextTv.setText("免费观看回放");
    }

    //人数
    @Override
    protected void bindAlbumInfo() {
        // Status 4 and an author's paid status 5 show getCommentCount under their own labels;
        // status 1 and the other status 5 cases show getViewCount.
        switch (liveStatus) {
            case 1:
                renderLivePeopleNum();
                break;
            case 4:
                renderPreviewRealPeopleNum();
                break;
            case 5:
                if (feed.isAuthorSelf() && !isFree()) {// 创建者显示购买人数
                    renderReviewRealPeopleNum();
                } else {// 否则显示参与人数
                    renderReviewPeopleNum();
                }
                break;
        }
    }

    @Override
    public void renderPreviewRealPeopleNum() {
        participantNumStrTv.setText("预约人数：");
        feedDetailPeopleNumTv.setText(feed.getCommentCount());
    }

    @Override
    public void renderLivePeopleNum() {
        participantNumStrTv.setText("参与人数：");
        feedDetailPeopleNumTv.setText(feed.getViewCount());
    }

    @Override
    public void renderReviewRealPeopleNum() {
        participantNumStrTv.setText("购买人数：");
        feedDetailPeopleNumTv.setText(feed.getCommentCount());
    }

    @Override
    public void renderReviewPeopleNum() {
        participantNumStrTv.setText("参与人数：");
        feedDetailPeopleNumTv.setText(feed.getViewCount());
    }

    @Override
    protected void bindPriceInfo() {
        // Status 1 gives 102 when a non-free room requires payment, else 101. Status 4 gives 401
        // for the author, 403 if subscribed, 402 otherwise. Status 5 gives 501 unless a non-author
        // must pay, which gives 502. Any other status leaves the previous code in place.
        switch (liveStatus) {
            case 1:
                if (!isFree() && feedDetail.isPurchaseRequired()) {
                    buttonState = 102;
                } else {
                    buttonState = 101;
                }
                break;
            case 4:
                if (feed.isAuthorSelf()) {
                    buttonState = 401;
                } else {
                    if (feed.isSubscribed()) {
                        buttonState = 403;
                    } else {
                        buttonState = 402;
                    }
                }
                break;
            case 5:
                if (feed.isAuthorSelf() || isFree() || !feedDetail.isPurchaseRequired()) {
                    buttonState = 501;
                } else {
                    buttonState = 502;
                }
                break;
        }
    }

    @Override
    protected void onPlayClicked() {
        // The loading indicator is hidden again by refreshLiveRoom's callbacks.
        showLoading();
        refreshLiveRoom((byte) 2);
    }

    private void initComponents() {

        // Maps each code to its handler: plain play, purchase dialog, broadcast dialog, subscribe
        // or unsubscribe; unknown codes fall through without action.
        switch (buttonState) {
            case 101:
                clickLiveUserPlay();
                break;
            case 102:// 购买
                clickLiveUserPayBuyPlay();
                break;
            case 401:
                clickPreviewHost();
                break;
            case 402:// 订阅
                clickPreviewUserSubscribe();
                break;
            case 403:// 取消订阅
                clickPreviewUserUnSubscribe();
                break;
            case 501:
                clickReviewPlay();
                break;
            case 502:
                clickReviewUserPayBuyPlay();
                break;
        }
    }

    @Override
    public void clickPreviewHost() {
        showLiveConfirmDialog(feed.isUpcoming());
    }

    @Override
    public void clickPreviewUserSubscribe() {
        // 1 subscribes and -1 unsubscribes; changeSubscribe sends the value and flips the button
        // on success.
        changeSubscribe((byte) 1);
    }

    @Override
    public void clickPreviewUserUnSubscribe() {
        changeSubscribe((byte) -1);
    }


    @Override
    public void clickLiveUserPlay() {
        playVideo(feed, -1);
    }

    @Override
    public void clickLiveUserPayBuyPlay() {
        showPurchaseDialog();
    }

    @Override
    public void clickReviewPlay() {
        playVideo(feed, -1);
    }

    @Override
    public void clickReviewUserPayBuyPlay() {
        showPurchaseDialog();
    }

    @Override
    protected void onBuyClicked() {
        // Only statuses 1 and 5 react; for status 4 nothing happens. The author, a free room or a
        // room that needs no purchase plays at once, following the same rule bindPriceInfo uses
        // for status 5.
        if (liveStatus == 1 || liveStatus == 5) {
            if (feed.isAuthorSelf() || isFree() || !feedDetail.isPurchaseRequired()) {
                playVideo(feed, -1);
            } else {
                showPurchaseDialog();
            }
        }
    }

    void showLiveConfirmDialog(boolean isLive) {
        // isLive picks between two dialog titles. Confirming opens the mode dialog, whose first
        // choice sends type 1 and whose second sends type 2 to changeLiveStatus.
        dataPlayDialog = new ConfirmDialog(isLive ? getResources().getString(R.string.dialog_title_live)
                : getResources().getString(R.string.dialog_title_live_time_out), getResources().getString(R.string.dialog_confirm_text_live));
        DialogUtils.showDialog(this, dataPlayDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLiveModeDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeLiveStatus((byte) 1);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeLiveStatus((byte) 2);
                    }
                });
            }
        }, null);
    }

    private void changeLiveStatus(final byte type) {
        // On success, the live room returned by this call, not the cached one, is handed to
        // startPusher.
        networkManager.changeLiveStatus(feed.getContentId(), type, new ResponseCallback<ChangeLiveStatusResponse>() {
            @Override
            public void onSuccess(ChangeLiveStatusResponse response) {
                hideLoading();
                startPusher(response.liveroom);
            }

            @Override
            public void onFailure(BaseException e) {
                hideLoading();
                networkManager.handleError(e);
            }
        });
    }

    private void startPusher(final LiveRoom liveRoom) {
        // The flag is set before asking for permission, so a second call while the first is
        // pending does nothing; onPermissionRequest clears it so a later attempt can run.
        if (!broadcastStarted) {
            broadcastStarted = true;
            showText("开播成功！");
            PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionGranted(int requestCode) {
                    // Room type 2 opens PusherActivity; type 1 and any other type open
                    // LandPusherActivity.
                    switch (liveRoom.getType()) {
                        case 1:
                            LandPusherActivity.start(LiveRoomDActivity.this, liveRoom);
                            break;
                        case 2:
                            PusherActivity.start(LiveRoomDActivity.this, liveRoom);
                            break;
                        default:
                            LandPusherActivity.start(LiveRoomDActivity.this, liveRoom);
                            break;
                    }
                }

                @Override
                public void onPermissionRequest(int requestCode) {
                    broadcastStarted = false;
                }
            };
            getRecordVideoPermission(callback);
        }

    }


    private void changeSubscribe(final byte action) {
        networkManager.subscribeLiveRoom(feed.getFeedId(), action,
                new ResponseCallback<SubscribeResponse>() {
                    @Override
                    public void onSuccess(SubscribeResponse rsp) {
                        hideLoading();
                        // Only a status of "SUCCESS" updates the button; any other status just
                        // hides the loading indicator.
                        if ("SUCCESS".equals(rsp.getStatus())) {
                            if (action == 1) {
                                showText("预约成功");
                                disableSubscribeBtn();
                            } else {
                                showText("取消预约成功");
                                enableSubscribeBtn();
                            }
                        }
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        hideLoading();
                        networkManager.handleError(e);
                    }
                });
    }

    @Override
    public void disableSubscribeBtn() {
        // Sets buttonState to 403 so the next play click unsubscribes; enableSubscribeBtn mirrors
        // this with 402.
        renderPreviewUserHandled();
        buttonState = 403;
    }

    @Override
    public void enableSubscribeBtn() {
        renderPreviewUserOrigin();
        buttonState = 402;
    }

    private void bindFeedDetail() {
        // Rebinds after a status change or event. The title and time are always rebound; the count
        // and play button only for statuses 1 and 5, each branch also resetting buttonState. A
        // status 1 viewer matching neither check keeps the old code.
        bindTitle(feed.getSubtitle());
        bindTimeInfo();
        switch (liveStatus) {
            case 1:
                renderLivePeopleNum();
                if (hasPurchased()) {
                    buttonState = 102;
                    renderLiveUserPayOrigin();
                } else if (isFree()) {
                    buttonState = 101;
                    renderLiveUserFree();
                }
                break;
            case 5:
                renderReviewPeopleNum();
                if (isFree()) {
                    buttonState = 501;
                    renderReviewUserFree();
                } else if (hasPurchased()) {
                    buttonState = 502;
                    renderReviewUserPayOrigin();
                } else if (needsPurchase()) {
                    buttonState = 501;
                    renderReviewUserPayHandled();
                }
                break;
        }
    }

    @Override
    protected void bindSeriesId(long seriesId) {
        // Orders the series with type 1. On success, loginAndRefresh reloads the user state; on
        // failure, the error is handled and loading is hidden.
        networkManager.createOrder(seriesId, null, (byte) 1,
                new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse rsp) {
                        loginAndRefresh();
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        hideLoading();
                        networkManager.handleError(e);
                    }
                });
    }

    @Override
    protected void refreshUserState() {
        // Goes through onFeedDetailResponse and refreshLiveRoom with callType 3, which ends in
        // initTagsList.
        requestFeedDetail((byte) 3);
    }

    private void initTagsList() {
        // For statuses 1 and 5, switches the button to its bought look, shows the video button,
        // sets the play code and starts playback at once; other statuses do nothing.
        switch (liveStatus) {
            case 1:
                renderLiveUserPayHandled();
                bindAlbum();
                buttonState = 101;
                playVideo(feed, -1);
                break;
            case 5:
                renderReviewUserPayHandled();
                bindAlbum();
                buttonState = 501;
                playVideo(feed, -1);
                break;
        }
    }

    @Override
    protected ConfirmDialog createPayDialog() {
        // Differs from createChargeDialog only in the final flag, true here. Both keep the dialog
        // in dataPlayDialog and show the price against the user's undrawableBalance.
        dataPlayDialog = new ConfirmDialog("", feed.getPrice(), userManager.getUser().undrawableBalance,
                getResources().getString(R.string.dialog_confirm_text_purchase), true);
        return dataPlayDialog;
    }

    @Override
    protected ConfirmDialog createChargeDialog() {
        dataPlayDialog = new ConfirmDialog("", feed.getPrice(), userManager.getUser().undrawableBalance,
                getResources().getString(R.string.dialog_confirm_text_purchase), false);
        return dataPlayDialog;
    }

    @Override
    protected void playFeed(WrappedFeed feed, int requestCode) {
        // A non-empty thumb URL is passed to showText and nothing plays. Display type 1 opens a
        // player activity for a result: PlayerActivity when feedStatus is 2, LandPlayerActivity
        // otherwise. Other display types play inline from getPosterUrl.
        if (!TextUtils.isEmpty(feed.getThumbUrl())) {
            showText(feed.getThumbUrl());
        } else {
            if (feed.getDisplayType() == 1) {
                if (feed.getFeedStatus() == 2) {
                    PlayerActivity.startForResult(this, feed);
                } else {
                    LandPlayerActivity.startForResult(this, feed);
                }
            } else {
                // Recording is turned on for every request code except -2; all calls in this class
                // pass -1.
                if (requestCode != -2) {
                    vodPlayer.setNeedRecord(true);
                }
                startPlayback(feed.getPosterUrl());
            }
        }
    }

    /**
     * EventBus handler that forces status 5, rebinds, and plays the event's value in full screen.
     * lastLiveStatus is left as it was, so the next play click compares the server status with the
     * one loaded earlier.
     */
    @Subscribe
    public void onEventMainThread(EmptyHolder8 holder) {
        liveStatus = 5;
        bindFeedDetail();
        startPlayback(holder.getValue().toString());
        toggleFullScreen();
    }

    @Override
    public String getPageName() {
        return "直播详情页";
    }


}
