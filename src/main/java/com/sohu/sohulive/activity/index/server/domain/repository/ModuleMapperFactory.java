package com.sohu.sohulive.activity.index.server.domain.repository;

import dagger.a.e_2;

/**
 * Provider that builds a new ModuleMapper on every get() call.
 */
public enum ModuleMapperFactory implements e_2<ModuleMapper> {

    INSTANCE;

    @Override
    public ModuleMapper get() {
        return create();
    }

    public ModuleMapper create() {
        return new ModuleMapper();
    }

    public static e_2<ModuleMapper> provider() {
        return INSTANCE;
    }
}
