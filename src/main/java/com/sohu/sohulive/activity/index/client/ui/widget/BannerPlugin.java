/*
 * A banner carousel widget. It inflates ui_plugin_banner and drives its ViewPager with a
 * BannerAdapter that also receives page changes, together with the indicator group. Banner clicks
 * are routed by type: Feed banners open the feed detail screen with the banner's feed id and type,
 * AD banners open the ad page with its URL and title, and other types do nothing. setData refills
 * the one list the adapter has held since construction.
 */
package com.sohu.sohulive.activity.index.client.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailStarter;
import com.sohu.sohulive.activity.feeddetail.h5activity.AdActivity;
import com.sohu.sohulive.activity.index.client.ui.adapter.BannerAdapter;
import com.sohu.sohulive.activity.index.server.domain.model.Banner;
import com.sohu.sohulive.activity.index.server.domain.model.IBannerTypeInterface;

import java.util.ArrayList;
import java.util.List;

public class BannerPlugin extends FrameLayout {

    /**
     * Created once in initView and refilled in place by setData, so the adapter and this field
     * always refer to the same list.
     */
    public List<Banner> banners;

    private ViewPager viewPager;

    private ViewGroup indicators;

    private Context context;
    /**
     * Set only when the context is an Activity; otherwise the adapter receives null.
     */
    private Activity activity;

    private BannerAdapter adapter;

    public BannerPlugin(Context context) {
        super(context);
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        initView();
    }

    public BannerPlugin(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        initView();
    }

    public BannerPlugin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        initView();
    }

    private void initView() {
        // Attaching to this widget puts the inflated banner layout inside the FrameLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.ui_plugin_banner, this, true);
        viewPager = rootView.findViewById(R.id.banner_plugin_vp);
        indicators = rootView.findViewById(R.id.banner_plugin_indicators);

        adapter = new BannerAdapter(viewPager, indicators, activity);
        adapter.setOnItemClickListener(new BannerAdapter.OnBannerClickListener() {

            @Override
            public void onClick(int position, Banner model) {
                if (model.getType() == IBannerTypeInterface.Type.Feed) {
                    //进入feed详情页面
                    FeedDetailStarter.startFeedDetail(context, model.getFeedId(), model.getFeedType());

                } else if (model.getType() == IBannerTypeInterface.Type.AD) {
                    //进入广告链接页面
                    AdActivity.start(context, model.getAdUrl(), model.getTitle());

                }
            }
        });
        viewPager.setAdapter(adapter);
        // The adapter is also the page change listener, so page switches reach the object that
        // holds the indicator group.
        viewPager.addOnPageChangeListener(adapter);

        banners = new ArrayList<>();
        adapter.setBanners(banners);
    }

    public void setData(List<Banner> banners) {
        // Clearing and then adding copies the caller's banners. Passing null throws
        // NullPointerException in addAll after the old banners have already been cleared.
        this.banners.clear();
        this.banners.addAll(banners);
        adapter.setBanners(this.banners);
    }
}
