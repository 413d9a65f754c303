/*
 * Shows the signed-in user's profile as a list of labelled rows and lets each row open an editor,
 * with the sex choice edited in place. initViews sets each row's label and click action once, and
 * refreshUserInfo fills the right-hand values from userManager; event-bus events trigger either a
 * refresh or a new query of the settled-apply state. The settled-apply row keeps existApply and
 * settledStatus, which updateSettledStatus writes from each server reply and handleSettledClick
 * reads to choose between a toast and the apply screen. A sex change is written to the User first
 * and rolled back if saving fails, while a new portrait goes from camera or gallery through
 * onActivityResult into an upload and then a portrait update.
 */
package com.sohu.sohulive.activity.myzone;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.live.common.bean.User;
import com.live.common.core.EventBusHelper;
import com.live.common.core.ImageLoader;
import com.live.common.event.Holders;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BasePermissionActivity;
import com.sohu.sohulive.activity.ModifyInfoActivity;
import com.sohu.sohulive.activity.SelectCityActivity;
import com.sohu.sohulive.activity.UnbindPhoneActivity;
import com.sohu.sohulive.activity.account.view.UpdatePswActivity;
import com.sohu.sohulive.activity.settled.client.SettledApplyActivity;
import com.sohu.sohulive.activity.settled.server.mapper.SettledMapper;
import com.sohu.sohulive.activity.settled.server.model.WrapperExistApply;
import com.sohu.sohulive.base.adapter.DebouncedClickListener;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.callback.MappedCallback;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.ExistApplyResult;
import com.sohu.sohulive.response.LoginResponse;
import com.sohu.sohulive.response.UploadResponse;
import com.sohu.sohulive.util2.AppUtils;
import com.sohu.sohulive.util2.PermissionHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 编辑个人信息的页面
 */
public class ProfileActivity extends BasePermissionActivity {

    /**
     * With no user left in userManager the rows have nothing to show, so the screen finishes
     * instead of refreshing.
     */
    @Subscribe//用于接收event
    public void onEventMainThread(Holders.EmptyHolder29 holder) {
        if (userManager.getUser() != null) {
            refreshUserInfo();
        } else {
            finish();
        }
    }

    /**
     * Runs the same query as onCreate, so the settled-apply row and settledStatus are rebuilt from
     * the server's current reply.
     */
    @Subscribe//用于接收event
    public void onEventMainThread(Holders.EmptyHolder30 holder) {
        loadSettledApply();
    }

    /**
     * No extras are added; the screen reads everything from userManager and the server.
     */
    public static void Start(Context context) {
        Intent starter = new Intent(context, ProfileActivity.class);
        context.startActivity(starter);
    }

    /**
     * The row containers down to settledApplyContainer are bound in onCreate by ButterKnife.bind,
     * and initViews finds item_profile_text inside each of them to set its label.
     */
    @BindView(R.id.profile_head_container)
    RelativeLayout headContainer;
    @BindView(R.id.profile_username_container)
    RelativeLayout nameContainer;
    @BindView(R.id.profile_sex_container)
    RelativeLayout sexContainer;
    @BindView(R.id.setting_phone_container)
    RelativeLayout phoneContainer;
    @BindView(R.id.profile_description_container)
    RelativeLayout descriptionContainer;
    @BindView(R.id.profile_city_container)
    RelativeLayout cityContainer;
    @BindView(R.id.modify_password_container)
    RelativeLayout modifyPasswordContainer;
    @BindView(R.id.account_bind_container)
    RelativeLayout accountBindContainer;
    @BindView(R.id.settled_apply_container)
    RelativeLayout settledApplyContainer;
    /**
     * Mask shown together with the sex menu; a tap on it closes the menu, and hideSexMenu makes it
     * GONE only after its fade-out ends.
     */
    @BindView(R.id.profile_sex_maskview)
    RelativeLayout sexMaskView;

    @BindView(R.id.profile_bottom_menu)
    LinearLayout menu;//底部性别选择菜单

