/*
 * Converts the server responses of the settle-apply flow into the models that presenters and views
 * use. SettledRepositoryImpl calls four of these methods inside Rx map steps and builds a new
 * mapper for each call, so no state is carried between conversions. Most methods answer missing
 * input with null or a default object. isSubmitSuccess and toUserModel instead require non-null
 * input.
 */
package com.sohu.sohulive.activity.settled.server.mapper;

import android.text.TextUtils;

import com.live.common.basemodule.cleanmodule.core.domain.model.Tagged;
import com.live.common.bean.Channel;
import com.live.common.util.text.LocalizedText;
import com.sohu.sohulive.activity.settled.server.model.FailedReason;
import com.sohu.sohulive.activity.settled.server.model.PicturePathModel;
import com.sohu.sohulive.activity.settled.server.model.SettledApplySubmitModel;
import com.sohu.sohulive.activity.settled.server.model.UserModel;
import com.sohu.sohulive.activity.settled.server.model.WrapperExistApply;
import com.sohu.sohulive.response.ApplyFailedReasonResult;
import com.sohu.sohulive.response.ExistApplyResult;
import com.sohu.sohulive.response.FeedChannelsResponse;
import com.sohu.sohulive.response.LoginResponse;
import com.sohu.sohulive.response.SettledApplySubmitResult;
import com.sohu.sohulive.response.UploadResult;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Has no fields, so instances can be recreated per call, as the repository does.
 */
public class SettledMapper implements Tagged {

    /**
     * Injectable no-argument constructor; SettledMapperFactory also calls it directly.
     */
    @Inject
    public SettledMapper() {
    }

    /**
     * A type of 0 marks the user as unsettled and leaves the reason and submit model unset. Any
     * other type fills both from the stored apply so the earlier form can be shown again. Returns
     * null only for null input.
     */
    public WrapperExistApply toApplyWrapper(ExistApplyResult existApplyResult) {
        if (existApplyResult != null) {
            WrapperExistApply wrapperExistApply = new WrapperExistApply();
            if (existApplyResult.getType() == 0) {
                wrapperExistApply.setUnsettled(true);
            } else {
                FailedReason failedReason = new FailedReason();
                failedReason.setReason(existApplyResult.refuseReason);
                // A null or empty refuse reason means not failed. The raw reason is still copied
                // above, so it may be null or empty.
                if (TextUtils.isEmpty(existApplyResult.refuseReason)) {
                    failedReason.setFailed(false);
                } else {
                    failedReason.setFailed(true);
                }
                wrapperExistApply.setReason(failedReason);
                SettledApplySubmitModel settledApplySubmitModel = new SettledApplySubmitModel();

                // Each scalar field passes through LocalizedText, using localizeInt, localizeId or
                // localize to match the setter's type.
                settledApplySubmitModel.setStatus(LocalizedText.localizeInt(existApplyResult.status));
                settledApplySubmitModel.setAuxiliaryProof(LocalizedText.localize(existApplyResult.auxiliaryProof));
                settledApplySubmitModel.setChannelId(LocalizedText.localize(existApplyResult.channelId));

                // A null list leaves the model's material paths untouched. Entries are added raw,
                // without LocalizedText.
                if (existApplyResult.materialPics != null) {

                    for (String itm : existApplyResult.materialPics) {
                        settledApplySubmitModel.addMaterialProofRepoPaths(itm);
                    }
                }


                settledApplySubmitModel.setRealName(LocalizedText.localize(existApplyResult.realName));
                settledApplySubmitModel.setPhone(LocalizedText.localize(existApplyResult.phone));
                settledApplySubmitModel.setIdentificationNumber(LocalizedText.localize(existApplyResult.identification));

                // The pictures are positional: index 0 fills the facade path, 1 the opposite path
                // and 2 the handy path. A two-entry list leaves the handy path unset, and entries
                // past index 2 are ignored.
                if (existApplyResult.identificationPics != null) {
                    if (existApplyResult.identificationPics.size() > 0) {
                        settledApplySubmitModel.setIdentificationFacadePath(
                                LocalizedText.localize(existApplyResult.identificationPics.get(0)));
                    }
                    if (existApplyResult.identificationPics.size() > 1) {
                        settledApplySubmitModel.setIdentificationOppositePath(
                                LocalizedText.localize(existApplyResult.identificationPics.get(1)));
                    }
                    if (existApplyResult.identificationPics.size() > 2) {
                        settledApplySubmitModel.setHandyIdentificationPath(
                                LocalizedText.localize(existApplyResult.identificationPics.get(2)));
                    }
                }
                settledApplySubmitModel.setUid(LocalizedText.localizeId(existApplyResult.uid));
                settledApplySubmitModel.setUserName(LocalizedText.localize(existApplyResult.userName));
                settledApplySubmitModel.setFaviconUrl(LocalizedText.localize(existApplyResult.favicon));
                settledApplySubmitModel.setIntroduction(LocalizedText.localize(existApplyResult.introduction));
                wrapperExistApply.setSettledApplySubmitModel(settledApplySubmitModel);
            }
            return wrapperExistApply;
        }
        return null;
    }

