/*
 * Detail screen for a free or paid short video, filled in through the BaseFeedDActivity overrides.
 * A detail response is wrapped into feedDetail and feed. The bind methods read both fields, so
 * they depend on a response having arrived. From whether the viewer is the author, whether the
 * video is free and whether purchase is required, they choose the button text, the counter label
 * and a play-or-buy state. purchaseState links bindPriceInfo to onPlayClicked. A finished purchase
 * arrives in onPurchaseRefreshed, which unlocks the video and plays it. Tapping a related video
 * opens its detail screen and closes this one.
 */
package com.sohu.sohulive.activity.feeddetail.smallvideo;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.Feed;
import com.live.common.util.ConfirmDialog;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feeddetail.adapter.FeedVideoAdapter;
import com.sohu.sohulive.activity.feeddetail.base.BaseFeedDActivity;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailClickContract;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailRenderContract;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailStarter;
import com.sohu.sohulive.activity.feeddetail.data.WrappedFeed;
import com.sohu.sohulive.activity.feeddetail.data.WrappedFeedDetail;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.FeedDetailInfoResponse;

import java.util.List;

/**
 * Title :微电影
 */
public class SmallVideoDActivity extends BaseFeedDActivity
        implements FeedDetailClickContract.PlayClickCallback,
        FeedDetailRenderContract.HostUserStateRenderer,
        FeedDetailRenderContract.PeopleNumDisplay {
    /**
     * Holds 201 or 202 once bindPriceInfo has run. Its initial 0 matches no case, so onPlayClicked
     * ignores taps until then.
     */
    private int purchaseState;

    @Override
    protected void onFeedDetailResponse(FeedDetailInfoResponse infoResponse, byte from) {
        hideLoading();

        // Both fields are rebuilt from every response. A later request, such as the one
        // refreshUserState makes, therefore replaces the data that all bind methods read.
        feedDetail = new WrappedFeedDetail(infoResponse);
        feed = feedDetail.getFeed();
    }

    @Override
    protected void bindTitle(String title) {
        feedDetailTitleTv.setText(title);
    }

    @Override
    protected void bindRecommendList(List<Feed> list) {
        feedDetailVideosStrTv.setText("相关视频");
        // Two-column grid for the related videos.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        FeedVideoAdapter videoAdapter = new FeedVideoAdapter(this, list);
        videoAdapter.setOnItemClickListener(new FeedVideoAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(Feed feed, int pos) {
                // Opens the tapped video's detail screen by its id and type. It then finishes this
                // screen, so the new detail replaces it instead of stacking on top.
                FeedDetailStarter.startFeedDetail(SmallVideoDActivity.this, feed.getId(), feed.getType());
                finish();
            }
        });
        feedDetailVideosRv.setLayoutManager(layoutManager);
        feedDetailVideosRv.setAdapter(videoAdapter);
        // Turns off nested scrolling so the grid moves with its enclosing scroll container instead
        // of scrolling on its own.
        feedDetailVideosRv.setNestedScrollingEnabled(false);
    }

    @Override
    protected void bindActionButtons() {
        // The full-video button appears if any of these holds: the cover URL is empty, the viewer
        // is the author, the video is free, or no purchase is required. Only a video with a cover,
        // not by the viewer, not free and requiring purchase gets the trailer button.
        if (TextUtils.isEmpty(feed.getCoverUrl()) || feed.isAuthorSelf() || isFree() || !feedDetail.isPurchaseRequired()) {
            bindAlbum();
        } else {
            showTrailerButton();
        }
    }

    /**
     * 观看正片 按钮状态
     */
    @Override
    protected void bindAlbum() {
        videoBtn.setVisibility(View.VISIBLE);
        trailerPlayBtn.setVisibility(View.GONE);
    }

    @Override
    protected void bindPlayButton() {
        // The checks run in priority order, so the author of a paid video still gets the author
        // text. If none of the four holds, no render method runs and the button keeps its previous
        // text.
        if (feed.isAuthorSelf()) {
            renderHost();
        } else if (isFree()) {
            renderUserFree();
        } else if (hasPurchased()) {
            renderUserPayOrigin();
        } else if (needsPurchase()) {
            renderUserPayHandled();
        }
    }

    /**
     * 主创 按钮状态
     */
    @Override
    public void renderHost() {
        btnTextTv.setText("观看正片");
    }

    /**
     * 付费 按钮状态
     */
    @Override
    public void renderUserPayHandled() {
        // Hides the price and shows the bought marker. onPurchaseRefreshed also calls this after a
        // successful purchase.
        btnPriceTv.setVisibility(View.GONE);
        btnTextTv.setText("观看正片");
        btnBoughtTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void renderUserPayOrigin() {
        // Shows only the whole-number part of the price, so a price of 9.9 displays as 9.
        btnPriceTv.setText(feed.getPrice().intValue() + "");
        btnTextTv.setText("观看正片");
    }

    @Override
    public void renderUserFree() {
        btnTextTv.setText("免费观看正片");
    }

    @Override
    protected void bindAlbumInfo() {
        // The author of a paid video sees the purchase-count label. Everyone else, including the
        // author of a free video, sees the participation label.
        if (feed.isAuthorSelf() && !isFree()) {
            renderRealPeopleNum();
        } else {
            renderPeopleNum();
        }
    }

    @Override
    public void renderRealPeopleNum() {
        participantNumStrTv.setText("购买人数：");
        feedDetailPeopleNumTv.setText(feed.getCommentCount());
    }

    @Override
    public void renderPeopleNum() {
        participantNumStrTv.setText("参与人数：");
        feedDetailPeopleNumTv.setText(feed.getViewCount());
    }

    @Override
    protected void bindPriceInfo() {
        // 201: play directly, 202: purchase first
        if (feed.isAuthorSelf() || isFree() || !feedDetail.isPurchaseRequired()) {
            purchaseState = 201;
        } else {
            purchaseState = 202;
        }
    }

    @Override
    protected void onPlayClicked() {
        // The value comes from bindPriceInfo or onPurchaseRefreshed. Any other value, including
        // the initial 0, ignores the tap.
        switch (purchaseState) {
            case 201:
                clickPlay();
                break;
            case 202:
                clickUserPayBuyPlay();
                break;
            default:
                break;
        }
    }

    /**
     * 免费播放点击
     */
    @Override
    public void clickPlay() {
        playVideo(feed, -1);
    }

    /**
     * 付费 按钮点击
     */
    @Override
    public void clickUserPayBuyPlay() {
        showPurchaseDialog();
    }

    /**
     * 付费 购买成功
     */
    @Override
    protected void onPurchaseRefreshed(){
        // Order matters. The button is first switched to its bought state and the full-video
        // button is shown. purchaseState then becomes 201, so later play taps go straight to
        // clickPlay instead of reopening the purchase dialog. Only then does playback start.
        renderUserPayHandled();
        bindAlbum();
        purchaseState = 201;
        playVideo(feed, -1);
    }

    @Override
    protected void refreshUserState() {
        // Requests the detail again, so onFeedDetailResponse rebuilds feed and feedDetail with the
        // user's current state.
        requestFeedDetail((byte) 3);
    }

    @Override
    protected void onBuyClicked() {
        // Uses the same condition as bindPriceInfo, but evaluates it at tap time instead of
        // reading purchaseState.
        if (feed.isAuthorSelf() || isFree() || !feedDetail.isPurchaseRequired()) {
            playVideo(feed, -1);
        } else {
            showPurchaseDialog();
        }
    }

    @Override
    protected void bindSeriesId(long seriesId) {
        // Creates an order for the series. On success it calls loginAndRefresh. On failure it
        // hides the loading indicator and passes the error to the network manager.
        networkManager.createOrder(null, seriesId, (byte) 2, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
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
    protected ConfirmDialog createPayDialog() {
        // Both dialogs show the feed price against the user's undrawable balance, with the
        // purchase confirm text. They differ only in the last flag, true here and false in
        // createChargeDialog. Each call stores its dialog in dataPlayDialog, replacing any earlier
        // one.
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
    protected void playFeed(WrappedFeed feed, int position) {
        // The feed parameter hides the field of the same name. Playback starts from the poster URL
        // only when the thumb URL is empty; otherwise the thumb URL goes to showText and nothing
        // plays. A position of -2 skips turning on play recording, and any other position turns it
        // on.
        if (TextUtils.isEmpty(feed.getThumbUrl())) {
            if (position != -2) {
                vodPlayer.setNeedRecord(true);
            }
            startPlayback(feed.getPosterUrl());
        } else {
            showText(feed.getThumbUrl());
        }
    }

    @Override
    public String getPageName() {
        return "视频详情页";
    }
}
