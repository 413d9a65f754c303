package com.sohu.sohulive.activity.settled.server.mapper;

import com.live.common.bean.Channel;
import com.sohu.sohulive.activity.settled.server.model.UserModel;
import com.sohu.sohulive.network.params.ParamMap;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

/**
 * Data source for the settle-apply screens. The presenters subscribe to each returned Observable through
 * onNext, onError and onComplete.
 */
public interface SettledRepository {
    Observable<UserModel> getUserInfo();
    Observable<Boolean> submitApply(ParamMap paramMap);
    Observable uploadImages(List<File> image);
    Observable<List<Channel>> getChannels();
}
