/*
 * Handles the withdraw entry point for a user who has not settled yet. Tapping the button asks the
 * server for any existing settlement application. The reply is mapped into a WrapperExistApply and
 * then routed by its state. An unsettled user is sent to apply from scratch, a status-3
 * application is reopened with its data, and statuses 1 and 2 only show a message. The screen then
 * closes in every such case, while a network error shows a message and leaves it open.
 */
package com.sohu.sohulive.activity.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.settled.client.SettledApplyActivity;
import com.sohu.sohulive.activity.settled.server.mapper.SettledMapper;
import com.sohu.sohulive.activity.settled.server.model.WrapperExistApply;
import com.sohu.sohulive.base.adapter.DebouncedClickListener;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.callback.ResultSubscriber;
import com.sohu.sohulive.response.ExistApplyResult;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.functions.Function;

public class UnsettledActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unsettled);

        setTitle("提现");

        addBackBtn();

        final TextView button = (TextView) findViewById(R.id.goto_settled_tv);
        button.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // 请求逻辑
                ApiClient
                        .request("media/verify/getByToken")
                        .execute(
                                new ResultSubscriber<ExistApplyResult>() {
                                }
                        )
                        .map(
                                new Function<ExistApplyResult, WrapperExistApply>() {
                                    @Override
                                    public WrapperExistApply apply(ExistApplyResult existApplyResult) throws Exception {
                                        return toWrapper(existApplyResult);
                                    }

                                    public WrapperExistApply toWrapper(ExistApplyResult existApplyResult) throws Exception {
                                        return new SettledMapper().toApplyWrapper(existApplyResult);
                                    }

                                }
                        )
                        .subscribeWith(
                                new DisposableObserver<WrapperExistApply>() {

                                    @Override
                                    public void onNext(WrapperExistApply wrapperExistApply) {
                                        handleResult(wrapperExistApply);
                                    }

                                    public void handleResult(WrapperExistApply wrapperExistApply) {
                                        showApplyResult(wrapperExistApply);
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        // Any error, including one thrown by the mapper, shows the
                                        // same network message, and the screen stays open so the
                                        // user can tap again.
                                        showText("网络异常，请检查您的网络设置");
                                        hideLoading();
                                    }

                                    @Override
                                    public void onComplete() {
                                        hideLoading();
                                    }

                                });

            }
        });
    }

    /**
     * Expects a non-null wrapper whose submit model is set whenever isUnsettled returns false,
     * since each later branch reads its status.
     */
    private void showApplyResult(WrapperExistApply wrapperExistApply) {
        if (wrapperExistApply.isUnsettled()) {
            // Passes null so the apply screen starts with no earlier application.
            SettledApplyActivity.start(UnsettledActivity.this, null);
        } else {
            if (wrapperExistApply.getSettledApplySubmitModel().getStatus() == 2) {
                showText("您已入驻成功，请前往提现");
            }
            if (wrapperExistApply.getSettledApplySubmitModel().getStatus() == 1) {
                showText("您的入驻正在审核中，请耐心等待");
            }
            if (wrapperExistApply.getSettledApplySubmitModel().getStatus() == 3) {
                // Status 3 passes the whole wrapper, so the apply screen receives the earlier
                // application's data.
                SettledApplyActivity.start(UnsettledActivity.this, wrapperExistApply);

            }
        }
        // Runs for every outcome, including a status that matches none of the three checks, which
        // closes the screen without any message.
        finish();
    }


}
