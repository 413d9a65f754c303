/*
 * Uploads a voice file as an UploadModel stream: setApi and setUploadFileInfo store the api string
 * and the file, and the inherited execute passes both to the repository's getUploadVoice and
 * subscribes the observer.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.interactor.def.Integrator;
import com.sohu.que_ans.qadomain.interactor.def.UploadVoice;
import com.sohu.que_ans.qadomain.model.UploadModel;
import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import io.reactivex.Observable;

import java.io.File;

import javax.inject.Inject;

public class UploadVoiceUseCase extends QaUseCase<UploadModel> implements UploadVoice {

    private File file;
    private String fileName;
    private String api;

    @Inject
    protected UploadVoiceUseCase(QaProxyRepository qaProxyRepository) {
        super(qaProxyRepository);
    }

    @Override
    public Integrator<UploadModel> setApi(String api) {
        this.api = api;
        return this;
    }

    @Override
    public Observable<UploadModel> buildUseCaseObservable() {
        // Both values are read at build time, so the setters must run before execute.
        return qaProxyRepository.getUploadVoice(api,file);
    }

    @Override
    public UploadVoice setUploadFileInfo(File file) {
        this.file = file;
        return this;
    }
}
