/*
 * Shows a user's profile page: it reads the uid and source byte from the launching Intent, fetches
 * the user's info and, for someone else's profile, their follow status, then fills the header and
 * sends the introduction text to the introduction tab over EventBus. Three fragments in a
 * ViewPager are linked to a MagicIndicator strip whose titles come from the tags list, so tags and
 * fragments must stay in the same order. Follow, unfollow and ask clicks go through onClick, and a
 * successful follow call flips which of the two follow buttons shows and broadcasts a
 * FollowChangedEvent. As the app bar collapses, the toolbar fades from transparent to white, and
 * the header icons and title switch between a light style and a dark style.
 */
package com.sohu.sohulive.activity.personalhomepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.common.basemodule.helper.SimpleTabFragmentAdapter;
import com.live.common.bean.User;
import com.live.common.bean.ViewPagerTag;
import com.live.common.core.EventBusHelper;
import com.live.common.core.ImageLoader;
import com.live.common.core.UserDataStore;
import com.live.common.event.Holders;
import com.live.common.util.DialogUtils;
import com.live.common.util.ConfirmDialog;
import com.sohu.que_ans.qapresenter.presenter.activity.EditQuestionActivity;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.postershare.PosterShareActivity;
import com.sohu.sohulive.util2.ColorUtils;
import com.sohu.sohulive.util2.ScreenUtils;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.FollowResponse;
import com.sohu.sohulive.response.LoginResponse;
import com.sohu.sohulive.response.translate.BeanTranslate;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class HomePageActivity extends BaseActivity implements View.OnClickListener {

    public static final int PAGE_SIZE = 10;

    /**
     * Extra keys written by start and startForResult and read back in loadArguments.
     */
    public static final String INTENT_UID = "INTENT_UID";
    public static final String INTENT_FROM = "INTENT_FROM";


    /**
     * Profile owner's id, or -1 when the Intent carries none.
     */
    private long uid;
    /**
     * Source byte from the Intent, or -1 when absent.
     */
    private byte from;

    private User user;

    /**
     * True when uid equals the logged-in user's id, which hides the follow and ask buttons.
     */
    private boolean isSelf;

    /**
     * Last status from checkFollow; -1 means not followed, and any other value means followed.
     */
    private byte followStatus;

    private ImageView coverImage;
    private ImageView headImage;
    private TextView nameText;
    private TextView followText;
    private TextView fansText;

    private Button followButton;
    private Button unfollowButton;
    private Button askButton;

    private ImageButton leftButton;
    private ImageButton shareButton;
    private TextView headerNameText;

    /**
     * Last app bar offset handled; it starts at 0, so a first event at 0 (fully expanded) changes
     * nothing.
     */
    private int scrollOffset;

    // TabView
    private List<ViewPagerTag> tags;
    private List<Fragment> fragments;


    private ViewPager viewPager;
    private Toolbar toolbar;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context such as an Application start this page.
     */
    public static void start(Context context, long uid, byte from) {
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(INTENT_UID, uid);
        intent.putExtra(INTENT_FROM, from);
        context.startActivity(intent);
    }

    /**
     * Uses request code 1; onClick sets RESULT_FIRST_USER after a follow click and RESULT_OK after
     * an unfollow click, so the caller can tell which happened.
     */
    public static void startForResult(BaseActivity activity, long uid, byte from) {
        Intent intent = new Intent(activity, HomePageActivity.class);
        intent.putExtra(INTENT_UID, uid);
        intent.putExtra(INTENT_FROM, from);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_homepage);
        showLoading();
        loadArguments();
        initViews();
    }

    private void loadArguments() {
        uid = getIntent().getLongExtra(INTENT_UID, -1);
        from = getIntent().getByteExtra(INTENT_FROM, (byte) -1);
        // Compares with the user held in UserDataStore; getExistingInstance and getUser must not
        // be null here or the page fails to open.
        isSelf = (uid == UserDataStore.getExistingInstance().getUser().id);
        showLoading();
        loadUserInfo();//先加载用户信息
    }

    private void initViews() {
        setStatusDarkFont(false);
        viewPager = (ViewPager) findViewById(R.id.feed_view_pager);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        bindViews();
        setupToolbar();
        setupPager();
    }

    private void setupPager() {
        initTabs();
        initIndicator();//初始化
        viewPager.setAdapter(new SimpleTabFragmentAdapter(getFragments(), getSupportFragmentManager()));//设置adapter
    }

    /**
     * Builds the list once and reuses it; index 0 is the introduction, 1 the feed and 2 the
     * collection, matching the tag order from initTabs.
     */
    private List<Fragment> getFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(new IntroductionFragment());
            fragments.add(new FeedListFragment(uid));
            fragments.add(new CollectionListFragment(uid));
        }
        return fragments;
    }

    /**
     * Adds the tags in the order 简介, 视频, 合辑 so that tab index i labels fragment i from
     * getFragments; calling it again clears and refills the same list.
     */
    private void initTabs() {
        ViewPagerTag tab1 = new ViewPagerTag("视频");
        ViewPagerTag tab2 = new ViewPagerTag("合辑");
        ViewPagerTag tab3 = new ViewPagerTag("简介");
        if (tags != null && tags.size() > 0) {
            tags.clear();
        } else {
            tags = new ArrayList<>();
        }
        tags.add(tab3);
        tags.add(tab1);
        tags.add(tab2);
    }

    /**
     * Each title shows tags.get(index), turns R1 when selected and G2 when deselected, and a tap
     * moves the pager to that index.
     */
    private IPagerTitleView createTabTitle(Context context, final int index) {
        final CommonPagerTitleView titleView = new CommonPagerTitleView(this);
        titleView.setContentView(R.layout.view_tab_triple_title);
        final TextView tv_title = (TextView) titleView.findViewById(R.id.tv_title);
        tv_title.setText(tags.get(index).getName());
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                tv_title.setTextColor(getResources().getColor(R.color.R1));
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                tv_title.setTextColor(getResources().getColor(R.color.G2));
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    /**
     * The navigator's page count comes from tags, so initTabs must run first or the strip is
     * empty.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tags == null ? 0 : tags.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return createTabTitle(context, index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(ScreenUtils.dipToPx(HomePageActivity.this, 26.0F));
                indicator.setLineHeight(ScreenUtils.dipToPx(HomePageActivity.this, 2.0F));
                indicator.setRoundRadius(ScreenUtils.dipToPx(HomePageActivity.this, 1.0F));
                indicator.setColors(context.getResources().getColor(R.color.R1));
                // Mode 2 is the library's exact-width mode, so the underline keeps the fixed 26dp
                // width set above instead of following the title width.
                indicator.setMode(2);
                return indicator;
            }
        });
        final MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.tab_indicator);
        magicIndicator.setNavigator(commonNavigator);
        // The indicator is not bound to the pager directly, so each pager callback is passed on to
        // it to keep the underline in step with swipes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // A limit of 5 is more than the 3 pages, so every fragment stays alive and
        // IntroductionFragment stays registered to receive the introduction text.
        viewPager.setOffscreenPageLimit(5);
    }

    private void bindViews() {
        coverImage = (ImageView) findViewById(R.id.page_cover_bg);
        headImage = (ImageView) findViewById(R.id.userinfo_head_imageview);
        nameText = (TextView) findViewById(R.id.user_name_tv);
        followText = (TextView) findViewById(R.id.user_follow_tv);
        fansText = (TextView) findViewById(R.id.tv_userinfo_fans);
        followButton = (Button) findViewById(R.id.btn_follow);
        followButton.setOnClickListener(this);
        unfollowButton = (Button) findViewById(R.id.btn_unfollow);
        unfollowButton.setOnClickListener(this);
        askButton = (Button) findViewById(R.id.btn_ask);
        askButton.setOnClickListener(this);
    }

    /**
     * 用户信息
     */
    private void loadUserInfo() {
        // Both outcomes hide the loading view; on success the returned user replaces the field and
        // the header is redrawn, and on failure errors go to networkManager.handleError.
        networkManager.getUserInfo(uid, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                hideLoading();
                user = loginResponse.getUser();
                updateUserInfo();
            }

            @Override
            public void onFailure(BaseException exception) {
                hideLoading();
                networkManager.handleError(exception);
            }
        });
    }

    private void updateUserInfo() {
        // Your own profile hides follow, unfollow and ask, so it needs no follow status.
        if (isSelf) {//自己隐藏关注/取消关注和问答
            askButton.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
            unfollowButton.setVisibility(View.GONE);
        } else {
            // Sent even when user is null, that is, when the response carried no user.
            loadFollowStatus();
        }
        // With no user in the response, the name, counts, images and introduction are left as they
        // are.
        if (user == null) {
            return;
        }
        // questionStatus 0 means questions are closed (grey G3); any other value shows the R1
        // colour.
        if (user.questionStatus == 0) {
            setAskButtonStyle(false);
        } else {
            setAskButtonStyle(true);
        }
        ImageLoader.peekInstance().displayUserPortrait(user, headImage);
        ImageLoader.peekInstance().loadDefaultBackground(getBaseContext(), user.getId(), coverImage);
        nameText.setText(user.getName());
        followText.setText("关注 " + user.followeeCount);
        fansText.setText("粉丝 " + user.followerCount);
        if (user.questionStatus == 0) {
            askButton.setBackgroundResource(R.drawable.btn_radius22_g3);
        } else {
            askButton.setBackgroundResource(R.drawable.bg_radius22_r1);
        }
        // EventBus delivers this only to subscribers already registered, so IntroductionFragment
        // gets the text only if its view has been created by now.
        Holders.StringHolder stringHolder = new Holders.StringHolder();
        stringHolder.setText(user.getIntroduction());
        EventBus.getDefault().post(stringHolder);
    }

    private void setAskButtonStyle(boolean canChat) {
        if (canChat) {
            askButton.setBackgroundColor(getResources().getColor(R.color.R1));
        } else {
            askButton.setBackgroundColor(getResources().getColor(R.color.G3));
        }
    }

    @Override
    public void onClick(View v) {
        // The back and share buttons are wired in setupToolbar, and the follow, unfollow and ask
        // buttons in bindViews, all with this activity as listener.
        switch (v.getId()) {
            case R.id.homepage_header_left_btn:
                finish();
                break;
            case R.id.homepage_header_share_btn:
                Intent intentShare = new Intent(this, PosterShareActivity.class);
                startActivity(intentShare);
                break;
            case R.id.btn_follow:
                MobclickAgent.onEvent(getBaseContext(), "profile_follow");
                follow((byte) 1);
                setResult(RESULT_FIRST_USER);
                break;
            case R.id.btn_unfollow:
                // The unfollow request is sent only from the dialog's confirm callback; cancelling
                // (null listener) sends nothing.
                DialogUtils.showDialog(this, new ConfirmDialog("确定取消对此主播的关注？"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getBaseContext(), "profile_unfollow");
                        follow((byte) -1);
                    }
                }, (View.OnClickListener) null);
                setResult(RESULT_OK);
                break;
            case R.id.btn_ask:
                // 用户信息尚未加载
                if (user == null) {
                    break;
                }
                // Status 0 shows the "not open" message, 1 opens the question editor, and any
                // other value does nothing.
                if (user.questionStatus == 0) {
                    showText(getString(R.string.not_open_qa));
                } else if (user.questionStatus == 1) {
                    MobclickAgent.onEvent(getBaseContext(), "profile_ask");
                    openAskQuestion();
                }
                break;
        }
    }


    /**
     * 关注状态
     */
    private void loadFollowStatus() {
        // Only requested for other users' profiles; a status of -1 shows the follow button, and
        // any other value shows the unfollow button.
        networkManager.checkFollow(uid, new ResponseCallback<FollowResponse>() {
            @Override
            public void onSuccess(FollowResponse followResponse) {
                hideLoading();
                followStatus = followResponse.follow.getStatus();
                if (followStatus == -1) {
                    followButton.setVisibility(View.VISIBLE);
                    unfollowButton.setVisibility(View.GONE);
                } else {
                    followButton.setVisibility(View.GONE);
                    unfollowButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(BaseException exception) {
                hideLoading();
                networkManager.handleError(exception);
            }
        });

    }

    /**
     * 关注
     *
     * @param action =1 关注 =-1 取消关注
     */
    private void follow(final byte action) {
        // Buttons change only after the server succeeds; for example, action -1 brings back the
        // follow button and shows 已取消关注, and action 1 shows the unfollow button and 关注成功.
        networkManager.follow(uid, action, new ResponseCallback<FollowResponse>() {
            @Override
            public void onSuccess(FollowResponse followResponse) {
                hideLoading();
                if (action == -1) {
                    followButton.setVisibility(View.VISIBLE);
                    unfollowButton.setVisibility(View.GONE);
                    showText("已取消关注");
                } else {
                    followButton.setVisibility(View.GONE);
                    unfollowButton.setVisibility(View.VISIBLE);
                    showText("关注成功");
                }
                // Sent on success of either action, so other screens listening for
                // FollowChangedEvent can refresh their follow state.
                EventBusHelper.getInstance().post(new Holders.FollowChangedEvent());
            }

            @Override
            public void onFailure(BaseException exception) {
                hideLoading();
                networkManager.handleError(exception);
            }
        });
    }

    /**
     * 提问
     */
    private void openAskQuestion() {
        // Passes the uid as an extra and the user converted by BeanTranslate as a Parcelable;
        // onClick calls this only when user is loaded.
        Intent intent = new Intent();
        intent.putExtra("userId", uid);
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_ask_to", BeanTranslate.userTranslate(user));
        intent.putExtras(bundle);
        intent.setClass(this, EditQuestionActivity.class);
        startActivity(intent);
    }


    private void setupToolbar() {
        leftButton = (ImageButton) findViewById(R.id.homepage_header_left_btn);
        leftButton.setOnClickListener(this);
        shareButton = (ImageButton) findViewById(R.id.homepage_header_share_btn);
        // The share button is hidden but keeps its listener, so showing it again is enough to
        // enable sharing.
        shareButton.setVisibility(View.GONE);//隐藏分享按钮
        shareButton.setOnClickListener(this);
        headerNameText = (TextView) findViewById(R.id.homepage_header_name_tv);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar_container);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Repeated events with the same offset are skipped, so icons and the status bar
                // are not reset on every layout pass.
                if (verticalOffset != scrollOffset) {
                    scrollOffset = verticalOffset;
                    if (HomePageActivity.this.scrollOffset == 0) {//完全展开
                        applyLightHeader();
                        toolbar.setBackgroundColor(Color.parseColor("#00ffffff"));
                    } else {//逐渐收起
                        // The fade is clamped to 200 px: verticalOffset -50 gives percent 50/200 =
                        // 0.25, and -300 gives 200/200 = 1.0; icons switch to dark once the bar
                        // has moved more than 100 px.
                        int offset = Math.abs(verticalOffset);
                        float percent = (float) (offset < 200 ? offset : 200) / 200;
                        toolbar.setBackgroundColor(ColorUtils.blendColors(percent, Color.parseColor("#00ffffff"), Color.parseColor("#ffffffff")));
                        if (Math.abs(verticalOffset) > 100) {
                            applyDarkHeader();
                        } else {
                            applyLightHeader();
                        }
                    }
                }
            }
        });
    }

    /**
     * Dark icons and, once the user is loaded, the user's name in G1 as the collapsed title; the
     * status bar text turns dark when immersionBar exists.
     */
    private void applyDarkHeader() {
        leftButton.setImageResource(R.drawable.vector_system_back);
        shareButton.setImageResource(R.drawable.vector_system_share);
        if (user != null) {
            setTitleWithColor(user.getName(), getResources().getColor(R.color.G1));
        }
        if (immersionBar != null) {
            immersionBar.statusBarDarkFont(true, 0.2f).init();
        }

    }

    /**
     * White icons for the expanded cover, with an empty title and light status bar text.
     */
    private void applyLightHeader() {
        leftButton.setImageResource(R.drawable.v_system_back_w);
        shareButton.setImageResource(R.drawable.v_system_share_w);
        setTitleWithColor(null, getResources().getColor(R.color.W1));
        if (immersionBar != null) {
            immersionBar.statusBarDarkFont(false).init();
        }
    }

    @Override
    public void setTitleWithColor(String title, int color) {
        headerNameText.setVisibility(View.VISIBLE);
        if (title != null) {
            headerNameText.setTextColor(color);
            headerNameText.setText(title);
        } else {
            headerNameText.setText("");
        }
    }

    @Override
    public String getPageName() {
        return "个人主页";
    }

}
