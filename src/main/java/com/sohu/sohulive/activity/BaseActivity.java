/*
 * Base activity for the app's screens, setting up shared services in onCreate and releasing them
 * in onDestroy: network clients, the user store, the immersive status bar, event-bus registration
 * and the push agent. It also gives subclasses helpers that look up fixed view ids (header, root,
 * hint and empty views), so the subclass layout must already be set and contain those ids. One
 * loading dialog, one skeleton screen and an isSharing flag are shared among
 * showLoading/hideLoading, the placeholder helpers, the share flow and onPause. Sharing goes from
 * a click through ShareClickListener.share to either the social SDK or a server call that copies a
 * link.
 */
package com.sohu.sohulive.activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.gyf.barlibrary.ImmersionBar;
import com.live.common.basemodule.activity.CommonActivity;
import com.live.common.core.EventBusHelper;
import com.live.common.core.ImageLoader;
import com.live.common.core.UserDataStore;
import com.live.common.event.Holders;
import com.live.common.widget.ToastHelper;
import com.live.common.widget.dialog.LoadingDialog;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.account.view.LoginBySmsActivity;
import com.sohu.sohulive.api.UserApi;
import com.sohu.sohulive.api2.LiveApiImpl;
import com.sohu.sohulive.navigation.AppNavigator;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.ShareInfoResponse;
import com.sohu.sohulive.util2.BitmapUtils2;
import com.sohu.sohulive.util2.share.ShareHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses get each helper below by extending this class; the lifecycle overrides call super
 * first, so behaviour from CommonActivity runs before the setup and teardown here.
 */
public class BaseActivity extends CommonActivity {

    /**
     * Created in onCreate with this activity as context, so it is null until super.onCreate has
     * run in a subclass.
     */
    protected LiveApiImpl networkProxyRepository;

    /**
     * RUN is set in onResume and STOP in onStop, so between onPause and onStop the state still
     * reads RUN, and before the first onResume it is null.
     */
    public enum ActivityState {
        RUN, STOP
    }

    ObjectAnimator animator;

    protected UserApi networkManager;

    protected UserDataStore userManager;

    protected ImmersionBar immersionBar;

    Timer smsTimer;
    TimerTask smsTimerTask;
    /**
     * Length of the SMS resend countdown in seconds; the label counts down from this value.
     */
    long totalTimeSeconds = 60;
    /**
     * -1 means no countdown is running; the first timer tick replaces it with the current time,
     * and the countdown measures elapsed time against it.
     */
    long beginTime = -1;
    private AppNavigator startActivityServer;
    /**
     * Each BaseActivity instance has its own loading dialog. hideLoading nulls it, so the next
     * showLoading builds a fresh dialog bound to this activity.
     */
    private LoadingDialog loadingDialog;
    /**
     * Holds RUN or STOP for subclasses to check whether the activity is currently visible.
     */
    protected ActivityState activityState;
    // 弹框
    private AlertDialog shareDialog;
    private View loadingView;
    private SkeletonScreen skeletonScreen;
    /**
     * True from the share SDK's onStart until a result, error or cancel callback, or until onPause
     * clears it.
     */
    private boolean isSharing;
    /**
     * Created while the activity is constructed, so it posts onto that thread's looper, which for
     * an activity is the main thread; the share flow uses it to put dialog and toast work on the
     * UI thread.
     */
    private Handler shareHandler = new Handler();

    /**
     * Receives every String event posted on the shared bus while this activity is registered, and
     * only logs it.
     */
    @Subscribe
    public void onEvent(String event) {
        Log.d("Event", "default handler");
    }

