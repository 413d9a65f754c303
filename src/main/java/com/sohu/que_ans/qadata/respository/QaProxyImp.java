/*
 * Builds each question-and-answer network request, runs it through ApiClient, and turns the parsed
 * server result into a domain model. Each method follows the same three steps: collect parameters
 * into a ParamMap or chained param calls, execute with a ResultSubscriber typed to the expected
 * result class, then map that result through the injected QaDataMapper. getDownloadFile is the
 * exception and returns the raw ResponseBody unmapped. The methods share no state except the
 * mapper, so they can be called in any order. Voice uploads also report progress as events on the
 * shared EventBus.
 */
package com.sohu.que_ans.qadata.respository;

import android.text.TextUtils;

import com.live.common.core.EventBusHelper;
import com.sohu.que_ans.qadata.datamapper.QaDataMapper;
import com.sohu.que_ans.qadata.result.AnswerDetailResult;
import com.sohu.que_ans.qadata.result.QaMessageResult;
import com.sohu.que_ans.qadata.result.QuestionDetailResult;
import com.sohu.que_ans.qadata.result.QuestionOrderResult;
import com.sohu.que_ans.qadata.result.QuestionResult;
import com.sohu.que_ans.qadata.result.SendAnswerResult;
import com.sohu.que_ans.qadata.result.UploadResult;
import com.sohu.que_ans.qadata.result.UserRecommendResult;
import com.sohu.que_ans.qadata.result.UserResult;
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
import com.sohu.que_ans.qadomain.repository.QaProxyRepository;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.callback.ProgressListener;
import com.sohu.sohulive.network.callback.ResultSubscriber;
import com.sohu.sohulive.network.params.ParamMap;

import okhttp3.ResponseBody;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;

import javax.inject.Inject;

public class QaProxyImp implements QaProxyRepository {

    /**
     * The only collaborator. It is set once by the constructor and never reassigned, so every
     * mapped call depends on it being non-null.
     */
    private QaDataMapper dataMapper;

    /**
     * Called by QaProxyImp_Factory, which passes in the mapper from its provider.
     */
    @Inject
    public QaProxyImp(QaDataMapper dataMapper) {
        this.dataMapper = dataMapper;
    }

    @Override
    public Observable<QuestionModel> getQuestionFromMe(String suffix_url) {
        // The empty braces create an anonymous subclass, so the QuestionResult type argument is
        // kept in the class's generic superclass and can be read at run time.
        return ApiClient.get(suffix_url)
                .execute(new ResultSubscriber<QuestionResult>() {})
                .map(new Function<QuestionResult, QuestionModel>() {
                    @Override
                    public QuestionModel apply(QuestionResult questionResult) throws Exception {
                        return dataMapper.questionTransform(questionResult);
                    }
                });
    }

    @Override
    public Observable<QuestionModel> getQuestionToMe(String suffix_url) {
        // Uses the same request and mapping as getQuestionFromMe; the two differ only in the path
        // the caller passes.
        return ApiClient.get(suffix_url)
                .execute(new ResultSubscriber<QuestionResult>() {})
                .map(new Function<QuestionResult, QuestionModel>() {
                    @Override
                    public QuestionModel apply(QuestionResult questionResult) throws Exception {
                        return dataMapper.questionTransform(questionResult);
                    }
                });
    }

    @Override
    public Observable<UserRecommendModel> getRecommendMasters(String suffix_url) {
        return ApiClient.get(suffix_url)
                .execute(new ResultSubscriber<UserRecommendResult>() {})
                .map(new Function<UserRecommendResult, UserRecommendModel>() {
                    @Override
                    public UserRecommendModel apply(UserRecommendResult result) throws Exception {
                        return dataMapper.userRecommendTransform(result);
                    }
                });
    }

