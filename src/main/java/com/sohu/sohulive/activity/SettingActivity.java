/*
 * Builds the settings screen: onCreate binds the views, wires each row's click handler, asks the
 * server for the current user and, when AppUtils.isFeatureEnabled() is false, runs an update check
 * that reports back through onUpdateChecked. The loggedIn flag is written by the user-info
 * callback and the event subscriber. refreshViews turns it into the bottom button label, and the
 * logout dialog reads it again when confirmed. refreshViews also redraws the cache size.
 * ButterKnife.bind must run before initViews, because every listener is attached to a field that
 * binding fills in.
 */
package com.sohu.sohulive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.User;
import com.live.common.core.AppUtils;
import com.live.common.core.EventBusHelper;
import com.live.common.core.ImageLoader;
import com.live.common.event.Holders;
import com.live.common.util.ConfirmDialog;
import com.live.common.util.DialogUtils;
import com.live.common.widget.ToastHelper;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.about.AboutActivity;
import com.sohu.sohulive.activity.account.view.LoginBySmsActivity;
import com.sohu.sohulive.activity.feeddetail.h5activity.SpecialH5Activity;
import com.sohu.sohulive.base.adapter.DebouncedClickListener;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.LoginResponse;
import com.sohu.sohulive.update.UpdateCallback;
import com.sohu.sohulive.update.UpdateChecker;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;

/**
 * 设置相关
 */
public class SettingActivity extends BasePermissionActivity implements UpdateCallback {
    /**
     * Filled by ButterKnife.bind in onCreate. Each row holds an item_profile_text and an
     * item_profile_righttext child, which setItemText, setItemRightText and setItemBadge look up
     * by id.
     */
    @BindView(R.id.setting_container)
    View settingContainer;
    @BindView(R.id.setting_clear_container)
    RelativeLayout clearCacheContainer;
    @BindView(R.id.setting_feedback_container)
    RelativeLayout feedBackContainer;
    @BindView(R.id.setting_aboutus_privacy)
    RelativeLayout privacyLayout;
    @BindView(R.id.setting_aboutus_container)
    RelativeLayout aboutContainer;
    @BindView(R.id.check_version_container)
    RelativeLayout checkVersionContainer;
    @BindView(R.id.setting_logout)
    TextView logoutTextView;

    /**
     * Decides whether the bottom button reads "退出登录" or "登录". It is set by the user-info request
     * or by a user-change event, and read again when the confirm dialog is clicked.
     */
    private boolean loggedIn;
    /**
     * Becomes true only after the user taps the version row. It lets onUpdateChecked show the
     * "up to date" toast for a manual check and stay silent for the automatic check from onCreate.
     */
    private boolean manualUpdateCheck = false;

