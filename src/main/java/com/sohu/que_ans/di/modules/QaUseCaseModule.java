/*
 * Dagger module that binds each question-and-answer interface from the domain def package to its
 * implementation in the qa package. Each @Provides method receives the concrete use case from the
 * graph and returns it unchanged, typed as the interface, so the concrete class must itself be
 * obtainable by injection. The module holds no state and takes no constructor arguments. The
 * QaUseCaseModule_*Factory classes call these methods from their get() and proxy methods. Every
 * binding here carries @PerActivity.
 */
package com.sohu.que_ans.di.modules;

import com.sohu.que_ans.di.PerActivity;
import com.sohu.que_ans_domain.interactor.def.CheckQuestionOrder;
import com.sohu.que_ans_domain.interactor.def.CreateQuestion;
import com.sohu.que_ans_domain.interactor.def.DownloadVoiceFile;
import com.sohu.que_ans_domain.interactor.def.GetAnswerById;
import com.sohu.que_ans_domain.interactor.def.GetMyAnswer;
import com.sohu.que_ans_domain.interactor.def.GetMyQuestion;
import com.sohu.que_ans_domain.interactor.def.GetQuestionById;
import com.sohu.que_ans_domain.interactor.def.GetRecommendMaster;
import com.sohu.que_ans_domain.interactor.def.GetUserInfo;
import com.sohu.que_ans_domain.interactor.def.SendAnswer;
import com.sohu.que_ans_domain.interactor.def.UpdateQaMessage;
import com.sohu.que_ans_domain.interactor.def.UpdateQaStatus;
import com.sohu.que_ans_domain.interactor.def.UpdateQuestion;
import com.sohu.que_ans_domain.interactor.def.UploadVoice;
import com.sohu.que_ans_domain.interactor.qa.CheckQuestionOrderUseCase;
import com.sohu.que_ans_domain.interactor.qa.CreateQuestionUseCase;
import com.sohu.que_ans_domain.interactor.qa.DownloadVoiceFileUseCase;
import com.sohu.que_ans_domain.interactor.qa.GetAnswerByIdUseCase;
import com.sohu.que_ans_domain.interactor.qa.GetMyAnswerUseCase;
import com.sohu.que_ans_domain.interactor.qa.GetMyQuestionUseCase;
import com.sohu.que_ans_domain.interactor.qa.GetQuestionByIdUseCase;
import com.sohu.que_ans_domain.interactor.qa.GetRecommendMasterUseCase;
import com.sohu.que_ans_domain.interactor.qa.GetUserInfoUseCase;
import com.sohu.que_ans_domain.interactor.qa.QaMessageUpdateQaUseCase;
import com.sohu.que_ans_domain.interactor.qa.SendAnswerUseCase;
import com.sohu.que_ans_domain.interactor.qa.UpdateQaStatusUseCase;
import com.sohu.que_ans_domain.interactor.qa.UpdateQuestionUseCase;
import com.sohu.que_ans_domain.interactor.qa.UploadVoiceUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class QaUseCaseModule {

    @PerActivity
    @Provides
    GetMyQuestion provideGetMyQuestion(GetMyQuestionUseCase gmquc){
        return gmquc;
    }


    @PerActivity
    @Provides
    GetRecommendMaster provideGetRecommendMaster(GetRecommendMasterUseCase grmuc){
        return grmuc;
    }

    @PerActivity
    @Provides
    GetMyAnswer provideGetMyAnswer(GetMyAnswerUseCase gmauc){
        return gmauc;
    }

    /**
     * The method is named provideQuestionById without the Get prefix, and its factory class is
     * named after the method (QaUseCaseModule_ProvideQuestionByIdFactory), so renaming a method
     * here also renames the class that calls it.
     */
    @PerActivity
    @Provides
    GetQuestionById provideQuestionById(GetQuestionByIdUseCase gqbiuc){
        return gqbiuc;
    }
    @PerActivity
    @Provides
    GetAnswerById provideAnswerById(GetAnswerByIdUseCase gabiuc){
        return gabiuc;
    }
    @PerActivity
    @Provides
    DownloadVoiceFile provideDownloadVoiceFile(DownloadVoiceFileUseCase dvfuc){
        return dvfuc;
    }

    /**
     * The binding type is UploadVoice even though the method name ends in VoiceFile; injection
     * matches by return type, not by method name.
     */
    @PerActivity
    @Provides
    UploadVoice provideUploadVoiceFile(UploadVoiceUseCase uvuc){
        return uvuc;
    }

    @PerActivity
    @Provides
    SendAnswer provideSendAnswer(SendAnswerUseCase sauc){
        return sauc;
    }

    @PerActivity
    @Provides
    GetUserInfo provideGetUserInfo(GetUserInfoUseCase guiuc){
        return guiuc;
    }
    /**
     * The concrete class is chosen only by the parameter type, so switching CheckQuestionOrder to
     * another implementation means changing this parameter and nothing in the classes that inject
     * the interface.
     */
    @PerActivity
    @Provides
    CheckQuestionOrder provideCheckQuestionOrder(CheckQuestionOrderUseCase cqouc){
        return cqouc;
    }
    @PerActivity
    @Provides
    CreateQuestion provideCreateQuestion(CreateQuestionUseCase cquc){
        return cquc;
    }

    @PerActivity
    @Provides
    UpdateQaStatus provideUpdateQaStatus(UpdateQaStatusUseCase uqsuc){
        return uqsuc;
    }

    @PerActivity
    @Provides
    UpdateQuestion provideUpdateQuestion(UpdateQuestionUseCase uquc){
        return uquc;
    }

    /**
     * UpdateQaMessage is backed by QaMessageUpdateQaUseCase, whose name does not follow the
     * pattern of the other pairs, and the method name provideUpdateMessage gives its factory the
     * name QaUseCaseModule_ProvideUpdateMessageFactory.
     */
    @PerActivity
    @Provides
    UpdateQaMessage provideUpdateMessage(QaMessageUpdateQaUseCase qmuquc){
        return qmuquc;
    }
}
