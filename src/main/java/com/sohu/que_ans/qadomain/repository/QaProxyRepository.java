package com.sohu.que_ans.qadomain.repository;

import com.sohu.que_ans.qadomain.entity.CheckOrderEntity;
import com.sohu.que_ans.qadomain.entity.QuestionEntity;
import com.sohu.que_ans.qadomain.entity.SendAnswerEntity;
import com.sohu.que_ans.qadomain.model.AnswerDetailModel;
import com.sohu.que_ans.qadomain.model.QaMessageModel;
import com.sohu.que_ans.qadomain.model.QuestionDetailModel;
import com.sohu.que_ans.qadomain.model.QuestionModel;
import com.sohu.que_ans.qadomain.model.QuestionOrderModel;
import com.sohu.que_ans.qadomain.model.SendAnswerModel;
import com.sohu.que_ans.qadomain.model.UploadModel;
import com.sohu.que_ans.qadomain.model.UserModel;
import com.sohu.que_ans.qadomain.model.UserRecommendModel;

import e.af;

import io.a.y;

import java.io.File;

public interface QaProxyRepository {
    y<QuestionDetailModel> createQuestion(String accessToken, QuestionEntity questionEntity);
    y<QuestionDetailModel> updateQuestion(String accessToken, QuestionEntity questionEntity);

    y<QuestionOrderModel> checkQuestionOrder(String accessToken, CheckOrderEntity checkOrderEntity);
    /**
     * readState and status are passed as single bytes, so callers must narrow any wider code
     * before calling.
     */
    y<QaMessageModel> updateMessage(String accessToken, long messageId, byte readState);
    y<UserModel> updateQaStatus(String accessToken, long userId, byte status);

    y<UserModel> getUserInfo(String accessToken, long userId);
    y<QuestionDetailModel> getQuestionById(String accessToken, long questionId);
    y<AnswerDetailModel> getAnswerById(String accessToken, long messageId);

    /**
     * These two list calls differ only in direction, asked by the current user versus addressed to
     * them.
     */
    y<QuestionModel> getQuestionFromMe(String accessToken);
    y<QuestionModel> getQuestionToMe(String accessToken);
    /**
     * This is the only call here taking no access token; fileMsg alone identifies the file to
     * fetch.
     */
    y<af> getDownloadFile(String fileMsg);
    y<UploadModel> getUploadVoice(String accessToken, File audioFile);
    y<UserRecommendModel> getRecommendMasters(String accessToken);
    y<SendAnswerModel> getSendAnswer(String accessToken, SendAnswerEntity sendAnswerEntity);

}
