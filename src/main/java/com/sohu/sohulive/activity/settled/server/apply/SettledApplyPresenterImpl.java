/*
 * Drives a three-step application form. Each step's next handler checks its model in a fixed
 * order, toasts the first failing rule, and copies accepted values into one shared submit model.
 * Accepting the third step calls submit. Submit gathers local picture files and schedules their
 * upload, then maps the returned remote paths back into the model before scheduling the final
 * submission. Results of the scheduled tasks arrive through the SettledView.View callbacks, and
 * camera or album results are routed by request code to the matching step callback. Steps two and
 * three must be saved before submit runs, because the upload reads their stored models.
 */
package com.sohu.sohulive.activity.settled.server.apply;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.live.common.basemodule.cleanmodule.core.domain.executor.TaskExecutor;
import com.live.common.basemodule.cleanmodule.core.domain.executor.Poster;
import com.live.common.basemodule.cleanmodule.core.presentation.base.TaskHost;
import com.live.common.bean.Channel;
import com.live.common.core.ImageLoader;
import com.sohu.sohulive.activity.settled.client.fragment.ApplyStepCallback;
import com.sohu.sohulive.activity.settled.server.SettleApplyConstants;
import com.sohu.sohulive.activity.settled.server.mapper.SettledRepository;
import com.sohu.sohulive.activity.settled.server.mapper.SettledRepositoryImpl;
import com.sohu.sohulive.activity.settled.server.model.FirstApplyStepModel;
import com.sohu.sohulive.activity.settled.server.model.PicturePathModel;
import com.sohu.sohulive.activity.settled.server.model.SecondApplyStepModel;
import com.sohu.sohulive.activity.settled.server.model.SettledApplySubmitModel;
import com.sohu.sohulive.activity.settled.server.model.ThirdApplyStepModel;
import com.sohu.sohulive.activity.settled.server.model.UserModel;
import com.sohu.sohulive.activity.settled.server.presenter.ChannelPresenter;
import com.sohu.sohulive.activity.settled.server.presenter.SettledView;
import com.sohu.sohulive.activity.settled.server.presenter.SubmitApplyPresenter;
import com.sohu.sohulive.activity.settled.server.presenter.UploadImagesPresenter;
import com.sohu.sohulive.activity.settled.server.presenter.UserInfoPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettledApplyPresenterImpl extends TaskHost implements SettledView.View, SettledApplyPresenter {
    /**
     * Screen that receives toasts, progress changes, step rendering and exit.
     */
    private SettledApplyView view;
    private SettledRepository repository;
    /**
     * Built once in the constructor and rescheduled on every loadUserInfo call; its result comes
     * back through showUserInfo.
     */
    private SettledView userInfoPresenter;
    /**
     * Built once and rescheduled on every loadChannels call; its result comes back through
     * showChannels.
     */
    private SettledView channelPresenter;
    /**
     * Collects values from all three steps and, later, the remote picture paths. It may arrive
     * null from the caller, and each save method then creates it on first use.
     */
    private SettledApplySubmitModel submitModel;
    /**
     * Kept whole so collectUploadFiles can read the material picture list; null until the second
     * step is accepted.
     */
    private SecondApplyStepModel secondStepModel;
    /**
     * Kept so collectUploadFiles can read the three identification picture paths; null until the
     * third step is accepted.
     */
    private ThirdApplyStepModel thirdStepModel;
    /**
     * Limits the upload-failure toast to one per submit, even if several failure callbacks arrive;
     * submit resets it.
     */
    private boolean uploadFailToasted = false;
    /**
     * Stored alongside poster so the per-submit upload and submission presenters can be built
     * later with the same executor.
     */
    private TaskExecutor executor;
    private Poster poster;

    /**
     * One repository instance is created here and shared by every child presenter. This object is
     * passed to each child as the callback target for results.
     */
    public SettledApplyPresenterImpl(TaskExecutor executor, Poster poster, SettledApplyView view, SettledApplySubmitModel submitModel) {
        super(executor, poster);
        this.repository = new SettledRepositoryImpl();
        this.userInfoPresenter = new UserInfoPresenter(executor, poster, this, repository);
        this.channelPresenter = new ChannelPresenter(executor, poster, this, repository);
        this.submitModel = submitModel;
        this.view = view;
        this.executor = executor;
        this.poster = poster;
    }

    @Override
    public void loadUserInfo() {
        userInfoPresenter.schedule();
    }

    @Override
    public void loadChannels() {
        channelPresenter.schedule();
    }

    @Override
    public boolean onFirstStepNext(FirstApplyStepModel firstStep) {
        if (firstStep == null) {
            return false;
        }
        if (!firstStep.hasAlreadySetAccountName()) {
            view.showToast("账号名称不可为空");
            return false;
        }
        if(!firstStep.isRightfulAccountName()){
            view.showToast("账号名称字数为2-12字符");
            return false;
        }
        if (!firstStep.hasAlreadySetAccountIntroduce()) {
            view.showToast("账号介绍不可为空");
            return false;
        }
        if(!firstStep.isRightfulAccountIntroduce()){
            view.showToast("账号介绍字数为10-200字符");
            return false;
        }
        if (!firstStep.hasAlreadyChooseFavicon()) {
            view.showToast("账号头像未设置");
            return false;
        }
        saveFirstStep(firstStep);
        view.gotoNextApplyStep();
        return true;
    }

    /**
     * The favicon value copied here may still be the local FAVICON_IMAGE_PATH; showUploadedImages
     * later overwrites it with the remote path after upload.
     */
    private void saveFirstStep(FirstApplyStepModel firstStep) {
        if (submitModel == null) {
            submitModel = new SettledApplySubmitModel();
        }
        submitModel.setUid(firstStep.getUid());
        submitModel.setFaviconUrl(firstStep.getFaviconUrl());
        submitModel.setIntroduction(firstStep.getAccountIntroduce());
        submitModel.setUserName(firstStep.getAccountName());
    }

    @Override
    public boolean onSecondStepNext(SecondApplyStepModel secondStepModel) {
        if (secondStepModel == null) {
            return false;
        }
        if (!secondStepModel.hasAlreadySetChannel()) {
            view.showToast("专业领域不可为空");
            return false;
        }
        saveSecondStep(secondStepModel);
        view.gotoNextApplyStep();
        return true;
    }

    private void saveSecondStep(SecondApplyStepModel secondStepModel) {
        if (submitModel == null) {
            submitModel = new SettledApplySubmitModel();
        }
        submitModel.setAuxiliaryProof(secondStepModel.getAuxiliaryProof());
        submitModel.setChannelId(secondStepModel.getChannelId());
        // Material pictures are not copied into submitModel at this point. collectUploadFiles
        // sorts them into local and remote paths at submit time.
        this.secondStepModel = secondStepModel;
    }

    @Override
    public boolean onThirdStepNext(ThirdApplyStepModel thirdStepModel) {
        if (thirdStepModel == null) {
            return false;
        }
        if (!thirdStepModel.hasAlreadySetName()) {
            view.showToast("真实名称不可为空");
            return false;
        }
        if(thirdStepModel.isIllegalName()){
            view.showToast("真实名称不合法");
            return false;
        }
        if (!thirdStepModel.hasAlreadySetPhone()) {
            view.showToast("联系电话不可为空");
            return false;
        }
        if(thirdStepModel.isIllegalPhone()){
            view.showToast("联系电话不合法");
            return false;
        }
        if (!thirdStepModel.hasAlreadySetIdentification()) {
            view.showToast("身份证号不可为空");
            return false;
        }
        if(thirdStepModel.isIllegalIdentification()){
            view.showToast("身份证号不合法");
            return false;
        }
        if (!thirdStepModel.hasAlreadyChoseIdentificationFacadePicture()) {
            view.showToast("身份证正面照不可为空");
            return false;
        }
        if (!thirdStepModel.hasAlreadyChoseIdentificationOppsitePicture()) {
            view.showToast("身份证反面照不可为空");
            return false;
        }
        if (!thirdStepModel.hasAlreadyChoseHandyIdentificationPicture()) {
            view.showToast("手持身份证照片不可为空");
            return false;
        }
        saveThirdStep(thirdStepModel);
        submit();
        return true;
    }

    private void saveThirdStep(ThirdApplyStepModel thirdStepModel) {
        if (submitModel == null) {
            submitModel = new SettledApplySubmitModel();
        }
        submitModel.setRealName(thirdStepModel.getName());
        submitModel.setPhone(thirdStepModel.getPhone());
        submitModel.setIdentificationNumber(thirdStepModel.getIdentification());

        this.thirdStepModel = thirdStepModel;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data,
                                 Uri photoUri, ApplyStepCallback firstStep, ApplyStepCallback secondStep, ApplyStepCallback thirdStep) {
        if (resultCode == 0) {
            view.showToast("已经取消");
            return;
        }

        if (resultCode == -1) {
            if (data != null) {
                // With data present, its Uri is the one used for the album conversions below;
                // otherwise the caller's photoUri stays.
                photoUri = data.getData();
            }
            // Each GALLERY_REQUEST_n uses the same target path as CAMERA_REQUEST_n, so both
            // routes hand the callback the same path. Unknown codes do nothing.
            switch (requestCode) {
                // pictures already written to their target path
                case SettleApplyConstants.CAMERA_REQUEST_1:
                    // The avatar is compressed with compressInPlace, while material pictures 2 to
                    // 6 use compressVideoFrameInPlace. Both work on the file at the target path
                    // before the callback reads it.
                    ImageLoader.peekInstance().compressInPlace(SettleApplyConstants.FAVICON_IMAGE_PATH);
                    firstStep.onPictureSelected(SettleApplyConstants.FAVICON_IMAGE_PATH);
                    break;

                case SettleApplyConstants.CAMERA_REQUEST_2:
                    ImageLoader.peekInstance().compressVideoFrameInPlace(SettleApplyConstants.MATERIAL_IMAGE_PATH_1);
                    secondStep.onPictureSelected(SettleApplyConstants.MATERIAL_IMAGE_PATH_1);
                    break;
                case SettleApplyConstants.CAMERA_REQUEST_3:
                    ImageLoader.peekInstance().compressVideoFrameInPlace(SettleApplyConstants.MATERIAL_IMAGE_PATH_2);
                    secondStep.onPictureSelected(SettleApplyConstants.MATERIAL_IMAGE_PATH_2);
                    break;
                case SettleApplyConstants.CAMERA_REQUEST_4:
                    ImageLoader.peekInstance().compressVideoFrameInPlace(SettleApplyConstants.MATERIAL_IMAGE_PATH_3);
                    secondStep.onPictureSelected(SettleApplyConstants.MATERIAL_IMAGE_PATH_3);
                    break;
                case SettleApplyConstants.CAMERA_REQUEST_5:
                    ImageLoader.peekInstance().compressVideoFrameInPlace(SettleApplyConstants.MATERIAL_IMAGE_PATH_4);
                    secondStep.onPictureSelected(SettleApplyConstants.MATERIAL_IMAGE_PATH_4);
                    break;
                case SettleApplyConstants.CAMERA_REQUEST_6:
                    ImageLoader.peekInstance().compressVideoFrameInPlace(SettleApplyConstants.MATERIAL_IMAGE_PATH_5);
                    secondStep.onPictureSelected(SettleApplyConstants.MATERIAL_IMAGE_PATH_5);
                    break;

                // The identification photos are handed to the callback uncompressed.
                case SettleApplyConstants.CAMERA_REQUEST_7:
                    thirdStep.onPictureSelected(SettleApplyConstants.IDENTIFICATION_FACADE_PATH);
                    break;
                case SettleApplyConstants.CAMERA_REQUEST_8:
                    thirdStep.onPictureSelected(SettleApplyConstants.IDENTIFICATION_OPPOSITE_PATH);
                    break;
                case SettleApplyConstants.CAMERA_REQUEST_9:
                    thirdStep.onPictureSelected(SettleApplyConstants.HANDY_IDENTIFICATION_PATH);
                    break;

                // pictures picked from the album, copied to their target path first
                case SettleApplyConstants.GALLERY_REQUEST_1:
                    // A true return from the conversion ends the method here, so the step callback
                    // never hears about this picture; false lets the target path through.
                    if (view.convertChosenAlbumPicToBmp(photoUri, SettleApplyConstants.FAVICON_IMAGE_PATH)) {
                        return;
                    }
                    firstStep.onPictureSelected(SettleApplyConstants.FAVICON_IMAGE_PATH);
                    break;

                case SettleApplyConstants.GALLERY_REQUEST_2:
                    if (view.convertChosenAlbumPicToBmp(photoUri, SettleApplyConstants.MATERIAL_IMAGE_PATH_1)) {
                        return;
                    }
                    secondStep.onPictureSelected(SettleApplyConstants.MATERIAL_IMAGE_PATH_1);
                    break;

                case SettleApplyConstants.GALLERY_REQUEST_3:
                    if (view.convertChosenAlbumPicToBmp(photoUri, SettleApplyConstants.MATERIAL_IMAGE_PATH_2)) {
                        return;
                    }
                    secondStep.onPictureSelected(SettleApplyConstants.MATERIAL_IMAGE_PATH_2);
                    break;
                case SettleApplyConstants.GALLERY_REQUEST_4:
                    if (view.convertChosenAlbumPicToBmp(photoUri, SettleApplyConstants.MATERIAL_IMAGE_PATH_3)) {
                        return;
                    }
                    secondStep.onPictureSelected(SettleApplyConstants.MATERIAL_IMAGE_PATH_3);
                    break;
                case SettleApplyConstants.GALLERY_REQUEST_5:
                    if (view.convertChosenAlbumPicToBmp(photoUri, SettleApplyConstants.MATERIAL_IMAGE_PATH_4)) {
                        return;
                    }
                    secondStep.onPictureSelected(SettleApplyConstants.MATERIAL_IMAGE_PATH_4);
                    break;
                case SettleApplyConstants.GALLERY_REQUEST_6:
                    if (view.convertChosenAlbumPicToBmp(photoUri, SettleApplyConstants.MATERIAL_IMAGE_PATH_5)) {
                        return;
                    }
                    secondStep.onPictureSelected(SettleApplyConstants.MATERIAL_IMAGE_PATH_5);
                    break;

                case SettleApplyConstants.GALLERY_REQUEST_7:
                    if (view.convertChosenAlbumPicToBmp(photoUri, SettleApplyConstants.IDENTIFICATION_FACADE_PATH)) {
                        return;
                    }
                    thirdStep.onPictureSelected(SettleApplyConstants.IDENTIFICATION_FACADE_PATH);
                    break;

                case SettleApplyConstants.GALLERY_REQUEST_8:
                    if (view.convertChosenAlbumPicToBmp(photoUri, SettleApplyConstants.IDENTIFICATION_OPPOSITE_PATH)) {
                        return;
                    }
                    thirdStep.onPictureSelected(SettleApplyConstants.IDENTIFICATION_OPPOSITE_PATH);
                    break;

                case SettleApplyConstants.GALLERY_REQUEST_9:
                    if (view.convertChosenAlbumPicToBmp(photoUri, SettleApplyConstants.HANDY_IDENTIFICATION_PATH)) {
                        return;
                    }
                    thirdStep.onPictureSelected(SettleApplyConstants.HANDY_IDENTIFICATION_PATH);
                    break;
            }
        }
    }

    @Override
    public void submit() {
        uploadFailToasted = false;
        if (submitModel == null) {
            view.showToast("请重新选择申请材料");
            return;
        }
        startUpload(collectUploadFiles());
        view.showProgress();
    }

    @NonNull
    private List<File> collectUploadFiles() {
        // Clearing first keeps a repeated submit from queuing the same paths twice.
        submitModel.cleanTobeUploadImagePaths();
        // The avatar is queued only while the favicon value still equals the local target path.
        // After a successful upload it holds the remote path, so it is not uploaded again.
        if (submitModel.getFaviconUrl().equals(SettleApplyConstants.FAVICON_IMAGE_PATH)) {
            submitModel.addTobeUploadImagePaths(SettleApplyConstants.FAVICON_IMAGE_PATH);
        }
        // Also cleared because showUploadedImages appends uploaded material paths to this same
        // list; without clearing, a retry would keep entries from the previous attempt.
        submitModel.cleanMaterialProofRepoPaths();
        for (String path : secondStepModel.getMaterialProofPictures()) {
            if (isLocalPath(path)) {
                submitModel.addTobeUploadImagePaths(path);
            } else {
                submitModel.addMaterialProofRepoPaths(path);
            }
        }
        String handyIdentificationPicture = thirdStepModel.getHandyIdentificationPicture();
        if (isLocalPath(handyIdentificationPicture)) {
            submitModel.addTobeUploadImagePaths(handyIdentificationPicture);
        }
        String identificationFacadePicture = thirdStepModel.getIdentificationFacadePicture();
        if (isLocalPath(identificationFacadePicture)) {
            submitModel.addTobeUploadImagePaths(identificationFacadePicture);
        }
        String identificationOppositePicture = thirdStepModel.getIdentificationOppositePicture();
        if (isLocalPath(identificationOppositePicture)) {
            submitModel.addTobeUploadImagePaths(identificationOppositePicture);
        }
        // Queued paths whose file does not exist on disk are silently left out of the upload;
        // their paths stay in the model's upload list.
        List<File> files = new ArrayList<>();
        for (String path : submitModel.getTobeUploadImagePaths()) {
            File file = new File(path);
            if (file.exists()) {
                files.add(file);
            }
        }
        return files;
    }

    private void startUpload(List<File> files) {
        // A new upload presenter is created for each submit. Its result arrives through
        // showUploadedImages, or through showError on failure.
        new UploadImagesPresenter(executor, poster, this, repository, files).schedule();
    }

    @Override
    public void showError(String error) {
        switch (error) {
            case "upload_image_fail":
                if (!uploadFailToasted) {
                    view.showToast("上传图片失败，请重试");
                    uploadFailToasted = true;
                }
                break;
            case "submit fail":
                view.showToast("提交失败，请重试");
                break;
            default:
                view.renderError(error);
                break;
        }
        view.hideProgress();
    }

    @Override
    public void showSubmitResult(Boolean aBoolean) {
        if (aBoolean) {
            view.showToast("提交成功");
            view.exit();
        } else {
            view.showToast("提交失败，请重试");
        }
        view.hideProgress();
    }

    @Override
    public void showUserInfo(UserModel userModel) {
        view.renderFirstStep(userModel);
    }

    @Override
    public void showChannels(List<Channel> channels) {
        view.renderSecondStep(channels);
    }

    @Override
    public void showUploadedImages(List<PicturePathModel> picturePathModels) {
        if (submitModel != null) {
            if (picturePathModels != null) {
                for (PicturePathModel picturePathModel : picturePathModels) {
                    if (picturePathModel.getPath().equals(SettleApplyConstants.FAVICON_IMAGE_PATH)) {
                        submitModel.setFaviconUrl(picturePathModel.getRepoPath());
                    } else if (picturePathModel.getPath().equals(SettleApplyConstants.HANDY_IDENTIFICATION_PATH)) {
                        submitModel.setHandyIdentificationPath(picturePathModel.getRepoPath());
                    } else if (picturePathModel.getPath().equals(SettleApplyConstants.IDENTIFICATION_FACADE_PATH)) {
                        submitModel.setIdentificationFacadePath(picturePathModel.getRepoPath());
                    } else if (picturePathModel.getPath().equals(SettleApplyConstants.IDENTIFICATION_OPPOSITE_PATH)) {
                        submitModel.setIdentificationOppositePath(picturePathModel.getRepoPath());
                    } else if (picturePathModel.getPath().equals(SettleApplyConstants.MATERIAL_IMAGE_PATH_1) ||
                            picturePathModel.getPath().equals(SettleApplyConstants.MATERIAL_IMAGE_PATH_2) ||
                            picturePathModel.getPath().equals(SettleApplyConstants.MATERIAL_IMAGE_PATH_3) ||
                            picturePathModel.getPath().equals(SettleApplyConstants.MATERIAL_IMAGE_PATH_4) ||
                            picturePathModel.getPath().equals(SettleApplyConstants.MATERIAL_IMAGE_PATH_5)) {
                        submitModel.addMaterialProofRepoPaths(picturePathModel.getRepoPath());
                    }
                }
            }
            // Without a favicon value the submission is silently skipped and progress is not
            // hidden here.
            if (TextUtils.isEmpty(submitModel.getFaviconUrl())) {
                return;
            }
            // The submission result comes back through showSubmitResult, or through showError.
            new SubmitApplyPresenter(executor, poster, this, repository, submitModel).schedule();
        }
    }

    /**
     * Any string without "http" counts as local. For example, a file path is local, while a URL
     * starting with https is remote, since it contains "http".
     */
    private boolean isLocalPath(String picUrl) {
        return !picUrl.contains("http");
    }
}
