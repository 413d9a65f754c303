/*
 * Builds the same three-tab profile pager and MagicIndicator strip as HomePageActivity on the same
 * layout, but loads no user and sets up no header or buttons. The feed and collection fragments
 * are created with the fixed id 19890322L. onCreate binds the pager, fills the tags, attaches the
 * indicator and then sets the adapter; tags and fragments must stay in the same order for each
 * title to match its page.
 */
package com.sohu.sohulive.activity.personalhomepage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.live.common.basemodule.helper.SimpleTabFragmentAdapter;
import com.live.common.bean.ViewPagerTag;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.util2.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class UserHomePageActivity extends BaseActivity {

    // TabView
    private List<ViewPagerTag> tags;
    private ViewPager viewPager;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_homepage);
        bindViews();
        setupPager();
    }

    private void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.feed_view_pager);
    }

    private void setupPager() {
        initTabs();
        setupIndicator();//初始化
        viewPager.setAdapter(new SimpleTabFragmentAdapter(getFragments(), getSupportFragmentManager()));//设置adapter
    }

    /**
     * Created once and reused; index 0 is the introduction, 1 the feed and 2 the collection,
     * matching the tag order.
     */
    private List<Fragment> getFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(new IntroductionFragment());
            fragments.add(new FeedListFragment(19890322L));
            fragments.add(new CollectionListFragment(19890322L));
        }
        return fragments;
    }

    /**
     * Adds the tags in the order 简介, 视频, 合辑, so title i names fragment i; calling it again clears
     * and refills the list.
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
     * The navigator's page count comes from tags, so initTabs must run before this.
     */
    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tags == null ? 0 : tags.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Looks up the text view by R.id.title and sets no selected or deselected
                // listener, so titles keep the colour from the layout; a tap moves the pager to
                // the captured index.
                final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                titleView.setContentView(R.layout.view_tab_triple_title);
                final TextView tv_title = (TextView) titleView.findViewById(R.id.title);
                tv_title.setText(tags.get(index).getName());
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(ScreenUtils.dipToPx(UserHomePageActivity.this, 26.0F));
                indicator.setLineHeight(ScreenUtils.dipToPx(UserHomePageActivity.this, 2.0F));
                indicator.setRoundRadius(ScreenUtils.dipToPx(UserHomePageActivity.this, 1.0F));
                indicator.setColors(context.getResources().getColor(R.color.R1));
                // Mode 2 is the library's exact-width mode, so the underline uses the fixed 26dp
                // width.
                indicator.setMode(2);
                return indicator;
            }
        });
        final MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.tab_indicator);
        magicIndicator.setNavigator(commonNavigator);
        // Passes each pager event to the indicator so the underline follows swipes.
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
        // A limit of 5 is more than the 3 pages, so all fragments stay alive while swiping.
        viewPager.setOffscreenPageLimit(5);
    }
}
