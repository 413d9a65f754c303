/*
 * Declares the question-and-answer data operations as RxJava Observables, so callers subscribe and
 * receive each result or error asynchronously. Nearly every call takes an access token first; only
 * getDownloadFile does not. Requests are passed as entity objects (QuestionEntity,
 * CheckOrderEntity, SendAnswerEntity), and responses arrive as domain models. The interface sets
 * no call order, and the implementation decides threading and transport.
 */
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

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import java.io.File;

public interface QaProxyRepository {
    Observable<QuestionDetailModel> createQuestion(String accessToken, QuestionEntity questionEntity);
    Observable<QuestionDetailModel> updateQuestion(String accessToken, QuestionEntity questionEntity);

    /**
     * Checks the order tied to a question request; the result wraps a UserOrder in
     * QuestionOrderModel.
     */
    Observable<QuestionOrderModel> checkQuestionOrder(String accessToken, CheckOrderEntity checkOrderEntity);
    /**
     * Sets the read state of one message, identified by its id, as a byte flag.
     */
    Observable<QaMessageModel> updateMessage(String accessToken, long messageId, byte readState);
    Observable<UserModel> updateQaStatus(String accessToken, long userId, byte status);

    Observable<UserModel> getUserInfo(String accessToken, long userId);
    Observable<QuestionDetailModel> getQuestionById(String accessToken, long questionId);
    Observable<AnswerDetailModel> getAnswerById(String accessToken, long messageId);

    Observable<QuestionModel> getQuestionFromMe(String accessToken);
    Observable<QuestionModel> getQuestionToMe(String accessToken);
    /**
     * Returns the raw okhttp ResponseBody, so the caller must read and close the stream itself.
     */
    Observable<ResponseBody> getDownloadFile(String fileMsg);
    /**
     * Uploads a local audio file, which the caller must supply as an existing File.
     */
    Observable<UploadModel> getUploadVoice(String accessToken, File audioFile);
    Observable<UserRecommendModel> getRecommendMasters(String accessToken);
    Observable<SendAnswerModel> getSendAnswer(String accessToken, SendAnswerEntity sendAnswerEntity);

}
