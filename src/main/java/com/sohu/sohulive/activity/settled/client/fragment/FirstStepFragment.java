/*
 * Runs the first step of the application: it gathers an account name, an introduction and an
 * avatar, and hands them to the presenters of the hosting SettledApplyActivity when the next
 * button is clicked. initViews calls bindViews, which creates a fresh model, wires the avatar
 * picker and the next button, and then calls loadExistingData. If the activity already holds a
 * user, loadExistingData fills the fields from it; if not, it asks the presenters to load user
 * info and fills nothing. Every submit calls loadArguments, which copies the current widget
 * contents into the same model object.
 */
package com.sohu.sohulive.activity.settled.client.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.live.common.basemodule.fragment.BaseCommonFragment;
import com.live.common.core.ImageLoader;
import com.live.common.core.UserDataStore;
import com.live.common.widget.input.LiveEditTextArea;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.settled.client.ImagePicker;
import com.sohu.sohulive.activity.settled.client.SettledApplyActivity;
import com.sohu.sohulive.activity.settled.server.SettleApplyConstants;
import com.sohu.sohulive.activity.settled.server.model.FirstApplyStepModel;
import com.sohu.sohulive.activity.settled.server.model.UserModel;
import com.sohu.sohulive.base.adapter.DebouncedClickListener;
import com.sohu.sohulive.util2.BitmapUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 入驻申请第一步（创建用户）
 */

public class FirstStepFragment extends BaseCommonFragment implements ApplyStepCallback {

    /**
     * Created in bindViews before loadExistingData runs, because loadExistingData writes the
     * existing name and introduction into it; loadArguments also recreates it if it is still null.
     */
    private FirstApplyStepModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settled_apply_first_step;
    }

    @Override
    public String getPageName() {
        return "\u5165\u9a7b\u7533\u8bf7\u7b2c\u4e00\u6b65";
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        bindViews(contentView);
    }

    /**
     * Reached only when the activity has no user yet: it triggers the presenters' user load and
     * leaves the fields untouched.
     */
    private void loadExistApply() {
        if (activity == null) {
            return;
        }
        ((SettledApplyActivity) activity).getPresenters().loadUserInfo();
    }

    /**
     * Avatar source sent with the form: the existing user's URL after loadExistingData, or
     * FAVICON_IMAGE_PATH after a picture is picked; it stays null if neither happens.
     */
    private String faviconUrl;

    /**
     * 绑定控件
     */
    private void bindViews(View contentView) {
        model = new FirstApplyStepModel();
        accountNameEdit = (EditText) contentView.findViewById(R.id.account_name_et);
        introduceArea = (LiveEditTextArea) contentView.findViewById(R.id.account_introduce_et);

        faviconView = (CircleImageView) contentView.findViewById(R.id.user_favicon_iv);
        contentView.findViewById(R.id.select_favicon_fl).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The picker is given the fixed avatar file path and this step's camera and
                // gallery request codes, so those results can be told apart from other steps'
                // pictures.
                ImagePicker.show(activity, SettleApplyConstants.FAVICON_IMAGE_PATH,
                        SettleApplyConstants.CAMERA_REQUEST_1, SettleApplyConstants.GALLERY_REQUEST_1);
            }
        });


        TextView nextStepTv = (TextView) contentView.findViewById(R.id.next_step_tv);
        nextStepTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                submitStep();
            }
        });

        // Called last because it writes into the edit fields, the avatar view and the model that
        // were set up above.
        loadExistingData();
    }

    private EditText accountNameEdit;//用户名称编辑框
    private LiveEditTextArea introduceArea;//账号简介编辑框
    private CircleImageView faviconView;//该入驻账号的头像显示框

    /**
     * 加载使用者提供的数据
     */
    public FirstApplyStepModel loadArguments() {
        if (model == null) {
            model = new FirstApplyStepModel();
        }

        // The uid is read from the logged-in user in UserDataStore on each call, not from the
        // existing application.
        model.setUid(UserDataStore.getExistingInstance().getUser().getId());
        model.setAccountIntroduce(introduceArea.getText().toString());
        model.setAccountName(accountNameEdit.getEditableText().toString());
        // Passed through as it stands, so the model carries either a remote URL, the local file
        // path or null.
        model.setFaviconUrl(faviconUrl);
        return model;
    }

    /**
     * 加载已有申请的数据
     */
    @Override
    public void loadExistingData() {
        if (activity == null) {
            return;
        }

        UserModel existUser = ((SettledApplyActivity) activity).getExistUser();
        if (existUser == null) {
            loadExistApply();
            return;
        }
        // The model receives the same values as the widgets, so it matches the screen even before
        // loadArguments runs.
        accountNameEdit.setText(existUser.getName());
        model.setAccountName(existUser.getName());
        introduceArea.setText(existUser.getIntroduce());
        model.setAccountIntroduce(existUser.getIntroduce());
        faviconUrl = existUser.getFaviconUrl();
        // The portrait goes through the shared ImageLoader, which also receives the user's sex
        // along with the URL.
        ImageLoader.peekInstance().displayPortrait(existUser.getSex(), existUser.getFaviconUrl(), faviconView);
    }

    /**
     * 当作提交按钮
     */
    @Override
    public void submitStep() {
        if (activity == null) {
            return;
        }
        ((SettledApplyActivity) activity).getPresenters().onFirstStepNext(loadArguments());
    }

    /**
     * 头像选择回调
     */
    @Override
    public void onPictureSelected(String picturePath) {
        if (activity == null) {
            return;
        }
        // The picked image is always read from the fixed avatar path, so the picturePath argument
        // is not needed here.
        faviconUrl = SettleApplyConstants.FAVICON_IMAGE_PATH;
        Bitmap bitmap = BitmapFactory.decodeFile(SettleApplyConstants.FAVICON_IMAGE_PATH);

        // The file is decoded to a bitmap, re-encoded as PNG bytes, and Glide loads those bytes
        // into the circular avatar without a fade.
        Glide.with(activity)
                .load(BitmapUtils.getInstance().bitmapToPngBytes(bitmap))
                .dontAnimate()
                .into(faviconView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
