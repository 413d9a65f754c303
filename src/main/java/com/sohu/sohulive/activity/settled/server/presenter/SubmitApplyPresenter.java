/*
 * Submits a settle-apply form. run flattens the model into request parameters, turns http picture
 * URLs into short relative paths, joins multi-picture fields with commas, and sends the result
 * through the repository. A Boolean outcome goes to view.showSubmitResult. A null outcome or an
 * error goes to view.showError with SUBMIT_FAIL, and both are posted through poster. The model is
 * read only when run executes, so edits made to it before then are sent.
 */
package com.sohu.sohulive.activity.settled.server.presenter;

import static com.sohu.sohulive.activity.settled.server.SettleApplyConstants.SUBMIT_FAIL;

import android.util.Log;

import com.live.common.basemodule.cleanmodule.core.domain.executor.Poster;
import com.live.common.basemodule.cleanmodule.core.domain.executor.TaskExecutor;
import com.live.common.basemodule.cleanmodule.core.domain.task.base.Task;
import com.sohu.sohulive.activity.settled.server.mapper.SettledRepository;
import com.sohu.sohulive.activity.settled.server.model.SettledApplySubmitModel;
import com.sohu.sohulive.network.params.ParamMap;

import io.reactivex.observers.DisposableObserver;

public class SubmitApplyPresenter extends Task implements SettledView{

    private SettledView.View view;

    public SubmitApplyPresenter(TaskExecutor taskExecutor, Poster broadcastPoster,
                                SettledView.View view, SettledRepository repository,
                                SettledApplySubmitModel applySubmitModel) {
        super(taskExecutor, broadcastPoster);
        this.view = view;
        this.repository = repository;
        this.applyModel = applySubmitModel;
    }

    private SettledRepository repository;

    private SettledApplySubmitModel applyModel;

    /**
     * The favicon URL, every material path and all three identification paths must be non-null,
     * because toRelativePath calls contains on its argument.
     */
    @Override
    public void run() {
        ParamMap params = new ParamMap();
        params.put("userName", applyModel.getUserName()); // 用户名
        params.put("name", applyModel.getRealName()); // 真实姓名
        params.put("idNumber", applyModel.getIdentificationNumber());// 身份证号
        params.put("channelId", applyModel.getChannelId());// 频道id
        params.put("introduction", applyModel.getIntroduction()); // 自我介绍
        params.put("moreMessage", applyModel.getAuxiliaryProof()); // 证明材料文字描述
        params.put("headImage", toRelativePath(applyModel.getFaviconUrl())); // 用户头像相对路径
        StringBuilder stringBuilder = new StringBuilder();
        // Each converted path is followed by a comma, so two paths give /a/1.jpg,/b/2.jpg, after
        // the trailing comma is trimmed. With no paths, messageImage is sent as an empty string.
        if (applyModel.getMaterialProofRepoPaths() != null && !applyModel.getMaterialProofRepoPaths().isEmpty()) {
            for (String itm : applyModel.getMaterialProofRepoPaths()) {
                stringBuilder.append(toRelativePath(itm)).append(",");
            }
        }
        // 证明材料照片库的位置
        params.put("messageImage", stringBuilder.toString().isEmpty() ? "" : stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(",")).toString());
        // The three identification paths are always joined in the order facade, opposite, handy
        // with two commas, so positions stay fixed. An empty opposite path gives a,,c.
        params.put("idcardImage", toRelativePath(applyModel.getIdentificationFacadePath()) + "," //正面身份证照片 库中的位置
                + toRelativePath(applyModel.getIdentificationOppositePath()) + "," // 反面身份证照片 库中的位置
                + toRelativePath(applyModel.getHandyIdentificationPath()));// 手持身份证照片 库中的位置
        params.put("phone", applyModel.getPhone());//手机号
        // Logs the channel id at error level under the tag settle_apply on every submit.
        Log.e("settle_apply", "submit apply, channelId = " + applyModel.getChannelId());


        // The stream emits true only for an ok or update reply, ignoring case. Request or mapping
        // failures arrive in onError.
        repository.submitApply(params).
                subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Boolean) o);
                    }

                    void handleResult(Boolean isSuccess) {
                        if (isSuccess == null ) {
                            showSubmitError();
                        } else {
                            showSubmitResult(isSuccess);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        showSubmitError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    private void showSubmitError() {
        poster.post(new Runnable() {
            @Override
            public void run() {
                view.showError(SUBMIT_FAIL);
            }
        });
    }

    private void showSubmitResult(final Boolean isSuccess) {
        poster.post(new Runnable() {
            @Override
            public void run() {
                view.showSubmitResult(isSuccess);
            }
        });
    }

    // For http URLs only the last two path segments are kept, e.g. "/dir/name.jpg".
    private String toRelativePath(String url) {
        if (url.contains("http")) {
            String[] tmp = url.split("/");
            int length = tmp.length;
            if (length >= 2) {
                return "/" + tmp[length - 2] + "/" + tmp[length - 1];
            }
        }

        return url;
    }
}
