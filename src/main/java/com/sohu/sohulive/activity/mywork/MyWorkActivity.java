/*
 * Hosts the user's work as two ViewPager tabs, videos first and albums second, under a
 * MagicIndicator title strip. The two fragments are created once and report their server totals
 * back; each report rewrites that tab's count text, rebuilds the tab list and refreshes the
 * navigator. The title bar's right button, shown only on the video tab, starts album creation from
 * the loaded video feeds. Without a logged-in user the activity opens the SMS login screen and
 * finishes before building any views.
 */
package com.sohu.sohulive.activity.mywork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.basemodule.helper.SimpleTabFragmentAdapter;
import com.live.common.bean.Feed;
import com.live.common.bean.User;
import com.live.common.bean.ViewPagerTag;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.account.view.LoginBySmsActivity;
import com.sohu.sohulive.activity.choosework.ChooseWorkActivity;
import com.sohu.sohulive.activity.choosework.WorkList;
import com.sohu.sohulive.util2.ScreenUtils;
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

public class MyWorkActivity extends BaseActivity {
    /**
     * Page size used by both list fragments for their requests and for computing the next page
     * number.
     */
    public static final int PAGE_SIZE = 10;

    @BindView(R.id.content_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_indicator)
    MagicIndicator indicator;

    private List<ViewPagerTag> tabs;
    private List<Fragment> fragments;
    private CommonNavigator navigator;
    private User user;

    /**
     * Count suffixes appended to the tab titles; they start at "(0)" until the fragments report.
     */
    private String videoCountText = "(0)";
    private String albumCountText = "(0)";

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyWorkActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tab);
        ButterKnife.bind(this);

        loadUser();
        // loadUser has already finished the activity here, so view setup is skipped.
        if (user == null) {
            return;
        }
        initViews();
    }

    private void loadUser() {
        user = userManager.getUser();
        if (user == null) {
            LoginBySmsActivity.start(this);
            finish();
        }
    }

    private void buildTabs() {
        ViewPagerTag videoTab = new ViewPagerTag("视频" + videoCountText);
        ViewPagerTag albumTab = new ViewPagerTag("合辑" + albumCountText);

        // The same list is cleared and refilled so the navigator adapter, which reads tabs on each
        // call, sees the new titles after notifyDataSetChanged.
        if (tabs != null && tabs.size() > 0) {
            tabs.clear();
        } else {
            tabs = new ArrayList<>();
        }
        tabs.add(videoTab);
        tabs.add(albumTab);
    }

    /**
     * The order matters: the view pager is set first, getFragments registers the count callbacks,
     * and setupIndicator assigns the navigator those callbacks use.
     */
    private void initViews() {
        setTitle("我的作品");
        addBackBtn();
        setupRightButton();
        setupViewPager();
        buildTabs();
        setupIndicator();
    }

    private void setupViewPager() {
        viewPager.setAdapter(new SimpleTabFragmentAdapter(getFragments(), getSupportFragmentManager()));
    }

    private List<Fragment> getFragments() {
        // Fragments are built once and cached; setupRightButton relies on index 0 being the
        // FeedListFragment added first.
        if (fragments == null) {
            fragments = new ArrayList<>();
            FeedListFragment FeedListFragment = new FeedListFragment(user.id);
            FeedListFragment.setCountListener(new FeedCountListener() {
                @Override
                public void onCountChanged(int count) {
                    // Totals above 999 are capped: 1000 becomes "(999+)", while 999 stays "(999)".
                    if (count > 999) {
                        videoCountText = "(999+)";
                    } else {
                        videoCountText = "(" + count + ")";
                    }
                    buildTabs();
                    navigator.notifyDataSetChanged();
                }
            });
            fragments.add(FeedListFragment);

            CollectionListFragment collectionfragment = new CollectionListFragment(user.id);
            collectionfragment.setCountListener(new CollectionCountListener() {
                @Override
                public void onCountChanged(int count) {
                    if (count > 999) {
                        albumCountText = "(999+)";
                    } else {
                        albumCountText = "(" + count + ")";
                    }
                    buildTabs();
                    navigator.notifyDataSetChanged();
                }
            });
            fragments.add(collectionfragment);
        }
        return fragments;
    }

    private void setupIndicator() {
        navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports no tabs while the list has not been built yet.
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                CommonPagerTitleView titleView;
                titleView = new CommonPagerTitleView(context);
                titleView.setContentView(R.layout.view_tab_title);
                TextView titleText = ((TextView) titleView.findViewById(R.id.title));
                titleText.setText(tabs.get(position).getName());
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logs a separate analytics event for each tab before switching the page.
                        if (position == 0) {
                            MobclickAgent.onEvent(getBaseContext(), "me_work_video_button");
                        } else {
                            MobclickAgent.onEvent(getBaseContext(), "me_work_album_button");
                        }
                        viewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is 26dp wide, 2dp high, rounded by 1dp and drawn in color R1.
                indicator.setLineWidth(ScreenUtils.dipToPx(MyWorkActivity.this, 26.0F));
                indicator.setLineHeight(ScreenUtils.dipToPx(MyWorkActivity.this, 2.0F));
                indicator.setRoundRadius(ScreenUtils.dipToPx(MyWorkActivity.this, 1.0F));
                indicator.setColors(context.getResources().getColor(R.color.R1));
                indicator.setMode(2);
                return indicator;
            }
        });

        indicator.setNavigator(navigator);

        // Forwards pager movement to the indicator so the underline follows swipes, not only taps.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // The create-album button applies only to videos, so it is hidden on the album
                // tab.
                if (position == 0) {
                    getRightTextView().setVisibility(View.VISIBLE);
                } else {
                    getRightTextView().setVisibility(View.GONE);
                }
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }

    private void setupRightButton() {
        TextView createAlbumView = getRightTextView();
        createAlbumView.setText(R.string.create_album);
        createAlbumView.setTextColor(getResources().getColor(R.color.R1));

        createAlbumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getBaseContext(), "me_work_makealbum_button");
                // Reads the video fragment's loaded feeds and server total; before any page loads
                // the total is 0 and the feed list is the fragment's initial one.
                FeedListFragment fragment = (FeedListFragment) fragments.get(0);
                ArrayList<Feed> feeds = fragment.getFeedSource().getFeeds();
                int totalCount = fragment.getTotalCount();
                //不足2个视频给提示
                if (new WorkList(feeds).getItemCount() < 2) {
                    showText("合辑至少需要包含2个视频，再上传些精彩内容吧");
                    return;
                }
                ChooseWorkActivity.start(MyWorkActivity.this, feeds, totalCount);
            }
        });
    }
}
