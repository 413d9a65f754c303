/*
 * Dagger factory for QaDataMapper: create() returns one shared stateless factory instance, and
 * each get() builds a new mapper.
 */
package com.sohu.que_ans.qadata.datamapper;

import dagger.internal.Factory;

public final class QaDataMapper_Factory implements Factory<QaDataMapper> {
    private static final QaDataMapper_Factory INSTANCE = new QaDataMapper_Factory();

    @Override
    public QaDataMapper get() {
        return new QaDataMapper();
    }

    public static Factory<QaDataMapper> create() {
        return INSTANCE;
    }
}
