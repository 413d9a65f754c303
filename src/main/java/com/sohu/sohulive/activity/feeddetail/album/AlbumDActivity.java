/*
 * Drives the album detail screen: once the base activity delivers the detail response, it renders
 * the title, the people count and an action button whose behaviour depends on whether the viewer
 * is the author, whether the album is free and whether it has been bought. bindPriceInfo sets a
 * numeric buttonState, which changes again after a purchase or a stop-selling call, and
 * onPlayClicked dispatches on it. playSectionIndex holds the 1-based episode being played. The
 * vertical episode list, the horizontal play-button strip, the player's next-episode callback and
 * the stored play record all share it, while adapters and the player take the 0-based
 * playSectionIndex - 1.
 */
package com.sohu.sohulive.activity.feeddetail.album;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.Feed;
import com.live.common.util.ConfirmDialog;
import com.live.common.util.DialogUtils;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feeddetail.adapter.FeedDetailPlayAdapter;
import com.sohu.sohulive.activity.feeddetail.base.BaseFeedDActivity;
import com.sohu.sohulive.activity.feeddetail.base.ButtonStateContract;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailClickContract;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailRenderContract;
import com.sohu.sohulive.activity.feeddetail.data.AlbumItemAdapter;
import com.sohu.sohulive.activity.feeddetail.data.WrappedFeed;
import com.sohu.sohulive.activity.feeddetail.data.WrappedFeedDetail;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.FeedDetailInfoResponse;
import com.sohu.sohulive.response.UpdateAlbumResponse;
import com.sohu.sohulive.view.plugin.livingview.LeadingIndentSpan;
import com.sohu.sohulive.view.plugin.player.VodPlayer;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * 合辑详情页
 */
