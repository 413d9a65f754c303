/*
 * Catches uncaught exceptions for the whole process and writes a crash report to a file. init
 * records the previously installed default handler and then installs this object. On a crash,
 * uncaughtException calls handleException. That method starts a helper thread to show a toast,
 * fills the shared deviceInfo map from package data and Build fields, and writes that map plus the
 * stack traces to a timestamped text file. After that the activity stack is finished and the
 * process is killed.
 */
package com.sohu.sohulive.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.live.common.util.ActivityStack;
import com.live.common.widget.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocalCrashCollector implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "LocalCrashCollector";
    /**
     * Created lazily by getInstance without locking, and the private constructor leaves
     * getInstance as the only way to obtain the collector.
     */
    private static LocalCrashCollector instance;
    private Context context;
    /**
     * Holds whatever default handler was installed before init ran. uncaughtException passes the
     * crash on to it only when handleException declines.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Filled by collectDeviceInfo and never cleared, so same-named keys are overwritten. HashMap
     * iteration order makes the order of lines in the log unpredictable.
     */
    private Map<String, String> deviceInfo = new HashMap<>();
    private DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);

    private LocalCrashCollector() {
    }

    public static LocalCrashCollector getInstance() {
        if (instance == null) {
            instance = new LocalCrashCollector();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Reading the previous handler before replacing it is what allows chaining. Reversing
        // these two lines would store this object as its own fallback.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        boolean handled = handleException(ex);
        // handleException returns false only for a null throwable, so delegation happens only in
        // that case. A null throwable with no previous handler still falls into the kill branch.
        if (!handled && defaultHandler != null) {
            defaultHandler.uncaughtException(t, ex);
        } else {
            //清理activity栈
            ActivityStack.getInstance().finishAll();
            // Ends the process right after the log is written, so for a real crash the previous
            // handler is never reached.
            Process.killProcess(Process.myPid());
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // A toast needs a thread with a Looper, and the crashing thread is about to stop. So a new
        // thread prepares a Looper, shows the toast, and blocks in loop() until the process is
        // killed.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                ToastHelper.showToast(context, "程序出错啦，赶快重启一下吧");
                Looper.loop();
            }
        }.start();
        // Collecting the info and writing the file both run synchronously on the crashing thread.
        // This way the file exists before uncaughtException kills the process.
        collectDeviceInfo(context);
        saveCrashLog(ex);
        return true;
    }

    private void saveCrashLog(Throwable ex) {

        StringBuilder crashLog = new StringBuilder();
        // Device entries come first, one "key = value" line each, followed by the stack traces.
        for (Map.Entry<String, String> stringStringEntry : deviceInfo.entrySet()) {
            String key = stringStringEntry.getKey();
            String value = stringStringEntry.getValue();
            crashLog.append(key).append(" = ").append(value).append("\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        crashLog.append(writer.toString());
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date(timestamp));
            // Builds names of the form "crash-", then 14 digits in yyyyMMddHHmmss format, then
            // ".txt". Two crashes within the same second share a name, and the second overwrites
            // the first.
            String fileName = "crash" + "-" + time + ".txt";
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Prefers the app's external cache directory and falls back to the external storage
            // root when that returns null. In both cases the file goes into a "log" subfolder.
            File file = context.getExternalCacheDir();
            if (file != null) {
                path = file.getAbsolutePath();
            }
            String fullPath = path + File.separatorChar + "log";
            File dir = new File(fullPath);
            if (!dir.exists()) {
                // A failed mkdirs is only logged. The FileOutputStream below then throws an
                // IOException, which the catch prints.
                boolean re = dir.mkdirs();//目录不存在创建目录
                if (!re) {
                    Log.println(Log.ERROR, "saveLog", "文件未创建成功，可能是读写权限没给");
                }
            }
            File writeFile = new File(dir + File.separator + fileName);
            FileOutputStream fos = new FileOutputStream(writeFile);
            // getBytes encodes with the platform default charset.
            fos.write(crashLog.toString().getBytes());
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
                deviceInfo.put("手机型号: ", Build.MODEL);
                deviceInfo.put("系统版本: ", Build.VERSION.SDK_INT + "");
                deviceInfo.put("Android版本: ", Build.VERSION.RELEASE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "an error occurred when collect package info", e);
        }

        // Reads every field declared on Build with a null receiver. Any field whose read or
        // toString throws is logged and skipped, so the remaining fields are still collected.
        Field[] fields = android.os.Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e(TAG, "an error occurred when collect crash info", e);
            }
        }
    }
}
