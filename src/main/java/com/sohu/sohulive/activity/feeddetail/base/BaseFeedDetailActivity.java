/*
 * Abstract base activity for a feed detail screen. It binds one shared layout and renders the
 * feed's cover, title, counters, price and action buttons, author, tags and related-video list.
 * Clicks go either to abstract hooks that subclasses implement or to local navigation. onCreate
 * must run initState before any render or upload call, because initState creates the params map,
 * the record event and the preference store. Play progress arrives as a PlayTimeEvent, is posted
 * to the server, and ends in onPlayRecordUploaded. Playback goes from checkNetworkData through the
 * subclass's wrapPlayData to play, which starts a player activity and hands it wrappedPlayRecord.
 */
package com.sohu.sohulive.activity.feeddetail.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.common.bean.Feed;
import com.live.common.bean.User;
import com.live.common.event.Events;
import com.live.common.manager.EventBus;
import com.live.common.manager.WaveAnimationManager;
import com.live.common.util.DialogConfig;
import com.live.common.util.DialogUtils;
import com.live.common.util.PreferenceStore;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sohu.que_ans.presenter.activity.EditQuestionActivity;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BasePermissionActivity;
import com.sohu.sohulive.activity.feeddetail.AlbumItemAdapter;
import com.sohu.sohulive.activity.feeddetail.TagsAdapter;
import com.sohu.sohulive.activity.feeddetail.VideosAdapter;
import com.sohu.sohulive.activity.feeddetail.customview.SmoothScrollView;
import com.sohu.sohulive.activity.feeddetail.model.FeedDetailBean;
import com.sohu.sohulive.activity.feeddetail.model.PlayTimeHolder;
import com.sohu.sohulive.activity.feeddetail.model.TagsBean;
import com.sohu.sohulive.activity.personalhomepage.HomePageActivity;
import com.sohu.sohulive.activity.player.audience.LandPlayerActivity;
import com.sohu.sohulive.activity.player.audience.PlayerActivity;
import com.sohu.sohulive.activity.player.model.PlayData;
import com.sohu.sohulive.network.BaseException;
import com.sohu.sohulive.network.ResponseCallback;
import com.sohu.sohulive.response.PlayRecordResponse;
import com.sohu.sohulive.response.translate.BeanTranslate;
import com.sohu.sohulive.utils.ColorUtils;
import com.sohu.sohulive.utils.NetworkUtils;
import com.sohu.sohulive.view.plugin.livingview.LivingView;
import com.sohu.sohulive.view.plugin.livingview.TitleMarginSpan;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses supply the data-specific behaviour: initData, wrapPlayData, playFeed, playTrailer,
 * initView, toggleFollow, showShare and onPlayRecordUploaded. The empty public hooks are optional
 * overrides that this class calls from its click and list handlers.
 */
public abstract class BaseFeedDetailActivity extends BasePermissionActivity {

