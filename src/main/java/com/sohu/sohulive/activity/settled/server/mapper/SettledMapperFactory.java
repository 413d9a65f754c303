package com.sohu.sohulive.activity.settled.server.mapper;

import dagger.a.e_2;

/**
 * The single enum constant is the only factory instance, but every get() call returns a new
 * SettledMapper.
 */
public enum  SettledMapperFactory implements e_2<SettledMapper> {
    INSTANCE;

    @Override
    public SettledMapper get() {
        return newMapper();
    }

    public static e_2<SettledMapper> getInstance() {
        return INSTANCE;
    }

    public SettledMapper newMapper() { return new SettledMapper(); }
}
