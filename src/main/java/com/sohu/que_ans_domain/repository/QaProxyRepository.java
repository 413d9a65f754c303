/*
 * Declares, without implementing, the question-and-answer operations the domain layer calls. They
 * cover recommended masters, questions to and from the user, message and status updates, order
 * checks, voice upload, file download, answer sending, user info, and creating, fetching and
 * updating questions or fetching answers. Each result is wrapped in y, holding a domain model
 * except for getDownloadFile, which carries af.
 */
package com.sohu.que_ans_domain.repository;

import c.a.y;

import com.sohu.que_ans_domain.entity.CheckOrderEntity;
import com.sohu.que_ans_domain.entity.QuestionEntity;
import com.sohu.que_ans_domain.entity.SendAnswerEntity;
import com.sohu.que_ans_domain.model.AnswerDetailModel;
import com.sohu.que_ans_domain.model.QaMessageModel;
import com.sohu.que_ans_domain.model.QuestionDetailModel;
import com.sohu.que_ans_domain.model.QuestionModel;
import com.sohu.que_ans_domain.model.QuestionOrderModel;
import com.sohu.que_ans_domain.model.SendAnswerModel;
import com.sohu.que_ans_domain.model.UploadModel;
import com.sohu.que_ans_domain.model.UserModel;
import com.sohu.que_ans_domain.model.UserRecommendModel;

import f.af;

import java.io.File;

public interface QaProxyRepository {
    /**
     * Every method except getDownloadFile takes the pendant string as its first argument.
     */
    y<UserRecommendModel> getRecommendMasters(String pendant);

    y<QuestionModel> getQuestionToMe(String pendant);

    y<QuestionModel> getQuestionFromMe(String pendant);

    y<QaMessageModel> updateMessage(String pendant, long id, byte num);

    y<QuestionOrderModel> checkQuestionOrder(String pendant, CheckOrderEntity entity);

    /**
     * Addressed by url alone, with no pendant; the raw af is returned rather than a model.
     */
    y<af> getDownloadFile(String url);

    y<UploadModel> getUploadVoice(String pendant, File file);

    y<SendAnswerModel> getSendAnswer(String pendant, SendAnswerEntity entity);

    y<QuestionDetailModel> createQuestion(String pendant, QuestionEntity entity);

    y<QuestionDetailModel> getQuestionById(String pendant, long queId);

    y<AnswerDetailModel> getAnswerById(String pendant, long queId);

    y<UserModel> getUserInfo(String pendant, long uid);

    y<UserModel> updateQaStatus(String pendant, long uid, byte status);

    y<QuestionDetailModel> updateQuestion(String pendant, QuestionEntity entity);

}
