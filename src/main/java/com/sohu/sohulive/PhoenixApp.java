/*
 * Application class that sets up the app's services when the process starts. attachBaseContext
 * installs the hotfix runtime first, and onCreate then stores the singleton and runs each setup
 * step in a fixed order: component creation, activity tracking, crash log collection, share
 * platforms, the event bus, upgrade and hotfix flags, crash reporting, analytics and push, the
 * HTTP client, and chat. The inner activity tracker keeps the shared ActivityStack current and
 * reports page views for CommonActivity screens.
 */
package com.sohu.sohulive;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.channel.reader.helper.ChannelReader;
import com.live.common.AppLifecycle;
import com.live.common.CommonApplication;
import com.live.common.basemodule.activity.CommonActivity;
import com.live.common.core.AppUtils;
import com.live.common.core.UserDataStore;
import com.live.common.util.ActivityStack;
import com.live.common.util.SystemUtils;
import com.sohu.que_ans.QaApplication;
import com.sohu.sohulive.activity.TabActivity;
import com.sohu.sohulive.api.ImSdkInitializer;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.config.HttpConfig;
import com.sohu.sohulive.push.manager.PushServiceStarter;
import com.sohu.sohulive.util2.LocalCrashCollector;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jalvotec.index.EventBusIndex;

/**
 * 移动直播应用
 */

public class PhoenixApp extends CommonApplication {

    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the framework has
     * run onCreate.
     */
    private static PhoenixApp instance;

    public static PhoenixApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned right after the parent setup, so the setup steps that follow can already reach
        // this object through getInstance.
        instance = this;

        // 创建 ApplicationComponent
        createApplication();

        // 注册生命周期回调函数
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        // 本地日志记录
        LocalCrashCollector.getInstance().init(getApplicationContext());


        // 分享应用
        configShareSdk();

        // 初始化事件总线
        initEventBus();

        // 初始化热修复工程
        initTinker();

        // 初始化Bugly
        initBugly();

        // 初始化友盟
        initUmeng();

        // 初始化网络请求组件
        initNetwork(this);

