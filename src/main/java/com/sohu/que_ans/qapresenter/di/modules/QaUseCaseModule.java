/*
 * Dagger module that binds each question-and-answer domain interface to its concrete use case
 * class, with every binding scoped @PerActivity. Each provider method returns the instance Dagger
 * built for its parameter unchanged, so the component must be able to construct that use case type
 * from the rest of the graph. Presenters can depend only on the interfaces, while the companion
 * factory classes below call these methods to produce instances when Dagger needs them.
 */
package com.sohu.que_ans.qapresenter.di.modules;

import com.sohu.que_ans.qadomain.interactor.def.CheckQuestionOrder;
import com.sohu.que_ans.qadomain.interactor.def.CreateQuestion;
import com.sohu.que_ans.qadomain.interactor.def.DownloadVoiceFile;
import com.sohu.que_ans.qadomain.interactor.def.GetAnswerById;
import com.sohu.que_ans.qadomain.interactor.def.GetMyAnswer;
import com.sohu.que_ans.qadomain.interactor.def.GetMyQuestion;
import com.sohu.que_ans.qadomain.interactor.def.GetQuestionById;
import com.sohu.que_ans.qadomain.interactor.def.GetRecommendMaster;
import com.sohu.que_ans.qadomain.interactor.def.GetUserInfo;
import com.sohu.que_ans.qadomain.interactor.def.SendAnswer;
import com.sohu.que_ans.qadomain.interactor.def.UpdateQaMessage;
import com.sohu.que_ans.qadomain.interactor.def.UpdateQaStatus;
import com.sohu.que_ans.qadomain.interactor.def.UpdateQuestion;
import com.sohu.que_ans.qadomain.interactor.def.UploadVoice;
import com.sohu.que_ans.qadomain.interactor.qa.CheckQuestionOrderUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.CreateQuestionUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.DownloadVoiceFileUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.GetAnswerByIdUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.GetMyAnswerUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.GetMyQuestionUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.GetQuestionByIdUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.GetRecommendMasterUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.GetUserInfoUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.QaMessageUpdateQaUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.SendAnswerUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.UpdateQaStatusUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.UpdateQuestionUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.UploadVoiceUseCase;
import com.sohu.que_ans.qapresenter.di.PerActivity;

import dagger.Provides;

@dagger.Module
public class QaUseCaseModule {

    @PerActivity
    @Provides
    GetMyQuestion provideGetMyQuestion(GetMyQuestionUseCase gmquc) {
        return gmquc;
    }

    /**
     * The method name drops the Get prefix of the bound type; the companion factory and its proxy
     * method call provideQuestionById by this exact name, so renaming it here means renaming it
     * there too.
     */
    @PerActivity
    @Provides
    GetQuestionById provideQuestionById(GetQuestionByIdUseCase gqbiuc) {
        return gqbiuc;
    }

    @PerActivity
    @Provides
    GetMyAnswer provideGetMyAnswer(GetMyAnswerUseCase gmauc) {
        return gmauc;
    }

    @PerActivity
    @Provides
    GetAnswerById provideAnswerById(GetAnswerByIdUseCase gabiuc) {
        return gabiuc;
    }

    @PerActivity
    @Provides
    CreateQuestion provideCreateQuestion(CreateQuestionUseCase cquc) {
        return cquc;
    }

    @PerActivity
    @Provides
    SendAnswer provideSendAnswer(SendAnswerUseCase sauc) {
        return sauc;
    }

    @PerActivity
    @Provides
    UpdateQaStatus provideUpdateQaStatus(UpdateQaStatusUseCase uqsuc) {
        return uqsuc;
    }

    @PerActivity
    @Provides
    UpdateQuestion provideUpdateQuestion(UpdateQuestionUseCase uquc) {
        return uquc;
    }

    /**
     * Binds UpdateQaMessage to QaMessageUpdateQaUseCase, whose word order differs from the
     * interface; provideUpdateMessage is the name its companion factory calls.
     */
    @PerActivity
    @Provides
    UpdateQaMessage provideUpdateMessage(QaMessageUpdateQaUseCase qmuquc) {
        return qmuquc;
    }

    @PerActivity
    @Provides
    GetRecommendMaster provideGetRecommendMaster(GetRecommendMasterUseCase grmuc) {
        return grmuc;
    }

    @PerActivity
    @Provides
    DownloadVoiceFile provideDownloadVoiceFile(DownloadVoiceFileUseCase dvfuc) {
        return dvfuc;
    }

    /**
     * The method name says UploadVoiceFile, but the bound type is the UploadVoice interface,
     * implemented by UploadVoiceUseCase.
     */
    @PerActivity
    @Provides
    UploadVoice provideUploadVoiceFile(UploadVoiceUseCase uvuc) {
        return uvuc;
    }

    @PerActivity
    @Provides
    CheckQuestionOrder provideCheckQuestionOrder(CheckQuestionOrderUseCase cqouc) {
        return cqouc;
    }

    /**
     * Like every other method here, this returns its argument unchanged, so the object injected as
     * GetUserInfo is the same scoped GetUserInfoUseCase instance.
     */
    @PerActivity
    @Provides
    GetUserInfo provideGetUserInfo(GetUserInfoUseCase guiuc){
        return guiuc;
    }
}