    @Override
    public Observable<QuestionDetailModel> getQuestionById(String suffix_url, long questionId) {
        // The question id goes under the key "id", which the server reads to pick the question.
        ParamMap params = new ParamMap();
        params.put("id",questionId);
        return ApiClient.get(suffix_url)
                .params(params)
                .execute(new ResultSubscriber<QuestionDetailResult>() {})
                .map(new Function<QuestionDetailResult, QuestionDetailModel>() {
                    @Override
                    public QuestionDetailModel apply(QuestionDetailResult questionDetailResult) throws Exception {
                        return dataMapper.questionDetailTranform(questionDetailResult);
                    }
                });
    }

    @Override
    public Observable<AnswerDetailModel> getAnswerById(String suffix_url, long answerId) {
        ParamMap params = new ParamMap();
        params.put("id",answerId);
        // Answers are always loaded from this fixed endpoint, not from suffix_url.
        return ApiClient.get("question/getAnswers")
                .params(params)
                .execute(new ResultSubscriber<AnswerDetailResult>() {})
                .map(new Function<AnswerDetailResult, AnswerDetailModel>() {
                    @Override
                    public AnswerDetailModel apply(AnswerDetailResult result) throws Exception {
                        return dataMapper.answerDetailTransform(result);
                    }
                });
    }

    @Override
    public Observable<ResponseBody> getDownloadFile(String url) {
        // The body comes back raw with no mapping, so the caller must read and close the stream.
        return ApiClient.download(url)
                .baseUrl("https://media.storage.example")
                .fetch();
    }

    @Override
    public Observable<UploadModel> getUploadVoice(String url, File file) {
        ParamMap params = new ParamMap();
        // Each progress callback becomes an UploadVoiceUpdateEvent carrying bytes written and
        // total length. The done flag is not forwarded, so listeners see only the two counts.
        ProgressListener prolistener = new ProgressListener() {
            @Override
            public void onUIResponseProgress(long bytesWrite, long contentLength, boolean done) {
                QaProxyEvent.UploadVoiceUpdateEvent event = new QaProxyEvent
                        .UploadVoiceUpdateEvent(bytesWrite,contentLength);
                EventBusHelper.getInstance().post(event);
            }
        };
        // file.getName() runs here, so a null file throws before any request is built. The
        // listener is tied to this part so that progress follows this file's bytes.
        params.put("file",file,file.getName(),prolistener);
        return ApiClient.upload(url)
                .params(params)
                .execute(new ResultSubscriber<UploadResult>() {})
                .map(new Function<UploadResult, UploadModel>() {
                    @Override
                    public UploadModel apply(UploadResult result) throws Exception {
                        return dataMapper.uploadTransform(result);
                    }
                });
    }

    @Override
    public Observable<SendAnswerModel> getSendAnswer(String url, SendAnswerEntity entity) {
        // The question id and type are always sent. A null entity throws on this first getter.
        ParamMap params = new ParamMap();
        params.put("id",entity.getQuestionId());
        // TextUtils.isEmpty is true for both null and "", so empty text fields are left out. For
        // example, a voice answer with mediaUrl set and no title sends only id, content if
        // present, mediaUrl, duration and type.
        if (!TextUtils.isEmpty(entity.getTitle())) params.put("title",entity.getTitle());
        if (!TextUtils.isEmpty(entity.getContent())) params.put("content",entity.getContent());
        if (!TextUtils.isEmpty(entity.getMediaUrl())) params.put("mediaUrl",entity.getMediaUrl());
        // A duration of 0 counts as "no media length" and is not sent.
        if (entity.getDuration() != 0) params.put("duration",entity.getDuration());
        params.put("type",entity.getType());
        // Parameters go in the POST body rather than the query string, unlike the GET calls above.
        return ApiClient.post(url)
                .bodyParams(params)
                .execute(new ResultSubscriber<SendAnswerResult>() {})
                .map(new Function<SendAnswerResult, SendAnswerModel>() {
                    @Override
                    public SendAnswerModel apply(SendAnswerResult result) throws Exception {
                        return dataMapper.sendAnswerTransform(result);
                    }
                });
    }

