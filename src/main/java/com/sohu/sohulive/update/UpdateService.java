/*
 * Downloads the update APK, shows its progress, and hands the finished file on for installation.
 * start() passes the URL in an intent, and onStartCommand splits it into a base URL and a file
 * name. A cached copy is reused if one exists. Otherwise the service attaches a ProgressDialog to
 * the TabActivity window, posts a custom notification with id 111 and starts the download.
 * Progress callbacks update both views, and success or failure stops the service. onDestroy then
 * disposes any running download, cancels the notification and unregisters the close receiver.
 */
package com.sohu.sohulive.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.live.common.core.EventBusHelper;
import com.live.common.event.FileCache;
import com.live.common.event.Holders;
import com.live.common.util.ActivityStack;
import com.live.common.widget.ToastHelper;
import com.sohu.sohulive.R;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.callback.DownloadCallback;
import com.sohu.sohulive.network.exception.BaseException;

import java.io.File;

import io.reactivex.disposables.Disposable;

public class UpdateService extends Service {

    /**
     * Request code of the close PendingIntent. With FLAG_UPDATE_CURRENT, repeated notifications
     * refresh that same pending intent instead of adding another.
     */
    public static final int REQUEST_CODE = 1;

    /**
     * Action and int extra sent by the notification image. The receiver acts only when the extra
     * equals 1.
     */
    public static final String ACTION_CLOSE = "com.notification.close";
    public static final String EXTRA_CLOSE = "close";

    ProgressDialog progressDialog;
    Handler handler;
    private int progress = 0;
    private long downloadStartTime;
    private CloseReceiver closeReceiver;
    /**
     * These are static and therefore shared beyond one service instance. onProgress checks the
     * manager and builder for null before using them.
     */
    private static NotificationManager notificationManager;
    private static NotificationCompat.Builder notificationBuilder;
    private static Notification notification;
    private RemoteViews remoteViews;
    private String url;
    private String fileName;
    private String baseUrl;
    private static long startTime;
    private Disposable downloadDisposable;