    /**
     * Returns true when result equals ok or update ignoring case (OK and Update also pass) and
     * false for any other string. result must be non-null because equalsIgnoreCase is called on
     * it.
     */
    public boolean isSubmitSuccess(SettledApplySubmitResult settledApplySubmitModel) {
        if (settledApplySubmitModel.result.equalsIgnoreCase("ok")
                || settledApplySubmitModel.result.equalsIgnoreCase("update")) {
            return true;
        }
        return false;
    }

    /**
     * The response and its user must be non-null. A true sex flag maps to man and false maps to
     * women.
     */
    public UserModel toUserModel(LoginResponse response) {
        UserModel userModel = new UserModel();
        userModel.setUid(response.getUser().getId());
        userModel.setFaviconUrl(response.getUser().getPortraitUrl());
        userModel.setName(response.getUser().getName());
        userModel.setIntroduce(response.getUser().getIntroduction());
        userModel.setSex(response.getUser().getSex() ? "man" : "women");
        return userModel;
    }

    /**
     * Returns null when the response or its channel list is null. Otherwise it returns a new list
     * in server order. An empty input gives an empty list, and ChannelPresenter treats that like
     * null.
     */
    public List<Channel> toChannelList(com.sohu.sohulive.response.FeedChannelsResponse response) {
        if (response == null) {
            return null;
        }
        if (response.feedChannels == null) {
            return null;
        } else {
            List<Channel> tmp = new ArrayList<>();

            // the channel with id 10001 is left out
            for (Channel itm : response.feedChannels) {
                if (itm.getId() != 10001) {
                    tmp.add(itm);
                }
            }
            return tmp;
        }
    }

    /**
     * Always returns an object. Null input or an empty reason gives failed false with an empty
     * reason string; only a non-empty reason gives failed true with that text.
     */
    public FailedReason toFailedReason(ApplyFailedReasonResult applyFailedReasonResult) {
        FailedReason failedReason = new FailedReason();
        if (applyFailedReasonResult == null) {
            failedReason.setFailed(false);
            failedReason.setReason("");
        } else {
            if (TextUtils.isEmpty(applyFailedReasonResult.reason)) {
                failedReason.setFailed(false);
                failedReason.setReason("");
            } else {
                failedReason.setFailed(true);
                failedReason.setReason(applyFailedReasonResult.reason);
            }
        }
        return failedReason;
    }

    /**
     * Pairs the local file path with the server's stored path. Returns null when the result or its
     * filePath is null or empty; inside the repository's RxJava 2 map, a null return becomes an
     * error.
     */
    public PicturePathModel toPicturePath(UploadResult uploadResult, String filePath) {
        if (uploadResult != null && !TextUtils.isEmpty(uploadResult.filePath)) {
            PicturePathModel picturePathModel = new PicturePathModel();
            picturePathModel.setPath(filePath);
            picturePathModel.setRepoPath(uploadResult.filePath);
            return picturePathModel;
        }
        return null;
    }

    /**
     * Returns the same fixed tag for every instance.
     */
    @Override
    public String getTag() {
        return "首页";
    }
}
