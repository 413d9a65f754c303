/*
 * Shows the detail page of one feed item and plays its video in an embedded player that can switch
 * between portrait, landscape and a stretched in-place mode. onCreate binds the views, fetches the
 * detail for the "feed_id" extra, and sets up the player and an orientation sensor. The response
 * goes to the subclass through onFeedDetailResponse and is then bound to the cover, author, tags,
 * price and buttons. The zoom button, back key, player callbacks and sensor listener all share the
 * flags isFullScreen, inMiniMode, orientationChanging and autoRotateEnabled, which together decide
 * the layout. Purchase, playback and most button bindings are left to abstract hooks, and
 * onDestroy reports the playback position when a non-trailer video was played.
 */
package com.sohu.sohulive.activity.feeddetail.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.common.bean.Feed;
import com.live.common.bean.User;
import com.live.common.core.EventBusHelper;
import com.live.common.core.ImageLoader;
import com.live.common.event.Holders;
import com.live.common.util.ConfirmDialog;
import com.live.common.util.DialogUtils;
import com.live.common.util.ViewAnimUtils;
import com.live.common.widget.ToastHelper;
import com.sohu.que_ans.qapresenter.presenter.activity.EditQuestionActivity;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BasePermissionActivity;
import com.sohu.sohulive.activity.RechargeActivity;
import com.sohu.sohulive.activity.feeddetail.adapter.FeedDetailPlayAdapter;
import com.sohu.sohulive.activity.feeddetail.adapter.FeedTagAdapter;
import com.sohu.sohulive.activity.feeddetail.customview.SmoothScrollView;
import com.sohu.sohulive.activity.feeddetail.data.WrappedFeed;
import com.sohu.sohulive.activity.feeddetail.data.WrappedFeedDetail;
import com.sohu.sohulive.activity.feeddetail.data.WrappedTags;
import com.sohu.sohulive.activity.feeddetail.data.WrappedTrailer;
import com.sohu.sohulive.activity.personalhomepage.HomePageActivity;
import com.sohu.sohulive.activity.player.base.FastProgressEvent;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.FeedDetailInfoResponse;
import com.sohu.sohulive.response.FollowResponse;
import com.sohu.sohulive.response.LoginResponse;
import com.sohu.sohulive.response.PlayRecordResponse;
import com.sohu.sohulive.response.translate.BeanTranslate;
import com.sohu.sohulive.util2.BitmapUtils2;
import com.sohu.sohulive.util2.PreferenceHelper;
import com.sohu.sohulive.view.plugin.player.VodPlayer;
import com.sohu.sohulive.widget.ExpandableTextView;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFeedDActivity extends BasePermissionActivity {

    /**
     * Request kinds passed to requestFeedDetail and forwarded unchanged to onFeedDetailResponse.
     * Only INITE_DATA binds the page and only PURCHASE_REFRESH calls onPurchaseRefreshed;
     * CHECK_LIVE_ROOM_STATE reaches only the subclass hook.
     */
    public static final byte TYPE_INITE_DATA = 1;
    public static final byte TYPE_CHECK_LIVE_ROOM_STATE = 2;
    public static final byte TYPE_PURCHASE_REFRESH = 3;

    @BindView(R.id.feed_detail_cover_iv)
    protected ImageView feedDetailCoverIv;
    @BindView(R.id.feed_detail_title_tv)
    protected TextView feedDetailTitleTv;
    @BindView(R.id.feed_detail_time_tv)
    TextView feedDetailTimeTv;
    @BindView(R.id.feed_detail_describe_etv)
    ExpandableTextView feedDetailDescribeEtv;
    @BindView(R.id.feed_detail_user_portrait)
    CircleImageView feedDetailUserPortrait;
    @BindView(R.id.feed_detail_user_follow_iv)
    ImageView feedDetailUserFollowBtn;
    @BindView(R.id.feed_detail_user_name_tv)
    TextView feedDetailUserNameTv;
    @BindView(R.id.feed_detail_user_describe_tv)
    TextView feedDetailUserDescribeTv;
    @BindView(R.id.feed_detail_tags_rv)
    RecyclerView feedDetailTagsRv;
    @BindView(R.id.feed_detail_videos_str_tv)
    protected TextView feedDetailVideosStrTv;
    @BindView(R.id.feed_detail_videos_rv)
    protected RecyclerView feedDetailVideosRv;
    @BindView(R.id.price_tv)
    TextView coinStrTv;
    @BindView(R.id.feed_detail_price_tv)
    TextView feedDetailPriceTv;
    @BindView(R.id.feed_detail_ask_btn_tv)
    TextView askBtnTv;
    @BindView(R.id.ask_btn_line)
    View askBtnLine;
    @BindView(R.id.feed_detail_container_nsv)
    public SmoothScrollView feedDetailContainerNsv;
    @BindView(R.id.feed_detail_header_bg_rl)
    public ConstraintLayout feedDetailHeaderBgRl;
    @BindView(R.id.album_buy_or_play_btn_iv)
    protected ImageView albumBuyOrPlayBtn;
    @BindView(R.id.feed_detail_people_num_tv)
    protected TextView feedDetailPeopleNumTv;
    @BindView(R.id.participant_num_str_tv)
    protected TextView participantNumStrTv;
    @BindView(R.id.time_str_tv)
    TextView timeStrTv;
    @BindView(R.id.feed_detail_play_btn)
    protected LinearLayout feedDetailPlayBtn;
    @BindView(R.id.trailer_play_btn)
    protected Button trailerPlayBtn;
    @BindView(R.id.bottom_btn_container)
    protected View bottomBtnContainer;

    @BindView(R.id.sohu_player)
    protected VodPlayer vodPlayer;
    @BindView(R.id.feed_detail_cover_iv_container)
    protected RatioRelativeLayout videoLayout;
    @BindView(R.id.layout_below_player)
    protected View layoutBelowPlayer;

    @BindView(R.id.indicator_content)
    protected RelativeLayout indicatorContent;
    @BindView(R.id.progress)
    protected TextView timeTv;
    @BindView(R.id.buy_or_play_btn)
    protected Button videoBtn;
    @BindView(R.id.btn_text_tv)
    protected TextView btnTextTv;
    @BindView(R.id.btn_bought_tv)
    protected TextView btnBoughtTv;
    @BindView(R.id.btn_price_tv)
    protected TextView btnPriceTv;
    @BindView(R.id.forward_indicator)
    protected ImageView forward;
    @BindView(R.id.back_indicator)
    protected ImageView back;

    private EventBusHelper eventManager;
    public LinearLayoutManager layoutManager;
    public FeedDetailPlayAdapter albumItemPlayBtnAdapter;
    protected LinearLayoutManager tagLayoutManager;
    protected WrappedFeedDetail feedDetail;
    protected WrappedFeed feed;
    private WrappedTrailer trailer;
    private WrappedTags tags;
    /**
     * Pending follow direction: 0 until the user or a returned activity changes it, then 1 (the
     * next click follows) or -1 (the next click asks to unfollow). While it is 0, toggleFollow
     * derives the direction from feedDetail.isFollowed().
     */
    private byte followState;
    /**
     * Set once playTrailer starts the trailer and never cleared here, so after a trailer play
     * onDestroy skips saving the play record.
     */
    protected boolean trailerPlaying;
    protected ConfirmDialog dataPlayDialog;
    private OrientationEventListener orientationListener;
    private User user;
    /**
     * True while the activity is in landscape full screen. It is set by toggleFullScreen and by
     * the sensor listener, and cleared when returning to portrait.
     */
    private boolean isFullScreen;
    /**
     * True while the player is stretched over the screen without an orientation request, or right
     * after entering landscape through toggleFullScreen. enterPortrait always clears it.
     */
    private boolean inMiniMode;
    /**
     * Set before a programmatic layout change so the sensor listener does not immediately undo it.
     * The listener clears it once the device reaches the orientation band that matches the current
     * mode.
     */
    private boolean orientationChanging = false;

    protected boolean playStarted;
    /**
     * Gates the orientation listener. It is enabled by onPlayStart and by leaving the stretched
     * mode, and disabled by onPlayEnd and by entering the stretched mode.
     */
    private boolean autoRotateEnabled = false;
    private boolean firstPlay = true;
    protected Handler controlsHandler;
    protected Runnable hideControlsTask;

    /**
     * Real display size captured once in readScreenSize, in whatever orientation the activity had
     * then. enterLandscape and enterReversedLandscape use it as the player ratio.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * System UI flags saved before any change, so that enterPortrait can restore the original
     * bars.
     */
    private int defaultUiOptions;
    private int fullScreenUiOptions;

    protected long feedId;
    private Holders.PlayRecordEvent playRecord;
    protected HashMap<String, String> playRecordParams;
    protected int playSectionIndex;
    protected PreferenceHelper playRecordStore;

    /**
     * loadData runs before initComponents, and the detail request is asynchronous. bindFeedDetail
     * writes to playRecordStore, which initComponents creates, so the response has to arrive after
     * onCreate has finished.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_detail);
        ButterKnife.bind(this);
        loadData();
        initComponents();
    }

    /**
     * Also used as the retry action after a failed request. A retry re-reads the screen size,
     * shows the placeholder again and always requests with TYPE_INITE_DATA. A missing "feed_id"
     * extra yields id 0.
     */
    private void loadData() {

        readScreenSize();

        showPlaceholder(R.id.root, R.layout.placeholder_feed_detail);

        feedId = getIntent().getLongExtra("feed_id", 0);
        requestFeedDetail(TYPE_INITE_DATA);

    }

    private void initComponents() {
        setStatusDarkFont(false);
        eventManager = EventBusHelper.getInstance();
        playRecord = new Holders.PlayRecordEvent();
        playRecordParams = new HashMap<>();
        playRecordStore = PreferenceHelper.open("play_recorde", this.getApplicationContext());
        initPlayer();
        initOrientationListener();
    }

    /**
     * A null response is dropped silently and the placeholder stays visible. Every other success
     * goes to onFeedDetailResponse first, so the subclass can store the result before the switch
     * binds it.
     */
    protected void requestFeedDetail(final byte type) {
        networkManager.getFeedDetail(feedId, new ResponseCallback<FeedDetailInfoResponse>() {
            @Override
            public void onSuccess(FeedDetailInfoResponse response) {
                if (response == null) return;
                onFeedDetailResponse(response, type);

                switch (type) {
                    case TYPE_INITE_DATA:
                        hidePlaceholder();
                        bindFeedDetail();
                        break;
                    case TYPE_PURCHASE_REFRESH:
                        onPurchaseRefreshed();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(BaseException exception) {
                hideLoading();
                hidePlaceholder();
                showHintView(R.drawable.ic_error, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideHintView();
                        loadData();
                    }
                });
                networkManager.handleError(exception);
            }
        });
    }

    /**
     * feedDetail is not assigned anywhere in this class, so this depends on onFeedDetailResponse
     * having set it. The feed, trailer and tags taken here are the ones the later click handlers
     * and onDestroy use.
     */
    private void bindFeedDetail() {
        feed = feedDetail.getFeed();
        trailer = feedDetail.getTrailer();
        tags = feedDetail.getTags();

        //cover
        ImageLoader.peekInstance().displayPlaceholderColor(feed.getTitle(), feedDetailCoverIv);

        //title
        bindTitle(feed.getSubtitle());

        bindTimeInfo();
        //describe
        feedDetailDescribeEtv.setText(feed.getDescription());

        //user portrait
        user = feed.getAuthor();
        ImageLoader.peekInstance().displayUserPortrait(user, feedDetailUserPortrait);

        //userInfo
        feedDetailUserNameTv.setText(user.getName());
        feedDetailUserDescribeTv.setText(user.getIntroduction());

        // Stores the current feed id as a string under "feedId" in the "play_recorde" preferences.
        playRecordStore.putString("feedId", "" + feedId);

        //action buttons
        if (feed.isAuthorSelf()) {
            hideFollowButton();
            hideAskButton();
        }

        bindPlayButton();

        // questionStatus 0 paints the ask button grey and 1 paints it red. Any other value leaves
        // the layout's default background, and a click then does nothing.
        if (user.questionStatus == 0) {
            askBtnTv.setBackground(getResources().getDrawable(R.color.G3));
        } else if (user.questionStatus == 1) {
            askBtnTv.setBackground(getResources().getDrawable(R.color.R1));
        }

        bindAlbumInfo();

        initTagsList();
        bindRecommendList(feedDetail.getFeeds());

        // The initial follow icon comes from the server flag. Later changes are tracked in
        // followState and not written back to feedDetail.
        if (feedDetail.isFollowed()) {
            feedDetailUserFollowBtn.setBackground(getResources().getDrawable(R.drawable.followed_press));
        } else {
            feedDetailUserFollowBtn.setBackground(getResources().getDrawable(R.drawable.follow_default));
        }
        bindActionButtons();

        // isFree() is true when feed.isFree() is false, and in that case both price labels are
        // cleared. Otherwise the integer part of the price is shown, so a price of 9.9 displays as
        // "9".
        if (isFree()) {
            feedDetailPriceTv.setText("");
            coinStrTv.setText("");
        } else {
            feedDetailPriceTv.setText(feed.getPrice().intValue() + "");
        }

        bindPriceInfo();
        final TextView tv = findViewById(R.id.expandable_text);
        int lineCount = tv.getLineCount();
        Log.d("", feed.getDescription().length() + "" + feedDetailDescribeEtv.getText().length() + "\ntv.getLineCount():" +
                lineCount);
    }

    protected void bindTimeInfo() {
        feedDetailTimeTv.setText(feed.getPublishDateText());
        //extra
        timeStrTv.setText(feed.getExtraText());
    }

    /**
     * Uses its own horizontal manager rather than the layoutManager field. Nested scrolling is
     * switched off so the tag row does not take vertical scrolls from the enclosing
     * SmoothScrollView.
     */
    private void initTagsList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        feedDetailTagsRv.setLayoutManager(layoutManager);
        FeedTagAdapter tagsAdapter = new FeedTagAdapter(tags);
        feedDetailTagsRv.setAdapter(tagsAdapter);
        feedDetailTagsRv.setNestedScrollingEnabled(false);
    }

    protected void showTrailerButton() {
        trailerPlayBtn.setVisibility(View.VISIBLE);
    }

    private void hideFollowButton() {
        feedDetailUserFollowBtn.setVisibility(View.GONE);
    }

    private void hideAskButton() {
        askBtnTv.setVisibility(View.GONE);
        askBtnLine.setVisibility(View.GONE);
    }

    /**
     * Both checks combine the same two flags. needsPurchase is true only when feed.isFree() is
     * true and isPurchaseRequired() is false, and hasPurchased is true only when both are true.
     */
    protected boolean needsPurchase() {
        boolean isFree = feed.isFree();
        boolean purchaseRequired = feedDetail.isPurchaseRequired();
        return isFree && !purchaseRequired;
    }

    protected boolean hasPurchased() {
        boolean isFree = feed.isFree();
        boolean purchaseRequired = feedDetail.isPurchaseRequired();
        return isFree && purchaseRequired;
    }

    /**
     * Returns the inverse of feed.isFree(). bindFeedDetail uses it to decide whether prices are
     * shown.
     */
    protected boolean isFree() {
        return !feed.isFree();
    }

    @OnClick({R.id.feed_detail_header_left_btn, R.id.feed_detail_header_right_btn
            , R.id.feed_detail_user_portrait, R.id.feed_detail_user_follow_iv,
            R.id.feed_detail_play_btn, R.id.feed_detail_user_name_tv, R.id.feed_detail_user_describe_tv,
            R.id.feed_detail_ask_btn_tv, R.id.buy_or_play_btn, R.id.album_buy_or_play_btn_iv, R.id.trailer_play_btn})
    public void onViewClicked(View view) {

        // The portrait, user name and description all open the author's home page for a result
        // with request code 2. onActivityResult then updates the follow icon from the result code.
        switch (view.getId()) {
//    点击返回    feed_detail_header_left_btn
            case R.id.feed_detail_header_left_btn:
                MobclickAgent.onEvent(this.getBaseContext(), "detail_back");
                handleBack();
                break;
//    点击分享     feed_detail_header_right_btn
            case R.id.feed_detail_header_right_btn:
                showShareDialog();
                break;
            case R.id.feed_detail_user_portrait:
            case R.id.feed_detail_user_name_tv:
            case R.id.feed_detail_user_describe_tv:
                MobclickAgent.onEvent(this.getBaseContext(), "detail_portrait_button");

                HomePageActivity.startForResult(this, user.getId(), (byte) 2);
                break;
            case R.id.feed_detail_user_follow_iv:
                toggleFollow();
                break;
            case R.id.feed_detail_play_btn:
                onPlayClicked();
                break;
            case R.id.feed_detail_ask_btn_tv:
                if (user.questionStatus == 0) {
                    showText(getString(R.string.not_open_qa));
                } else if (user.questionStatus == 1) {
                    openEditQuestion();
                }
                break;

            case R.id.buy_or_play_btn:
            case R.id.album_buy_or_play_btn_iv:
                onBuyClicked();
                break;

            case R.id.trailer_play_btn:
                MobclickAgent.onEvent(this.getBaseContext(), "detail_display");
                playTrailer();
                break;
        }

    }

    /**
     * The custom view is installed after show(), since AlertDialog builds its own content when
     * first shown and would replace a view set earlier. The window is then stretched to full width
     * and pinned to the bottom on a white background.
     */
    private void showShareDialog() {
        MobclickAgent.onEvent(this.getBaseContext(), "detail_share");
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(dialogView);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.white);
            window.setAttributes(params);
        }

        enableDialogShare(dialogView.findViewById(R.id.share_container), feed.getContentId(),
                feed.getFeedType(), dialog);
    }

    /**
     * Section index -2 tells playFeed that the trailer, not a section of the feed, is being
     * played. The flag is set before the network check, so it stays true even if the user cancels
     * the mobile-data dialog.
     */
    private void playTrailer() {
        trailerPlaying = true;
        playVideo(trailer, -2);
    }

    private void toggleFollow() {
        // Example: with followState 0 and isFollowed() true, toState is -1 and a confirmation
        // dialog appears before unfollowing. After that succeeds, followState becomes 1, so the
        // next click follows directly without a dialog.
        byte toState = this.followState == 0 ? (feedDetail.isFollowed() ? (byte) -1 : (byte) 1)
                : this.followState;

        if (toState == -1) {
            MobclickAgent.onEvent(this.getBaseContext(), "detail_unfollow_button");
            DialogUtils.showDialog(this,
                    new ConfirmDialog("确定取消对此主播的关注？"),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestFollow(user.getId(), (byte) -1);
                        }
                    }, null);
        } else {
            MobclickAgent.onEvent(this.getBaseContext(), "detail_follow_button");
            requestFollow(user.getId(), (byte) 1);
        }

    }

    private void requestFollow(final Long id, final byte type) {
        networkManager.follow(id, type, new ResponseCallback<FollowResponse>() {
            @Override
            public void onSuccess(FollowResponse response) {
                // A successful follow flips followState to -1 and a successful unfollow flips it
                // to 1, so the next toggle goes the other way. The change is broadcast as
                // FollowChangedEvent for other screens.
                if (type == 1) {
                    ToastHelper.showToast(getApplicationContext(), "");
                    feedDetailUserFollowBtn.setBackground(getResources().getDrawable(R.drawable.followed_press));
                    followState = -1;
                } else if (type == -1) {
                    ToastHelper.showToast(getApplicationContext(), "");
                    feedDetailUserFollowBtn.setBackground(getResources().getDrawable(R.drawable.follow_default));
                    followState = 1;
                }
                EventBusHelper.getInstance().post(new Holders.FollowChangedEvent());
            }

            @Override
            public void onFailure(BaseException exception) {
                hideLoading();
                networkManager.handleError(exception);
            }
        });
    }

    private void openEditQuestion() {
        // setClass replaces the target component, so the action string given to the constructor
        // does not decide which activity opens. The asked user goes in both as a raw id and as a
        // translated parcelable.
        Intent intent = new Intent("com.sohu.que_ans.qapresenter.presenter.activity.EditQuestionActivity");
        intent.putExtra("userId", user.getId());
        Bundle b = new Bundle();
        b.putParcelable("user_ask_to", BeanTranslate.userTranslate(user));
        intent.putExtras(b);
        intent.setClass(BaseFeedDActivity.this, EditQuestionActivity.class);
        startActivity(intent);
    }

    /**
     * With no network a toast is shown and nothing plays. Network type 0 plays at once. Any other
     * type plays only if "playWithData" was saved as true in the "data" preferences; otherwise a
     * confirmation dialog is shown, and accepting it saves that flag so later plays skip the
     * dialog.
     */
    protected void playVideo(final WrappedFeed feed, final int playSectionIndex) {
        if (BitmapUtils2.isNetworkAvailable(this)) {
            if (BitmapUtils2.getNetworkType(this) == 0) {
                playFeed(feed, playSectionIndex);
            } else {
                SharedPreferences prefs = getSharedPreferences("data", MODE_PRIVATE);
                if (prefs.getBoolean("playWithData", false)) {
                    playFeed(feed, playSectionIndex);
                } else {
                    dataPlayDialog = new ConfirmDialog(getResources().getString(R.string.dialog_title_data_play));
                    DialogUtils.showDialog(this, dataPlayDialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(BaseFeedDActivity.this.getBaseContext(), "window_wifi_continue");
                            SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
                            editor.putBoolean("playWithData", true);
                            editor.apply();
                            playFeed(feed, playSectionIndex);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(BaseFeedDActivity.this.getBaseContext(), "window_wifi_cancel");
                        }
                    });
                }
            }
        } else {
            showText("当前网络不可用，请检查网络连接");
        }
    }

    private void initPlayer() {
        defaultUiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // The immersive-sticky flag is added with XOR. Because the two flags before it do not
        // include it, the XOR always sets it.
        fullScreenUiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            fullScreenUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        controlsHandler = new Handler();
        // Auto-hide task for the header and player controls. It returns without hiding while the
        // player reports state 11 or 12, and every scheduling path first removes a pending copy.
        hideControlsTask = new Runnable() {
            @Override
            public void run() {
                if (vodPlayer.getVideoState() == 12
                        || vodPlayer.getVideoState() == 11) {
                    return;
                }
                hideControls();
            }
        };
        vodPlayer.setOnclickListener(new VodPlayer.PlayerActionListener() {
            @Override
            public void onVideoClick() {
                toggleControls();
            }

            @Override
            public void onPlayStart() {
                autoRotateEnabled = true;
            }

            @Override
            public void onPlayEnd() {
                autoRotateEnabled = false;
                showControls();
                restoreOrientation();
            }

            @Override
            public void onZoom() {
                toggleFullScreen();
            }

            @Override
            public void onStateChanged() {
                // Every player state change restarts the three-second countdown, so the controls
                // hide three seconds after the last change rather than the first.
                controlsHandler.removeCallbacks(hideControlsTask);
                controlsHandler.postDelayed(hideControlsTask, 3000);
            }
        });
        vodPlayer.setOnErrorCallback(new VodPlayer.ErrorListener() {
            @Override
            public void onNetworkPoor(String errMsg) {
                showText(errMsg);
            }

            @Override
            public void onNetworkError(String errMsg) {
                showPlayerError(errMsg);
            }
        });
    }

    private void showPlayerError(String errMsg) {
        // The confirm handler is empty, so the dialog only informs the user and dismisses.
        ConfirmDialog dialog = new ConfirmDialog(errMsg, true, true);
        DialogUtils.showDialog(BaseFeedDActivity.this, dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, null);
    }

    /**
     * Exactly one of three things happens. From portrait with video mode 1 the activity rotates to
     * landscape full screen. From portrait with any other mode it enters the stretched layout, or
     * leaves it if already stretched. From full screen it returns to portrait. orientationChanging
     * stays true on the landscape path until the sensor confirms the new orientation.
     */
    protected void toggleFullScreen() {
        orientationChanging = true;

        if (!isFullScreen) {
            if (vodPlayer.getVideoMode() == 1) {
                enterLandscape();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                isFullScreen = true;
                inMiniMode = true;
            } else {
                isFullScreen = false;
                if (inMiniMode) {
                    enterPortrait();
                    inMiniMode = false;
                    autoRotateEnabled = true;
                    orientationChanging = false;
                } else {
                    // The ratio is set for full screen but no orientation is requested, and
                    // autoRotate is turned off so the sensor cannot rotate out of this mode.
                    enterReversedLandscape();
                    inMiniMode = true;
                    autoRotateEnabled = false;
                }
            }
        } else {
            enterPortrait();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isFullScreen = false;
            inMiniMode = false;
        }
    }

    /**
     * Called when playback ends to leave full screen or the stretched mode. When neither is
     * active, orientationChanging is left true until the sensor clears it.
     */
    private void restoreOrientation() {
        orientationChanging = true;
        if (!isFullScreen) {
            if (inMiniMode) {
                enterPortrait();
                inMiniMode = false;
                autoRotateEnabled = true;
                orientationChanging = false;
            }
        } else {
            enterPortrait();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isFullScreen = false;
            inMiniMode = false;
        }
    }

    private void initOrientationListener() {
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Bands are 0–30 and 330–359 for upright, and 60–120 or 240–300 for sideways.
                // Readings of 31–59 and the like, and the -1 reported for a flat device, change
                // nothing. Example: after the zoom button enters full screen, an upright reading
                // returns early because orientationChanging is true. The first sideways reading
                // clears the flag, and a later upright reading returns to portrait.
                if (!autoRotateEnabled) return;

                if ((orientation >= 0 && orientation <= 30) || (orientation >= 330)) {
                    if (isFullScreen) {
                        if (orientationChanging) return;
                        enterPortrait();
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        isFullScreen = false;
                        orientationChanging = false;
                    } else {
                        orientationChanging = false;
                    }
                } else if ((orientation >= 240 && orientation <= 300) || (orientation >= 60 && orientation <= 120)) {
                    // Mirrors the upright branch. After leaving full screen while the device is
                    // still sideways, the pending flag blocks re-entry until an upright reading
                    // clears it.
                    if (!isFullScreen) {
                        if (orientationChanging) return;
                        enterLandscape();
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        isFullScreen = true;
                        orientationChanging = false;
                    } else {
                        orientationChanging = false;
                    }
                }
            }
        };
        orientationListener.enable();
    }

    private void toggleControls() {
        // The header's visibility stands for the whole control state, since showControls and
        // hideControls always change header and player controls together.
        if (feedDetailHeaderBgRl.getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            showControls();
        }
    }

    private void showControls() {
        controlsHandler.removeCallbacks(hideControlsTask);
        // The player receives true only in the normal portrait layout, and false in full screen or
        // the stretched mode.
        vodPlayer.showControlsWithAnimation(!(isFullScreen || inMiniMode));
        ViewAnimUtils.showView(this, feedDetailHeaderBgRl);
        controlsHandler.postDelayed(hideControlsTask, 3000);
    }

    private void hideControls() {
        controlsHandler.removeCallbacks(hideControlsTask);
        vodPlayer.hideControlsWithAnimation();
        ViewAnimUtils.dismissView(this, feedDetailHeaderBgRl);
    }

    private void readScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);
        screenWidth = realSize.x;
        screenHeight = realSize.y;
    }

    /**
     * In the portrait-captured screen size, height is the long side. Passing it first gives, for a
     * 1080x1920 display, a 1920:1080 ratio that fills the screen once the activity is landscape.
     */
    private void enterLandscape() {
        vodPlayer.swapControls();
        layoutBelowPlayer.setVisibility(View.GONE);
        bottomBtnContainer.setVisibility(View.GONE);
        videoLayout.setRatio(net.soulwolf.widget.ratiolayout.RatioDatumMode.DATUM_WIDTH, screenHeight, screenWidth);
        vodPlayer.requestLayout();
        setUiOptions(fullScreenUiOptions);
    }

    private void enterReversedLandscape() {
        vodPlayer.swapControls();
        layoutBelowPlayer.setVisibility(View.GONE);
        bottomBtnContainer.setVisibility(View.GONE);
        // Same as enterLandscape but with width first, so a 1080x1920 display gives 1080:1920 and
        // the player fills the portrait screen.
        videoLayout.setRatio(net.soulwolf.widget.ratiolayout.RatioDatumMode.DATUM_WIDTH, screenWidth, screenHeight);
        vodPlayer.requestLayout();
        setUiOptions(fullScreenUiOptions);
    }

    private void enterPortrait() {
        inMiniMode = false;
        vodPlayer.swapControls();
        layoutBelowPlayer.setVisibility(View.VISIBLE);
        bottomBtnContainer.setVisibility(View.VISIBLE);
        // Restores the fixed 16:9 player box and the system UI flags captured in initPlayer.
        videoLayout.setRatio(net.soulwolf.widget.ratiolayout.RatioDatumMode.DATUM_WIDTH, 16, 9);
        vodPlayer.requestLayout();
        setUiOptions(defaultUiOptions);
    }

    public void setUiOptions(int options) {
        getWindow().getDecorView().setSystemUiVisibility(options);
    }

    /**
     * The player is stopped and re-initialised before each URL. A non-zero result from play()
     * closes the activity. The resume position from feed.getPlayTime() is applied only on the
     * first successful start, so later section switches start from the player's default.
     */
    protected void startPlayback(String url) {
        trailerPlayBtn.setVisibility(View.GONE);
        albumBuyOrPlayBtn.setVisibility(View.GONE);
        videoBtn.setVisibility(View.GONE);

        feedDetailCoverIv.setVisibility(View.GONE);
        vodPlayer.setVisibility(View.VISIBLE);
        vodPlayer.stopPlay(true);
        vodPlayer.initPlayer();
        if (vodPlayer.play(url) != 0) {
            finish();
        } else {
            playStarted = true;
            if (firstPlay) {
                vodPlayer.setResumePosition(feed.getPlayTime());
                firstPlay = false;
            }
            controlsHandler.postDelayed(hideControlsTask, 3000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FastProgressEvent event) {
        // The part of the message from the first "/" to its end is drawn light grey. For
        // "01:20/05:00" that is "/05:00".
        if (event.getMessage() != null && !TextUtils.isEmpty(event.getMessage())) {
            SpannableString ss = new SpannableString(event.getMessage());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#cccccc"));
            ss.setSpan(colorSpan, event.getMessage().indexOf("/"), ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            timeTv.setText(ss);
        }
        if (event.getSeekType() == null) {
            return;
        }
        switch (event.getSeekType()) {
            case START:
                indicatorContent.setVisibility(View.VISIBLE);
                break;
            case END:
                // END replaces the styled text with plain text before hiding the seek indicator.
                timeTv.setText(event.getMessage());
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

    /**
     * Back steps out one level at a time: full screen to portrait, the stretched mode to portrait,
     * and only then closes the activity. The back key and the header back button both come here.
     */
    private void handleBack() {
        orientationChanging = true;
        if (isFullScreen) {
            enterPortrait();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isFullScreen = false;
            inMiniMode = false;
        } else if (inMiniMode) {
            enterPortrait();
            inMiniMode = false;
            autoRotateEnabled = true;
            orientationChanging = false;
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the default behaviour from finishing the activity while the
        // player is in full screen or the stretched mode.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * With sufficient balance, confirming shows loading and hands the content id to bindSeriesId.
     * Otherwise the dialog leads to the recharge screen and nothing is bought.
     */
    protected void showPurchaseDialog() {
        if (hasEnoughBalance()) {
            DialogUtils.showDialog(this, createPayDialog(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();
                            MobclickAgent.onEvent(BaseFeedDActivity.this.getBaseContext(), "detail_pay");
                            bindSeriesId(feed.getContentId());
                        }
                    }, null);
        } else {
            DialogUtils.showDialog(this, createChargeDialog(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(BaseFeedDActivity.this.getBaseContext(), "detail_charge");
                            RechargeActivity.Start(v.getContext());
                        }
                    }, null);
        }
    }

    /**
     * A response without a user only hides the loading indicator. Otherwise the user is stored
     * before refreshUserState, so the hook sees the new data.
     */
    protected void loginAndRefresh() {
        networkManager.getMyInfo(new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                hideLoading();
                if (response.getUser() != null) {
                    showText("");
                    userManager.setUser(response.getUser());
                    refreshUserState();
                }
            }

            @Override
            public void onFailure(BaseException exception) {
                hideLoading();
                networkManager.handleError(exception);
            }
        });
    }

    private boolean hasEnoughBalance() {
        // A balance equal to the price counts as enough. For example, a balance of 10 against a
        // price of 10 compares as 0 and opens the pay dialog.
        return userManager.getUser().undrawableBalance.compareTo(feed.getPrice()) >= 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, whatever activity returned. Code 1 marks the author as
        // followed, and RESULT_OK (-1) marks them as not followed, each also setting the next
        // toggle direction.
        switch (resultCode) {

            case 1:
                feedDetailUserFollowBtn.setBackground(getResources().getDrawable(R.drawable.followed_press));
                followState = -1;
                break;
            case RESULT_OK:
                feedDetailUserFollowBtn.setBackground(getResources().getDrawable(R.drawable.follow_default));
                followState = 1;
                break;
        }
    }

    @Override
    protected void onResume() {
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
        // The player and the sensor are released even when the feed never loaded.
        if (vodPlayer != null && orientationListener != null) {

            // A record is saved only when the feed loaded, a non-trailer video actually started,
            // and the display type is not 1. The position is both posted on the event bus as
            // string parameters and sent to the server, and both callbacks ignore the outcome.
            if (feed != null && !trailerPlaying && feed.getDisplayType() != 1 && playStarted) {
                playRecordParams.put("feedId", "" + feedId);
                playRecordParams.put("playSectionRecord", "" + playSectionIndex);
                playRecordParams.put("playTimeRecord", "" + vodPlayer.getProgress());

                playRecord.setParams(playRecordParams);
                eventManager.post(playRecord);
                // the position is also stored with the user's history, where the next visit resumes from
                networkManager.updatePlayRecord(feedId, playSectionIndex, vodPlayer.getProgress(),
                        new ResponseCallback<PlayRecordResponse>() {
                            @Override
                            public void onSuccess(PlayRecordResponse response) {
                            }

                            @Override
                            public void onFailure(BaseException exception) {
                            }
                        });
                Log.d("ctctPlayRecord", "feed detail onDestroy data: " + "\n"
                        + "feedId:" + feedId + "\n"
                        + "playSectionRecord:" + playSectionIndex + "\n"
                        + "playTimeRecord:" + vodPlayer.getProgress());
            }
            // The player and the sensor listener are released inside the null check, after the
            // position has been read from the player.
            vodPlayer.onDestroy();
            orientationListener.disable();
        }

    }

    /**
     * Called near the end of bindFeedDetail, after the follow icon is set and before prices are
     * bound.
     */
    protected abstract void bindActionButtons();

    /**
     * Called with the feed's content id when the user confirms the pay dialog, while the loading
     * indicator is showing.
     */
    protected abstract void bindSeriesId(long feedId);

    /**
     * Reached only through playVideo, after the network and mobile-data checks. The index is -2
     * for the trailer.
     */
    protected abstract void playFeed(WrappedFeed feed, int playSectionIndex);

    /**
     * Called for every non-null successful detail response, before any binding, with the request
     * type unchanged.
     */
    protected abstract void onFeedDetailResponse(FeedDetailInfoResponse response, byte type);

    /**
     * Receives the feed's subtitle, not its title.
     */
    protected abstract void bindTitle(String title);

    protected abstract void bindRecommendList(List<Feed> response);

    protected abstract void bindAlbum();

    /**
     * Called after the author's follow and ask buttons have been hidden, and before the ask button
     * is coloured.
     */
    protected abstract void bindPlayButton();

    protected abstract void bindAlbumInfo();

    /**
     * Called after loginAndRefresh has stored the refreshed user.
     */
    protected abstract void refreshUserState();

    /**
     * Default no-op, run after onFeedDetailResponse for TYPE_PURCHASE_REFRESH responses.
     */
    protected void onPurchaseRefreshed() {

    }

    protected abstract void bindPriceInfo();

    /**
     * Triggered by the main play button; trailer and buy buttons have their own paths.
     */
    protected abstract void onPlayClicked();

    protected abstract void onBuyClicked();

    /**
     * Used by showPurchaseDialog when the balance covers the price; createChargeDialog is used
     * otherwise.
     */
    protected abstract ConfirmDialog createPayDialog();

    protected abstract ConfirmDialog createChargeDialog();
}