    /**
     * Calling stopSelf here also leads to onDestroy, which disposes the download and unregisters
     * this receiver.
     */
    private class CloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_CLOSE.equals(intent.getAction())) {
                int close = intent.getIntExtra(EXTRA_CLOSE, 0);
                if (close == 1) {
                    cancelNotification();
                    stopSelf();
                }
            }
        }
    }

    /**
     * The service reads the URL from the "url" extra. Calling start again while the service runs
     * delivers another start command to the same instance.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, UpdateService.class);
        intent.putExtra("url", url);
        context.startService(intent);
    }


    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * START_NOT_STICKY means the system does not recreate a killed service, so an interrupted
     * download is not resumed on its own.
     */
    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // The URL is taken only while the field is empty, so later start commands to a running
        // instance keep the first URL.
        if (TextUtils.isEmpty(url)) {
            url = intent.getStringExtra("url");
            fileName = getFileName(url);
            baseUrl = getBaseUrl(url);
        }
        // A file with the same name in the cache directory counts as already downloaded. It is
        // installed directly, with no progress views.
        File file = new File(FileCache.getCacheDirPath(getBaseContext()), fileName);
        if (file.exists()) {
            installApk(file);
            stopSelf();
            return START_NOT_STICKY;
        }
        handler = new Handler();
        // The dialog and notification are created before the download because onProgress writes to
        // progressDialog and the notification fields.
        showProgressDialog();
        showNotification();
        download(fileName, baseUrl);
        return START_NOT_STICKY;
    }

    /**
     * Unregistering first keeps at most one receiver registered. The application context is used
     * for both register and unregister so that the two calls match.
     */
    private void registerCloseReceiver() {
        unregisterCloseReceiver();
        closeReceiver = new CloseReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CLOSE);
        getApplicationContext().registerReceiver(closeReceiver, intentFilter);
    }

    private void unregisterCloseReceiver() {
        if (closeReceiver != null) {
            getApplicationContext().unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }
    }

    /**
     * The notification is built once and the built object is kept. Progress updates edit the
     * builder's content view and re-post under the same id, 111.
     */
    private void showNotification() {
        registerCloseReceiver();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(getBaseContext());

        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_item);

        remoteViews.setTextViewText(R.id.notificationTitle, "正在下载");
        remoteViews.setTextViewText(R.id.notificationPercent, getString(R.string.download_progress));
        // The maximum is 100, which matches the percentage computed in onProgress.
        remoteViews.setProgressBar(R.id.notificationProgress, 100, 0, false);

        Intent intent = new Intent();
        intent.setAction(ACTION_CLOSE);
        intent.putExtra(EXTRA_CLOSE, 1);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.notificationImage, pendingIntent);

        notificationBuilder.setSmallIcon(R.mipmap.logo)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.logo))
                .setOngoing(false)
                .setAutoCancel(true)
                .setCustomContentView(remoteViews);

        notification = notificationBuilder.build();

        notificationManager.notify(111, notification);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Returns the part after the last '/', so "x/y/app.apk" gives "app.apk". A URL with no '/'
     * gives null.
     */
    public String getFileName(String url) {
        int index = url.lastIndexOf('/');
        if (-1 != index) {
            return url.substring(index + 1, url.length());
        }
        return null;
    }

    /**
     * This runs after every stopSelf path. Disposing cancels a download still in progress, for
     * example when the close action stopped the service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
            downloadDisposable.dispose();
        }
        cancelNotification();
        unregisterCloseReceiver();
    }

    /**
     * Does nothing if the manager was never obtained.
     */
    private void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(111);
        }
    }

    /**
     * Keeps everything up to and including the last '/', so "x/y/app.apk" gives "x/y/". Together
     * with getFileName, it splits one URL into the downloader's base URL and file name.
     */
    public String getBaseUrl(String url) {
        int index = url.lastIndexOf('/');
        if (-1 != index) {
            return url.substring(0, index) + "/";
        }
        return null;
    }

    /**
     * The returned Disposable is kept so that onDestroy can cancel the download.
     */
    public void download(String fileName, String baseUrl) {
        downloadStartTime = System.currentTimeMillis();
        downloadDisposable = requestDownload(getBaseContext(), fileName, baseUrl, new DownloadCallback<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long downloadedSize, long fileSize, boolean isFinish) {
                // Multiplying before dividing, in long arithmetic, keeps the percentage whole: 512
                // of 2048 bytes gives 51200 / 2048 = 25.
                final int p = (int) ((downloadedSize * 100) / fileSize);
                Log.d("onProgress", "" + p);
                progress = p;
                progressDialog.updateProgress(p);
                if (notificationBuilder != null && notificationManager != null) {
                    notificationBuilder.getContentView().setProgressBar(R.id.notificationProgress, 100, p, false);
                    notificationBuilder.getContentView().setTextViewText(R.id.notificationPercent, p + "%");
                    notificationManager.notify(111, notification);
                    Log.d("onDownloading", "" + (System.currentTimeMillis() - startTime));
                }
            }

            // The dialog is dismissed, the file installed and the service stopped only when the
            // file exists on disk. Otherwise the callback returns and leaves everything as it is.
            @Override
            public void onSuccess(String filePath) {
                File updateFile = new File(filePath);
                if (!updateFile.exists()) {
                    return;
                }
                progressDialog.dismiss();
                installApk(updateFile);

                stopSelf();
            }

            // Dismisses the dialog and shows a toast, clears notification 111, then stops the
            // service.
            @Override
            public void onFailure(BaseException e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    ToastHelper.showToast(getBaseContext(), "下载失败，请稍后再试");
                }
                if (notificationManager != null) {
                    notificationManager.cancel(111);
                }
                stopSelf();
            }

        });
    }

    /**
     * The panel attaches to the decor view of the activity that ActivityStack finds under the name
     * TabActivity. That activity must be on the stack when the download starts.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        Activity activity = ActivityStack.getInstance().findActivityByName("TabActivity");
        progressDialog.setParentView(activity.getWindow().getDecorView());
        progressDialog.show();
    }

    /**
     * Saves into the same cache directory, under the same file name, that onStartCommand checks,
     * so a finished file is reused on the next start.
     */
    public Disposable requestDownload(Context context, String fileName, String baseUrl, DownloadCallback<String> callback) {
        String dirPath = FileCache.getCacheDirPath(context);
        return ApiClient.downloader(fileName)
                .setBaseUrl(baseUrl)
                .setSavePath(dirPath)
                .setFileName(fileName)
                .execute(callback);
    }

    /**
     * Posts the file as a FileHolder event. Installation is left to whichever subscriber handles
     * that event.
     */
    private void installApk(File updateFile) {
        Holders.FileHolder holder = new Holders.FileHolder();
        holder.setFile(updateFile);
        EventBusHelper.getInstance().post(holder);
    }
}