    @BindView(R.id.profile_male)
    TextView maleTextView;//底部菜单男的选项
    @BindView(R.id.profile_female)
    TextView femaleTextView;//底部菜单女的选项
    @BindView(R.id.profile_cancel)
    TextView cancelTextView;//底部菜单"取消"的选项


    /**
     * Set from ImageLoader.peekInstance in onCreate and used for portrait files: getPortraitPath
     * is where the camera writes and where the gallery copy is saved, and getResizedPortraitPath
     * is what a camera shot uploads.
     */
    ImageLoader imageHelper;//取得照片路径

    /**
     * Holds the last reply that was not unsettled and is handed to SettledApplyActivity; it stays
     * null until such a reply arrives and is not cleared when a later reply is unsettled.
     */
    private WrapperExistApply existApply;
    //入驻状态：0 未入驻，1 审核中，2 已入驻，3 入驻失败
    private int settledStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Binding has to come before initViews, because every label and listener set there uses
        // the bound fields.
        ButterKnife.bind(this);
        // Set before any listener exists, because the camera, gallery and result code all read
        // imageHelper.
        imageHelper = ImageLoader.peekInstance();
        initViews();
        // Queries the settled state right away so the row shows its status before any tap.
        loadSettledApply();
    }


    /**
     * 获取是否有入驻申请数据
     */
    private void loadSettledApply() {
        // Both callbacks below hide the indicator again, on success and on failure.
        showLoading();

        // convert turns the reply into a WrapperExistApply before onSuccess sees it; a failure
        // only shows a network toast and leaves settledStatus unchanged.
        ApiClient.get("media/verify/getByToken")
                .enqueue(new MappedCallback<ExistApplyResult, WrapperExistApply>() {

                    @Override
                    public void onFailure(BaseException e) {
                        showText("网络异常，请检查您的网络设置");
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(WrapperExistApply res) {
                        updateSettledStatus(res);
                        hideLoading();
                    }

                    @Override
                    public WrapperExistApply convert(ExistApplyResult res, Class<WrapperExistApply> clazz) {
                        // A new SettledMapper for each reply turns the raw ExistApplyResult into
                        // the wrapper that updateSettledStatus inspects.
                        return new SettledMapper().toApplyWrapper(res);
                    }
                });
    }

    /**
     * 设置控件的UI等
     */
    private void initViews() {
        setTitle("个人信息");
        addBackBtn();

        // Only the left labels are set here; right-hand values come later from refreshUserInfo and
        // updateSettledStatus.
        setItemText(headContainer, "头像");
        setItemText(nameContainer, "用户名");
        setItemText(sexContainer, "性别");
        setItemText(phoneContainer, "手机");
        setItemText(descriptionContainer, "个人介绍");
        setItemText(cityContainer, "城市");
        setItemText(modifyPasswordContainer, "修改密码");
        setItemText(accountBindContainer, "账号绑定");
        setItemText(settledApplyContainer, "入驻搜狐知道");

        // Each tap on the settled row queries the server again instead of relying on the status
        // loaded in onCreate, and decides where to go only after that reply has updated the
        // status.
        settledApplyContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {

                ApiClient.get("media/verify/getByToken")
                        .enqueue(new MappedCallback<ExistApplyResult, WrapperExistApply>() {

                            @Override
                            public void onFailure(BaseException e) {
                                // On failure nothing opens; the user only sees the network toast.
                                showText("网络异常，请检查您的网络设置");
                                hideLoading();
                            }

                            @Override
                            public void onSuccess(WrapperExistApply res) {
                                // updateSettledStatus must run before handleSettledClick, which
                                // reads the settledStatus and existApply just set from this reply.
                                updateSettledStatus(res);
                                hideLoading();
                                //放在这里直到拿到字段值后跳转
                                handleSettledClick();
                            }

                            @Override
                            public WrapperExistApply convert(ExistApplyResult res, Class<WrapperExistApply> clazz) {
                                return new SettledMapper().toApplyWrapper(res);
                            }
                        });
            }
        });


        // The phone number is written only here and not in refreshUserInfo, so the refresh event
        // does not redraw it.
        if (userManager.getUser() != null) {
            setItemRightText(phoneContainer, userManager.getUser().mobile);
        }

        //点击手机号容器
        phoneContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnbindPhoneActivity.Start(ProfileActivity.this);//跳转到解绑页面
            }
        });

        // The head row shows an image instead of right-hand text; refreshUserInfo later loads the
        // portrait into this CircleImageView.
        headContainer.findViewById(R.id.item_profile_right_img).setVisibility(View.VISIBLE);
        headContainer.findViewById(R.id.item_profile_righttext).setVisibility(View.GONE);

        //修改头像弹出拍照选择“拍照”和从相册中选择的对话框
        headContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels and listeners are passed to showBottomDialog as two lists in the same
                // order, camera first and album second.
                List<String> itemList = Arrays.asList("拍照", "从相册中选择");

                List<View.OnClickListener> onItemSelectListener = Arrays.asList(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getCameraPermission(new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onPermissionRequest(int request) {

                            }

                            @Override
                            public void onPermissionGranted(int request) {

                                // Any old portrait file is deleted first, so the file found at
                                // getPortraitPath when the camera returns is the new shot;
                                // onActivityResult reads that same path for request 10001.
                                File photoFile = new File(imageHelper.getPortraitPath());
                                if (photoFile.exists()) {
                                    photoFile.delete();
                                }
                                // The camera app writes to this Uri; on Android N and later the
                                // intent also carries FLAG_GRANT_READ_URI_PERMISSION for it.
                                Uri photoUri = AppUtils.getFileUri(ProfileActivity.this, photoFile);
                                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                }
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                // 10001 is the request code onActivityResult matches as the camera
                                // result.
                                startActivityForResult(takePictureIntent, 10001);
                            }
                        });

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The album path first asks for storage-write permission; the picked image
                        // is later written out to getPortraitPath.
                        getWriteSDCardPermission(new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onPermissionRequest(int request) {

                            }

                            @Override
                            public void onPermissionGranted(int request) {
                                // 选择相册
                                Intent intent = new Intent();
                                intent.setType("image/*");// 相片类型
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                // 10002 is the request code onActivityResult matches as the
                                // gallery result, where the picked Uri is read from data.
                                startActivityForResult(intent, 10002);
                            }
                        });

                    }
                });
                showBottomDialog(itemList, onItemSelectListener);
            }
        });

        nameContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and description are both edited in ModifyInfoActivity, which is passed the
                // current value.
                ModifyInfoActivity.StartByName(ProfileActivity.this, userManager.getUser().getName());
            }
        });

        descriptionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyInfoActivity.StartByDesc(ProfileActivity.this, userManager.getUser().introduction);
            }
        });

        sexContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexMenu();
            }
        });

        // The new value is set on the shared User object before the request, and the old value,
        // which may be null, is kept so saveSex can restore it on failure; true here matches the 男
        // text in refreshUserInfo.
        maleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = userManager.getUser();
                Boolean old = user.getSex();
                boolean newSex = true;
                user.setSex(newSex);
                showLoading("保存中");
                saveSex(user, old);
            }
        });

        femaleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = userManager.getUser();
                Boolean old = user.getSex();
                boolean newSex = false;
                user.setSex(newSex);
                showLoading("保存中");
                saveSex(user, old);
            }
        });

        // Cancel and a tap on the mask only close the menu; no request is sent.
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSexMenu();
            }
        });

        sexMaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSexMenu();
            }
        });

        cityContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCityActivity.Start(ProfileActivity.this);
            }
        });

        cityContainer.findViewById(R.id.item_myprofile_divide).setVisibility(View.GONE);

        modifyPasswordContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdatePswActivity.start(ProfileActivity.this, false);
            }
        });

        // Fills the right-hand values once all labels and listeners are in place.
        refreshUserInfo();
    }

    /**
     * Status 2 and 1 only show a toast, while 0 and 3 both open SettledApplyActivity with
     * existApply; for status 0 that is null or an earlier reply.
     */
    private void handleSettledClick() {
        if (settledStatus == 2) {
            showText("已入驻，无需再次入驻");
        } else if (settledStatus == 1) {
            showText("正在审核中，审核结果将在一至三个工作日内通知您");
        } else {
            SettledApplyActivity.start(ProfileActivity.this, existApply);
        }
    }


    /**
     * A null or unsettled wrapper gives 0; otherwise the submit model's status is copied when it
     * is 1, 2 or 3. Any other status keeps the previous settledStatus and row text, though
     * existApply is still replaced. Example: a reply with status 3 sets settledStatus to 3 and the
     * row to 入驻失败, so the next tap opens the apply screen.
     */
    private void updateSettledStatus(WrapperExistApply applyWrapper) {
        if (null != applyWrapper && !applyWrapper.isUnsettled()) {
            existApply = applyWrapper;
            if (applyWrapper.getSettledApplySubmitModel().getStatus() == 2) {
                settledStatus = 2;
                setItemRightText(settledApplyContainer, "入驻成功");
            }
            if (applyWrapper.getSettledApplySubmitModel().getStatus() == 1) {
                settledStatus = 1;
                setItemRightText(settledApplyContainer, "审核中");
            }
            if (applyWrapper.getSettledApplySubmitModel().getStatus() == 3) {
                settledStatus = 3;
                setItemRightText(settledApplyContainer, "入驻失败");
            }
        } else {
            settledStatus = 0;
            setItemRightText(settledApplyContainer, "未入驻");
        }
    }

    /**
     * 获取用户信息，设置登录者信息
     */
    private void refreshUserInfo() {
        // Every value is read straight from userManager, so edits saved by other screens show up
        // here once this runs again.
        setItemRightText(nameContainer, userManager.getUser().getName());
        // Sex is a Boolean that may be null, and then the sex row keeps its previous text; true
        // shows 男 and false shows 女.
        if (userManager.getUser().getSex() != null) {
            setItemRightText(sexContainer, userManager.getUser().getSex() ? "男" : "女");
        }
        setItemRightText(descriptionContainer, userManager.getUser().introduction);
        setItemRightText(cityContainer, userManager.getUser().cityName);
        // The portrait is loaded through ImageLoader.getInstance(this), not through the
        // imageHelper field.
        ImageLoader.getInstance(this).displayUserPortrait(userManager.getUser(), (CircleImageView) headContainer.findViewById(R.id.item_profile_right_img));
    }

    /**
     * The menu slides up over 300 ms; the mask is made visible and faded in both from the slide's
     * onStart callback and directly after it, so it appears at once.
     */
    private void showSexMenu() {
        YoYo.with(Techniques.SlideInUp)
                .onStart(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        sexMaskView.setVisibility(View.VISIBLE);
                        YoYo.with(Techniques.FadeIn)
                                .duration(300L)
                                .playOn(sexMaskView);
                    }
                })
                .duration(300L)
                .playOn(menu);
        sexMaskView.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeIn)
                .duration(300L)
                .playOn(sexMaskView);
    }

    /**
     * This reverses showSexMenu: the mask fades out, the menu's slide-down starts when that fade
     * starts, and the mask goes GONE only in onEnd, after its 300 ms fade, so it stops catching
     * taps.
     */
    private void hideSexMenu() {
        YoYo.with(Techniques.FadeOut)
                .onStart(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        YoYo.with(Techniques.SlideOutDown)
                                .duration(300L)
                                .playOn(menu);
                    }
                })
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        sexMaskView.setVisibility(View.GONE);
                    }
                })
                .duration(300L)
                .playOn(sexMaskView);
    }


    /**
     * Every row layout holds a TextView with id item_profile_text, which this casts and sets.
     */
    private void setItemText(View container, String text) {
        ((TextView) container.findViewById(R.id.item_profile_text)).setText(text);
    }

    /**
     * Writes the right-hand value of a row, both for the user fields and for the settled-status
     * text.
     */
    private void setItemRightText(View container, String text) {
        ((TextView) container.findViewById(R.id.item_profile_righttext)).setText(text);
    }

    /**
     * The user passed in already holds the new value. On success the menu closes and
     * UserInfoChanged is posted, but this screen's sex row is not redrawn here; on failure the old
     * value, possibly null, is put back and the error goes to networkManager.handleError.
     */
    private void saveSex(final User user, final Boolean oldSex) {
        networkManager.updateUserInfo(user, new ResponseCallback<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        hideLoading();
                        showText("保存成功");
                        hideSexMenu();
                        EventBusHelper.getInstance().post(new Holders.UserInfoChanged());
                    }

                    @Override
                    public void onFailure(BaseException error) {
                        hideLoading();
                        hideSexMenu();
                        user.setSex(oldSex);
                        networkManager.handleError(error);
                    }
                }

        );
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays null unless a camera or gallery result is RESULT_OK, so cancelled or unrelated
        // results upload nothing.
        String portraiPath = null;
        if (requestCode == 10001) {
            if (resultCode == RESULT_CANCELED) {
                showText("拍摄已经取消");
            }
            if (resultCode == RESULT_OK) {
                // A camera shot is compressed from getPortraitPath into a resized file, and that
                // resized file is what gets uploaded.
                imageHelper.compressAndSavePortrait(imageHelper.getPortraitPath());
                portraiPath = imageHelper.getResizedPortraitPath();
            }
        } else if (requestCode == 10002) {
            if (resultCode == RESULT_CANCELED) {
                showText("取消选取照片");
            }
            if (resultCode == RESULT_OK) {

                Bitmap bitmapFromGallery = null;
                try {
                    // A gallery image is decoded from the returned Uri and re-encoded as JPEG at
                    // quality 90 into getPortraitPath; unlike a camera shot, this copy is uploaded
                    // without the resize step.
                    Uri uri = data.getData();
                    bitmapFromGallery = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                    FileOutputStream galleryFileStream = new FileOutputStream(new File(imageHelper.getPortraitPath()));
                    bitmapFromGallery.compress(Bitmap.CompressFormat.JPEG, 90, galleryFileStream);
                    galleryFileStream.flush();
                    galleryFileStream.close();
                    // The bitmap is recycled once written, since only the file is used from here
                    // on.
                    bitmapFromGallery.recycle();
                    portraiPath = imageHelper.getPortraitPath();
                } catch (IOException e) {
                    // A read or write failure shows a toast and returns before any upload starts.
                    e.printStackTrace();
                    showText("获取图片失败");
                    return;
                }
            }
        }
        // Two calls are chained: the file is uploaded first, and the filePath it returns is sent
        // to updatePortrait; only that second reply replaces the stored user and posts
        // UserInfoChanged.
        if (portraiPath != null) {
            showLoading();
            networkManager.uploadImage(portraiPath, new ResponseCallback<UploadResponse>() {
                @Override
                public void onSuccess(UploadResponse uploadResponse) {
                    networkManager.updatePortrait(uploadResponse.filePath, new ResponseCallback<LoginResponse>() {
                        @Override
                        public void onSuccess(LoginResponse loginResponse) {
                            hideLoading();
                            userManager.setUser(loginResponse.user);
                            EventBusHelper.getInstance().post(new Holders.UserInfoChanged());
                            showText("保存成功");
                        }

                        @Override
                        public void onFailure(BaseException error) {
                            hideLoading();
                            networkManager.handleError(error);
                            showText("保存失败");
                        }
                    });
                }

                @Override
                public void onFailure(BaseException error) {
                    // An upload failure ends the chain here, so updatePortrait is never called.
                    hideLoading();
                    networkManager.handleError(error);
                }
            });
        }
    }
}
