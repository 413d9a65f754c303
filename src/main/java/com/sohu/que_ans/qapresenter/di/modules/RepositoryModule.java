/*
 * Binds the QaProxyRepository interface to its QaProxyImp implementation, and QaScope makes the
 * component reuse one instance within that scope.
 */
package com.sohu.que_ans.qapresenter.di.modules;

import com.sohu.que_ans.qadata.respository.QaProxyImp;
import com.sohu.que_ans.qadomain.repository.QaProxyRepository;
import com.sohu.que_ans.qapresenter.di.annotation.QaScope;

import dagger.Module;
import dagger.Provides;

@Module
public class RepositoryModule {

    @Provides
    @QaScope
    QaProxyRepository provideQAProxy(QaProxyImp qaProxyImp) {
        return qaProxyImp;
    }
}
