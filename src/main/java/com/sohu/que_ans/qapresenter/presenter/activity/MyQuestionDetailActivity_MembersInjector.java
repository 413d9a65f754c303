package com.sohu.que_ans.qapresenter.presenter.activity;

import com.sohu.que_ans.qadomain.interactor.def.DownloadVoiceFile;
import com.sohu.que_ans.qadomain.interactor.def.GetAnswerById;
import com.sohu.que_ans.qadomain.interactor.def.GetQuestionById;
import com.sohu.que_ans.qadomain.interactor.def.SendAnswer;
import com.sohu.que_ans.qadomain.interactor.def.UpdateQaMessage;
import com.sohu.que_ans.qadomain.interactor.def.UpdateQuestion;
import com.sohu.que_ans.qadomain.interactor.def.UploadVoice;

import dagger.MembersInjector;
import dagger.a.d_2;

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
    instance.uploadVoice = d_2.b(uploadVoiceProvider);
    instance.sendAnswer = d_2.b(sendAnswerProvider);
    instance.getQuestionById = d_2.b(getQuestionByIdProvider);
    instance.getAnswerById = d_2.b(getAnswerByIdProvider);
    instance.downloadVoiceFile = d_2.b(downloadVoiceFileProvider);
    instance.refuseAnswer = d_2.b(refuseAnswerProvider);
    instance.updateQaMessage = d_2.b(updateQaMessageProvider);
  }

  public static void injectUploadVoice(
      MyQuestionDetailActivity instance, Provider<UploadVoice> uploadVoiceProvider) {
    instance.uploadVoice = d_2.b(uploadVoiceProvider);
  }

  public static void injectSendAnswer(
      MyQuestionDetailActivity instance, Provider<SendAnswer> sendAnswerProvider) {
    instance.sendAnswer = d_2.b(sendAnswerProvider);
  }

  public static void injectGetQuestionById(
      MyQuestionDetailActivity instance, Provider<GetQuestionById> getQuestionByIdProvider) {
    instance.getQuestionById = d_2.b(getQuestionByIdProvider);
  }

  public static void injectGetAnswerById(
      MyQuestionDetailActivity instance, Provider<GetAnswerById> getAnswerByIdProvider) {
    instance.getAnswerById = d_2.b(getAnswerByIdProvider);
  }

  public static void injectDownloadVoiceFile(
      MyQuestionDetailActivity instance, Provider<DownloadVoiceFile> downloadVoiceFileProvider) {
    instance.downloadVoiceFile = d_2.b(downloadVoiceFileProvider);
  }

  public static void injectRefuseAnswer(
      MyQuestionDetailActivity instance, Provider<UpdateQuestion> refuseAnswerProvider) {
    instance.refuseAnswer = d_2.b(refuseAnswerProvider);
  }

  public static void injectUpdateQaMessage(
      MyQuestionDetailActivity instance, Provider<UpdateQaMessage> updateQaMessageProvider) {
    instance.updateQaMessage = d_2.b(updateQaMessageProvider);
  }
}
