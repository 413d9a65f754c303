/*
 * onCreate binds the layout, fills the pager with one fragment per tab and wires every clickable
 * view to onClick, which either moves the pager or starts another screen. Tab highlighting runs
 * only in selectTab, reached from the pager's page-change listener, so clicks and other page moves
 * update the bar the same way. The feed extras are read on a fresh create and again in
 * onNewIntent, because CLEAR_TOP with SINGLE_TOP reuses a running instance. Publishing goes
 * through publish, which gates on certification and, for live, on the user's trailers; EventBus
 * handlers refresh the message entry and start APK installs.
 */
package com.sohu.sohulive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.basemodule.helper.SimpleTabFragmentAdapter;
import com.live.common.bean.User;
import com.live.common.event.Holders;
import com.live.common.util.SystemUtils;
import com.live.common.widget.NoScrollViewPager;
import com.sohu.que_ans.qapresenter.presenter.fragment.QueAndAnsTabFragment;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailStarter;
import com.sohu.sohulive.activity.index.client.ui.fragment.MainPageFragment;
import com.sohu.sohulive.activity.messagenotice.view.activity.MessageActivity;
import com.sohu.sohulive.activity.moment.MomentFragment;
import com.sohu.sohulive.activity.publish.publishsetting.BindTrailerActivity;
import com.sohu.sohulive.activity.publish.publishsetting.PublishSettingActivity;
import com.sohu.sohulive.activity.publish.publishsetting.PublishType;
import com.sohu.sohulive.activity.publish.publishsetting.WrappedPublishSetting;
import com.sohu.sohulive.activity.search.SearchHomeActivity;
import com.sohu.sohulive.constant.AppKeys;
import com.sohu.sohulive.fragment.MeFragment;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.PreviewListResponse;
import com.sohu.sohulive.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The main screen: four tabs (home, follow, Q&A, mine) in a pager that does not swipe, the home
 * header with the search entry and the message entry, and the "+" publish menu (trailer, live,
 * video). Reached after the splash screen or a login, for a logged-in user.
 */
