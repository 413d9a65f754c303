/*
 * Asynchronous operations for question details, answers, settlement status, file upload, answer
 * media download and withdrawal history. Each method returns void and hands its result to the
 * callback passed in, so callers must act on the data inside that callback.
 */
package com.sohu.sohulive.api2;

import com.live.common.bean.Answer;
import com.sohu.sohulive.network.callback.DownloadCallback;
import com.sohu.sohulive.network.callback.ProgressListener;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.callback.UploadCallback;
import com.sohu.sohulive.response.AnswerResult;
import com.sohu.sohulive.response.QuestionDetailResult;
import com.sohu.sohulive.response.SettledResult;
import com.sohu.sohulive.response.UploadResult;
import com.sohu.sohulive.response.WithdrawalHistoryResult;

import java.io.File;

public interface LiveApi {

    /**
     * The implementation sends only the common token parameter for this call, so the server side
     * resolves the result from the session.
     */
    void fetchSettledResult(long questionId, ResponseCallback<SettledResult> responseCallback);

    void fetchAnswers(long questionId, ResponseCallback<AnswerResult> responseCallback);

    /**
     * The progress listener is attached to the uploaded file part, so progress is reported for
     * that file's bytes.
     */
    public void uploadFile(File file, long questionId, ProgressListener progressListener, UploadCallback<UploadResult> responseCallback);

    public void fetchQuestionDetail(long questionId, ResponseCallback<QuestionDetailResult> r);

    public void fetchAnswerMedia(Answer answer, long questionId, DownloadCallback<String> responseCallback);

    /**
     * page and pageSize are passed through unchanged as the request parameters pageNumber and
     * pageSize.
     */
    public void fetchWithdrawalHistory(int page, int pageSize, ResponseCallback<WithdrawalHistoryResult> responseCallback);

}
