/*
 * Fetches each index-page section from its own server path through ApiClient. Each parsed response
 * is then mapped into WrapperModule form, with a new ModuleMapper created for every emission. The
 * three loaders share no state, so callers can subscribe to them in any order or combine them.
 */
package com.sohu.sohulive.activity.index.server.domain.repository;

import com.sohu.sohulive.activity.index.server.domain.model.WrapperModule;
import com.sohu.sohulive.activity.index.server.domain.result.BannerResult;
import com.sohu.sohulive.activity.index.server.domain.result.IndexPageResult;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.callback.ResultSubscriber;
import com.sohu.sohulive.response.FeedChannelsResponse;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

public class ModuleRepositoryImpl implements ModuleRepository {

    @Override
    public Observable<List<WrapperModule>> loadRecommendModules() {
        // The empty anonymous subclass records IndexPageResult as a generic supertype argument,
        // which reflection can read back at runtime.
        return ApiClient.request("home/recommend").execute(new ResultSubscriber<IndexPageResult>() {
        }).map(new Function<IndexPageResult, List<WrapperModule>>() {

            @Override
            public List<WrapperModule> apply(IndexPageResult indexPageResult) throws Exception {
                return new ModuleMapper().mapIndexPage(indexPageResult);
            }
        });
    }

    @Override
    public Observable<WrapperModule> loadChannelModule() {
        // Requests channel/list and maps it into the classify module, which keeps at most eight
        // entries.
        return ApiClient.request("channel/list").execute(new ResultSubscriber<FeedChannelsResponse>() {
        }).map(new Function<FeedChannelsResponse, WrapperModule>() {

            @Override
            public WrapperModule apply(FeedChannelsResponse feedChannelsResponse) throws Exception {
                return new ModuleMapper().mapChannelModule(feedChannelsResponse);
            }
        });
    }

    @Override
    public Observable<WrapperModule> loadBannerModule() {
        // home/activity supplies the focus pictures that become the carousel banner module.
        return ApiClient.request("home/activity").execute(new ResultSubscriber<BannerResult>() {
        }).map(new Function<BannerResult, WrapperModule>() {

            @Override
            public WrapperModule apply(BannerResult bannerResult) throws Exception {
                return new ModuleMapper().mapBannerModule(bannerResult);
            }
        });
    }
}
