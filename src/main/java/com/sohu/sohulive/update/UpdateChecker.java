/*
 * Decides whether to offer an app update and runs the prompt-and-download flow. A check reads the
 * installed version code, asks the version/update endpoint for the latest Version, and compares
 * the two version codes. Results and the user's choices go back through the stored UpdateCallback.
 * The last check time and the newest seen version code are kept in the update_info preferences,
 * which VersionCheckHelper also reads. Automatic checks run at most once per 24 hours, while
 * manual checks always hit the server. Accepting an update either opens a web page or hands the
 * download URL to UpdateService, with a Wi-Fi warning first when the device is not on Wi-Fi.
 */
package com.sohu.sohulive.update;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.live.common.bean.Version;
import com.live.common.util.ActivityStack;
import com.live.common.util.ConfirmDialog;
import com.live.common.util.DialogUtils;
import com.sohu.sohulive.util2.PreferenceHelper;
import com.live.common.util.SystemUtils;
import com.live.common.widget.ToastHelper;
import com.sohu.sohulive.R;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.network.request.ApiRequest;
import com.sohu.sohulive.response.VersionResponse;
import com.live.common.core.AppUtils;
import com.tencent.bugly.beta.Beta;

public class UpdateChecker {

    /**
     * Replaced only when a non-null argument is passed, so one instance keeps reporting to the
     * last callback it was given.
     */
    private UpdateCallback callback;
    /**
     * Installed version code. It is refreshed before each request and compared by the handlers
     * once the response arrives.
     */
    private int currentVersionCode;
    private long now;
    private long lastCheckTime;
    private int latestVersionCode;
    private boolean manualCheck = false;

    private UpdateChecker() {
    }

    /**
     * Each call builds a separate checker with its own callback and version state.
     */
    public static UpdateChecker newInstance() {
        return new UpdateChecker();
    }

    /**
     * Runs the daily-limited check only when isLogin is false. When it is true, nothing happens
     * and no callback fires.
     */
    public void checkUpdateIfNeeded(final Context context, UpdateCallback callback, boolean isLogin) {
        if (!isLogin) {
            checkUpdate(context, callback);
        }
    }

    /**
     * A null context is ignored. On success, the response decides between a silent result and a
     * prompt. On failure, only a toast is shown and the callback is not told anything.
     */
    public void checkUpdate(final Context context, UpdateCallback callback) {
        if (null == context) {
            return;
        }

        if (null != callback) {
            this.callback = callback;
        }
        requestIfDue(context, new ResponseCallback<VersionResponse>() {

            @Override
            public void onFailure(BaseException exception) {
                ToastHelper.showToast(context, exception.getMessage());
            }

            @Override
            public void onSuccess(VersionResponse result) {
                handleVersion(context, result.getVersion(), result.getNeedForceUpdate());
            }
        });

    }

    /**
     * With the flag set and the feature enabled, checking is left to Bugly's Beta.checkUpgrade,
     * and no UpdateCallback is called. Otherwise a fresh checker runs a manual check, so the
     * callback comes from the argument and not from this instance.
     */
    public void checkUpdateMode(Context context, boolean isSuccessProtectChecked, UpdateCallback callback) {
        if (isSuccessProtectChecked && AppUtils.isFeatureEnabled()) {
            Beta.checkUpgrade();
        } else {
            newInstance().checkUpdateManually(context, isSuccessProtectChecked, callback);
        }
    }

    // Requests the latest version only if a day has passed since the last check
    private void requestIfDue(Context context, ResponseCallback<VersionResponse> callback) {
        if (context == null) {
            return;
        }
        // These fields must be set before requestVersion, because the request and handleVersion
        // both read currentVersionCode.
        currentVersionCode = SystemUtils.getVersionCode(context);
        now = System.currentTimeMillis();
        lastCheckTime = getLastCheckTime(context);
        // 86400000 ms is 24 hours. With a last check at 1,000,000 and now at 87,500,000, the
        // difference is 86,500,000, so a check is due. When a check is not due, the callback hears
        // false and no request is sent.
        boolean isUpdateDue = now - lastCheckTime >= 86400000L;
        if (isUpdateDue) {
            requestVersion(callback);
        } else {
            notifyNeedUpdate(false);
        }
    }

