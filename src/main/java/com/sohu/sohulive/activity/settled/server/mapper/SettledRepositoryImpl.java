/*
 * Implements the settle-apply data source on top of ApiClient. Each method builds a request, runs
 * it through execute with a typed ResultSubscriber, and maps the response to a model with a new
 * SettledMapper. Under RxJava 2, a mapper that returns null, as toChannelList and toPicturePath
 * can, turns the stream into an error. Presenters therefore see such cases in onError rather than
 * in onNext.
 */
package com.sohu.sohulive.activity.settled.server.mapper;

import com.live.common.bean.Channel;
import com.sohu.sohulive.activity.settled.server.model.PicturePathModel;
import com.sohu.sohulive.activity.settled.server.model.UserModel;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.callback.ProgressListener;
import com.sohu.sohulive.network.callback.ResultSubscriber;
import com.sohu.sohulive.network.params.ParamMap;
import com.sohu.sohulive.network.request.UploadRequest;
import com.sohu.sohulive.response.FeedChannelsResponse;
import com.sohu.sohulive.response.LoginResponse;
import com.sohu.sohulive.response.SettledApplySubmitResult;
import com.sohu.sohulive.response.UploadResult;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettledRepositoryImpl implements SettledRepository {
    @Override
    public Observable<UserModel> getUserInfo() {
        // The empty anonymous subclass records LoginResponse as its generic superclass argument,
        // which stays readable through reflection, unlike a plain instance's type argument.
        return ApiClient
                .get("user/myinfo")
                .execute(new ResultSubscriber<LoginResponse>() {
                })
                .map(new Function<LoginResponse, UserModel>() {
                    @Override
                    public UserModel apply(LoginResponse loginResponse) throws Exception {
                        return new SettledMapper().toUserModel(loginResponse);
                    }
                });

    }

    @Override
    public Observable<List<Channel>> getChannels() {
        // Channels with id 10001 are dropped by the mapper, and a null response or list ends the
        // stream with an error.
        return ApiClient
                .get("channel/list")
                .execute(new ResultSubscriber<com.sohu.sohulive.response.FeedChannelsResponse>() {
                })
                .map(new Function<com.sohu.sohulive.response.FeedChannelsResponse, List<Channel>>() {
                    @Override
                    public List<Channel> apply(com.sohu.sohulive.response.FeedChannelsResponse response) throws Exception {
                        return new SettledMapper().toChannelList(response);
                    }
                });

    }

    @Override
    public Observable<Boolean> submitApply(ParamMap paramMap) {
        // The caller's ParamMap is posted as built. isSubmitSuccess reduces the reply to a
        // Boolean, so subscribers get true or false, or an error for a failed request or a null
        // result field.
        return
                ApiClient
                .post("media/verify/insert")
                .withParams(paramMap)
                .execute(new ResultSubscriber<SettledApplySubmitResult>(){})
                .map(new Function<SettledApplySubmitResult, Boolean>() {
                    @Override
                    public Boolean apply(SettledApplySubmitResult settledApplySubmitResult) throws Exception {
                        return new SettledMapper().isSubmitSuccess(settledApplySubmitResult);
                    }
                });
    }

    @Override
    public Observable uploadImages(List<File> images) {
        // One upload stream is built per file, and each request carries exactly one file.
        List<Observable<PicturePathModel>> imageObservers = new ArrayList<>();
        // file is final because the anonymous Function captures it, to pair the server path with
        // this local path.
        for (final File file : images) {
            ParamMap paramMap = new ParamMap();
            // Progress callbacks are accepted and ignored.
            ProgressListener progressListener = new ProgressListener() {
                @Override
                public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                }
            };
            paramMap.put("file", file, file.getName(), progressListener);
            UploadRequest uploadRequest = (UploadRequest) ApiClient
                    .upload("user/image/upload")
                    .withParams(paramMap);
            imageObservers.add(uploadRequest.execute(new ResultSubscriber<UploadResult>() {})
                    .map(new Function<UploadResult, PicturePathModel>() {
                        @Override
                        public PicturePathModel apply(UploadResult uploadResult) throws Exception {
                            return new SettledMapper().toPicturePath(uploadResult, file.getPath());
                        }
                    }));
        }
        // merge subscribes to every upload together and emits each model as its upload finishes,
        // so emission order can differ from list order. It completes after all uploads complete
        // and errors as soon as one fails. An empty list completes at once.
        return Observable.merge(imageObservers);
    }
}
