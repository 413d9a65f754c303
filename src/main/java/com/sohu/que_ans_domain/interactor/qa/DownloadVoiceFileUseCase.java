/*
 * Asks the repository's getDownloadFile for the address stored by setDownloadInfo, which is read
 * only when buildUseCaseObservable runs, and returns that call's result unchanged.
 */
package com.sohu.que_ans_domain.interactor.qa;

import c.a.y;

import com.sohu.que_ans_domain.interactor.def.DownloadVoiceFile;
import com.sohu.que_ans_domain.interactor.def.Integrator;
import com.sohu.que_ans_domain.repository.QaProxyRepository;

import f.af;

import javax.inject.Inject;

public class DownloadVoiceFileUseCase extends QaUseCase<af> implements DownloadVoiceFile {

    private String api;
    private String downloadUrl;

    /**
     * This constructor is public, unlike the protected ones of the other use cases here, so code
     * outside the package can create the object directly.
     */
    @Inject
    public DownloadVoiceFileUseCase(QaProxyRepository qaProxyRepository) {
        super(qaProxyRepository);
    }

    @Override
    public Integrator<af> setApi(String api) {
        this.api = api;
        return this;
    }

    @Override
    public y<af> buildUseCaseObservable() {
        return qaProxyRepository.getDownloadFile(downloadUrl);
    }

    @Override
    public DownloadVoiceFile setDownloadInfo(String info) {
        this.downloadUrl = info;
        return this;
    }
}
