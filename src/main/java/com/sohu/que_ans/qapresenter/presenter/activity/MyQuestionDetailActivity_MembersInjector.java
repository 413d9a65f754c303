package com.sohu.que_ans.qapresenter.presenter.activity;

import com.sohu.que_ans.qadomain.interactor.def.DownloadVoiceFile;
import com.sohu.que_ans.qadomain.interactor.def.GetAnswerById;
import com.sohu.que_ans.qadomain.interactor.def.GetQuestionById;
import com.sohu.que_ans.qadomain.interactor.def.SendAnswer;
import com.sohu.que_ans.qadomain.interactor.def.UpdateQaMessage;
import com.sohu.que_ans.qadomain.interactor.def.UpdateQuestion;
import com.sohu.que_ans.qadomain.interactor.def.UploadVoice;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MyQuestionDetailActivity_MembersInjector implements MembersInjector<MyQuestionDetailActivity> {
  private final Provider<UploadVoice> uploadVoiceProvider;
  private final Provider<SendAnswer> sendAnswerProvider;
  private final Provider<GetQuestionById> getQuestionByIdProvider;
  private final Provider<GetAnswerById> getAnswerByIdProvider;
  private final Provider<DownloadVoiceFile> downloadVoiceFileProvider;
  private final Provider<UpdateQuestion> refuseAnswerProvider;
  private final Provider<UpdateQaMessage> updateQaMessageProvider;

  public MyQuestionDetailActivity_MembersInjector(
      Provider<UploadVoice> uploadVoiceProvider,
      Provider<SendAnswer> sendAnswerProvider,
      Provider<GetQuestionById> getQuestionByIdProvider,
      Provider<GetAnswerById> getAnswerByIdProvider,
      Provider<DownloadVoiceFile> downloadVoiceFileProvider,
      Provider<UpdateQuestion> refuseAnswerProvider,
      Provider<UpdateQaMessage> updateQaMessageProvider) {
    this.uploadVoiceProvider = uploadVoiceProvider;
    this.sendAnswerProvider = sendAnswerProvider;
    this.getQuestionByIdProvider = getQuestionByIdProvider;
    this.getAnswerByIdProvider = getAnswerByIdProvider;
    this.downloadVoiceFileProvider = downloadVoiceFileProvider;
    this.refuseAnswerProvider = refuseAnswerProvider;
    this.updateQaMessageProvider = updateQaMessageProvider;
  }

  public static MembersInjector<MyQuestionDetailActivity> create(
      Provider<UploadVoice> uploadVoiceProvider,
      Provider<SendAnswer> sendAnswerProvider,
      Provider<GetQuestionById> getQuestionByIdProvider,
      Provider<GetAnswerById> getAnswerByIdProvider,
      Provider<DownloadVoiceFile> downloadVoiceFileProvider,
      Provider<UpdateQuestion> refuseAnswerProvider,
      Provider<UpdateQaMessage> updateQaMessageProvider) {
    return new MyQuestionDetailActivity_MembersInjector(
        uploadVoiceProvider,
        sendAnswerProvider,
        getQuestionByIdProvider,
        getAnswerByIdProvider,
        downloadVoiceFileProvider,
        refuseAnswerProvider,
        updateQaMessageProvider);
  }

  @Override
  public void injectMembers(MyQuestionDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.uploadVoice = DoubleCheck.lazy(uploadVoiceProvider);
    instance.sendAnswer = DoubleCheck.lazy(sendAnswerProvider);
    instance.getQuestionById = DoubleCheck.lazy(getQuestionByIdProvider);
    instance.getAnswerById = DoubleCheck.lazy(getAnswerByIdProvider);
    instance.downloadVoiceFile = DoubleCheck.lazy(downloadVoiceFileProvider);
    instance.refuseAnswer = DoubleCheck.lazy(refuseAnswerProvider);
    instance.updateQaMessage = DoubleCheck.lazy(updateQaMessageProvider);
  }

  public static void injectUploadVoice(
      MyQuestionDetailActivity instance, Provider<UploadVoice> uploadVoiceProvider) {
    instance.uploadVoice = DoubleCheck.lazy(uploadVoiceProvider);
  }

  public static void injectSendAnswer(
      MyQuestionDetailActivity instance, Provider<SendAnswer> sendAnswerProvider) {
    instance.sendAnswer = DoubleCheck.lazy(sendAnswerProvider);
  }

  public static void injectGetQuestionById(
      MyQuestionDetailActivity instance, Provider<GetQuestionById> getQuestionByIdProvider) {
    instance.getQuestionById = DoubleCheck.lazy(getQuestionByIdProvider);
  }

  public static void injectGetAnswerById(
      MyQuestionDetailActivity instance, Provider<GetAnswerById> getAnswerByIdProvider) {
    instance.getAnswerById = DoubleCheck.lazy(getAnswerByIdProvider);
  }

  public static void injectDownloadVoiceFile(
      MyQuestionDetailActivity instance, Provider<DownloadVoiceFile> downloadVoiceFileProvider) {
    instance.downloadVoiceFile = DoubleCheck.lazy(downloadVoiceFileProvider);
  }

  public static void injectRefuseAnswer(
      MyQuestionDetailActivity instance, Provider<UpdateQuestion> refuseAnswerProvider) {
    instance.refuseAnswer = DoubleCheck.lazy(refuseAnswerProvider);
  }

  public static void injectUpdateQaMessage(
      MyQuestionDetailActivity instance, Provider<UpdateQaMessage> updateQaMessageProvider) {
    instance.updateQaMessage = DoubleCheck.lazy(updateQaMessageProvider);
  }
}
