/*
 * Shows the detail screen of a small-video feed. It passes user actions to a SmallVideoPresenter
 * and reacts to the results with analytics events, purchase dialogs and playback. initView reads
 * the feed id and requests the feed. initData then caches the video, its id and its play type,
 * which share, purchase and trailer read, so initData must run first. Full play goes back through
 * the presenter, while a trailer goes straight to the network check.
 */
package com.sohu.sohulive.activity.feeddetail.smallvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.live.common.bean.SmallVideo;
import com.live.common.util.DialogUtils;
import com.live.common.util.DialogConfig;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.RechargeActivity;
import com.sohu.sohulive.activity.feeddetail.model.FeedDetailBean;
import com.sohu.sohulive.activity.feeddetail.base.BaseFeedDetailActivity;
import com.sohu.sohulive.activity.player.model.PlayData;
import com.umeng.analytics.MobclickAgent;

public class SmallVideoDetailActivity extends BaseFeedDetailActivity {

    private SmallVideoPresenter presenter;

    private SmallVideo smallVideo;
    private long videoId;


    @Override
    protected void initView() {
        showLoading("");
        // A missing extra yields 0, which is still passed to the presenter.
        feedId = getIntent().getLongExtra("feed_id", 0);
        presenter = new SmallVideoPresenter(feedId, this, networkManager, userManager);
        presenter.requestFeed((byte) 1,0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("DIALOGGGGGG", "is finish");
    }

    @Override
    public void initData(FeedDetailBean detailBean) {
        smallVideo = detailBean.getSmallVideo();
        // Used for share and purchase instead of the intent's feedId.
        videoId = smallVideo.id;
        playType = detailBean.getPlayType();
    }

    @Override
    protected void toggleFollow() {
        presenter.toggleFollow();
    }

    @Override
    public void showShare(View view,final AlertDialog alertDialog) {
        enableDialogShare(view,videoId,playType,alertDialog);
    }

    @Override
    public void playFeed(int from) {
        MobclickAgent.onEvent(getBaseContext(), "detail_video_watch");
        showLoading("");
        // Unlike the live-room screen, playing re-requests the feed and passes on the caller's
        // from value.
        presenter.requestFeed((byte) 2,from);

    }

    @Override
    public void justBuyOrPlay() {
        presenter.requestFeed((byte) 6,0);
    }

    @Override
    public void playTrailer() {
        MobclickAgent.onEvent(getBaseContext(), "detail_video_watch_trailer");
        // Uses the cached video's preview type and passes -1, where the free full-play path in
        // onDetailLoaded passes 0.
        playerType = smallVideo.getPreviewType();
        checkNetworkData(-1);
    }

    void onDetailLoaded(FeedDetailBean detail) {
        playerType = detail.getPlayerType();
        if (detail.needsPurchase()) {
            // A positive compareTo means the price exceeds the balance. In that case the dialog is
            // built with false and its button only opens recharge; otherwise it is built with true
            // and its button buys.
            if (detail.getPrice().compareTo(userManager.getUserInfo().undrawableBalance) > 0) {
                dataDialog = new DialogConfig("",detail.getPrice(),userManager.getUserInfo().undrawableBalance,getResources().getString(R.string.dialog_confirm_text_purchase),false);
                DialogUtils.showDialog((Activity)this, dataDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RechargeActivity.Start(v.getContext());
                    }
                },null);
            } else {
                dataDialog = new DialogConfig("",detail.getPrice(),userManager.getUserInfo().undrawableBalance,getResources().getString(R.string.dialog_confirm_text_purchase), true);
                DialogUtils.showDialog((Activity)this, dataDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading(null);
                        presenter.purchase(videoId, (byte) 2, -2);
                    }
                }, null);

            }
        } else {
            checkNetworkData(0);
        }
    }

    @Override
    public void wrapPlayData(int from) {
        // Reads the presenter's current detail, not the smallVideo field.
        play(new PlayData(presenter.detail.getSmallVideo(), from));
    }

    @Override
    protected void onPlayRecordUploaded(){
        presenter.requestFeed((byte)2,-3);
    }
}