        // 聊天室初始化
        initChatRoom();
    }

    /**
     * 初始化事件总线
     */
    private void initEventBus() {
        // installDefaultEventBus makes this indexed bus the one that EventBus.getDefault returns.
        // EventBus throws if a default instance already exists, so no earlier step in onCreate may
        // touch the default bus.
        EventBus.builder()
                .addIndex(new EventBusIndex())
                .installDefaultEventBus();
    }

    /**
     * 配置网络请求参数
     *
     * @param application 应用
     */
    private void initNetwork(Application application) {
        // 初始化配置
        ApiClient.init(application);

        // 获取服务端域名
        String baseUrl = AppUtils.getBaseUrl(application);

        // 配置HTTP协议头部
        HttpConfig httpConfig = new HttpConfig();
        // Three headers go into the config that is handed to ApiClient below: the app's version
        // name read through SystemUtils, the platform tag and the client label.
        httpConfig.addHeader("mp-version", SystemUtils.getVersionName(application));
        httpConfig.addHeader("mp-device", "ANDROID");
        httpConfig.addHeader("requestMethod", "Retrofit2.0");

        // 配置ApiClient
        ApiClient.getInstance()
                .setTimeout(30000L)
                .setRetryCount(3)
                .setRetryDelay(500)
                .setRetryIncreaseDelay(500)
                .setBaseUrl(baseUrl)
                .setHttpConfig(httpConfig);
    }

    /**
     * 初始化热修复工程
     */
    private void initTinker() {
        // 设置是否开启热更新能力
        Beta.enableHotfix = true;

        // 设置是否自动下载补丁
        Beta.canAutoDownloadPatch = true;

        // 设置是否提示用户重启
        Beta.canNotifyUserRestart = true;

        // 设置是否自动合成补丁
        Beta.canAutoPatch = true;

        // 设置是否自动初始化
        Beta.autoInit = true;

        // 设置是否自动检查更新
        Beta.autoCheckUpgrade = true;

        // 设置SD卡存储路径
        Beta.storageDir = getExternalCacheDir();

        // 设置更新弹窗默认图片
        Beta.largeIconId = R.mipmap.logo;
        Beta.smallIconId = R.mipmap.logo;

        Beta.showInterruptedStrategy = true;

        // 允许显示升级弹窗的Activity
        Beta.canShowUpgradeActs.add(TabActivity.class);

        // 设置在wifi情况下是否自动下载
        Beta.autoDownloadOnWifi = false;

        // 设置更新弹窗的样式
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
    }

    /**
     * 初始化Bugly
     */
    private void initBugly() {
        // 配置
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // This method reads the channel from ChannelReader four times, and each result feeds a
        // different Bugly setting: the strategy, the app channel and the environment string.
        strategy.setAppChannel(ChannelReader.getChannel(this));
        strategy.setAppVersion(BuildInfo.VERSION_NAME);
        strategy.setAppPackageName(BuildInfo.APPLICATION_ID);

        // BuildInfo.DEBUG is false, so this device is reported as a non-development device.
        Bugly.setIsDevelopmentDevice(getApplicationContext(), BuildInfo.DEBUG);

        // 设置手机号
        if (UserDataStore.getInstance(getApplicationContext()).getUser() != null) {
            // When a user is stored, the crash user id is that user's mobile number; otherwise the
            // fixed number in the else branch is used, so an id is set either way.
            Bugly.setUserId(getApplicationContext(), UserDataStore.getInstance(getApplicationContext()).getUser().getMobile());
        } else {
            String MOCK_PHONE_NUM = "13800000000";
            Bugly.setUserId(getApplicationContext(), MOCK_PHONE_NUM);
        }

        String APP_DEBUG_ENV = ChannelReader.getChannel(this);
        Bugly.setAppChannel(this, APP_DEBUG_ENV);

        // Both halves use the same channel, so a channel X gives the stored value "host:X
        // h5_host:X".
        Bugly.putUserData(this, "environment", "host:" + ChannelReader.getChannel(this) + " h5_host:" + ChannelReader.getChannel(this));
        // 初始化
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * 结束进程时移除统计记录
     */
    @Override
    public void onTerminate() {
        // Called ahead of super.onTerminate, so the analytics shutdown runs before the parent
        // class tears down its own state.
        MobclickAgent.onKillProcess(this);
        super.onTerminate();
    }


    private void initChatRoom() {
        // Chat setup is the last step in onCreate and runs after the HTTP client is configured.
        ImSdkInitializer.init(getApplicationContext());
    }


    /**
     * 配置多媒体分享参数
     */
    private void configShareSdk() {
        // Share SDK logging follows the build flag, which is false in this build.
        Config.DEBUG = BuildInfo.DEBUG;
        Context context = getApplicationContext();

        //微信 appid appsecret
        PlatformConfig.setWeixin(
                AppUtils.getWxAppId(context),
                AppUtils.getWxAppSecret(context));

        //QQ 设置QQ 的两个参数 appId 和 appkey
        PlatformConfig.setQQZone(
                AppUtils.getQqAppId(context),
                AppUtils.getQqAppKey(context));

        //新浪微博 appkey appsecret回调地址
        PlatformConfig.setSinaWeibo(
                AppUtils.getSinaAppKey(context),
                AppUtils.getSinaAppSecret(context),
                AppUtils.getSinaRedirectUrl(context));

        // Runs after the three PlatformConfig calls, so all platform keys are registered before
        // the share API is first obtained.
        UMShareAPI.get(this);
    }

    /**
     * 注册监听应用状态回调
     */
    class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

        /**
         * Each created activity is pushed onto the shared ActivityStack and removed again in
         * onActivityDestroyed, so the stack holds the activities that lie between those two
         * callbacks.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            ActivityStack.getInstance().addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Only CommonActivity subclasses report analytics, and each uses its own page name.
            // Other activities are still tracked in ActivityStack but send no page events.
            if (activity instanceof CommonActivity) {
                MobclickAgent.onPageStart(((CommonActivity) activity).getPageName());
                MobclickAgent.onResume(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Mirrors onActivityResumed: the same page name closes the view that resume opened, so
            // start and end calls stay paired for each screen.
            if (activity instanceof CommonActivity) {
                MobclickAgent.onPageEnd(((CommonActivity) activity).getPageName());
                MobclickAgent.onPause(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityStack.getInstance().removeActivity(activity);
        }
    }

    // 初始化友盟
    private void initUmeng() {
        // 场景类型设置
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // 日志调试模式设置
        MobclickAgent.setDebugMode(true);

        // 初始化基础库
        UMConfigure.init(this, null, ChannelReader.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, null);

        // 获取消息推送代理实例
        pushManager = new PushServiceStarter();

        // 初始化Push推送服务
        pushManager.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, which the framework calls before onCreate, so the hotfix
        // runtime is installed before any of the setup steps.
        Beta.installTinker();
    }

    @Override
    public void releaseApplicationComponent() {
        super.releaseApplicationComponent();
    }

    // 消息推送管理
    private PushServiceStarter pushManager;

    /**
     * Returns null until initUmeng has created the starter during onCreate.
     */
    public PushServiceStarter getPushManager() {
        return pushManager;
    }

    @Override
    public List<AppLifecycle> initApplicationLifeCycle() {
        // Builds a new list on every call, holding one QaApplication entry.
        List<AppLifecycle> lives = new ArrayList<>();
        lives.add(new QaApplication());
        return lives;
    }
}
