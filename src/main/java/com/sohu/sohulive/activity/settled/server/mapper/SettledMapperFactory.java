/*
 * Dagger factory held in a single enum constant: get and newMapper each build a fresh
 * SettledMapper, and getInstance returns that constant.
 */
package com.sohu.sohulive.activity.settled.server.mapper;

import dagger.internal.Factory;

public enum  SettledMapperFactory implements Factory<SettledMapper> {
    INSTANCE;

    @Override
    public SettledMapper get() {
        return newMapper();
    }

    public static Factory<SettledMapper> getInstance() {
        return INSTANCE;
    }

    public SettledMapper newMapper() { return new SettledMapper(); }
}
