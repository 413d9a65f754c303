package com.sohu.sohulive.activity.index.server.domain.repository;

import com.sohu.sohulive.activity.index.server.domain.model.WrapperModule;

import io.a.y;

import java.util.List;

/**
 * Sources of the home page modules, each giving mapped WrapperModule data.
 */
public interface ModuleRepository {

    y<List<WrapperModule>> loadRecommendModules();

    y<WrapperModule> loadChannelModule();

    y<WrapperModule> loadBannerModule();
}
