/*
 * Contract shared by the settle-apply presenters. Each presenter is Schedulable, and the nested
 * View is the callback target to which every presenter posts its results or error strings.
 */
package com.sohu.sohulive.activity.settled.server.presenter;

import com.live.common.bean.Channel;
import com.sohu.sohulive.activity.settled.server.model.PicturePathModel;
import com.sohu.sohulive.activity.settled.server.model.UserModel;

import com.live.common.basemodule.cleanmodule.core.domain.task.base.Schedulable;

import java.util.List;

public interface SettledView extends Schedulable{

    interface View {
        void showError(String msg);

        void showChannels(List<Channel> channels);
        void showSubmitResult(Boolean success);
        void showUploadedImages(List<PicturePathModel> uploadPaths);
        void showUserInfo(UserModel userModel);
    }
}