    /**
     * {@inheritDoc}
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only assigned when still null, so a subclass that set it before calling super.onCreate
        // keeps its own navigator.
        if (startActivityServer == null) {
            startActivityServer = AppNavigator.getInstance();
        }
        networkManager = new UserApi(this);
        networkProxyRepository = new LiveApiImpl(this);
        userManager = UserDataStore.getInstance(this);
        // Status bar setup must come after super.onCreate because ImmersionBar binds to this
        // activity's window.
        initImmersionBar();
        ImageLoader.getInstance(this);
        // Registration here is balanced by the unregister in onDestroy; every live BaseActivity
        // receives the @Subscribe events declared below.
        EventBusHelper.getInstance().getEventBus().register(this);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onForeground is called on every resume, after the state is set to RUN.
        activityState = ActivityState.RUN;
        onForeground();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The share target app usually takes the foreground while sharing, so leaving the screen
        // ends the loading dialog rather than waiting for a callback that may arrive late or not
        // at all.
        if (isSharing) {
            hideLoading();
            isSharing = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks the activity as no longer visible; subclasses can compare against STOP to skip UI
        // work.
        activityState = ActivityState.STOP;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismiss this activity's loading dialog before the activity's window is gone, so it is not
        // left attached to a dead window.
        hideLoading();
        stopSmsTimeTask();
        // Releases the network client created in onCreate; after this, requests through
        // networkManager are not expected from this activity.
        networkManager.release();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        // Unregistering last keeps the activity from receiving bus events after its views are torn
        // down.
        EventBusHelper.getInstance().getEventBus().unregister(this);
    }

    @Subscribe
    public void TokenChange(Holders.ContextHolder contextHolder) {
        // Runs in each registered BaseActivity when a ContextHolder is posted, and each one with a
        // non-null context starts the SMS login screen.
        if (contextHolder.getContext() != null) {
            Intent intent = new Intent(this, LoginBySmsActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The social share SDK delivers the result of a share that went through another app via
        // this callback, so the call is forwarded to UMShareAPI after super.
        super.onActivityResult(requestCode, resultCode, data);

        // 分享回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Calls onReceiveExitMsg when it gets the "EXIT_APP" action; this class only declares the
     * receiver and does not register it anywhere.
     */
    public class ExitBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any other action is ignored.
            if (action.equals("EXIT_APP")) {
                onReceiveExitMsg();
            }
        }
    }

    /**
     * initStatusBar runs between with() and init() so that a subclass override can change the
     * ImmersionBar settings before they are applied.
     */
    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        initStatusBar();
        immersionBar.init();
    }

    protected void initStatusBar() {
        // Default: dark status bar icons, with a 0.2 alpha value passed to ImmersionBar.
        immersionBar.statusBarDarkFont(true, 0.2f);
    }

    /**
     * 设置状态栏字体图标颜色
     *
     * @param isDarkFont
     */
    protected void setStatusDarkFont(boolean isDarkFont) {
        // Changes the setting and calls init() again at once, so it can be used after onCreate to
        // switch the icon colour.
        immersionBar.statusBarDarkFont(isDarkFont).init();
    }

    /**
     * Drives a resend-code label: once per second it shows the seconds left and disables the view,
     * and after totalTimeSeconds it re-enables the view and restores the prompt text.
     */
    protected void startSmsTimerTask(final TextView textView) {
        // Cancels any earlier timer first so that two tasks never update the same label; beginTime
        // is not reset here, so restarting before the countdown ends keeps counting from the
        // earlier start time.
        stopSmsTimeTask();
        smsTimer = new Timer();
        // The task runs on the Timer's background thread, so all view changes are posted to the
        // view's UI thread.
        smsTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Set on the first tick only; later ticks reuse it, so the countdown follows
                // wall-clock time instead of counting ticks.
                if (beginTime == -1) {
                    beginTime = System.currentTimeMillis();
                }
                // Example: 13.4 s after beginTime, seconds is 13 and the label shows 47; at 60 s
                // or later the countdown ends.
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Integer division truncates toward zero, so the label shows 60 during the
                        // first second.
                        long seconds = (System.currentTimeMillis() - beginTime) / 1000;
                        if (seconds < totalTimeSeconds) {
                            textView.setTextColor(getResources().getColor(R.color.G2));
                            textView.setText("再次发送（" + (totalTimeSeconds - seconds) + "）");
                            textView.setEnabled(false);
                        }
                        // Reached on the tick when 60 or more seconds have passed; stopping the
                        // timer here means no further ticks are posted.
                        if (seconds >= totalTimeSeconds) {
                            stopSmsTimeTask();
                            // Resetting the start time lets the next startSmsTimerTask begin a
                            // full 60-second countdown.
                            beginTime = -1;
                            textView.setEnabled(true);
                            textView.setTextColor(getResources().getColor(R.color.R1));
                            textView.setText("获取验证码");
                        }
                    }
                });
            }
        };
        // Delay 0 gives an immediate first tick, then one tick every 1000 ms.
        smsTimer.schedule(smsTimerTask, 0, 1000);
    }

    /**
     * Cancels both the Timer and its task and nulls them so that repeated calls do nothing; it is
     * also called from onDestroy.
     */
    protected void stopSmsTimeTask() {
        if (smsTimer != null) {
            smsTimer.cancel();
            smsTimer = null;
        }
        if (smsTimerTask != null) {
            smsTimerTask.cancel();
            smsTimerTask = null;
        }
    }

    /**
     * Public so that subclasses can replace what the exit broadcast does.
     */
    public void onReceiveExitMsg() {
        BitmapUtils2.exitApp(this);
    }

    public UserApi getNetworkManager() {
        return networkManager;
    }

    /**
     * Needs a view with id header_divider in the current layout; findViewById returns null without
     * one.
     */
    public void setHeaderDividerVisibility(boolean visible) {
        if (visible) {
            findViewById(R.id.header_divider).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.header_divider).setVisibility(View.GONE);
        }
    }

    /**
     * 设置标题栏背景色
     *
     * @param color
     */
    public void setHeaderBg(int color) {
        findViewById(R.id.header).setBackgroundColor(color);
    }

    /**
     * Shows the header's left button and makes it finish the activity; it replaces any click
     * listener set earlier on that view.
     */
    public View addBackBtn() {
        View btn = findViewById(R.id.header_left_btn);

        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn.setVisibility(View.VISIBLE);
        return btn;
    }

    /**
     * Same as addBackBtn but also sets the icon, and the header_left_btn view must be an
     * ImageButton for the cast to succeed.
     */
    public ImageButton setBackBtn(int icon) {
        ImageButton backBtn = (ImageButton) findViewById(R.id.header_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backBtn.setImageResource(icon);
        return backBtn;
    }

    /**
     * A null title clears the text, and the title view is made visible in both cases.
     */
    public void setTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.header_title);
        titleView.setVisibility(View.VISIBLE);
        if (title != null) {
            titleView.setText(title);
        } else {
            titleView.setText("");
        }
    }

    /**
     * The colour is only applied when the title is non-null; a null title clears the text and
     * keeps the current colour.
     */
    public void setTitleWithColor(String title, int color) {
        TextView titleView = (TextView) findViewById(R.id.header_title);
        titleView.setVisibility(View.VISIBLE);
        if (title != null) {
            titleView.setTextColor(color);
            titleView.setText(title);
        } else {
            titleView.setText("");
        }
    }

    public TextView getTitleTextView() {
        return (TextView) findViewById(R.id.header_title);
    }

    /**
     * Sets the icon and the listener together and makes the button visible.
     */
    public void setHeaderLeftButton(int res, OnClickListener listener) {
        ImageButton btn = (ImageButton) findViewById(R.id.header_left_btn);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(listener);
        btn.setImageDrawable(getResources().getDrawable(res));
    }

    public void hideHeaderLeftButton() {
        ImageButton btn = (ImageButton) findViewById(R.id.header_left_btn);
        btn.setVisibility(View.GONE);
    }

    public void showHeaderLeftButton() {
        ImageButton btn = (ImageButton) findViewById(R.id.header_left_btn);
        btn.setVisibility(View.VISIBLE);
    }

    public void setHeaderRightButton(int res, OnClickListener listener) {
        ImageView btn = (ImageView) findViewById(R.id.header_right_btn);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(listener);
        btn.setImageDrawable(getResources().getDrawable(res));
    }

    public void hideHeaderRightButton() {
        ImageView btn = (ImageView) findViewById(R.id.header_right_btn);
        btn.setVisibility(View.GONE);
    }

    /**
     * Returns the right-hand text button after making it visible, so the caller only needs to set
     * its text and listener.
     */
    public TextView getRightTextView() {
        TextView btn = (TextView) findViewById(R.id.header_right_text_btn);
        btn.setVisibility(View.VISIBLE);
        return btn;
    }

    public ImageView getRightImage() {
        ImageView btn = (ImageView) findViewById(R.id.header_right_btn);
        btn.setVisibility(View.VISIBLE);
        return btn;
    }

    /**
     * Uses the window token of the view with id root; if the layout has no such view, or the
     * service is missing, nothing happens.
     */
    public void hideSoftKeyboard() {
        View v = findViewById(R.id.root);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (v != null && imm != null) {
            imm.hideSoftInputFromWindow(((ViewGroup) v).getWindowToken(), 0);
        }
    }

    /**
     * Reuses the current dialog if it is still held; after hideLoading has nulled it, a new one is
     * built for this activity.
     */
    public void showLoading() {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * 已废弃,请使用无参的showLoading()代替
     */
    @Deprecated
    public void showLoading(String message) {
        // The message is not passed on; the call shows the same dialog as showLoading().
        showLoading();
    }

    /**
     * Only one skeleton screen is held, so any earlier one is hidden before it is replaced;
     * otherwise it could no longer be hidden through hidePlaceholder.
     */
    public void showPlaceholder(int layoutId, int resId) {
        // Example: showing a placeholder on a header and then on a list hides the header skeleton
        // before the list skeleton appears.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
        skeletonScreen = Skeleton.bind((View) findViewById(layoutId))
                .load(resId)
                .duration(1000)
                .color(R.color.shimmer_color_for_image)//设置闪光颜色
                .angle(20)
                .show();
    }

    /**
     * Binds a skeleton to a RecyclerView, passing the real adapter to the skeleton builder with 10
     * placeholder rows of resId and an animated shimmer; hidePlaceholder hides it again.
     */
    public void showRvPlaceholder(RecyclerView rv, RecyclerView.Adapter adapter, int resId) {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
        skeletonScreen = Skeleton.bind(rv)
                .adapter(adapter) //设置骨架屏的适配器
                .shimmer(true)
                .frozen(false)
                .duration(1200)
                .color(R.color.shimmer_color_for_image) //设置闪光颜色
                .count(10)
                .load(resId) //设置骨架屏的布局文件
                .show();
    }

    public void hidePlaceholder() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    /**
     * Dismisses only a dialog that is showing, and always drops the reference so the next
     * showLoading builds a new one.
     */
    public void hideLoading() {
        if ((loadingDialog != null) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public void showCustomLoadingView() {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        loadingView.setLayoutParams(lp);
        loadingView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        ViewGroup rootView = (ViewGroup) findViewById(R.id.root);
        rootView.addView(loadingView);
        rootView.bringChildToFront(loadingView);
        rootView.updateViewLayout(loadingView, loadingView.getLayoutParams());
    }

    /**
     * Shows the shared hint layout in front of other views with the given image, and the listener
     * handles taps anywhere on it, for example to retry.
     */
    public void showHintView(int imgid, OnClickListener listener) {
        View hintLayout = findViewById(R.id.hintview);
        hintLayout.setVisibility(View.VISIBLE);
        hintLayout.setOnClickListener(listener);
        hintLayout.bringToFront();
        ImageView view = (ImageView) hintLayout.findViewById(R.id.error_view_iv);
        view.setImageResource(imgid);
    }

    public void hideHintView() {
        View hintLayout = findViewById(R.id.hintview);
        hintLayout.setVisibility(View.GONE);
    }

    /**
     * A null listener keeps any click listener set earlier, and a null desc keeps the current
     * text.
     */
    public void showEmptyView(View view, int imgid, String desc, OnClickListener listener) {
        if (listener != null) view.setOnClickListener(listener);
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
        ImageView imageView = (ImageView) view.findViewById(R.id.empty_image_view);
        imageView.setImageResource(imgid);
        if (desc != null) {
            TextView textView = (TextView) view.findViewById(R.id.empty_text_view);
            textView.setText(desc);
        }
    }

    /**
     * Like showEmptyView, but an imgId of 0 keeps the current image instead of setting resource 0.
     */
    public void showEmptyLayout(View view, int imgId, String text, OnClickListener listener) {
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
        if (listener != null) {
            view.setOnClickListener(listener);
        }

        if (imgId != 0) {
            ImageView imageView = (ImageView) view
                    .findViewById(R.id.empty_image_view);
            imageView.setImageResource(imgId);
        }

        if (text != null) {
            TextView textView = (TextView) view
                    .findViewById(R.id.empty_text_view);
            textView.setText(text);
        }

    }

    /**
     * Accepts null so that callers can hide a view they may not have inflated.
     */
    public void hideEmptyLayout(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void hideEmptyView() {
        View view = findViewById(R.id.empty_view);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a toast through ToastHelper with this activity as context.
     */
    public void showText(String desc) {
        ToastHelper.showToast(BaseActivity.this, desc);
    }

    /**
     * 仿IOS底部弹窗
     *
     * @param list     列表项
     * @param listener 与列表项一一对应
     */
    public void showBottomDialog(final List<String> list, final List<OnClickListener> listener) {
        // The two lists are paired by index, so any null, empty or size-mismatched input returns
        // without showing anything.
        if (list == null || list.size() == 0 || listener == null || listener.size() == 0 || listener.size() != list.size())
            return;
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams containerLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(containerLp);
        container.setBackgroundColor(getResources().getColor(R.color.W1));
        // Example with three items: row, divider, row, divider, row, then the cancel row added
        // after the loop.
        for (int i = 0; i < list.size(); i++) {
            View view1 = getLayoutInflater().inflate(R.layout.dialog_bottom_item1, null);
            View divide = null;
            // Dividers go before every row but the first, so n rows get n-1 one-pixel dividers.
            if (i != 0) {//隔断线
                divide = new View(this);
                ViewGroup.LayoutParams divideLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                divide.setLayoutParams(divideLp);
                divide.setBackgroundColor(getResources().getColor(R.color.G4));
            }
            TextView textView1 = (TextView) view1.findViewById(R.id.dialog_bottom_text);
            textView1.setText(list.get(i));
            // The listener for this row is read into a local before the click handler is built, so
            // each row runs its own listener and then closes the dialog.
            OnClickListener clickListener = listener.get(i);
            textView1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(v);
                    dialog.dismiss();
                }
            });
            if (divide != null) container.addView(divide);
            container.addView(view1);
        }
        // The cancel row only closes the dialog; touching outside it or pressing back also closes
        // it through the cancelable settings.
        View view2 = getLayoutInflater().inflate(R.layout.dialog_bottom_item2, null);
        view2.findViewById(R.id.dialog_bottom_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        container.addView(view2);
        dialog.setCancelable(true);
        dialog.setContentView(container);
        Window window = dialog.getWindow();
        // Docking at the bottom with MATCH_PARENT width makes the sheet span the screen width.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Each option calls its listener if one is given and then closes the dialog, so a null
     * listener just closes it.
     */
    public void showLiveModeDialog(OnClickListener landscapeListener, OnClickListener portraitListener) {
        Dialog dialog = new Dialog(this, R.style.float_dialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_live_mode, null);
        view.findViewById(R.id.cl_landscape_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (landscapeListener != null) {
                    landscapeListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.cl_portrait_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (portraitListener != null) {
                    portraitListener.onClick(v);
                }
                // cancel() also notifies a cancel listener, but none is set on this dialog, so
                // both options end the dialog in the same way.
                dialog.cancel();
            }
        });
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Wires the share buttons in container with no extra SDK listener.
     */
    public void enableContainerShare(View container, long contentId, byte shareType) {
        enableContainerShare(container, contentId, shareType, null);
    }

    /**
     * Keeps the dialog so that share() dismisses it when any button is tapped; the reference is
     * kept after that and is dismissed again on later shares from this activity.
     */
    public void enableDialogShare(View container, long contentId, byte shareType, AlertDialog dialog) {
        shareDialog = dialog;
        enableContainerShare(container, contentId, shareType, null);
    }

    /**
     * Wires the six share buttons in container to one listener that knows the content id and type;
     * if any of the six ids is missing in container, no button is wired.
     */
    public void enableContainerShare(View container, long contentId, byte shareType, UMShareListener listener) {
        ImageView weixin = (ImageView) container.findViewById(R.id.share_weixin);
        ImageView weixinCircle = (ImageView) container.findViewById(R.id.share_weixin_circle);
        ImageView qq = (ImageView) container.findViewById(R.id.share_qq);
        ImageView qqZone = (ImageView) container.findViewById(R.id.share_qq_zone);
        ImageView weibo = (ImageView) container.findViewById(R.id.share_weibo);
        ImageView urlCopy = (ImageView) container.findViewById(R.id.url_copy);
        // The check covers all six buttons, so a layout with only some of them gets no share
        // handling here.
        if (weixin == null || weixinCircle == null || qq == null || qqZone == null || weibo == null || urlCopy == null)
            return;

        // One listener serves all six buttons and chooses the platform from the id of the clicked
        // view.
        ShareClickListener shareClickListener = new ShareClickListener();
        shareClickListener.setContentId(contentId);
        shareClickListener.setShareType(shareType);
        if (listener != null) {
            shareClickListener.setListener(listener);
        }

        weixin.setOnClickListener(shareClickListener);
        weixinCircle.setOnClickListener(shareClickListener);
        qq.setOnClickListener(shareClickListener);
        qqZone.setOnClickListener(shareClickListener);
        weibo.setOnClickListener(shareClickListener);
        urlCopy.setOnClickListener(shareClickListener);
    }

    /**
     * Without a media value, a tap on view reaches the default branch with null media and so
     * copies the share link.
     */
    protected void enableViewShare(View view, long contentId, byte shareType) {
        enableViewShare(view, contentId, shareType, null);
    }

    /**
     * For views whose id is not one of the six share buttons, the stored media chooses the
     * platform in onClick's default branch.
     */
    protected void enableViewShare(View view, long contentId, byte shareType, SHARE_MEDIA media) {
        ShareClickListener shareClickListener = new ShareClickListener();
        shareClickListener.setContentId(contentId);
        shareClickListener.setShareType(shareType);
        shareClickListener.setMedia(media);
        view.setOnClickListener(shareClickListener);
    }

    /**
     * Starts a share at once without a click; passing null media copies the link instead.
     */
    protected void enableShare(long contentId, byte shareType, SHARE_MEDIA media) {
        new ShareClickListener().share(contentId, shareType, media);
    }

    /**
     * Inner class, so it uses the activity's shareDialog, loading dialog, isSharing flag and
     * network client directly.
     */
    class ShareClickListener implements OnClickListener {

        long contentId;
        byte shareType;
        /**
         * Only used in onClick's default branch, for views wired through enableViewShare.
         */
        SHARE_MEDIA media = null;
        UMShareListener listener;

        public void setContentId(long contentId) {
            this.contentId = contentId;
        }

        public void setShareType(byte shareType) {
            this.shareType = shareType;
        }

        public void setMedia(SHARE_MEDIA media) {
            this.media = media;
        }

        public void setListener(UMShareListener listener) {
            this.listener = listener;
        }

        /**
         * Maps the clicked view's id to a platform and logs an analytics event for it; url_copy
         * leaves media null, which share() treats as copy-link.
         */
        @Override
        public void onClick(View view) {
            // This local shadows the field of the same name; the field is only read as this.media
            // in the default branch.
            SHARE_MEDIA media = null;
            switch (view.getId()) {
                case R.id.share_weixin:
                    MobclickAgent.onEvent(getBaseContext(), "share_wechat");
                    media = SHARE_MEDIA.WEIXIN;
                    break;
                case R.id.share_weixin_circle:
                    MobclickAgent.onEvent(getBaseContext(), "share_friends");
                    media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
                case R.id.share_qq:
                    MobclickAgent.onEvent(getBaseContext(), "share_qq");
                    media = SHARE_MEDIA.QQ;
                    break;
                case R.id.share_qq_zone:
                    MobclickAgent.onEvent(getBaseContext(), "share_qzone");
                    media = SHARE_MEDIA.QZONE;
                    break;
                case R.id.share_weibo:
                    MobclickAgent.onEvent(getBaseContext(), "share_weibo");
                    media = SHARE_MEDIA.SINA;
                    break;
                // No media is set, so share() takes the link-copy branch.
                case R.id.url_copy:
                    MobclickAgent.onEvent(getBaseContext(), "share_link");
                    break;
                // Any other id uses the media given through setMedia, and null there also leads to
                // link copying.
                default:
                    if (this.media != null) {
                        media = this.media;
                    }
                    break;
            }
            share(contentId, shareType, media);
        }

        /**
         * With a media value, it shows the loading dialog and hands off to ShareHelper with a
         * listener that clears loading and isSharing on every outcome; with null media, it asks
         * the server for share info and copies its url to the clipboard.
         */
        public void share(final long contentId, final byte shareType, SHARE_MEDIA media) {
            // Closes the dialog kept by enableDialogShare before the share app or the loading
            // dialog appears.
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
            // Null media is the copy-link case, handled in the else branch below.
            if (media != null) {
                // Posted rather than called directly so that the dialog is shown on the handler's
                // UI thread after the current click handling returns.
                shareHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showLoading("正在分享");
                    }
                });
                // The SDK callbacks below keep the same order in every outcome: clear loading,
                // clear the flag, post a toast, then forward to the caller's listener if there is
                // one.
                ShareHelper.share(BaseActivity.this, contentId, shareType, media, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // Set here and cleared by onPause or by any of the three outcome
                        // callbacks.
                        isSharing = true;
                        if (listener != null) {
                            listener.onStart(share_media);
                        }
                    }

                    @Override
                    public void onResult(final SHARE_MEDIA share_media) {
                        // hideLoading nulls the dialog, so a later share builds a new one.
                        hideLoading();
                        isSharing = false;
                        shareHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showText("分享成功");
                            }
                        });
                        if (listener != null) {
                            listener.onResult(share_media);
                        }
                    }

                    @Override
                    public void onError(final SHARE_MEDIA share_media, Throwable throwable) {
                        hideLoading();
                        isSharing = false;
                        shareHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showText("分享失败");
                            }
                        });
                        if (listener != null) {
                            listener.onError(share_media, throwable);
                        }
                    }

                    @Override
                    public void onCancel(final SHARE_MEDIA share_media) {
                        hideLoading();
                        isSharing = false;
                        shareHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showText("分享取消");
                            }
                        });
                        if (listener != null) {
                            listener.onCancel(share_media);
                        }
                    }
                });
            } else {
                // The byte 1 argument is passed to getShareInfo as is; on success the returned url
                // is put on the clipboard as plain text labelled "url".
                networkManager.getShareInfo(contentId, shareType, (byte) 1, new ResponseCallback<ShareInfoResponse>() {
                    @Override
                    public void onSuccess(ShareInfoResponse data) {
                        // The toast is shown even when the clipboard service is null and nothing
                        // was copied.
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("url", data.url);
                        if (clipboardManager != null) {
                            clipboardManager.setPrimaryClip(clipData);
                        }

                        showText("链接已复制");
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        networkManager.showApiError(e);
                    }
                });
            }
        }
    }

    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder31 empty) {
        if (!isLoginActivity()) {
            finish();
        }
    }

    /**
     * Login screens override this to return true so that they stay open when onEventMainThread
     * closes the others.
     */
    public boolean isLoginActivity() {
        return false;
    }

    @Override
    public void finish() {
        // Hiding the keyboard after super.finish still works because the window token stays valid
        // until the activity is destroyed.
        super.finish();
        // 关闭activity时隐藏软键盘
        hideSoftKeyboard();
    }

    private void onForeground() {

    }

}
