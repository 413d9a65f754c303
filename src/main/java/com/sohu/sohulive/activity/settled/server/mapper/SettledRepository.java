package com.sohu.sohulive.activity.settled.server.mapper;

import com.live.common.bean.Channel;
import com.sohu.sohulive.activity.settled.server.model.UserModel;
import com.sohu.sohulive.network.params.ParamMap;

import io.a.y;

import java.io.File;
import java.util.List;

/**
 * Data source for the settle-apply screens. The presenters subscribe to each returned y through
 * onNext, onError and onComplete.
 */
public interface SettledRepository {
    y<UserModel> getUserInfo();
    y<Boolean> submitApply(ParamMap paramMap);
    y uploadImages(List<File> image);
    y<List<Channel>> getChannels();
}
