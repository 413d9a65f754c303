/*
 * Binds QaProxyRepository to QaProxyImp, which Dagger supplies. Because of the QaScope annotation,
 * one instance is shared within that scope.
 */
package com.sohu.que_ans.di.modules;

import com.sohu.que_ans.di.annotation.QaScope;
import com.sohu.que_ans_domain.repository.QaProxyRepository;
import com.souhu.que_ans.data.repository.QaProxyImp;

import dagger.Module;
import dagger.Provides;

@Module
public class RepositoryModule {
    @QaScope
    @Provides
    QaProxyRepository provideQAProxy(QaProxyImp qaProxy) {
        return qaProxy;
    }
}