    /**
     * Opens this screen from any Context through a plain explicit intent with no extras.
     */
    public static void Start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Any posted Holders.EmptyHolder29 sets the flag to logged in and relabels the button at once,
     * without a network round trip.
     */
    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder29 event) {
        loggedIn = true;
        refreshViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.e("xyq", "SettingActivity onDestroy");
    }

    @Override
    protected void onCreate(Bundle savedInstanceStatedState) {
        super.onCreate(savedInstanceStatedState);
        setContentView(R.layout.activity_setting);

        ButterKnife.bind(this);

        initViews();
        // The request is asynchronous, so until a callback runs, loggedIn keeps its default of
        // false and the button has no label from refreshViews.
        fetchUserInfo();

        // Reset before the automatic check, so that a "no update" result from it produces no
        // toast.
        manualUpdateCheck = false;
        if (!AppUtils.isFeatureEnabled()) {
            checkUpgrade(false);
        }
    }

    private void fetchUserInfo() {
        showLoading();
        networkManager.getMyInfo(new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse result) {
                hideLoading();
                // A success with no user means the server treats the session as logged out. The
                // local user is only cleared, and LogoutEvent only posted, when a local user still
                // exists, so repeated visits don't post duplicate logouts.
                if (result.user == null) {
                    loggedIn = false;
                    if (userManager.getUser() != null) {
                        //服务端未登录而本地仍有用户时, 清除本地登录状态.
                        userManager.setUser((User) null);
                        EventBusHelper.getInstance().post(new Holders.LogoutEvent());
                    }
                } else {
                    loggedIn = true;
                }

                refreshViews();
            }

            @Override
            public void onFailure(BaseException e) {
                hideLoading();
                // On failure the screen falls back to the logged-out label, and handleError then
                // deals with the exception.
                loggedIn = false;
                initViews();
                refreshViews();

                networkManager.handleError(e);
            }
        });
    }

    private void initViews() {
        logoutTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getBaseContext(), "settings_logout");
                showLogoutConfirm();
            }
        });
        addBackBtn();
        setTitle("设置");
        getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        setItemText(feedBackContainer, "意见反馈");
        setItemText(aboutContainer, "关于我们");
        setItemText(privacyLayout, "隐私政策");
        setItemText(checkVersionContainer, "版本更新");

        setItemRightText(feedBackContainer, "让我们更好");
        setItemRightText(aboutContainer, "");

        // A confirm dialog guards cache clearing. The clearing runs in a Handler post, so it
        // happens on a later main-loop message after showLoading has been called. It then re-reads
        // the size via refreshViews before hiding the loader.
        clearCacheContainer.setOnClickListener(v -> {
            ConfirmDialog dialog = new ConfirmDialog("确定删除本地缓存文件？");
            DialogUtils.showDialog(SettingActivity.this, dialog, new DebouncedClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    MobclickAgent.onEvent(getBaseContext(), "settings_clear");
                    showLoading();
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.clearCache(SettingActivity.this);
                            refreshViews();
                            hideLoading();
                        }
                    });
                }
            }, null);
        });

        feedBackContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedBackActivity.Start(SettingActivity.this);
            }
        });

        aboutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.Start(SettingActivity.this);
            }
        });

        // Marks the check as user-initiated before starting it, so an up-to-date result shows a
        // toast.
        checkVersionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manualUpdateCheck = true;
                checkUpgrade(true);
            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpecialH5Activity.start(SettingActivity.this, "https://qa-portal.example/privacy", "星问隐私政策");
            }
        });
    }

    /**
     * With the feature flag on, the check goes to Bugly's Beta.checkUpgrade. Only the
     * UpdateChecker path is given this activity as its UpdateCallback. checkSDK is passed through
     * only on that path: false from onCreate, true from the row tap.
     */
    private void checkUpgrade(boolean checkSDK) {
        if (AppUtils.isFeatureEnabled()) {
            Beta.checkUpgrade();
        } else {
            UpdateChecker.newInstance().checkUpdateManually(this, checkSDK, this);
        }
    }

    /**
     * Safe to call repeatedly. It derives both the button label and the cache size text from
     * current state, so the cache-clear and network paths all reuse it.
     */
    private void refreshViews() {
        if (loggedIn) {
            logoutTextView.setText("退出登录");
        } else {
            logoutTextView.setText("登录");
        }

        // The cache size label lives inside the clear-cache row, and its text is whatever
        // AppUtils.getCacheSize returns at call time.
        TextView textTips = clearCacheContainer.findViewById(R.id.total_cache);
        textTips.setText(AppUtils.getCacheSize());
    }

    private void setItemText(View item, String text) {
        TextView tv = item.findViewById(R.id.item_profile_text);
        tv.setText(text);
    }

    private void showLogoutConfirm() {
        ConfirmDialog dialog = new ConfirmDialog("确认退出登录？");
        // Both branches open the SMS login screen. Only a logged-in user is cleared first.
        // finish() then closes settings, so returning from login does not land back on a stale
        // screen.
        DialogUtils.showDialog(this, dialog, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loggedIn) {
                    userManager.clearUser();
                    LoginBySmsActivity.start(SettingActivity.this);
                } else {
                    LoginBySmsActivity.start(SettingActivity.this);
                }
                finish();
            }
        }, null);
    }

    /**
     * Turns the row's right-hand text into a red circular badge with W1-colored text.
     */
    private void setItemBadge(RelativeLayout layout, String badgeName) {
        TextView textView = layout.findViewById(R.id.item_profile_righttext);
        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_circle));
        textView.setTextColor(getResources().getColor(R.color.W1));
        textView.setText(badgeName);
    }

    private void setItemRightText(RelativeLayout layout, String rightText) {
        TextView textView = layout.findViewById(R.id.item_profile_righttext);
        textView.setText(rightText);
    }

    private void clearCacheFiles() {
        File file;

        file = new File(ImageLoader.getInstance(this).getPredictPath());
        if (file.isFile() && file.exists()) {
            file.delete();
        }

        file = new File(ImageLoader.getInstance(this).getPublishPreviewPath());
        if (file.isFile() && file.exists()) {
            file.delete();
        }

        file = new File(ImageLoader.getInstance(this).getVideoPredictPath());
        if (file.isFile() && file.exists()) {
            file.delete();
        }

        file = new File(ImageLoader.getInstance(this).getVideoPreviewPath());
        if (file.isFile() && file.exists()) {
            file.delete();
        }

        file = new File(ImageLoader.getInstance(this).getPublishVideoPath());
        if (file.isFile() && file.exists()) {
            file.delete();
        }

    }

    @Override
    public void onUpdateChecked(boolean needUpdate) {
        if (needUpdate) {
            setItemBadge(checkVersionContainer, "new");
        } else {
            if (manualUpdateCheck) {
                ToastHelper.showToast(getBaseContext(), "当前是最新版本");
            }
        }
    }

    @Override
    public void cancelNormalUpdate() {

    }

    @Override
    public String getPageName() {
        return "设置";
    }
}
