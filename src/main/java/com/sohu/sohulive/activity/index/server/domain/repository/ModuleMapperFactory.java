/*
 * Dagger-style factory that exposes one shared INSTANCE, whose get and create each return a new
 * ModuleMapper rather than a cached one.
 */
package com.sohu.sohulive.activity.index.server.domain.repository;

import dagger.internal.Factory;

public enum ModuleMapperFactory implements Factory<ModuleMapper> {

    INSTANCE;

    @Override
    public ModuleMapper get() {
        return create();
    }

    public ModuleMapper create() {
        return new ModuleMapper();
    }

    public static Factory<ModuleMapper> provider() {
        return INSTANCE;
    }
}
