/*
 * Downloads a voice file through the inherited qaProxyRepository. setDownloadInfo stores a url and
 * returns the instance for chaining, and buildUseCaseObservable asks getDownloadFile for that url,
 * emitting the raw ResponseBody. The url stays null until setDownloadInfo runs.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.interactor.def.DownloadVoiceFile;
import com.sohu.que_ans.qadomain.interactor.def.Integrator;
import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import javax.inject.Inject;

public class DownloadVoiceFileUseCase extends QaUseCase<ResponseBody> implements DownloadVoiceFile{
    private String downloadUrl;
    private String api;
    /**
     * Public constructor, so code outside this package can also create the use case directly.
     */
    @Inject
    public DownloadVoiceFileUseCase(QaProxyRepository qaProxyRepository) {
        super(qaProxyRepository);
    }

    @Override
    public Integrator<ResponseBody> setApi(String api) {
        this.api = api;
        return this;
    }

    @Override
    public Observable<ResponseBody> buildUseCaseObservable() {
        return qaProxyRepository.getDownloadFile(downloadUrl);
    }

    @Override
    public DownloadVoiceFile setDownloadInfo(String url) {
        this.downloadUrl = url;
        return this;
    }
}
