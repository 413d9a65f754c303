package com.live.common.di.component;

import dagger.Component;

import com.live.common.AppLifecycle;
import com.live.common.di.module.AppModule;

import java.util.List;

import javax.inject.Singleton;

/**
 * 依赖注入提供单例类给需要依赖的类
 */
@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    /**
     * 系统级别的生命周期回调
     */
    List<AppLifecycle> getLifecycleListeners();
}