    @Override
    public Observable<UserModel> getUserInfo(String url, long userId) {
        // The user id is the only parameter, so the server resolves which user from it alone.
        return ApiClient.get(url)
                .param("userId",userId)
                .execute(new ResultSubscriber<UserResult>() {})
                .map(new Function<UserResult, UserModel>() {
                    @Override
                    public UserModel apply(UserResult result) throws Exception {
                        return dataMapper.userTransform(result);
                    }
                });
    }

    @Override
    public Observable<QuestionOrderModel> checkQuestionOrder(String url, CheckOrderEntity entity) {
        ParamMap params = new ParamMap();
        // Both fields are always sent, even when they are 0, because the entity holds primitives
        // with no "unset" state.
        params.put("sellerId",entity.getSellerId());
        params.put("type",entity.getType());
        return ApiClient.get(url)
                .params(params)
                .execute(new ResultSubscriber<QuestionOrderResult>() {})
                .map(new Function<QuestionOrderResult, QuestionOrderModel>() {
                    @Override
                    public QuestionOrderModel apply(QuestionOrderResult result) throws Exception {
                        return dataMapper.questionOrderTransform(result);
                    }
                });
    }

    @Override
    public Observable<QuestionDetailModel> createQuestion(String url, QuestionEntity entity) {
        ParamMap params = new ParamMap();
        // Here the key "id" carries the asking user's id, not a question id as in getQuestionById.
        // Title, content and mediaUrl are sent even when empty, unlike in getSendAnswer.
        params.put("id",entity.getUserId());
        params.put("title",entity.getTitle());
        params.put("content",entity.getContent());
        params.put("mediaUrl",entity.getMediaUrl());
        params.put("type",entity.getType());
        params.put("reward",entity.getReward());
        // An orderId of 0 means there is no prepaid order, so the key is left out. A question tied
        // to order 57 sends orderId=57.
        if (entity.getOrderId() != 0) params.put("orderId",entity.getOrderId());
        return ApiClient.post(url)
                .bodyParams(params)
                .execute(new ResultSubscriber<QuestionDetailResult>() {})
                .map(new Function<QuestionDetailResult, QuestionDetailModel>() {
                    @Override
                    public QuestionDetailModel apply(QuestionDetailResult result) throws Exception {
                        return dataMapper.questionDetailTranform(result);
                    }
                });
    }

    @Override
    public Observable<UserModel> updateQaStatus(String url, long questionPrice, byte questionState) {
        // The server answers with the user's updated profile, so the result is mapped with
        // userTransform rather than a question mapper.
        return ApiClient.post(url)
                .param("questionStatus",questionState)
                .param("questionPrice",questionPrice)
                .execute(new ResultSubscriber<UserResult>() {})
                .map(new Function<UserResult, UserModel>() {
                    @Override
                    public UserModel apply(UserResult result) throws Exception {
                        return dataMapper.userTransform(result);
                    }
                });
    }

    @Override
    public Observable<QuestionDetailModel> updateQuestion(String url, QuestionEntity entity) {
        // Only the status and question id are sent; the other fields of the entity are ignored for
        // this update.
        return ApiClient.post(url)
                .param("status",entity.getStatus())
                .param("id",entity.getQuestionId())
                .execute(new ResultSubscriber<QuestionDetailResult>() {})
                .map(new Function<QuestionDetailResult, QuestionDetailModel>() {
                    @Override
                    public QuestionDetailModel apply(QuestionDetailResult result) throws Exception {
                        return dataMapper.questionDetailTranform(result);
                    }
                });
    }

    @Override
    public Observable<QaMessageModel> updateMessage(String url, long id, byte status){
        // Sends the message id and its new status as POST parameters.
        return ApiClient.post(url)
                .param("id",id)
                .param("status",status)
                .execute(new ResultSubscriber<QaMessageResult>() {})
                .map(new Function<QaMessageResult, QaMessageModel>() {
                    @Override
                    public QaMessageModel apply(QaMessageResult result) throws Exception {
                        return dataMapper.questionOrderTransform(result);
                    }
                });
    }

}
