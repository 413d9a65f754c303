/*
 * Hosts the purchase-record screen: purchased videos (FeedListFragment) and purchased collections
 * (CollectionListFragment) as two pages of a ViewPager, with titles drawn by a MagicIndicator
 * navigator. onCreate binds the views and sends users who are not logged in to SMS login,
 * finishing this activity. It then builds the pager, the tab labels and the indicator, in that
 * order. Each fragment reports its total through a count listener. The activity turns that total
 * into a label suffix, rebuilds the tab list and asks the navigator to redraw the titles.
 */
package com.sohu.sohulive.activity.purchaserecord;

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
import com.live.common.bean.User;
import com.live.common.bean.ViewPagerTag;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.account.view.LoginBySmsActivity;
import com.sohu.sohulive.activity.mywork.CollectionCountListener;
import com.sohu.sohulive.activity.mywork.FeedCountListener;
import com.sohu.sohulive.util2.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class PurchaseRecordActivity extends BaseActivity {

    public static final int PAGE_SIZE = 10;

    @BindView(R.id.tab_indicator)
    MagicIndicator indicator;

    @BindView(R.id.content_viewpager)
    ViewPager viewPager;


    private List<ViewPagerTag> tabs;
    private List<Fragment> fragments;
    private CommonNavigator navigator;
    private User currentUser;

    /**
     * Count suffixes added to the tab names; both read (0) until a fragment reports its total.
     */
    private String videoCountText = "(0)";
    private String collectionCountText = "(0)";

    private TextView tipView;

    /**
     * Opens this screen from any Context with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PurchaseRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tab);
        // Views must be bound before initViews, because setupViewPager and setupIndicator use
        // viewPager and indicator.
        ButterKnife.bind(this);
        checkLogin();
        initViews();
        initExtras();
    }

    /**
     * With no current user, this opens SMS login and finishes the activity, though onCreate still
     * goes on to build the views.
     */
    private void checkLogin() {
        currentUser = userManager.getUser();
        if (currentUser == null) {
            LoginBySmsActivity.start(this);
            finish();
        }
    }

    /**
     * Rebuilds both tab labels from the current count suffixes, clearing and refilling the
     * existing list when it has entries.
     */
    private void buildTabs() {
        ViewPagerTag tab1 = new ViewPagerTag("视频" + videoCountText);
        ViewPagerTag tab2 = new ViewPagerTag("合辑" + collectionCountText);
        if (tabs != null && tabs.size() > 0) {
            tabs.clear();
        } else {
            tabs = new ArrayList<>();
        }
        tabs.add(tab1);
        tabs.add(tab2);
    }

    /**
     * buildTabs has to run before setupIndicator so the navigator adapter finds two tabs the first
     * time it counts them.
     */
    private void initViews() {
        setTitle("购买记录");
        addBackBtn();
        setupViewPager();
        buildTabs();
        setupIndicator();
    }

    private void setupViewPager() {
        viewPager.setAdapter(new SimpleTabFragmentAdapter(getFragments(), getSupportFragmentManager()));
    }

    /**
     * Creates the two fragments once and caches them; later calls return the same list.
     */
    private List<Fragment> getFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
            FeedListFragment feedListFragment = new FeedListFragment();
            feedListFragment.setTotalCountListener(new FeedCountListener() {
                @Override
                public void onCountChanged(int orderTotal) {
                    // Caps the label: a total of 1200 shows (999+), while 42 shows (42).
                    if (orderTotal > 999) {
                        videoCountText = "(999+)";
                    } else {
                        videoCountText = "(" + orderTotal + ")";
                    }
                    buildTabs();
                    // The navigator is created in setupIndicator during onCreate, and redrawing it
                    // makes the new label visible.
                    navigator.notifyDataSetChanged();

                }
            });
            // the activity is already finishing when no user is logged in
            if (currentUser != null) {
                feedListFragment.setUserId(currentUser.id);
            }
            fragments.add(feedListFragment);

            CollectionListFragment collectionListFragment = new CollectionListFragment();
            collectionListFragment.setTotalCountListener(new CollectionCountListener() {
                @Override
                public void onCountChanged(int orderTotal) {
                    // Same cap as the video tab: more than 999 collections shows (999+).
                    if (orderTotal > 999) {
                        collectionCountText = "(999+)";
                    } else {
                        collectionCountText = "(" + orderTotal + ")";
                    }
                    buildTabs();
                    navigator.notifyDataSetChanged();

                }
            });
            fragments.add(collectionListFragment);
        }

        return fragments;
    }

    /**
     * Sets up a CommonNavigator whose title count and text come from tabs, then binds the
     * indicator to the pager so that swiping and tab selection stay in step.
     */
    private void setupIndicator() {
        this.navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                titleView.setContentView(R.layout.view_tab_title);

                TextView title = (TextView) titleView.findViewById(R.id.title);
                title.setText(tabs.get(index).getName());
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager to that tab's page.
                        viewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The underline is 26 dp wide and 2 dp tall, with 1 dp rounded corners, drawn in
                // color R1.
                float lineWidth = ScreenUtils.dipToPx(PurchaseRecordActivity.this, 26);
                linePagerIndicator.setLineWidth(lineWidth);
                linePagerIndicator.setLineHeight(ScreenUtils.dipToPx(PurchaseRecordActivity.this, 2));
                linePagerIndicator.setRoundRadius(ScreenUtils.dipToPx(PurchaseRecordActivity.this, 1));
                linePagerIndicator.setColors(context.getResources().getColor(R.color.R1));
                linePagerIndicator.setMode(2);
                return linePagerIndicator;
            }
        });

        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }


    private void initExtras() {

    }

}
