package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.interactor.def.DownloadVoiceFile;
import com.sohu.que_ans.qadomain.interactor.def.Integrator;
import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import e.DownloadFile;

import io.a.Observable;

import javax.inject.Inject;

public class DownloadVoiceFileUseCase extends QaUseCase<DownloadFile> implements DownloadVoiceFile{
    private String downloadUrl;
    private String api;
    @Inject
    public DownloadVoiceFileUseCase(QaProxyRepository qaProxyRepository) {
        super(qaProxyRepository);
    }

    @Override
    public Integrator<DownloadFile> setApi(String api) {
        this.api = api;
        return this;
    }

    @Override
    public Observable<DownloadFile> buildUseCaseObservable() {
        return qaProxyRepository.getDownloadFile(downloadUrl);
    }

    @Override
    public DownloadVoiceFile setDownloadInfo(String url) {
        this.downloadUrl = url;
        return this;
    }
}
