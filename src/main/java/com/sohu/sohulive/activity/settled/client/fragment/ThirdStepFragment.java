/*
 * Runs the third application step: the applicant's name, phone number, identification number and
 * three identity photos (front, back and held in hand). Each photo has its own fixed local path
 * and request-code pair. The picker writes the image to that path, and onPictureSelected compares
 * the returned path to decide which view and field to update. Fields are prefilled from the
 * activity's existing application; a stored photo keeps its stored address until a newly picked
 * picture replaces it with the local path. loadArguments copies the text fields and the three
 * paths into the model that the next button hands to the presenters.
 */
package com.sohu.sohulive.activity.settled.client.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.live.common.basemodule.fragment.BaseCommonFragment;
import com.live.common.widget.RoundImageView;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.settled.client.ImagePicker;
import com.sohu.sohulive.activity.settled.client.SettledApplyActivity;
import com.sohu.sohulive.activity.settled.server.SettleApplyConstants;
import com.sohu.sohulive.activity.settled.server.model.ThirdApplyStepModel;
import com.sohu.sohulive.base.adapter.DebouncedClickListener;

import java.io.File;

/**
 * 个人信息填写
 */

public class ThirdStepFragment extends BaseCommonFragment implements ApplyStepCallback {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settled_apply_third_step;
    }

    @Override
    public String getPageName() {
        return "\u5165\u9a7b\u7533\u8bf7\u7b2c\u4e09\u6b65";
    }

    /**
     * Replaced by the existing application's data in loadExistApply; otherwise it is created the
     * first time loadArguments runs.
     */
    private ThirdApplyStepModel model;

    private EditText nameEdit;//用户姓名
    private EditText phoneEdit;//用户联系方式
    private EditText identificationEdit;//用户身份证号
    //用户身份证正面照片
    private String facadePicturePath;
    private RoundImageView facadeView;//存放正面照片的控件
    private String oppositePicturePath;
    private RoundImageView oppositeView;//存放反面照片的控件
    private String handyPicturePath;
    private RoundImageView handyView;//存放手持照片的控件

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        nameEdit = (EditText) contentView.findViewById(R.id.name_et);
        phoneEdit = (EditText) contentView.findViewById(R.id.phone_et);
        identificationEdit = (EditText) contentView.findViewById(R.id.identification_et);

        facadeView = (RoundImageView) contentView.findViewById(R.id.identification_facade_iv);
        facadeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Each picture has its own fixed file path and code pair, and onPictureSelected
                // tells the pictures apart by that path.
                ImagePicker.show(activity,
                        SettleApplyConstants.IDENTIFICATION_FACADE_PATH,
                        SettleApplyConstants.CAMERA_REQUEST_7,
                        SettleApplyConstants.GALLERY_REQUEST_7);
            }
        });
        // Back photo: its own path and code pair, matched in onPictureSelected like the front.
        oppositeView = (RoundImageView) contentView.findViewById(R.id.identification_opposite_iv);
        oppositeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ImagePicker.show(activity,
                        SettleApplyConstants.IDENTIFICATION_OPPOSITE_PATH,
                        SettleApplyConstants.CAMERA_REQUEST_8,
                        SettleApplyConstants.GALLERY_REQUEST_8);
            }
        });
        // Handheld photo: the third fixed path and code pair.
        handyView = (RoundImageView) contentView.findViewById(R.id.handy_identification_picture_iv);
        handyView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ImagePicker.show(activity,
                        SettleApplyConstants.HANDY_IDENTIFICATION_PATH,
                        SettleApplyConstants.CAMERA_REQUEST_9,
                        SettleApplyConstants.GALLERY_REQUEST_9);
            }
        });

        TextView nextStepTv = (TextView) contentView.findViewById(R.id.next_step_tv);
        nextStepTv.setOnClickListener(new DebouncedClickListener() {
            // Performs the same hand-off to the presenters as submitStep.
            @Override
            protected void onSingleClick(View v) {
                ((SettledApplyActivity) activity).getPresenters().onThirdStepNext(loadArguments());
            }
        });

        // Runs after every view is bound, because prefilling writes into the text fields and image
        // views.
        loadExistingData();

    }

    /**
     * 加载使用者提供的数据
     */
    public ThirdApplyStepModel loadArguments() {
        if (model == null) {
            model = new ThirdApplyStepModel();
        }

        // The text values are read on every call, so edits made after prefilling are what gets
        // sent.
        model.setName(nameEdit.getEditableText().toString());
        model.setPhone(phoneEdit.getEditableText().toString());
        model.setIdentification(identificationEdit.getEditableText().toString());
        model.setIdentificationFacadePicture(facadePicturePath);
        model.setIdentificationOppositePicture(oppositePicturePath);
        model.setHandyIdentificationPicture(handyPicturePath);
        return model;
    }

    /**
     * 加载已有申请的数据
     */
    @Override
    public void loadExistingData() {
        loadExistApply();
    }

    private void loadExistApply() {
        if (activity != null) {
            SettledApplyActivity settledApplyActivity = (SettledApplyActivity) activity;
            if (settledApplyActivity.getExistApply() == null) {
                return;
            }
            // The model now holds the existing application's values, which the fields and photos
            // below display.
            model = settledApplyActivity.getExistApply().convertToThirdStepModel();

            identificationEdit.setText(model.getIdentification());
            nameEdit.setText(model.getName());
            phoneEdit.setText(model.getPhone());

            // An empty stored photo leaves its path null and its view as the layout defines it.
            if (!TextUtils.isEmpty(model.getIdentificationFacadePicture())) {
                facadePicturePath = model.getIdentificationFacadePicture();
                showPicture(model.getIdentificationFacadePicture(), facadeView);
            }
            if (!TextUtils.isEmpty(model.getIdentificationOppositePicture())) {
                oppositePicturePath = model.getIdentificationOppositePicture();
                showPicture(model.getIdentificationOppositePicture(), oppositeView);
            }
            if (!TextUtils.isEmpty(model.getHandyIdentificationPicture())) {
                handyPicturePath = model.getHandyIdentificationPicture();
                showPicture(model.getHandyIdentificationPicture(), handyView);
            }
        }
    }

    private void showPicture(String url, RoundImageView photoView) {
        // Stored photos load with Glide's default caching, unlike the local files in
        // showLocalPicture.
        Glide.with(activity)
                .load(url)
                .into(photoView);
    }

    /**
     * 当作提交按钮
     */
    @Override
    public void submitStep() {
        if (activity != null) {
            ((SettledApplyActivity) activity).getPresenters().onThirdStepNext(loadArguments());
        }
    }

    /**
     * 更新图片
     */
    @Override
    public void onPictureSelected(String picturePath) {
        if (activity == null) {
            return;
        }
        // The three checks are independent; a path matching none of the fixed paths changes
        // nothing.
        if (picturePath.equals(SettleApplyConstants.IDENTIFICATION_FACADE_PATH)) {
            // Storing the fixed path replaces any stored address, so the locally picked file is
            // what gets submitted.
            facadePicturePath = SettleApplyConstants.IDENTIFICATION_FACADE_PATH;
            showLocalPicture(SettleApplyConstants.IDENTIFICATION_FACADE_PATH, facadeView);
        }
        if (picturePath.equals(SettleApplyConstants.IDENTIFICATION_OPPOSITE_PATH)) {
            oppositePicturePath = SettleApplyConstants.IDENTIFICATION_OPPOSITE_PATH;
            showLocalPicture(SettleApplyConstants.IDENTIFICATION_OPPOSITE_PATH, oppositeView);
        }
        if (picturePath.equals(SettleApplyConstants.HANDY_IDENTIFICATION_PATH)) {
            handyPicturePath = SettleApplyConstants.HANDY_IDENTIFICATION_PATH;
            showLocalPicture(SettleApplyConstants.HANDY_IDENTIFICATION_PATH, handyView);
        }
    }

    private void showLocalPicture(String path, RoundImageView photoView) {
        File file = new File(path);
        // Both caches are skipped because each photo is always rewritten at the same path, so a
        // cached copy could show the previous picture.
        Glide.with(activity)
                .load(file)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(photoView);
    }
}