    /**
     * Skips the 24-hour limit. currentVersionCode is set before the request because
     * handleVersionManual compares against it. isSuccessProtectChecked decides whether any dialog
     * appears once a newer version is found.
     */
    public void checkUpdateManually(final Context context, final boolean isSuccessProtectChecked, UpdateCallback callback) {
        if (context == null) {
            return;
        }
        if (null != callback) {
            this.callback = callback;
        }

        manualCheck = isSuccessProtectChecked;
        currentVersionCode = SystemUtils.getVersionCode(context);
        requestVersion(new ResponseCallback<VersionResponse>() {

            @Override
            public void onFailure(BaseException exception) {
                ToastHelper.showToast(context, exception.getMessage());
            }

            @Override
            public void onSuccess(VersionResponse result) {
                handleVersionManual(context, result.getVersion(), result.getNeedForceUpdate(), isSuccessProtectChecked);
            }
        });
    }

    /**
     * Sends currentVersionCode, so that field must already be set. The callback receives the
     * parsed VersionResponse.
     */
    private void requestVersion(ResponseCallback<VersionResponse> callback) {
        ApiRequest request = (ApiRequest) ApiClient.request("version/update")
                .addParam("currentVersion", currentVersionCode);
        request.execute(callback);
    }

    /**
     * If the installed code is equal or higher, the check time is saved so the next automatic
     * check waits a day, and the callback hears false. If the server has a newer version, its code
     * is stored, the callback hears true, and either the mandatory or the normal dialog is shown.
     * On this path, the check time is saved only through the decline button of the normal dialog.
     */
    private void handleVersion(Context context, Version version, boolean forceUpdate) {
        if (currentVersionCode >= version.getVersionCode()) {
            saveCheckTime(context, System.currentTimeMillis());
            notifyNeedUpdate(false);
            return;
        }

        saveVersionCode(context, version.getVersionCode());
        notifyNeedUpdate(true);
        if (forceUpdate) {
            showMandatoryUpdateDialog(context, version);
        } else {
            showUpdateDialog(context, version);
        }
    }

    /**
     * Uses the same comparison and bookkeeping as handleVersion. When the flag is false, the
     * caller only learns the result and no dialog is shown.
     */
    private void handleVersionManual(Context context, Version version, boolean forceUpdate, boolean isSuccessProtectChecked) {
        if (currentVersionCode >= version.getVersionCode()) {
            saveCheckTime(context, System.currentTimeMillis());
            notifyNeedUpdate(false);
            return;
        }

        saveVersionCode(context, version.getVersionCode());
        notifyNeedUpdate(true);

        if (!isSuccessProtectChecked) {
            return;
        }
        if (forceUpdate) {
            showMandatoryUpdateDialog(context, version);
        } else {
            showUpdateDialog(context, version);
        }
    }

    /**
     * Both notifiers do nothing when no callback has been stored.
     */
    private void notifyNeedUpdate(boolean isNeedUpdate) {
        if (callback != null) {
            callback.onUpdateChecked(isNeedUpdate);
        }
    }

    private void notifyCancelNormalUpdate() {
        if (callback != null) {
            callback.cancelNormalUpdate();
        }
    }