public class AlbumDActivity extends BaseFeedDActivity
        implements FeedDetailClickContract.ViewClickCallback, FeedDetailRenderContract.BuyStateRenderer,
        FeedDetailRenderContract.PeopleNumRenderer, ButtonStateContract.ButtonDisabler {
    @BindView(R.id.album_view)
    ImageView albumView;
    @BindView(R.id.btn_album_free_tv)
    TextView btnAlbumFreeTv;
    @BindView(R.id.album_child_play_btn_rv)
    RecyclerView albumItemPlayBtnRv; // 合辑的播放按按钮
    @BindView(R.id.album_item_btn_tv)
    TextView albumItemBtnTv;
    @BindView(R.id.album_item_btn_line)
    View albumItemBtnLine;

    // 301 已停售, 302 可停售, 303 查看合辑, 304 购买合辑
    private int buttonState;
    /**
     * 1-based episode whose saved playback position is restored only once. It is set from the
     * response and replaced with -2 after the seek is applied.
     */
    private int pendingSeekIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate so that advancing through the player's own next control also
        // updates playSectionIndex and the highlighted strip item.
        initAlbumNextPlayListener();
    }

    @Override
    protected void onFeedDetailResponse(FeedDetailInfoResponse data, byte dataSource) {
        hideLoading();
        feedDetail = new WrappedFeedDetail(data);
        feed = feedDetail.getFeed();
        // The server's play section is 1-based. Copying it into pendingSeekIndex marks that
        // episode as the one that resumes from feed.getPlayTime() in playEpisodes.
        playSectionIndex = feed.getPlaySection();
        pendingSeekIndex = playSectionIndex;
    }


    @Override
    protected void bindTitle(String title) {
        albumView.setVisibility(View.VISIBLE);
        float fontSpacing = feedDetailTitleTv.getPaint().getFontSpacing();
        // Counts the whole text lines that fit in 20dp, truncated toward zero. For example, 60px
        // over a 50px font spacing gives 1, and anything under one line gives 0.
        int line = (int) (SmartUtil.dp2px(20.0F) / fontSpacing);
        // The second argument is 20dp plus 20 extra pixels, and the span covers the entire title
        // with inclusive ends.
        LeadingIndentSpan lis = new LeadingIndentSpan(line, (SmartUtil.dp2px(20.0F) + 20));
        SpannableString ss = SpannableString.valueOf(title);
        ss.setSpan(lis, 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        feedDetailTitleTv.setText(ss);
    }

    @Override
    protected void bindActionButtons() {
        // The full album button shows when there is no cover URL, the viewer is the author, the
        // album is free or no purchase is required. Only a viewer who still has to pay gets the
        // trailer button.
        if (TextUtils.isEmpty(feed.getCoverUrl()) || feed.isAuthorSelf() || isFree() || !feedDetail.isPurchaseRequired()) {
            bindAlbum();
        } else {
            showTrailerButton();
        }
    }

    @Override
    protected void bindAlbum() {
        albumBuyOrPlayBtn.setVisibility(View.VISIBLE);
        trailerPlayBtn.setVisibility(View.GONE);
    }

    @Override
    protected void bindPlayButton() {
        // Checks run in priority order: author, then free, then bought, then needing purchase. If
        // none holds, the button text is left as it was.
        if (feed.isAuthorSelf()) {
            if (loadData()) {
                renderHostHandled();
            } else {
                renderHostOrigin();
            }
        } else if (isFree()) {
            renderUserFree();
        } else if (hasPurchased()) {
            renderUserPayOrigin();
        } else if (needsPurchase()) {
            renderUserPayHandled();
        }
    }

    private boolean loadData() {
        // Compares against the same -2 that updateAlbumState sends and that bindPriceInfo maps to
        // state 301.
        return feed.getAlbumType()==-2;
    }

    @Override
    public void renderHostHandled() {
        feedDetailPlayBtn.setBackground(getResources().getDrawable(R.color.G3));
        btnTextTv.setText("\u5df2\u505c\u552e");
    }

    @Override
    public void renderHostOrigin() {
        btnTextTv.setText("\u505c\u552e");
    }

    @Override
    public void renderUserPayHandled() {
        btnPriceTv.setVisibility(View.GONE);
        btnTextTv.setText("\u67e5\u770b\u5408\u8f91");
        btnBoughtTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void renderUserPayOrigin() {
        btnPriceTv.setText("" + feed.getPrice().intValue());
        btnTextTv.setText("\u8d2d\u4e70\u5408\u8f91");
    }

    @Override
    public void renderUserFree() {
        btnTextTv.setText("\u67e5\u770b\u5408\u8f91");
        btnAlbumFreeTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindAlbumInfo() {
        // Only the author of a non-free album gets renderRealPeopleNum with the comment count.
        // Every other case gets renderPeopleNum with the view count.
        if (feed.isAuthorSelf() && !isFree()) {
            renderRealPeopleNum();
        } else {
            renderPeopleNum();
        }
    }

    @Override
    public void renderRealPeopleNum() {
        participantNumStrTv.setText("\u8d2d\u4e70\u4eba\u6570\uff1a");
        feedDetailPeopleNumTv.setText(feed.getCommentCount());
    }

    @Override
    public void renderPeopleNum() {
        participantNumStrTv.setText("\u53c2\u4e0e\u4eba\u6570\uff1a");
        feedDetailPeopleNumTv.setText(feed.getViewCount());
    }

    @Override
    protected void bindRecommendList(List<Feed> feedList) {
        // The episode total comes straight from feedList.size(), so an empty list still renders
        // the heading with zero.
        String recommendStr = "\u5408\u8f91\u5217\u8868\uff08\u5171" + feedList.size() + "\u671f\uff09";
        feedDetailVideosStrTv.setText(recommendStr);
        // Set up the adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        AlbumItemAdapter adapter = new AlbumItemAdapter(this, feedList);
        adapter.setOnItemClickListener(new AlbumItemAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(Feed feed, int position) {
                // A tap in the vertical list first scrolls the horizontal strip to the same
                // 0-based position so both lists point at the tapped episode, then records and
                // plays it.
                scrollEpisodeListTo(position);
                albumItemClick(position);
            }
        });
        feedDetailVideosRv.setLayoutManager(layoutManager);
        feedDetailVideosRv.setAdapter(adapter);
        feedDetailVideosRv.setNestedScrollingEnabled(false);
        setupEpisodeList(feedList);
        // Scrolls the strip to playSectionIndex - 1. A section of 0 gives -1, which
        // scrollEpisodeListTo ignores.
        scrollEpisodeListTo(playSectionIndex - 1);
    }

    /**
     * 设置合辑中每个分片
     */
    private void setupEpisodeList(List<Feed> feedList) {
        albumItemBtnTv.setVisibility(View.VISIBLE);
        albumItemPlayBtnRv.setVisibility(View.VISIBLE);
        albumItemBtnLine.setVisibility(View.VISIBLE);

        // renderMidCurVideo calls through this inherited field, so episode highlighting works only
        // after this method has run.
        albumItemPlayBtnAdapter = new FeedDetailPlayAdapter(this, feedList);

        albumItemPlayBtnAdapter.setOnItemClickListener(new FeedDetailPlayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Feed feed, int position) {
                albumItemClick(position);
            }
        });

        tagLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        albumItemPlayBtnRv.setLayoutManager(tagLayoutManager);
        albumItemPlayBtnRv.setAdapter(albumItemPlayBtnAdapter);
        // Highlights the initial episode. renderMidCurVideo converts the 1-based index and skips
        // 0.
        renderMidCurVideo(playSectionIndex);
    }

    /**
     * 点击分片的条目触发的动作
     */
    public void albumItemClick(int position) {
        HashMap map = new HashMap<>();
        // The analytics position is 1-based, so tapping position 0 reports "1".
        map.put("recommand_pos", "" + (position + 1));
        MobclickAgent.onEvent(getBaseContext(), "detail_related_button", map);

        // Recording must come first because onBuyClicked plays playSectionIndex - 1. Tapping
        // position 2 stores 3 and plays index 2, or opens the purchase dialog for a viewer who has
        // not paid.
        recordPlaySection(position);
        onBuyClicked();
    }

    private void recordPlaySection(int index) {
        // Converts the 0-based position to the 1-based section and persists it under
        // playSectionRecord.
        playSectionIndex = index + 1;
        playRecordStore.putInt("playSectionRecord", playSectionIndex);
    }

    /**
     * @param index 播放的音视频的位置
     */
    public void renderMidCurVideo(int index) {
        // Index 3 highlights adapter position 2, while index 0 or below leaves the highlight
        // unchanged. notifyDataSetChanged redraws the whole strip.
        int target = index - 1;
        if (target < 0) {
            return;
        }
        albumItemPlayBtnAdapter.setPlayingPosition(target);
        albumItemPlayBtnAdapter.notifyDataSetChanged();
    }

    private void scrollEpisodeListTo(int index) {
        if (index < 0) {
            return;
        }
        albumItemPlayBtnRv.scrollToPosition(index);
    }

    private void scrollFeedTo(int y) {
        // Scrolls the outer container vertically over 300 ms, with x held at 0.
        feedDetailContainerNsv.smoothScrollTo(0, y, 300);
    }

    private void initComponents() {
        // Builds the stop-selling confirmation. Only the confirm listener acts, and null is passed
        // for the second listener.
        dataPlayDialog = new ConfirmDialog(
                getResources().getString(R.string.dialog_title_stop_shell),
                getResources().getString(R.string.dialog_confirm_text_stop_shell));
        DialogUtils.showDialog(this, dataPlayDialog, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends album type -2 for this content, the value that loadData and bindPriceInfo
                // compare against.
                updateAlbumState(feed.getContentId(), (byte) -2);
            }
        }, (View.OnClickListener) null);
    }

    private void updateAlbumState(long contentId, byte type) {
        networkManager.updateAlbum(contentId, type, new ResponseCallback<UpdateAlbumResponse>() {
            @Override
            public void onSuccess(UpdateAlbumResponse data) {
                hideLoading();
                // On success the button switches to the host-handled rendering and state 301.
                // onPlayClicked ignores 301, so tapping the button no longer reopens the dialog.
                disableBtn();
            }

            @Override
            public void onFailure(BaseException e) {
                hideLoading();
                networkManager.handleError(e);
            }
        });
    }

    @Override
    public void disableBtn() {
        renderHostHandled();
        buttonState = 301;
    }

    @Override
    protected void refreshUserState() {
        requestFeedDetail((byte) 3);
    }

    @Override
    protected void onPurchaseRefreshed() {

        renderUserPayHandled();
        // A section of 0 is raised to 1 so that playback starts at index 0 rather than -1.
        if (playSectionIndex==0){
            playSectionIndex=1;
        }
        bindAlbum();
        // State 303 makes the next button tap scroll to the episode list instead of offering the
        // purchase again.
        buttonState = 303;

        playVideo(feed, playSectionIndex - 1);
    }

    @Override
    protected void bindPriceInfo() {
        // For the author, album type -2 gives 301 and any other type gives 302. For other viewers,
        // a free album or one with no purchase requirement gives 303, and otherwise 304.
        if (feed.isAuthorSelf()) {
            if (feed.getAlbumType() != -2) {
                buttonState = 302;
            } else {
                buttonState = 301;
            }
        } else {
            if (isFree() || !feedDetail.isPurchaseRequired()) {
                buttonState = 303;
            } else {
                buttonState = 304;
            }
        }
    }

    @Override
    protected void onPlayClicked() {
        // State 301, and any value not listed, does nothing.
        switch (buttonState) {
            case 302:
                clickHostOffTheShelf();
                break;
            case 303:
                clickUserView();
                break;
            case 304:
                clickUserPayBuyView();
                break;
        }
    }

    @Override
    public void clickHostOffTheShelf() {
        initComponents();
    }

    @Override
    public void clickUserView() {
        // The target y is the list heading's top minus the header's height, which offsets the
        // heading from the top by the header's height.
        scrollFeedTo(feedDetailVideosStrTv.getTop() - feedDetailHeaderBgRl.getHeight());
    }

    @Override
    public void clickUserPayBuyView() {
        showPurchaseDialog();
    }

    @Override
    protected void onBuyClicked() {
        // This is the same check as bindActionButtons without the cover URL test: those viewers
        // play at once, and everyone else sees the purchase dialog.
        if (feed.isAuthorSelf() || isFree() || !feedDetail.isPurchaseRequired()) {
            if (playSectionIndex==0){
                playSectionIndex=1;
            }
            playVideo(feed, playSectionIndex - 1);
        } else {
            showPurchaseDialog();
        }
    }

    @Override
    protected void bindSeriesId(long seriesId) {
        // Orders the series with order type 4. On success, loginAndRefresh takes over, and the
        // loading indicator is hidden here only on failure.
        networkManager.createContentOrder(seriesId, (byte) 4, new ResponseCallback<BaseResponse>() {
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
        // Differs from createChargeDialog only in the final true flag. Both build the dialog from
        // the feed price and the user's undrawableBalance and keep it in dataPlayDialog.
        dataPlayDialog = new ConfirmDialog(getResources().getString(R.string.dialog_title_feed_type_album),
                feed.getPrice(), userManager.getUser().undrawableBalance,
                getResources().getString(R.string.dialog_confirm_text_purchase), true);
        return dataPlayDialog;
    }

    @Override
    protected ConfirmDialog createChargeDialog() {
        dataPlayDialog = new ConfirmDialog(getResources().getString(R.string.dialog_title_feed_type_album),
                feed.getPrice(), userManager.getUser().undrawableBalance,
                getResources().getString(R.string.dialog_confirm_text_purchase), false);
        return dataPlayDialog;
    }


    private void initAlbumNextPlayListener() {
        vodPlayer.setOnAlbumNextPlayClickListener(new VodPlayer.AlbumNextPlayListener() {
            @Override
            public void onNextPlay(int index) {
                recordPlaySection(index);
                // The player reports a 0-based index. recordPlaySection stores index + 1, and
                // renderMidCurVideo subtracts one again, so index 4 records section 5 and
                // highlights position 4.
                renderMidCurVideo((index + 1));
            }
        });
    }

    @Override
    protected void playFeed(WrappedFeed feed, int index) {
        // Index -2 takes the thumb-or-poster path. Any other index reads that entry of
        // getTagIds(), so the index must be within that list's bounds: an empty entry plays the
        // getTagNames() list from that index, and a non-empty entry is shown as text.
        if (index == -2) {
            if (TextUtils.isEmpty(feed.getThumbUrl())) {
                startPlayback(feed.getPosterUrl());
            } else {
                showText(feed.getThumbUrl());
            }
        } else {
            // Recording is enabled only on the episode path, not for the -2 path.
            vodPlayer.setNeedRecord(true);
            if (TextUtils.isEmpty(feed.getTagIds().get(index))) {
                playEpisodes(feed.getTagNames(), index);
            } else {
                showText(feed.getTagIds().get(index));
            }
        }
    }

    private void playEpisodes(List<String> urls, int range) {
        trailerPlayBtn.setVisibility(View.GONE);
        albumBuyOrPlayBtn.setVisibility(View.GONE);
        feedDetailCoverIv.setVisibility(View.GONE);
        vodPlayer.setVisibility(View.VISIBLE);

        vodPlayer.hideControls();
        // A return of 0 shows the playing controls, highlights the current episode and scrolls to
        // the top. Any other return closes the activity.
        int playCount = vodPlayer.playList(urls, range);
        if (playCount == 0) {
            playStarted = true;
            renderMidCurVideo(playSectionIndex);
            vodPlayer.showPlayingControls();
            scrollFeedTo(0);
        } else {
            finish();
        }
        // 仅对最初记录的分片恢复播放进度
        if (range == pendingSeekIndex - 1) {
            vodPlayer.setResumePosition(feed.getPlayTime());
            pendingSeekIndex = -2;
        }
        // The controls are hidden 3 seconds after each call, whichever branch ran.
        controlsHandler.postDelayed(hideControlsTask, 3000L);
    }

    @Override
    protected void onResume() {
        // Each lifecycle callback runs the base class first, then forwards the same event to
        // vodPlayer.
        super.onResume();
        vodPlayer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        vodPlayer.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        vodPlayer.onDestroy();
    }

    @Override
    public String getPageName() {
        return "\u5408\u8f91\u8be6\u60c5\u9875";
    }
}
