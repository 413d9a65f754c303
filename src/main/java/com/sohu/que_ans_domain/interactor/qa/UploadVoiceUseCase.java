/*
 * Uploads a voice file through the repository: setUploadFileInfo stores the File and setApi stores
 * the endpoint. When the base class's execute subscribes, buildUseCaseObservable passes both to
 * getUploadVoice. The fileName field is neither set nor read by the code shown.
 */
package com.sohu.que_ans_domain.interactor.qa;

import c.a.y;

import com.sohu.que_ans_domain.interactor.def.Integrator;
import com.sohu.que_ans_domain.interactor.def.UploadVoice;
import com.sohu.que_ans_domain.model.UploadModel;
import com.sohu.que_ans_domain.repository.QaProxyRepository;

import java.io.File;

import javax.inject.Inject;

public class UploadVoiceUseCase extends QaUseCase<UploadModel> implements UploadVoice {
	private String api;
	private File file;
	private String fileName;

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
	public y<UploadModel> buildUseCaseObservable() {
		return qaProxyRepository.getUploadVoice(api, file);
	}

	@Override
	public UploadVoice setUploadFileInfo(File file) {
		this.file = file;
		return this;
	}
}
