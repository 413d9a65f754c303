/*
 * Shows an album's detail screen on top of the shared feed-detail base, handing network work to an
 * AlbumPresenter built in initView from the intent's feed_id. Screen actions call fetchDetail with
 * a byte code and a position: 1 on open, 2 for playFeed or after a play record upload, 5 for
 * playFeedMiddle and justBuyOrPlay. The overrides fill in album state and render a horizontal list
 * of episode buttons. initData must run before showShare, playTrailer or the purchase dialogs,
 * because it sets album and albumId. checkPurchase chooses between a recharge dialog, a purchase
 * dialog, or going straight to checkNetworkData.
 */
package com.sohu.sohulive.activity.feeddetail.album;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.live.common.bean.Album;
import com.live.common.bean.Feed;
import com.live.common.util.DialogConfig;
import com.live.common.util.DialogUtils;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.RechargeActivity;
import com.sohu.sohulive.activity.feeddetail.AlbumItemAdapter;
import com.sohu.sohulive.activity.feeddetail.model.FeedDetailBean;
import com.sohu.sohulive.activity.feeddetail.base.BaseFeedDetailActivity;
import com.sohu.sohulive.activity.player.model.PlayData;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AlbumDetailActivity extends BaseFeedDetailActivity {

    /**
     * Holds feedDetail, which wrapPlayData reads instead of the album field.
     */
    private AlbumPresenter albumPresenter;

    /**
     * Null until initData runs, so playTrailer depends on that call having happened.
     */
    private Album album;
    private long albumId;

    public AlbumDetailActivity() {
    }

    @Override
    protected void initView() {
        showLoading("");

        // A missing extra gives 0, and that 0 is still passed to the presenter.
        this.feedId = this.getIntent().getLongExtra("feed_id", 0L);
        this.albumPresenter = new AlbumPresenter(this.feedId, this, this.networkManager, this.userManager);
        albumPresenter.fetchDetail((byte) 1, 0);
    }

    @Override
    public void initData(FeedDetailBean feedDetailBean) {
        this.album = feedDetailBean.getAlbum();
        // getAlbum must not return null, or this line throws.
        this.albumId = album.getId();
        this.playType = feedDetailBean.getPlayType();
    }

    @Override
    protected void toggleFollow() {
        this.albumPresenter.toggleFollow();
    }

    @Override
    public void showShare(View view, AlertDialog dialog) {
        this.enableDialogShare(view, this.albumId, this.playType, dialog);
    }

    @Override
    public void playFeed(final int position) {
        MobclickAgent.onEvent(this.getBaseContext(), "detail_album_watch");

        this.showLoading("");
        // Forwards the tapped position so the presenter can act on that item.
        albumPresenter.fetchDetail((byte) 2, position);
    }


    @Override
    public void playFeedMiddle(final int position) {
        this.showLoading("");
        albumPresenter.fetchDetail((byte) 5, position);
    }

    @Override
    public void renderAlbumItemPlayBtn(List<Feed> list, String title) {
        // Each call reveals the list views and replaces any earlier adapter with a new one.
        albumItemBtnTv.setVisibility(View.VISIBLE);
        albumItemPlayBtnRv.setVisibility(View.VISIBLE);
        albumItemBtnLine.setVisibility(View.VISIBLE);
        this.albumItemPlayBtnAdapter = new AlbumItemAdapter(this, list);
        this.albumItemPlayBtnAdapter.setOnItemClickListener(new AlbumItemAdapter.OnAlbumItemClickListener() {
            @Override
            public void onItemClick(Feed feed, int index) {
                // Every item click uses the title passed to this render call.
                albumItemJump(feed, index, title);
            }
        });

        // Horizontal, not reversed, so index 0 appears at the left.
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.albumItemPlayBtnRv.setLayoutManager(this.layoutManager);
        this.albumItemPlayBtnRv.setAdapter(this.albumItemPlayBtnAdapter);
    }

    @Override
    public void renderAlbumPlayBtn(int curPos) {
        // playSection is one-based: curPos 0 gives playSection 1. renderAlbumItemPlayBtn must have
        // run first, or the adapter is null.
        albumIndex = curPos;
        playSection = curPos + 1;
        this.albumItemPlayBtnAdapter.setSelectedPosition(curPos);
        this.albumItemPlayBtnAdapter.notifyDataSetChanged();
        Log.d("2018年01月22日", "===render mid btn \npos:" + curPos + "\nadapter size:" + this.albumItemPlayBtnAdapter.getItemCount());
    }

    @Override
    public void scrollToCurAlbumItem(final int index) {
        this.albumItemPlayBtnRv.scrollToPosition(index);
    }

    @Override
    public void justBuyOrPlay(final int position) {
        // Same code 5 as playFeedMiddle, but no loading indicator is shown.
        this.albumPresenter.fetchDetail((byte) 5, position);
    }

    public void scrollToFirstAlbumItem() {
        // Targets the videos label just below the header: a top of 800 with a header height of 200
        // scrolls to 600, animated over 300 ms.
        int scrollY = this.feedDetailVideosStrTv.getTop() - this.feedDetailHeaderBgRl.getHeight();
        this.feedDetailContainerNsv.smoothScrollTo(0, scrollY, 300);
    }

    void checkPurchase(FeedDetailBean feedDetailBean, int position) {
        // compareTo above 0 means the price is strictly greater, so a price of 10 against a
        // balance of 10 takes the purchase branch.
        if (feedDetailBean.needsPurchase()) {
            // Price above the balance: the confirm button leads to recharging instead of buying
            if (feedDetailBean.getPrice().compareTo(this.userManager.getUserInfo().undrawableBalance) > 0) {
                // Differs from the affordable branch only in the final flag and in the click
                // action.
                dataDialog = new DialogConfig(getResources().getString(R.string.dialog_title_feed_type_album),
                        feedDetailBean.getPrice(),
                        this.userManager.getUserInfo().undrawableBalance,
                        getResources().getString(R.string.dialog_confirm_text_purchase), false);
                DialogUtils.showDialog((Activity) this, dataDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RechargeActivity.Start(v.getContext());
                    }
                }, null);

            } else {
                dataDialog = new DialogConfig(getResources().getString(R.string.dialog_title_feed_type_album),
                        feedDetailBean.getPrice(),
                        userManager.getUserInfo().undrawableBalance,
                        getResources().getString(R.string.dialog_confirm_text_purchase), true);
                DialogUtils.showDialog((Activity) this, dataDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlbumDetailActivity.this.showLoading(null);
                        // Shows loading, then asks the presenter to run item action 4 for this
                        // position on the current album.
                        AlbumDetailActivity.this.albumPresenter.performItemAction(albumId, (byte) 4, position);
                    }
                }, null);
            }

        } else {
            // No purchase is needed, so the position goes straight to the network check.
            checkNetworkData(position);
        }
    }

    @Override
    public void playTrailer() {
        MobclickAgent.onEvent(this.getBaseContext(), "detail_album_watch_trailer");
        // Takes the player type from the album's preview type and passes -1 as the position.
        playerType = album.getPreviewType();
        checkNetworkData(-1);
    }

    @Override
    public void wrapPlayData(final int playerType) {
        // Builds play data from the presenter's current detail, not from the album field.
        this.play(new PlayData(this.albumPresenter.feedDetail.getAlbum(), playerType));
    }

    void initState() {
        dataDialog = new DialogConfig(getResources().getString(R.string.dialog_title_stop_shell),
                getResources().getString(R.string.dialog_confirm_text_stop_shell));
        DialogUtils.showDialog((Activity) this, dataDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming runs action -2 on the current album.
                AlbumDetailActivity.this.albumPresenter.performAction(albumId, (byte) -2);
            }
        }, null);
    }

    @Override
    protected void onPlayRecordUploaded() {
        // Refreshes with code 2 and position -3 once the play record has been uploaded.
        this.albumPresenter.fetchDetail((byte) 2, -3);
    }
}
