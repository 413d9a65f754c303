/*
 * A titled banner carousel that shows either hot special topics or recommended feeds in a
 * ViewPager. Each constructor keeps the context, casts it to an Activity when it is one, and
 * inflates the layout into itself. setSpecial picks the mode and builds the matching adapter,
 * click handler and backing list; setData then refills that list and passes it to the adapter, so
 * setSpecial must be called before setData. Tapping a special opens its page by URL and title,
 * while tapping a recommended banner opens the feed detail screen.
 */
package com.sohu.sohulive.activity.index.client.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailStarter;
import com.sohu.sohulive.activity.feeddetail.h5activity.SpecialH5Activity;
import com.sohu.sohulive.activity.index.client.ui.adapter.HotBannerSpecialAdapter;
import com.sohu.sohulive.activity.index.client.ui.adapter.RecommendBannerAdapter;
import com.sohu.sohulive.activity.index.server.domain.model.HotSpecial;
import com.sohu.sohulive.activity.index.server.domain.model.RecommendBanner;

import java.util.ArrayList;
import java.util.List;

public class RecommendBannerPlugin extends FrameLayout {

    private HotBannerSpecialAdapter specialAdapter;
    private RecommendBannerAdapter recommendAdapter;

    /**
     * Backing list for special mode; null until setSpecial(true) creates it, then reused by every
     * setData call.
     */
    public List<HotSpecial> hotSpecials;
    public List<RecommendBanner> recommendBanners;

    private boolean special;
    /**
     * Stays null when the context is not an Activity; it is passed to whichever adapter setSpecial
     * builds.
     */
    private Activity activity;
    private Context context;

    private TextView nameText;
    private ViewPager bannerPager;

    public RecommendBannerPlugin(Context context) {
        super(context);
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        initViews();
    }

    public RecommendBannerPlugin(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        initViews();
    }

    public RecommendBannerPlugin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        initViews();
    }

    private void initViews() {
        // Inflating with attachToRoot true makes this FrameLayout the parent, so the returned view
        // is the plugin itself and the lookups below search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.ui_plugin_recommend_banner, this, true);
        nameText = (TextView) view.findViewById(R.id.plugin_name_tv);
        bannerPager = (ViewPager) view.findViewById(R.id.banner_plugin_vp);
    }

    public void setSpecial(boolean special) {
        this.special = special;
        if (this.special) {
            specialAdapter = new HotBannerSpecialAdapter(bannerPager, activity);
            specialAdapter.setOnItemClickListener(new HotBannerSpecialAdapter.OnHotSpecialClickListener() {
                @Override
                public void onClick(int position, HotSpecial special) {
                    SpecialH5Activity.start(context, special.getUrl(), special.getTitle());
                }
            });
            // The adapter is both the pager's page source and one of its page-change listeners, so
            // it is told about page switches as well as supplying the pages.
            bannerPager.setAdapter(specialAdapter);
            bannerPager.addOnPageChangeListener(specialAdapter);
            hotSpecials = new ArrayList<>();
        } else {
            recommendAdapter = new RecommendBannerAdapter(bannerPager, activity);
            recommendAdapter.setOnItemClickListener(new RecommendBannerAdapter.OnRecommendBannerClickListener() {
                @Override
                public void onClick(int position, RecommendBanner banner) {
                    FeedDetailStarter.startFeedDetail(context, banner.getFeedId(), banner.getFeedType());
                }
            });
            bannerPager.setAdapter(recommendAdapter);
            bannerPager.addOnPageChangeListener(recommendAdapter);
            recommendBanners = new ArrayList<>();
        }
    }

    public void setPluginName(String name) {
        nameText.setText(name);
    }

    /**
     * The raw list must hold HotSpecial items in special mode and RecommendBanner items otherwise,
     * and the wrong type is not caught here. Clearing before adding replaces the earlier data
     * instead of appending to it, and the adapter receives the same list instance on every call.
     */
    public void setData(List list) {
        if (special) {
            hotSpecials.clear();
            hotSpecials.addAll(list);
            specialAdapter.setSpecials(hotSpecials);
        } else {
            recommendBanners.clear();
            recommendBanners.addAll(list);
            recommendAdapter.setBanners(recommendBanners);
        }
    }

}