public class TabActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extras read by openFeed; both are written by start(Context, long, byte).
     */
    private static final String EXTRA_FEED_ID = "feedId";
    private static final String EXTRA_FEED_TYPE = "feedType";

    /**
     * Pager positions; they must match the order in which initPages adds the fragments, because
     * onClick and selectTab compare against them.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_FOLLOW = 1;
    private static final int TAB_QA = 2;
    private static final int TAB_MINE = 3;

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.header)
    View header;
    @BindView(R.id.header_main_page_container)
    View headerMainPage;
    @BindView(R.id.bg_search)
    View searchIv;
    @BindView(R.id.tab_frag_container)
    FrameLayout fragContainer;
    @BindView(R.id.fragment_container)
    NoScrollViewPager fragmentContainer;
    @BindView(R.id.tab_plus_imageview)
    ImageView popImageView;
    @BindView(R.id.tab_homepage_container)
    View homepageContainer;
    @BindView(R.id.tab_homepage)
    ImageView homeImageView;
    @BindView(R.id.tab_home_text)
    TextView homeTextView;
    @BindView(R.id.tab_mine_container)
    View mineContainer;
    @BindView(R.id.tab_mine)
    ImageView mineImageView;
    @BindView(R.id.tab_mine_text)
    TextView mineTextView;
    @BindView(R.id.tab_question_answer_container)
    View qaContainer;
    @BindView(R.id.tab_question_answer)
    ImageView qaImageView;
    @BindView(R.id.tab_question_answer_text)
    TextView qaTextView;
    @BindView(R.id.tab_follow_container)
    View followContainer;
    @BindView(R.id.tab_follow)
    ImageView followImageView;
    @BindView(R.id.tab_follow_text)
    TextView followTextView;
    @BindView(R.id.tab_menu_container)
    RelativeLayout menuContainer;
    @BindView(R.id.tab_menu)
    LinearLayout menu;
    @BindView(R.id.tab_menu_preview)
    ImageView publishPreviewIv;
    @BindView(R.id.tab_menu_live)
    ImageView publishLiveIv;
    @BindView(R.id.tab_menu_video)
    ImageView publishVideoIv;
    @BindView(R.id.tab_closemenu_container)
    View closeView;

    /**
     * Looked up by id in onCreate instead of bound; it is null until then, so onResume and the
     * event handlers rely on onCreate having run.
     */
    private ImageView messageIv;

    public static void start(Context context) {
        // A feedId of 0 means no feed is opened over the tabs.
        start(context, 0, (byte) 0);
    }

    /**
     * @param feedId   a feed to open on top of the tabs once they show (a feed the user was on
     *                 before logging in); 0 for none
     * @param feedType the feed's type, as FeedDetailStarter takes it
     */
    public static void start(Context context, long feedId, byte feedType) {
        Intent intent = new Intent(context, TabActivity.class);
        intent.putExtra(EXTRA_FEED_ID, feedId);
        intent.putExtra(EXTRA_FEED_TYPE, feedType);
        // With both flags an existing TabActivity in the task is brought to the top, screens above
        // it are finished, and it gets the intent in onNewIntent instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        ButterKnife.bind(this);
        messageIv = (ImageView) findViewById(R.id.header_message);
        initPages();
        initListeners();
        // On recreation the intent still carries the feed id; skipping it here keeps the feed from
        // opening a second time.
        if (savedInstanceState == null) {
            openFeed(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras.
        setIntent(intent);
        openFeed(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so the entry reflects isMessageShown after the user returns
        // from another screen, such as the message list.
        messageIv.setActivated(SystemUtils.isMessageShown(this, AppKeys.TIP_TYPE_TOTAL_CODE));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open publish menu and leaves the activity only when the menu is
        // already closed.
        if (menuContainer.getVisibility() == View.VISIBLE) {
            showPublishMenu(false);
            return;
        }
        super.onBackPressed();
    }

    private void initPages() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MainPageFragment());
        fragments.add(new MomentFragment());
        fragments.add(new QueAndAnsTabFragment());
        fragments.add(new MeFragment());
        fragmentContainer.setAdapter(new SimpleTabFragmentAdapter(fragments, getSupportFragmentManager()));
        // With four pages a limit of 3 keeps every tab fragment alive, so switching tabs does not
        // rebuild their views.
        fragmentContainer.setOffscreenPageLimit(fragments.size() - 1);
        fragmentContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change, from a tab click or any other source, refreshes the bar here.
                selectTab(position);
            }
        });
        // The pager starts on page 0 without calling onPageSelected, so the first highlight is set
        // by hand.
        selectTab(TAB_HOME);
    }

    private void initListeners() {
        homepageContainer.setOnClickListener(this);
        followContainer.setOnClickListener(this);
        qaContainer.setOnClickListener(this);
        mineContainer.setOnClickListener(this);
        searchIv.setOnClickListener(this);
        messageIv.setOnClickListener(this);
        popImageView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        publishPreviewIv.setOnClickListener(this);
        publishLiveIv.setOnClickListener(this);
        publishVideoIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_homepage_container:
                // false jumps without the scroll animation; picking the tab already shown fires no
                // page change, and that tab is already highlighted.
                fragmentContainer.setCurrentItem(TAB_HOME, false);
                break;
            case R.id.tab_follow_container:
                fragmentContainer.setCurrentItem(TAB_FOLLOW, false);
                break;
            case R.id.tab_question_answer_container:
                fragmentContainer.setCurrentItem(TAB_QA, false);
                break;
            case R.id.tab_mine_container:
                fragmentContainer.setCurrentItem(TAB_MINE, false);
                break;
            case R.id.bg_search:
                SearchHomeActivity.start(this);
                break;
            case R.id.header_message:
                MessageActivity.Start(this);
                break;
            case R.id.tab_plus_imageview:
                showPublishMenu(true);
                break;
            case R.id.tab_closemenu_container:
                showPublishMenu(false);
                break;
            // Each publish entry closes the menu first, so the menu is gone when the user comes
            // back to this screen.
            case R.id.tab_menu_preview:
                showPublishMenu(false);
                publish(PublishType.PREVIEW, AuthenticationActivity.TYPE_PRIDICT);
                break;
            case R.id.tab_menu_live:
                showPublishMenu(false);
                publish(PublishType.LIVE, AuthenticationActivity.TYPE_LIVE);
                break;
            case R.id.tab_menu_video:
                showPublishMenu(false);
                publish(PublishType.VIDEO, AuthenticationActivity.TYPE_VIDEO);
                break;
            default:
                break;
        }
    }

    /**
     * Exactly one tab's icon and label end up selected; for example position 2 selects only the
     * Q&A pair and hides the header.
     */
    private void selectTab(int position) {
        homeImageView.setSelected(position == TAB_HOME);
        homeTextView.setSelected(position == TAB_HOME);
        followImageView.setSelected(position == TAB_FOLLOW);
        followTextView.setSelected(position == TAB_FOLLOW);
        qaImageView.setSelected(position == TAB_QA);
        qaTextView.setSelected(position == TAB_QA);
        mineImageView.setSelected(position == TAB_MINE);
        mineTextView.setSelected(position == TAB_MINE);
        // The search header belongs to the home page.
        header.setVisibility(position == TAB_HOME ? View.VISIBLE : View.GONE);
    }

    private void showPublishMenu(boolean show) {
        menuContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A host who has not passed the identity check certifies first; AuthenticationActivity then
     * opens the publish form of the same type. A live room may also start from one of the
     * user's trailers.
     */
    private void publish(final PublishType type, byte certType) {
        User user = userManager.getUser();
        // Only status 1 counts as certified; a missing user or a null status also leads to
        // certification, and the null checks come first so unboxing status cannot throw.
        if (user == null || user.status == null || user.status != 1) {
            AuthenticationActivity.Start(this, certType);
            return;
        }
        // Trailer and video publishing need no extra data and open the form directly.
        if (type != PublishType.LIVE) {
            openPublishSetting(type);
            return;
        }
        // Only the live path waits on the network, for the user's trailer list.
        showLoading();
        networkManager.getPreviewList(new ResponseCallback<PreviewListResponse>() {
            @Override
            public void onSuccess(PreviewListResponse response) {
                hideLoading();
                // A non-empty list lets the user pick a trailer to go live from; a null or empty
                // one falls back to the plain live form.
                if (response.getLiverooms() != null && !response.getLiverooms().isEmpty()) {
                    BindTrailerActivity.start(TabActivity.this, response.getLiverooms());
                } else {
                    openPublishSetting(PublishType.LIVE);
                }
            }

            @Override
            public void onFailure(BaseException error) {
                // The loading indicator is hidden on both outcomes; on failure no form opens and
                // the API error is shown instead.
                hideLoading();
                networkManager.showApiError(error);
            }
        });
    }

    private void openPublishSetting(PublishType type) {
        // A fresh setting with only the publish type set.
        WrappedPublishSetting setting = new WrappedPublishSetting();
        setting.setPublishType(type);
        PublishSettingActivity.start(this, setting);
    }

    private void openFeed(Intent intent) {
        // 0 when the extra is absent, so nothing opens.
        long feedId = intent.getLongExtra(EXTRA_FEED_ID, 0);
        if (feedId != 0) {
            // A missing type extra defaults to 0.
            FeedDetailStarter.startFeedDetail(this, feedId, intent.getByteExtra(EXTRA_FEED_TYPE, (byte) 0));
        }
    }

    /**
     * Nothing in the app posts this event; the subscriber index lists the method.
     */
    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder9 holder) {
    }

    /**
     * A new message lights the message entry until the message list has been seen. Pushes post
     * it from other threads.
     */
    @Subscribe
    public void newMessageComing(final Holders.MessageHolder holder) {
        // runOnUiThread runs the update at once when already on the main thread and queues it
        // otherwise, so the view is only touched on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isEnabled true lights the entry; false clears it.
                messageIv.setActivated(holder.isEnabled());
            }
        });
    }

    /**
     * UpdateService has downloaded the new version: hands the APK to the package installer.
     */
    @Subscribe
    public void InstallEvent(Holders.FileHolder holder) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The APK MIME type routes this VIEW intent to the package installer.
        intent.setDataAndType(AppUtils.getFileUri(this, holder.getFile()), "application/vnd.android.package-archive");
        // NEW_TASK starts the installer in its own task, and the read grant lets it open the file
        // behind the URI that getFileUri builds.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
