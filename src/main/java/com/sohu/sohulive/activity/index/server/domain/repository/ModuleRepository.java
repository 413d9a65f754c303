/*
 * Contract for loading the three index-page sections as RxJava streams: the list of recommend
 * modules, the channel classify module and the banner module.
 */
package com.sohu.sohulive.activity.index.server.domain.repository;

import com.sohu.sohulive.activity.index.server.domain.model.WrapperModule;

import io.reactivex.Observable;

import java.util.List;

public interface ModuleRepository {

    Observable<List<WrapperModule>> loadRecommendModules();

    Observable<WrapperModule> loadChannelModule();

    Observable<WrapperModule> loadBannerModule();
}
