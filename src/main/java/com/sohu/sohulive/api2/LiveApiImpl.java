/*
 * Implements LiveApi on top of ApiClient. Each request-style method starts from
 * createCommonParams, which reads the session token from UserDataStore at call time, then adds its
 * own parameters and executes against a relative path. fetchAnswerMedia instead starts a download
 * into the voice cache directory under a name built from the question and answer ids. The stored
 * Context is used only for that token lookup, so it must stay valid while requests are being
 * built.
 */
package com.sohu.sohulive.api2;

import android.content.Context;

import com.live.common.bean.Answer;
import com.live.common.core.UserDataStore;
import com.live.common.event.FileCache;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.callback.DownloadCallback;
import com.sohu.sohulive.network.callback.ProgressListener;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.callback.UploadCallback;
import com.sohu.sohulive.network.params.ParamMap;
import com.sohu.sohulive.network.request.ApiRequest;
import com.sohu.sohulive.response.AnswerResult;
import com.sohu.sohulive.response.QuestionDetailResult;
import com.sohu.sohulive.response.SettledResult;
import com.sohu.sohulive.response.UploadResult;
import com.sohu.sohulive.response.WithdrawalHistoryResult;

import java.io.File;

public class LiveApiImpl implements LiveApi {

    /**
     * Used on every createCommonParams call to reach the user store that holds the current token.
     */
    private Context context;


    public LiveApiImpl(Context context) {
        this.context = context;
    }

    @Override
    public void fetchAnswerMedia(Answer answer, long questionId, DownloadCallback<String> responseCallback) {
        // A null answer returns at once and the callback is never invoked, so callers waiting on
        // it get no success or failure.
        if (answer == null) {
            return;
        }
        // The cache file name is derived from questionId and answer id, so each answer's audio
        // gets its own file in the voice cache directory, and the request sets an explicit base
        // URL of its own.
        ApiClient.download(answer.getMediaUrl())
                .fileName(FileCache.getAudioFileNameForPart(questionId, answer.getId()))
                .fileDir(FileCache.getVoiceCacheDir())
                .baseUrl("https://media.example")
                .execute(responseCallback);
    }

    @Override
    public void uploadFile(File file, long questionId, ProgressListener progressListener, UploadCallback<UploadResult> responseCallback) {


        // The file is added as the part named "file" under its own file name; a null file throws
        // here through file.getName() before any request starts.
        ParamMap redundantParam = createCommonParams();
        redundantParam.put("file", file, file.getName(), progressListener);


        ApiClient.upload("user/file/upload")
                .params(redundantParam)
                .execute(responseCallback);


    }


    @Override
    public void fetchQuestionDetail(long questionId, ResponseCallback<QuestionDetailResult> r) {


        // The question id is sent under the key "id", the same key fetchAnswers uses.
        ParamMap redundantParam = createCommonParams();
        redundantParam.put("id", questionId);


        ApiClient.request("question/detail")
                .params(redundantParam)
                .execute(r);


    }

    @Override
    public void fetchAnswers(long questionId, ResponseCallback<AnswerResult> responseCallback) {
        ParamMap redundantParam = createCommonParams();
        redundantParam.put("id", questionId);


        ApiClient.request("question/getAnswers")
                .params(redundantParam)
                .execute(responseCallback);
    }

    @Override
    public void fetchWithdrawalHistory(int page, int pageSize, ResponseCallback<WithdrawalHistoryResult> responseCallback) {
        ParamMap redundantParam = createCommonParams();
        // The page number goes out under the key pageNumber while pageSize keeps its name.
        redundantParam.put("pageNumber", page);
        redundantParam.put("pageSize", pageSize);
        ApiClient.request("payment/draw/list")
                .params(redundantParam)
                .execute(responseCallback);
    }

    @Override
    public void fetchSettledResult(long userId, ResponseCallback<SettledResult> responseCallback) {


        // No id is added: the token from createCommonParams is the only parameter of this request.
        ParamMap redundantParam = createCommonParams();


        ApiRequest request = ApiClient.request("media/verify/getByToken")
                .params(redundantParam);
        request.execute(responseCallback);
    }

    /**
     * Builds a fresh map on each call so parameters never carry over between requests; when the
     * stored token is null the "token" key is left out entirely rather than sent empty, so a
     * logged-out request carries no token.
     */
    private ParamMap createCommonParams() {
        ParamMap redundantParam = new ParamMap();
        String token = UserDataStore.getInstance(context).getToken();
        if (token != null)
            redundantParam.put("token", token);
        return redundantParam;
    }
}