    /**
     * Release notes come from formatIntroduction. Declining saves the check time, which pushes the
     * next automatic prompt back by 24 hours, and reports cancelNormalUpdate. Accepting starts a
     * non-forced update.
     */
    private void showUpdateDialog(final Context context, final Version version) {
        String message = context.getString(R.string.new_version_remind, version.getVersionName());
        String introductionList = version.getIntroduction();
        introductionList = formatIntroduction(introductionList);
        DialogUtils.showGeneralDialog(context, new ConfirmDialog(message, introductionList, "立即更新", "暂不更新"),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startUpdate(context, false, version.getDownloadUrl());
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveCheckTime(context, System.currentTimeMillis());
                        notifyCancelNormalUpdate();
                    }
                }
        );
    }

    /**
     * Declining here does not end the prompt. It opens showForceUpdateDialog, whose only outcomes
     * are updating or finishing every activity.
     */
    private void showMandatoryUpdateDialog(final Context context, final Version version) {
        String message = context.getString(R.string.new_version_remind, version.getVersionName());
        String introductionList = version.getIntroduction();
        introductionList = formatIntroduction(introductionList);
        DialogUtils.showGeneralDialog(context, new ConfirmDialog(message, introductionList, "立即更新", "暂不更新"),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startUpdate(context, true, version.getDownloadUrl());

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showForceUpdateDialog(context, version);
                    }
                }
        );
    }

    /**
     * The first listener finishes every activity on the stack. The second starts a forced update
     * with the same download URL.
     */
    private void showForceUpdateDialog(final Context context, final Version version) {
        String message = context.getString(R.string.force_update_tip);
        DialogUtils.showGeneralDialog(context, new ConfirmDialog(message, null, "取消", "更新"),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 退出程序
                        ActivityStack.getInstance().finishAll();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startUpdate(context, true, version.getDownloadUrl());
                    }
                }
        );
    }

    /**
     * Reads the timestamp written by saveCheckTime. The value for a key that was never saved
     * depends on PreferenceHelper.
     */
    private long getLastCheckTime(Context context) {
        PreferenceHelper sp = PreferenceHelper.open("update_info", context);
        return sp.getLong("check_update_time");
    }

    private int getSavedVersionCode(Context context) {
        PreferenceHelper sp = PreferenceHelper.open("update_info", context);
        return sp.getInt("new_version");
    }

    /**
     * The goToMarket marker is checked before the empty test, and an empty URL does nothing. After
     * that, connectivity decides between a Wi-Fi warning and downloading at once. forceUpdate only
     * affects the warning dialog's decline action.
     */
    private void startUpdate(Context context, boolean forceUpdate, String downloadUrl) {
        if (TextUtils.equals("goToMarket", downloadUrl)) {
            openBrowser(context, context.getPackageName());
            return;
        }
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        boolean isWifi = ApiClient.isWifi(context);
        if (!isWifi) {
            showWifiWarningDialog(context, downloadUrl, forceUpdate);
        } else {
            startDownload(context, downloadUrl);
        }
    }

    /**
     * Opens a fixed web address with ACTION_VIEW. If no activity can handle it, the exception is
     * printed and nothing else happens.
     */
    public static void openBrowser(Context context, String pkgName) {
        final String marketUrl = "http://live.example/";
        Uri browserInAppstoreUri = Uri.parse(marketUrl);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, browserInAppstoreUri);
        try {
            context.startActivity(browserIntent);
        } catch (ActivityNotFoundException anf) {
            anf.printStackTrace();
        }
    }

    /**
     * For a forced update, the decline action finishes all activities. For a normal update, null
     * is passed, which leaves the decline behaviour to DialogUtils.
     */
    private void showWifiWarningDialog(final Context context, final String downloadUrl, boolean forceUpdate) {
        ConfirmDialog confirmDialog = new ConfirmDialog("当前没有连接wifi，是否确定更新？", null, "立即更新", "暂不更新");
        DialogUtils.showGeneralDialog(context, confirmDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload(context, downloadUrl);
            }
        }, forceUpdate ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finishAll();
            }
        } : null);
    }

    /**
     * A null context stops here. Otherwise UpdateService takes over the download.
     */
    private void startDownload(Context context, String downloadUrl) {
        if (null == context) {
            return;
        }
        startDownloadService(context, downloadUrl);
    }

    private void startDownloadService(Context context, String downloadUrl) {
        UpdateService.start(context, downloadUrl);
    }

    /**
     * Writes to the update_info file, the same one that VersionCheckHelper.isUpdateDue reads.
     */
    private void saveCheckTime(Context context, long checkTime) {
        PreferenceHelper sp = PreferenceHelper.open("update_info", context);
        sp.putLong("check_update_time", checkTime);
    }

    private void saveVersionCode(Context context, int versionCode) {
        PreferenceHelper sp = PreferenceHelper.open("update_info", context);
        sp.putInt("new_version", versionCode);
    }

    /**
     * Turns pipe-separated notes into lines, so "a|b" becomes "a\nb\n", with a trailing newline.
     * Empty input gives a single space. A single segment returns the input unchanged, and that
     * includes "a|", because split drops trailing empty strings and leaves one piece.
     */
    private String formatIntroduction(String introductionList) {
        if (TextUtils.isEmpty(introductionList)) {
            return " ";
        }
        String[] introductions = introductionList.split("\\|");
        StringBuilder builder = new StringBuilder();
        if (introductions.length <= 1) {
            return introductionList;
        }
        for (int i = 0; i < introductions.length; i++) {
            builder.append(introductions[i]);
            builder.append("\n");
        }
        return builder.toString();
    }
}
