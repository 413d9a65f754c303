/*
 * Hosts a three-step settlement application in a ViewPager and acts as the presenter's view. start
 * can pass an earlier application and its failure reason. onCreate must read those extras before
 * it builds the presenter, which receives the earlier application. The step fragments read shared
 * data back through getExistUser, getChannels, getExistApply and getPresenters. The presenter
 * drives progress through callbacks: it fills steps, moves forward with gotoNextApplyStep and
 * exits. A LinkedList of page indexes records the steps visited so that back navigation can pop
 * them. Activity results go to the presenter together with the three fragments.
 */
package com.sohu.sohulive.activity.settled.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.live.common.basemodule.cleanmodule.core.domain.executor.impl.ThreadPoolTaskExecutor;
import com.live.common.basemodule.cleanmodule.core.threading.MainThreadPoster;
import com.live.common.basemodule.helper.SimpleTabFragmentAdapter;
import com.live.common.bean.Channel;
import com.live.common.core.EventBusHelper;
import com.live.common.core.ImageLoader;
import com.live.common.event.Holders;
import com.live.common.util.ConfirmDialog;
import com.live.common.util.DialogUtils;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BasePermissionActivity;
import com.sohu.sohulive.activity.settled.client.fragment.ApplyStepCallback;
import com.sohu.sohulive.activity.settled.client.fragment.FirstStepFragment;
import com.sohu.sohulive.activity.settled.client.fragment.SecondStepFragment;
import com.sohu.sohulive.activity.settled.client.fragment.ThirdStepFragment;
import com.sohu.sohulive.activity.settled.server.apply.SettledApplyPresenter;
import com.sohu.sohulive.activity.settled.server.apply.SettledApplyPresenterImpl;
import com.sohu.sohulive.activity.settled.server.model.FailedReason;
import com.sohu.sohulive.activity.settled.server.model.SettledApplySubmitModel;
import com.sohu.sohulive.activity.settled.server.model.UserModel;
import com.sohu.sohulive.activity.settled.server.model.WrapperExistApply;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SettledApplyActivity extends BasePermissionActivity implements SettledApplyPresenter.SettledApplyView {

    // view
    private SettledApplyPresenter presenter;
    private View firstStepLine;
    private View secondStepLine;
    private View errorView;
    private TextView firstStepText;
    private TextView secondStepText;
    private TextView thirdStepText;
    private TextView tipsText;
    private TextView failedReasonText;
    private ViewPager stepPager;


    // data
    private LinkedList<Integer> stepHistory;
    /**
     * Rebuilt by createFragments; the index equals the pager position and the step. Callbacks cast
     * entries to ApplyStepCallback, so every step fragment must implement it.
     */
    private List<Fragment> fragments;
    /**
     * Set by renderFirstStep; returned by getExistUser only when there is no earlier application.
     */
    private UserModel existUser;
    private List<Channel> channels;
    /**
     * Read from the intent in initData; null for a fresh application.
     */
    private SettledApplySubmitModel existApply;
    private FailedReason failedReason;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen. Without an earlier
     * application no extras are added, so existApply and failedReason stay null.
     */
    public static void start(Context context, WrapperExistApply existApply) {
        Intent intent = new Intent(context, SettledApplyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (existApply != null) {
            intent.putExtra("EXIST_APPLY", existApply.getSettledApplySubmitModel());
            intent.putExtra("EXIST_APPLY_FAILED_REASON", existApply.getReason());
        }
        context.startActivity(intent);
    }

    /**
     * When resubmitting, a new UserModel is built on every call from the earlier application's
     * uid, introduction, name and favicon, and any user the presenter loaded is ignored.
     */
    public UserModel getExistUser() {
        if (existApply == null) {
            return existUser;
        }

        UserModel user = new UserModel();
        user.setUid(existApply.getUid());
        user.setIntroduce(existApply.getIntroduction());
        user.setName(existApply.getUserName());
        user.setFaviconUrl(existApply.getFaviconUrl());
        return user;
    }

    /**
     * Null until renderSecondStep has run.
     */
    public List<Channel> getChannels() {
        return channels;
    }

    public SettledApplySubmitModel getExistApply() {
        return existApply;
    }

    public SettledApplyPresenter getPresenters() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settled_apply);
        initData();
        // initData must run before this line, because the presenter is constructed with the
        // existApply it reads.
        presenter = new SettledApplyPresenterImpl(ThreadPoolTaskExecutor.getInstance(), MainThreadPoster.getInstance(), this, existApply);
        initViews();
    }


    private void initViews() {
        setTitle("入驻申请");
        setupBackButton();
        errorView = findViewById(R.id.error_view);
        stepPager = findViewById(R.id.apply_step_vp);
        stepPager.setAdapter(new SimpleTabFragmentAdapter(createFragments(), getSupportFragmentManager()));
        // There are only three pages, so a limit of 3 keeps every step fragment and its input
        // alive while moving between steps.
        stepPager.setOffscreenPageLimit(3);

        firstStepText = findViewById(R.id.progress_first_step);
        firstStepLine = findViewById(R.id.progress_step_1);
        secondStepText = findViewById(R.id.progress_second_step);
        secondStepLine = findViewById(R.id.progress_step_2);
        thirdStepText = findViewById(R.id.progress_third_step);
        failedReasonText = findViewById(R.id.apply_failed_reason_tv);
        // Must come after failedReasonText is found, since renderFailedReason writes to it.
        renderFailedReason();
        tipsText = findViewById(R.id.apply_tips_tv);
    }

    private void setupBackButton() {
        View backButton = findViewById(R.id.header_left_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Off the first page, this drops the newest history entry and returns to the
                // previous one. For example, history [0,1,2] on page 2 becomes [0,1], and page 1
                // and its indicator are shown. On page 0 it asks to confirm the exit instead.
                if (stepHistory.getLast() != null && stepPager.getCurrentItem() != 0) {
                    stepHistory.pollLast();
                    stepPager.setCurrentItem(stepHistory.getLast());
                    updateStepIndicator(stepHistory.getLast());
                } else {
                    showExitConfirm();
                }
            }
        });
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * Clears and refills the list in a fixed order, so index 0 is the first step, 1 the second and
     * 2 the third.
     */
    private List<Fragment> createFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }

        fragments.clear();
        Fragment stepFragment = new FirstStepFragment();
        fragments.add(stepFragment);
        stepFragment = new SecondStepFragment();
        fragments.add(stepFragment);
        stepFragment = new ThirdStepFragment();
        fragments.add(stepFragment);

        return fragments;
    }

    private void initData() {
        stepHistory = new LinkedList<>();
        // History starts at step 0 so that getLast has an element on the first back press.
        stepHistory.add(0);
        // Both keys must match the ones start writes.
        existApply = getIntent().getParcelableExtra("EXIST_APPLY");
        failedReason = getIntent().getParcelableExtra("EXIST_APPLY_FAILED_REASON");
    }

    @Override
    public void onBackPressed() {
        // Same rule as the header back button: step back through history, or confirm the exit on
        // the first page.
        if (stepHistory.getLast() != null && stepPager.getCurrentItem() != 0) {
            stepHistory.pollLast();
            stepPager.setCurrentItem(stepHistory.getLast());
            updateStepIndicator(stepHistory.getLast());
         } else {
            showExitConfirm();
        }
    }

    @Override
    public String getPageName() {
        return "入驻申请页";
    }

    /* viewInterface of SettledApplyActivity*/
    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    /**
     * Shows the error view and makes a tap on it call retryLoad. renderFirstStep and
     * renderSecondStep hide it again.
     */
    @Override
    public void renderError(String msg) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
    }

    @Override
    public void renderFirstStep(UserModel user) {
        // Stored before the fragment is told to load, so the value is already set when it loads.
        existUser = user;
        ((ApplyStepCallback) fragments.get(0)).loadExistingData();
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void renderSecondStep(List<Channel> channels) {
        this.channels = channels;
        ((ApplyStepCallback) fragments.get(1)).loadExistingData();
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void gotoNextApplyStep() {
        // The history size equals the next page index. Size 1 ([0]) shows page 1, sets indicator
        // 1, grows history to [0,1], and hides the failure reason and tips. Size 2 shows page 2
        // and grows history to [0,1,2]. At size 3 or more nothing happens, so the third step is
        // the last.
        switch (stepHistory.size()) {
            case 1:
                stepPager.setCurrentItem(stepHistory.size());
                updateStepIndicator(stepHistory.size());
                stepHistory.add(stepHistory.size());
                failedReasonText.setVisibility(View.GONE);
                tipsText.setVisibility(View.GONE);
                break;
            case 2:
                stepPager.setCurrentItem(stepHistory.size());
                updateStepIndicator(stepHistory.size());
                stepHistory.add(stepHistory.size());
                break;
        }
    }

    @Override
    public boolean convertChosenAlbumPicToBmp(Uri originalUri, String path) {
        try {
            Bitmap mPhotoBitmap = ImageLoader.peekInstance().decodeUri(getContentResolver(), originalUri);
            FileOutputStream out = new FileOutputStream(new File(path));
            mPhotoBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            mPhotoBitmap.recycle();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            showToast("获取图片失败");
            return true;
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void exit() {
        // Posts two events on the shared bus before finishing, so subscribers hear of the exit.
        // The confirm-dialog exit finishes without posting them.
        EventBusHelper.getInstance().post(new Holders.EmptyHolder30());
        EventBusHelper.getInstance().post(new Holders.EmptyHolder29());
        finish();
    }


    /**
     * A null reason, as in a fresh application, leaves the view as the layout set it. Otherwise
     * the reason text is shown only when isFailed is true, and the view is hidden when it is
     * false.
     */
    public void renderFailedReason() {
        if (failedReason == null) {
            return;
        }
        if (failedReason.isFailed()) {
            failedReasonText.setVisibility(View.VISIBLE);
            failedReasonText.setText(failedReason.getReason());
        } else {
            failedReasonText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code, together with a freshly built empty
        // Uri and the three step fragments cast to ApplyStepCallback. Matching the request code is
        // left to the presenter.
        Uri pictureUri = new Uri.Builder().build();
        ApplyStepCallback firstStep = (ApplyStepCallback) fragments.get(0);
        ApplyStepCallback secondStep = (ApplyStepCallback) fragments.get(1);
        ApplyStepCallback thirdStep = (ApplyStepCallback) fragments.get(2);
        presenter.onActivityResult(requestCode, resultCode, data, pictureUri, firstStep, secondStep, thirdStep);
    }

    /**
     * Marks steps up to currentStep with R1 and later ones with G7. For example, 1 styles the
     * first and second circles and the first line with R1, and the second line and third circle
     * with G7. Values other than 0, 1 and 2 change nothing.
     */
    private void updateStepIndicator(int currentStep) {
        switch (currentStep) {
            case 0:
                firstStepText.setBackground(getResources().getDrawable(R.drawable.shape_oval_r1));
                firstStepLine.setBackgroundColor(getResources().getColor(R.color.G7));
                secondStepText.setBackground(getResources().getDrawable(R.drawable.shape_oval_g7));
                firstStepLine.setBackgroundColor(getResources().getColor(R.color.G7));
                secondStepText.setBackground(getResources().getDrawable(R.drawable.shape_oval_g7));
                break;
            case 1:
                firstStepText.setBackground(getResources().getDrawable(R.drawable.shape_oval_r1));
                firstStepLine.setBackgroundColor(getResources().getColor(R.color.R1));
                secondStepText.setBackground(getResources().getDrawable(R.drawable.shape_oval_r1));
                secondStepLine.setBackgroundColor(getResources().getColor(R.color.G7));
                thirdStepText.setBackground(getResources().getDrawable(R.drawable.shape_oval_g7));
                break;
            case 2:
                firstStepText.setBackground(getResources().getDrawable(R.drawable.shape_oval_r1));
                firstStepLine.setBackgroundColor(getResources().getColor(R.color.R1));
                secondStepText.setBackground(getResources().getDrawable(R.drawable.shape_oval_r1));
                secondStepLine.setBackgroundColor(getResources().getColor(R.color.R1));
                thirdStepText.setBackground(getResources().getDrawable(R.drawable.shape_oval_r1));
                break;
        }
    }

    /**
     * "确认退出？" asks the user to confirm leaving, and the message warns that entered content will be
     * lost. Confirming calls finish, and cancel has no listener, so it just closes the dialog.
     */
    private void showExitConfirm() {
        ConfirmDialog confirmDialog = new ConfirmDialog("确认退出？", "退出后您已填写的内容将丢失", "确定", "取消");
        DialogUtils.showDialog(this, confirmDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, (View.OnClickListener) null);
    }

    /**
     * Reloads both user info and channels, whichever request failed.
     */
    private void retryLoad() {
        presenter.loadUserInfo();
        presenter.loadChannels();
    }

}