    @BindView(R.id.placehodler_iv)
    ImageView placeIv;
    @BindView(R.id.feed_detail_header_bg_rl)
    public ConstraintLayout feedDetailHeaderBgRl;
    @BindView(R.id.feed_detail_container_nsv)
    public SmoothScrollView feedDetailContainerNsv;
    @BindView(R.id.feed_detail_header_left_btn)
    ImageButton feedDetailHeaderLeftBtn;
    @BindView(R.id.feed_detail_header_title_tv)
    TextView feedDetailHeaderTitleTv;
    @BindView(R.id.feed_detail_header_right_btn)
    ImageButton feedDetailHeaderRightBtn;
    @BindView(R.id.feed_detail_cover_iv)
    ImageView feedDetailCoverIv;
    @BindView(R.id.feed_detail_title_tv)
    TextView feedDetailTitleTv;
    @BindView(R.id.feed_detail_people_num_tv)
    TextView feedDetailPeopleNumTv;
    @BindView(R.id.feed_detail_time_tv)
    TextView feedDetailTimeTv;
    @BindView(R.id.feed_detail_price_tv)
    TextView feedDetailPriceTv;
    @BindView(R.id.buy_or_play_btn)
    Button buyOrPlayBtn;
    @BindView(R.id.time_str_tv)
    TextView timeStrTv;
    @BindView(R.id.participant_num_str_tv)
    TextView participantNumStrTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.feed_detail_describe_etv)
    ExpandableTextView feedDetailDescribeEtv;
    @BindView(R.id.feed_detail_user_portrait)
    CircleImageView feedDetailUserPortrait;
    @BindView(R.id.feed_detail_user_name_tv)
    TextView feedDetailUserNameTv;
    @BindView(R.id.feed_detail_user_describe_tv)
    TextView feedDetailUserDescribeTv;
    @BindView(R.id.feed_detail_user_follow_iv)
    ImageView feedDetailUserFollowBtn;
    @BindView(R.id.feed_detail_videos_str_tv)
    public TextView feedDetailVideosStrTv;
    @BindView(R.id.feed_detail_videos_rv)
    RecyclerView feedDetailVideosRv;
    @BindView(R.id.feed_detail_tags_rv)
    RecyclerView feedDetailTagsRv;
    @BindView(R.id.trailer_play_btn)
    Button trailerPlayBtn;
    @BindView(R.id.feed_detail_play_btn)
    LinearLayout feedDetailPlayBtn;
    @BindView(R.id.btn_price_tv)
    TextView btnPriceTv;
    @BindView(R.id.btn_text_tv)
    TextView btnTextTv;
    @BindView(R.id.btn_bought_tv)
    TextView btnBoughtTv;
    @BindView(R.id.btn_album_free_tv)
    TextView btnAlbumFreeTv;
    @BindView(R.id.album_item_btn_line)
    protected View albumItemBtnLine;
    @BindView(R.id.album_item_btn_tv)
    protected TextView albumItemBtnTv;
    @BindView(R.id.album_child_play_btn_rv)
    protected RecyclerView albumItemPlayBtnRv;
    @BindView(R.id.album_buy_or_play_btn_iv)
    ImageView albumBuyOrPlayBtn;
    @BindView(R.id.album_view)
    ImageView albumView;
    @BindView(R.id.living_view)
    LivingView livingView;
    @BindView(R.id.ask_btn_line)
    View askBtnLine;
    @BindView(R.id.feed_detail_ask_btn_tv)
    TextView askBtnTv;

    //dialog
    protected DialogConfig dataDialog;
    //data for request
    protected HashMap<String, String> params;
    //data for recommend list layout
    public LinearLayoutManager albumItemLLM;//vertical
    /**
     * Used only when the related list is not of a play or purchase type; it gives a two-column
     * grid.
     */
    private GridLayoutManager gridLayoutManager;//two lines
    /**
     * Recreated on every renderTags call, so calling it again replaces the previous layout
     * manager.
     */
    private LinearLayoutManager tagsLayoutManager;//horizonal
    //data for header
    private int scrollOffset;
    //data for feed
    protected int albumIndex = 0;
    /**
     * Never assigned in this class. Subclasses must set it before renderFeed stores it and before
     * uploads read it, otherwise 0 is written and sent.
     */
    protected long feedId;
    /**
     * Copied from the bean in renderFeed. The author-area clicks and openEditQuestion read it, so
     * it is 0 until renderFeed runs.
     */
    private long userId;
    /**
     * Not assigned in this class; subclasses own its setup.
     */
    protected LinearLayoutManager layoutManager;
    /**
     * Public and not assigned here; subclasses create the adapter for the album child play
     * buttons.
     */
    public AlbumItemAdapter albumItemPlayBtnAdapter;
    /**
     * Preference store named "play_recorde" that holds the last feedId and the one-based
     * playSectionRecord.
     */
    private PreferenceStore sharedStore;
    /**
     * Receives the params map on every upload, so it holds the same map instance that later
     * uploads change.
     */
    private Events.PlayRecordEvent recordReporter;
    //data for playing
    protected byte playerType;
    /**
     * Never assigned here. play compares it with 3 to decide whether an old play record still
     * matches the current section.
     */
    protected byte playType;
    /**
     * One-based section number. updatePlaySection maps list position 0 to section 1, and the value
     * is sent with every play-record upload.
     */
    protected int playSection = 1; //the first video for video content
    /**
     * Null until setWrappedPlayRecord is called. play reads it when playType is 3 and the content
     * type is not 2, so it must be set before that case.
     */
    private PlayTimeHolder wrappedPlayRecord;
    /**
     * Set to the shared EventBus instance in initState.
     */
    private EventBus dataManager;
    /**
     * Set by renderFeed. The question-status checks in renderFeed and in the ask-button click read
     * it, so it must not be null by then.
     */
    private User user;

    /**
     * Subscriber entry for play-time events. The event payload is cast to int and treated as the
     * play time to record.
     */
    @Subscribe
    public void onEventMainThread(Events.PlayTimeEvent $event) {
        // The cast narrows the payload to int before uploadPlayRecord uses it as the play time.
        uploadPlayRecord((int) $event.getData());
    }

    /**
     * Writes three string entries into the shared params map, overwriting the previous values, and
     * hands the map to recordReporter before posting. For example, feedId 42, section 3 and time
     * 120 give {feedId:"42", playTimeRecord:"120", playSectionRecord:"3"}.
     */
    protected void uploadPlayRecord(int playTime) {
        params.put("feedId", feedId + "");
        params.put("playTimeRecord", playTime + "");
        params.put("playSectionRecord", playSection + "");
        recordReporter.setData(params);
        Log.d("2018年01月22日", "===feed detail receive data: " +
                "\nfeedId:" + feedId +
                "\nplaySectionRecord:" + playSection +
                "\nplayTimeRecord:" + playTime);
        // The int play time is widened to long for the network call.
        sendPlayRecord(feedId, playSection, playTime);
    }

    /**
     * 上传播放记录完成
     */
    protected abstract void onPlayRecordUploaded();

    /**
     * 数据初始化
     */
    public abstract void initData(FeedDetailBean feedDetailBean);

    /**
     * 播放数据封装
     */
    public abstract void wrapPlayData(int testCardIndex);

    /**
     * 播放精品
     */
    public abstract void playFeed(int albumInfoIndex);

    /**
     * 播放视频
     */
    public void playFeedMiddle(int index) {
    }

    /**
     * 播放试看
     */
    protected abstract void playTrailer();

    /**
     * 弹出购买框
     */
    public void justBuyOrPlay() {
    }

    /**
     * Default no-op. The album buy/play button calls it with albumIndex after -1 has been turned
     * into 0.
     */
    public void justBuyOrPlay(int albumIndex) {
    }

    protected abstract void initView();

    protected abstract void toggleFollow();

    /**
     * 分享
     */
    public abstract void showShare(View shareParent, AlertDialog shareDialog);

    /**
     * Optional hook with an empty default; nothing in this class calls it.
     */
    public void renderAlbumItemPlayBtn(List<Feed> relatedFeeds, String type) {
    }

    /**
     * Called from albumItemJump with the clicked list position before the play section is updated.
     */
    public void renderAlbumPlayBtn(int index) {
    }

    /**
     * Optional hook with an empty default; nothing in this class calls it.
     */
    public void scrollToCurAlbumItem(int curAlbumIndex) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_detail);
        // Binding must come before initState and initView, because both, and the render methods,
        // use the bound views.
        ButterKnife.bind(this);
        // initState runs before the subclass's initView, so subclasses can rely on params,
        // sharedStore and recordReporter existing there.
        initState();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initState() {
        // Applies the white-text status bar style that applyTopHeader and applyScrolledHeader
        // later switch.
        immersionBarWithWhiteText();
        dataManager = EventBus.getInstance();
        recordReporter = new Events.PlayRecordEvent();
        params = new HashMap<>();
        // Uses the application context, so the store does not hold a reference to this activity.
        sharedStore = PreferenceStore.getInstance("play_recorde", this.getApplicationContext());
    }


    /**
     * Posts one play record. Only a successful response triggers onPlayRecordUploaded. A failure
     * is logged and nothing is retried, so that record is dropped.
     */
    private void sendPlayRecord(final long feedId, int playSection, long playTime) {
        networkManager.postPlayRecord(feedId, playSection, playTime, new ResponseCallback<PlayRecordResponse>() {
            @Override
            public void onSuccess(PlayRecordResponse response) {
                onPlayRecordUploaded();
                Log.d("2018年01月22日", "===feed detail play record upload success :\nresponse:" + response);
            }

            @Override
            public void onFailure(BaseException e, Throwable throwable) {
                Log.d("2018年01月22日", "===feed detail play record upload failure :\nexception:" + e.message);
            }
        });
    }
    /**
     * 初始化详情页
     */
    public void renderFeed(FeedDetailBean feedDetailBean) {
        // The bean's user must not be null, because questionStatus is read from it at the end of
        // this method.
        user = feedDetailBean.getUser();
        userId = feedDetailBean.getUserId();
        //监听滚动
        listenScroll(feedDetailBean.getTitle());
        //视频封面
        WaveAnimationManager.getInstance().loadImage(feedDetailBean.getCoverUrl(),
                feedDetailCoverIv);
        //渲染视频标题
        renderTitle(feedDetailBean.getTitle(), feedDetailBean.getTitleType());
        //收听人数
        participantNumStrTv.setText(feedDetailBean.getParticipantLabel());
        // The bean supplies the label text and the number text separately; each goes into its own
        // TextView.
        feedDetailPeopleNumTv.setText(feedDetailBean.getPeopleNum());
        //融入时间
        timeStrTv.setText(feedDetailBean.getTimeLabel());
        // The time label and the time value are likewise set into separate views.
        feedDetailTimeTv.setText(feedDetailBean.getTime());
        //video description
        feedDetailDescribeEtv.setText(feedDetailBean.getDescription());
        //用户数据初始化
        WaveAnimationManager.getInstance().loadAvatar(feedDetailBean.getUser(), feedDetailUserPortrait);
        // The avatar is loaded through WaveAnimationManager just before this; the name and
        // signature are plain text sets.
        feedDetailUserNameTv.setText(feedDetailBean.getUserName());
        //用户签名
        feedDetailUserDescribeTv.setText(feedDetailBean.getUserDescription());
        // Sets the header text of the related-videos section.
        feedDetailVideosStrTv.setText(feedDetailBean.getVideosLabel());
        // Saves the current feedId field, not a value from the bean, so a subclass must set feedId
        // before calling this.
        sharedStore.put("feedId", feedId);
        // A null or 0 question status gets the G3 background and a status of 1 gets R1. Any other
        // non-zero status leaves the background unchanged.
        if (user.questionStatus != null && user.questionStatus != 0) {
            if (user.questionStatus == 1) {
                askBtnTv.setBackground(getResources().getDrawable(R.color.R1));
            }
        } else {
            askBtnTv.setBackground(getResources().getDrawable(R.color.G3));
        }
    }

    /**
     * render video title
     */
    private void renderTitle(String feedTitle, int type) {
        // Type 0 sets plain text. Types 1 and 2 make an overlay view visible and shift the title
        // with a TitleMarginSpan so the text clears it. Any other type sets no title text.
        switch (type) {
            case 0:
                feedDetailTitleTv.setText(feedTitle);
                break;
            case 1:
                livingView.setVisibility(View.VISIBLE);
                // Font spacing is used as the width of one character, in pixels.
                float width = feedDetailTitleTv.getPaint().getFontSpacing();//字符宽度
                // Counts how many whole characters fit in 20dp, truncated toward zero. If
                // dp2px(20) returns 60 and the spacing is 40, number is 1.
                int number = (int) (DensityUtil.dp2px(20) / width);//字符个数
                // The span gets that character count and a margin of the 20dp width plus 20 more
                // pixels.
                TitleMarginSpan span = new TitleMarginSpan(number, DensityUtil.dp2px(20) + 20);
                SpannableString spannableString = SpannableString.valueOf(feedTitle);
                // The span covers the whole title, from 0 to its length.
                spannableString.setSpan(span, 0, feedTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                feedDetailTitleTv.setText(spannableString);
                break;
            case 2:
                albumView.setVisibility(View.VISIBLE);
                float width1 = feedDetailTitleTv.getPaint().getFontSpacing();//字符宽度
                // Same character-count calculation as type 1, here for the album overlay.
                int number1 = (int) (DensityUtil.dp2px(20) / width1);//字符个数
                TitleMarginSpan span1 = new TitleMarginSpan(number1, DensityUtil.dp2px(20) + 20);
                SpannableString spannableString1 = SpannableString.valueOf(feedTitle);
                spannableString1.setSpan(span1, 0, feedTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                feedDetailTitleTv.setText(spannableString1);
                break;
        }
    }

    /**
     * Chooses which main button to show. A trailer (non-empty URL and playable) wins first, then
     * feed type 3 shows the album button, and otherwise the buy/play button shows. Feed type 1
     * with content status 2 shows none of the three.
     */
    public void renderBtnAndPrice(FeedDetailBean feedDetailBean) {
        //显示视图的顺序、内容不能改变
        if (!TextUtils.isEmpty(feedDetailBean.getTrailerUrl()) && feedDetailBean.canPlayTrailer()) {
            trailerPlayBtn.setVisibility(View.VISIBLE);
            buyOrPlayBtn.setVisibility(View.GONE);
            albumBuyOrPlayBtn.setVisibility(View.GONE);
        } else {
            if (feedDetailBean.getFeedType() == 3) {
                albumBuyOrPlayBtn.setVisibility(View.VISIBLE);
                trailerPlayBtn.setVisibility(View.GONE);
                buyOrPlayBtn.setVisibility(View.GONE);
            } else {
                // getContent() is only evaluated when the feed type is 1, because && stops early
                // for other types.
                if (feedDetailBean.getFeedType() == 1 && feedDetailBean.getContent().getStatus() == 2) {
                    buyOrPlayBtn.setVisibility(View.GONE);
                } else {
                    buyOrPlayBtn.setVisibility(View.VISIBLE);
                }
                albumBuyOrPlayBtn.setVisibility(View.GONE);
                trailerPlayBtn.setVisibility(View.GONE);
            }
        }
        // The same price text goes into both the detail price view and the button price view;
        // their visibility comes from separate bean flags.
        feedDetailPriceTv.setText(feedDetailBean.getPrice());
        //price
        priceTv.setVisibility(feedDetailBean.getPriceVisibility());
        //btn
        btnPriceTv.setText(feedDetailBean.getPrice());
        btnPriceTv.setVisibility(feedDetailBean.getBtnPriceVisibility());
        btnTextTv.setText(feedDetailBean.getBtnText());
        btnBoughtTv.setVisibility(feedDetailBean.getBoughtVisibility());
        btnAlbumFreeTv.setVisibility(feedDetailBean.getAlbumFreeVisibility());
        // The bean returns a drawable resource id for the play button background.
        feedDetailPlayBtn.setBackground(getResources().getDrawable(feedDetailBean.getPlayBtnBackground()));

        // This only ever hides the ask button and its divider; nothing here shows them again.
        if (feedDetailBean.isQuestionHidden()) {
            askBtnTv.setVisibility(View.GONE);
            askBtnLine.setVisibility(View.GONE);
        }
    }

    /**
     * render follow status
     */
    public void renderFollowStatus(boolean followed) {
        // Called from onActivityResult and presumably from subclasses after toggleFollow; it swaps
        // the follow button's background drawable.
        if (followed) {
            feedDetailUserFollowBtn.setBackground(getResources().getDrawable(R.drawable.followed_press));
        } else {
            feedDetailUserFollowBtn.setBackground(getResources().getDrawable(R.drawable.follow_default));
        }
    }

    public void renderTags(TagsBean tags) {
        // Horizontal list, so the tags appear on a single scrolling row.
        tagsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        feedDetailTagsRv.setLayoutManager(tagsLayoutManager);
        TagsAdapter tagsAdapter = new TagsAdapter(tags);
        feedDetailTagsRv.setAdapter(tagsAdapter);
        // Nested scrolling is disabled so the tag list scrolls together with the outer scroll
        // view.
        feedDetailTagsRv.setNestedScrollingEnabled(false);
    }

    /**
     * 渲染专辑推荐列表
     */
    public void renderVideosRecommendation(List<Feed> relatedFeeds, final String type) {
        //专辑列表直播改变内容
        VideosAdapter videosAdapter = new VideosAdapter(this, relatedFeeds, type);
        // Every item click goes through albumItemJump with the type given to this method.
        videosAdapter.setOnItemClickListener(new VideosAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Feed feed, int position) {
                //call parent method
                albumItemJump(feed, position, type);
            }
        });
        // type must not be null because equals is called on it. Play and purchase types get a
        // vertical list kept in the public albumItemLLM; every other type gets the two-column
        // grid.
        if (type.equals("type_play") || type.equals("type_purchase")) {
            albumItemLLM = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            feedDetailVideosRv.setLayoutManager(albumItemLLM);
        } else {
            gridLayoutManager = new GridLayoutManager(this, 2);
            feedDetailVideosRv.setLayoutManager(gridLayoutManager);
        }
        feedDetailVideosRv.setAdapter(videosAdapter);
        // Nested scrolling is disabled here too, so the list moves with the outer scroll view.
        feedDetailVideosRv.setNestedScrollingEnabled(false);
    }

    /**
     * Updates the album button and the play section for every type, including type_jump, before
     * branching. An unknown type does only those updates and the analytics event.
     */
    public void albumItemJump(Feed feed, int position, String type) {
        renderAlbumPlayBtn(position);
        updatePlaySection(position);
        HashMap<String, String> map = new HashMap<>();
        // The analytics position is one-based, so position 0 is reported as "1".
        map.put("recommand_pos", "" + (position + 1));
        MobclickAgent.onEvent(getBaseContext(), "detail_related_button", map);
        switch (type) {
            case "type_jump":
                openFeedDetail(feed);
                break;
            // Starts playback directly with a PlayData built from the clicked feed and its
            // position.
            case "type_play":
                play(new PlayData(feed, position));
                break;
            case "type_purchase":
                // The purchase type delegates to the playFeedMiddle hook, whose default does
                // nothing.
                playFeedMiddle(position);
                break;

        }
    }

    /**
     * 更新播放片段
     *
     * @param position
     */
    private void updatePlaySection(int position) {
        // Both the field and the stored preference are updated, so they stay equal after a list
        // click.
        playSection = position + 1;//片段序号从1开始
        sharedStore.put("playSectionRecord", playSection);
    }

    /**
     * 跳转到精品详情
     */
    private void openFeedDetail(Feed feed) {
        // Starts a new detail screen and then finishes this one, so Back does not return to the
        // old feed.
        FeedDetailNavigator.start(this, feed.id, feed.type, null);
        finish();
    }

    @OnClick({2131755286, 2131755288, 2131755291, 2131755259, 2131755261, 2131755260, 2131755268, 2131755264,
            2131755265, 2131755269, 2131755289})
    public void onViewClicked(View view) {
        // Dispatches by view id; ids without a case do nothing.
        switch (view.getId()) {
            case R.id.buy_or_play_btn:
                justBuyOrPlay();
                break;
            case R.id.trailer_play_btn:
                MobclickAgent.onEvent(getBaseContext(), "detail_display");
                playTrailer();
                break;
            case R.id.album_buy_or_play_btn_iv:
                // An album index of -1 is normalized to 0 before it is passed on.
                if (albumIndex == -1) albumIndex = 0;
                justBuyOrPlay(albumIndex);
                break;
            case R.id.feed_detail_user_portrait:
            case R.id.feed_detail_user_name_tv:
            case R.id.feed_detail_user_describe_tv:
            case R.id.feed_detail_user_container:
                MobclickAgent.onEvent(getBaseContext(), "detail_portrait_button");
                // Opens the author's home page for a result; the result code is handled in
                // onActivityResult to update the follow state.
                HomePageActivity.startForResult(this, userId, (byte) 2);
                break;
            case R.id.feed_detail_user_follow_iv:
            case R.id.feed_detail_user_follow_btn_container:
                toggleFollow();
                break;
            case R.id.feed_detail_header_left_btn:
                MobclickAgent.onEvent(getBaseContext(), "detail_back");
                finish();
                break;
            case R.id.feed_detail_header_right_btn:
                showShareDialog();
                break;
            case R.id.feed_detail_ask_btn_tv:
                // Uses the same question-status rule as renderFeed. Null or 0 shows the "not open"
                // text, 1 opens the question editor, and any other value does nothing.
                if (user.questionStatus != null && user.questionStatus != 0) {
                    if (user.questionStatus == 1) {
                        MobclickAgent.onEvent(getBaseContext(), "profile_ask");
                        openEditQuestion();
                    }
                } else {
                    showText(getString(R.string.not_open_qa));
                }
                break;
            case R.id.feed_detail_play_btn:
                playFeed(-2);
                break;
        }
    }

    private void openEditQuestion() {
        // setClass later sets an explicit target, so the action string given here does not decide
        // which activity starts.
        Intent intent = new Intent("com.sohu.que_ans.presenter.activity.EditQuestionActivity");
        intent.putExtra("userId", userId);
        Bundle bundle = new Bundle();
        // The user is converted with BeanTranslate before being added to the bundle under
        // "user_ask_to".
        bundle.putParcelable("user_ask_to", BeanTranslate.userTranslate(user));
        intent.putExtras(bundle);
        intent.setClass(BaseFeedDetailActivity.this, EditQuestionActivity.class);
        startActivity(intent);
    }

    /**
     * 展示分享dialog
     */
    private void showShareDialog() {
        MobclickAgent.onEvent(getBaseContext(), "detail_share");
        final View shareView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        AlertDialog shareDialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, so the custom share view ends
        // up in place of the default dialog content.
        shareDialog.show();
        Window dialogWindow = shareDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setContentView(shareView);
            // The window is made full width and content height and is pinned to the bottom of the
            // screen.
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setBackgroundDrawableResource(android.R.color.white);
            dialogWindow.setAttributes(layoutParams);
        }
        // The subclass wires share targets into the inflated container and gets the dialog so it
        // can dismiss it.
        showShare(shareView.findViewById(R.id.share_container), shareDialog);
    }

    /**
     * 监听scrollview滚动事件并计算滚动高度
     */
    private void listenScroll(final String title) {
        // The header background fades as the page scrolls, and the header style switches once
        // scrollY passes 100.
        feedDetailContainerNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Adds up the scroll deltas since the listener was installed.
                scrollOffset += scrollY - oldScrollY;
                // scrollY is clamped to 200 and divided by 200. For example, 50 gives 0.25 and 300
                // gives 1.0.
                float ratio = (scrollY < 200 ? scrollY : 200) / 200f;
                // Interpolates the header from transparent white to opaque white by that ratio.
                feedDetailHeaderBgRl.setBackgroundColor(ColorUtils.evaluate(ratio,
                        Color.parseColor("#00ffffff"), Color.parseColor("#ffffffff")));
                // This runs on every scroll event, so the header resources are set again each
                // time, not only when crossing 100.
                if (scrollY > 100) {
                    applyScrolledHeader(title);
                } else {
                    applyTopHeader();
                }
            }
        });
    }

    /**
     * 滑动完成后header UI更改
     */
    private void applyScrolledHeader(String title) {
        // Scrolled state: dark icons and the feed title in colour G1.
        feedDetailHeaderLeftBtn.setImageResource(R.drawable.v_system_back);
        feedDetailHeaderRightBtn.setImageResource(R.drawable.v_system_share);
        setTitleWithColor(title, getResources().getColor(R.color.G1));
        // immersionBar may be null, so the status-bar change is skipped in that case.
        if (immersionBar != null)
            immersionBar.a(true, 0.2f).f();
    }


    /**
     * 滑动未完成时header 的UI
     */
    private void applyTopHeader() {
        // Top state: white icons. The title is cleared, and its colour is left as it was because
        // the title passed is null.
        feedDetailHeaderLeftBtn.setImageResource(R.drawable.v_system_back_w);
        feedDetailHeaderRightBtn.setImageResource(R.drawable.v_system_share_w);
        setTitleWithColor(null, getResources().getColor(R.color.W1));
        if (immersionBar != null)
            immersionBar.b(false).f();
    }

    @Override
    public void setTitleWithColor(String title, int color) {
        // A null title clears the text and keeps the current text colour; only a non-null title
        // changes the colour.
        if (title != null) {
            feedDetailHeaderTitleTv.setTextColor(color);
            feedDetailHeaderTitleTv.setText(title);
        } else {
            feedDetailHeaderTitleTv.setText("");
        }
    }

    /**
     * Gates playback on the network. With no connection a message is shown. Network type 0 plays
     * at once. Any other type plays only if "playWithData" was saved as true, otherwise a
     * confirmation dialog is shown.
     */
    public void checkNetworkData(final int testCardIndex) {
        if (NetworkUtils.isConnected(this)) {
            if (NetworkUtils.getNetworkType(this) == 0) {
                wrapPlayData(testCardIndex);
            } else {
                SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
                boolean playWithData = sharedPreferences.getBoolean("playWithData", false);
                if (playWithData) {
                    wrapPlayData(testCardIndex);
                } else {
                    dataDialog = new DialogConfig(getResources().getString(R.string.dialog_title_data_play));
                    DialogUtils.showDialog(this, dataDialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(getBaseContext(), "window_wifi_continue");
                            //continue to play
                            SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
                            SharedPreferences.Editor dataWrite = sharedPreferences.edit();
                            // Confirming once saves the choice, so later calls on the same kind of
                            // network skip the dialog.
                            dataWrite.putBoolean("playWithData", true);
                            dataWrite.apply();
                            wrapPlayData(testCardIndex);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancelling only logs the event; nothing is played and nothing is
                            // saved.
                            MobclickAgent.onEvent(getBaseContext(), "window_wifi_cancel");
                        }
                    });
                }
            }
        } else {
            showText("当前网络不可用，请检查网络连接");
        }
    }

    /**
     * 播放记录初始化
     */
    public void setWrappedPlayRecord(PlayTimeHolder wrappedPlayRecord) {
        // Stores the holder that play hands to the player activity as its starting record.
        this.wrappedPlayRecord = wrappedPlayRecord;
    }

    /**
     * 播放
     */
    public void play(PlayData playData) {
        // An empty error message means the data can be played; otherwise the message is shown and
        // nothing starts.
        if (TextUtils.isEmpty(playData.getErrorMessage())) {
            playerType = playData.getPlayerType();
            //专辑或者播放内容与旧播放记录类型不同,重置播放记录
            if (playData.getContentType() == 2 || playType == 3 && playSection != wrappedPlayRecord.getPlaySection()) {
                wrappedPlayRecord = new PlayTimeHolder();
            }
            // Player type 2 opens PlayerActivity; any other value opens LandPlayerActivity, both
            // for a result.
            if (playerType == 2) {
                PlayerActivity.startForResult(this, playData, wrappedPlayRecord);
            } else {
                LandPlayerActivity.startForResult(this, playData, wrappedPlayRecord);
            }
        } else {
            showText(playData.getErrorMessage());
        }
    }


    public void removePlaceholder() {
        // Hides the placeholder image.
        placeIv.setVisibility(View.GONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode only, whatever the requestCode. Code 1 shows followed, -1 shows
        // not followed, and other codes leave the button as it is.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                renderFollowStatus(true);
                break;
            case -1:
                renderFollowStatus(false);
                break;
        }
    }
}
