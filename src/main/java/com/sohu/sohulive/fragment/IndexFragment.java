/*
 * Home screen that shows one ViewPager page and indicator tab for each channel. When the view is
 * created it loads the channels through UserApi, saves a copy to the user store and builds the
 * pager adapter and MagicIndicator tabs from channelList. The column button remembers the current
 * channel id and opens ChannelActivity. The EmptyHolder28 event rebuilds the tabs from the stored
 * list and reselects that channel by id. currentIndex and pendingChannelId carry the selection
 * across these rebuilds, and TimestampHolder events jump straight to a channel id.
 */
package com.sohu.sohulive.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.live.common.bean.Channel;
import com.live.common.event.Holders;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.ChannelActivity;
import com.sohu.sohulive.adapter.IndexFragmentAdapter;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.FeedChannelsResponse;
import com.sohu.sohulive.util2.DisplayUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.Subscribe;

public class IndexFragment extends BaseFragment {
    @BindView(R.id.frag_index_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.frag_index_viewPager)
    ViewPager viewPager;
    @BindView(R.id.hintview)
    View hintView;
    @BindView(R.id.frag_index_column)
    ImageView columnImageView;
    /**
     * Current tab list read by the adapter, the navigator and the click handlers; it is replaced
     * with a new list on each load rather than changed in place.
     */
    List<Channel> channelList = new ArrayList<>();
    List<Channel> channels;
    Unbinder unbinder;
    Activity activity;
    /**
     * Last resolved tab index; it keeps its value when a lookup finds no match.
     */
    private int currentIndex;
    /**
     * 0 means no pending selection; it is set just before ChannelActivity opens and cleared once
     * applied.
     */
    private long pendingChannelId;


    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder28 holder) {
        // Shows the order ChannelActivity saved in the user store, unless the fragment is detached.
        if (!isDetached()) {
            channels = userSession.getChannelList();
            // A new list is built so the adapter does not share the list object held by the user
            // store.
            channelList = copyChannels(channels);
            setupTabs();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the tab navigator and starting ChannelActivity.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.frag_index, null);
        unbinder = ButterKnife.bind(this, mView);
        // The load finishes asynchronously, so the tabs appear later, from the success callback.
        loadChannels();
        bindColumnClick();
        return mView;
    }

    /**
     * Linear scan that stores the match's position in currentIndex as a side effect; for ids [5,
     * 9, 12], id 9 gives 1, while an unknown id such as 40 returns the previous currentIndex
     * unchanged.
     */
    private int findChannelIndex(long channelId) {
        for (Channel channel : channelList) {
            if (channelId == channel.getId()) {
                currentIndex = channelList.indexOf(channel);
            }
        }
        return currentIndex;
    }


    private void loadChannels() {
        userApi.getChannelList(new ResponseCallback<FeedChannelsResponse>() {
            @Override
            public void onSuccess(FeedChannelsResponse feedChannelsResponse) {
                hideLoading();
                channelList = copyChannels(feedChannelsResponse.feedChannels);
                // Saving the list lets the EmptyHolder28 handler rebuild the tabs from the store
                // later.
                userSession.setChannelList(channelList);
                setupTabs();
            }

            @Override
            public void onFailure(BaseException e) {
                hideLoading();
                userApi.showApiError(e);
                // The retry hint appears only when no tabs exist yet, so a failed reload keeps the
                // tabs already shown.
                if (channelList == null || channelList.isEmpty())
                    showRetryHint();
            }
        });
    }

    private void bindColumnClick() {
        columnImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without channels there is no current item whose id could be remembered.
                if (channelList == null || channelList.size() == 0) {
                    return;
                }
                MobclickAgent.onEvent(getContext(), "channel_switch");
                // Recording the id rather than the index lets setupTabs reselect the same channel
                // even if ChannelActivity reordered the list.
                currentIndex = viewPager.getCurrentItem();
                pendingChannelId = channelList.get(currentIndex).getId();
                ChannelActivity.start(activity);
            }
        });
    }

    private void setupTabs() {
        // A new adapter is built on each rebuild so the pager reflects the latest channelList.
        IndexFragmentAdapter fragmentPagerAdapter = new IndexFragmentAdapter(getChildFragmentManager(), channelList);
        viewPager.setAdapter(fragmentPagerAdapter);


        CommonNavigator commonNavigator = new CommonNavigator(activity);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields no tabs instead of throwing.
                return channelList == null ? 0 : channelList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                colorTransitionPagerTitleView.setPadding(DisplayUtils.dpToPx(context, 20), 0, DisplayUtils.dpToPx(context, 20), 0);
                colorTransitionPagerTitleView.setLayoutParams(layoutParams);
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.G1));
                colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.R1));
                colorTransitionPagerTitleView.setText(channelList.get(index).getName());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //直播 -- 首页推荐tab
                        if (index == 0) {
                            MobclickAgent.onEvent(getContext(), "popular");
                        }
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setRoundRadius(20);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setColors(context.getResources().getColor(R.color.R1));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

        //当有系统频道传入时获取频道的id以便在list中找到对应的index
        if (getArguments() != null) {
            // getLong returns 0 when "tagId" is absent; the lookup only updates currentIndex.
            long desChannelId = getArguments().getLong("tagId");
            findChannelIndex(desChannelId);
        }


        //从频道页跳转时传入不同的参数 应该使用到不同的index 否则直接获取
        if (pendingChannelId != 0) {
            // A pending id wins over the argument lookup, and resetting it to 0 stops later
            // rebuilds from reapplying it.
            viewPager.setCurrentItem(findChannelIndex(pendingChannelId));
            pendingChannelId = 0;
        } else {
            // Falls back to whatever currentIndex the argument lookup or earlier state left.
            viewPager.setCurrentItem(currentIndex);
        }
    }

    /**
     * 创建list的副本
     */
    private List<Channel> copyChannels(List<Channel> sourceList) {
        List<Channel> newList = new ArrayList<>();
        // A null source makes addAll throw a NullPointerException.
        newList.addAll(sourceList);
        return newList;
    }

    private void showRetryHint() {
        showErrorView(hintView, R.drawable.ic_error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown before retrying, and both load callbacks hide it.
                showLoading();
                hintView.setVisibility(View.GONE);
                loadChannels();
            }
        });
    }

    @Subscribe
    public void onTagChangeListener(Holders.TimestampHolder tagId) {
        if (tagId != null) {
            // The holder's timestamp value is used as a channel id; with no match the pager moves
            // back to the previous currentIndex.
            findChannelIndex(tagId.getTimestamp());
            viewPager.setCurrentItem(currentIndex);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; a new bind happens on the next onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        // Finishing is skipped when the fragment is no longer attached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
