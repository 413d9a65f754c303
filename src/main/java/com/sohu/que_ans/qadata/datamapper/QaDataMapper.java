/*
 * Converts data-layer result objects into domain model objects, with one method per result type.
 * Each method has the same shape: a null result yields null; otherwise a new model is created and
 * chosen getter values are passed straight to its setters, with no validation or defaults. Callers
 * must therefore null-check the returned model.
 */
package com.sohu.que_ans.qadata.datamapper;

import com.sohu.que_ans.qadata.result.AnswerDetailResult;
import com.sohu.que_ans.qadata.result.QaMessageResult;
import com.sohu.que_ans.qadata.result.QuestionDetailResult;
import com.sohu.que_ans.qadata.result.QuestionOrderResult;
import com.sohu.que_ans.qadata.result.QuestionResult;
import com.sohu.que_ans.qadata.result.SendAnswerResult;
import com.sohu.que_ans.qadata.result.UploadResult;
import com.sohu.que_ans.qadata.result.UserRecommendResult;
import com.sohu.que_ans.qadata.result.UserResult;
import com.sohu.que_ans.qadomain.model.AnswerDetailModel;
import com.sohu.que_ans.qadomain.model.QaMessageModel;
import com.sohu.que_ans.qadomain.model.QuestionDetailModel;
import com.sohu.que_ans.qadomain.model.QuestionModel;
import com.sohu.que_ans.qadomain.model.QuestionOrderModel;
import com.sohu.que_ans.qadomain.model.SendAnswerModel;
import com.sohu.que_ans.qadomain.model.UploadModel;
import com.sohu.que_ans.qadomain.model.UserModel;
import com.sohu.que_ans.qadomain.model.UserRecommendModel;

import javax.inject.Inject;

public class QaDataMapper {
    @Inject
    public QaDataMapper() {
    }

    /**
     * 将JavaBean转换为对外的JavaBean
     */
    public QuestionModel questionTransform(QuestionResult questionResult) {
        QuestionModel element;
        if (questionResult != null) {
            element = new QuestionModel();
            // Only the questions and the server timestamp are carried over.
            element.setQuestions(questionResult.getQuestions());
            element.setCurServerTimestamp(questionResult.getCurServerTimestamp());
        } else {
            element = null;
        }
        return element;

    }

    public UserRecommendModel userRecommendTransform( UserRecommendResult userRecommendResult){
        UserRecommendModel element;
        if (userRecommendResult != null) {
            element = new UserRecommendModel();
            // Total count and user list are copied independently, so the count is not recomputed
            // from the list and may differ from its size.
            element.setTotalCount(userRecommendResult.getTotalCount());
            element.setUsers(userRecommendResult.getUsers());
        } else {
            element = null;
        }
        return element;
    }


    public QuestionDetailModel questionDetailTranform(QuestionDetailResult questionDetailResult) {
        QuestionDetailModel element;
        if (questionDetailResult != null) {
            element = new QuestionDetailModel();
            // Only the question is carried over; a result whose question is null still yields a
            // non-null model holding null.
            element.setQuestion(questionDetailResult.getQuestion());
        } else {
            element = null;
        }
        return element;
    }


    public AnswerDetailModel answerDetailTransform(AnswerDetailResult answerDetailResult) {
        AnswerDetailModel element;
        if (answerDetailResult != null) {
            element = new AnswerDetailModel();
            // Only the answers are carried over.
            element.setAnswers(answerDetailResult.getAnswers());
        } else {
            element = null;
        }
        return element;
    }


    public UploadModel uploadTransform(UploadResult uploadResult) {
        UploadModel element;
        if (uploadResult != null) {
            element = new UploadModel();
            // The file path is copied as returned, with no check that it is non-empty.
            element.setFilePath(uploadResult.getFilePath());
        } else {
            element = null;
        }
        return element;
    }

    public SendAnswerModel sendAnswerTransform(SendAnswerResult sendAnswerResult) {
        SendAnswerModel element;
        if (sendAnswerResult != null) {
            element = new SendAnswerModel();
            // Wraps only the answer from the result.
            element.setAnswer(sendAnswerResult.getAnswer());
        } else {
            element = null;
        }
        return element;
    }

    public UserModel userTransform(UserResult userResult) {
        UserModel element;
        if (userResult != null){
            element = new UserModel();
            element.setUser(userResult.getUser());
        } else {
            element = null;
        }
        return element;

    }

    //记录用户设置信息
    public QuestionOrderModel questionOrderTransform(QuestionOrderResult questionOrderResult) {
        // This overload and the next share a name and are chosen by the argument's static type; a
        // bare null argument is ambiguous and will not compile, so callers must cast it.
        QuestionOrderModel element;
        if (questionOrderResult != null) {
            element = new QuestionOrderModel();
            element.setUserOrder(questionOrderResult.getUserOrder());
        } else {
            element = null;
        }
        return element;

    }

    //记录用户消息通知信息
    public QaMessageModel questionOrderTransform(QaMessageResult questionResult) {
        QaMessageModel element;
        if (questionResult != null) {
            element = new QaMessageModel();
            element.setUserMessage(questionResult.getUserMessage());
            // Copies the message together with the info and status values, all three taken from
            // the result unchanged.
            element.setInfo(questionResult.getInfo());
            element.setStatus(questionResult.getStatus());
        } else {
            element = null;
        }
        return element;

    }



}
