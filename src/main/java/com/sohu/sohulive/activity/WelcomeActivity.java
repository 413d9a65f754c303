/*
 * Splash screen that waits 1.5 seconds and then routes the user: logged-in users go to the tab
 * screen, first-time users to the guide pages, and everyone else to SMS login. The wait is a
 * delayed message on a static Handler subclass that holds only a weak reference to the activity,
 * and onDestroy removes any message still pending. A launcher start on top of an existing task
 * just finishes, leaving that task in front.
 */
package com.sohu.sohulive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.account.view.LoginBySmsActivity;
import com.sohu.sohulive.util2.PreferenceHelper;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class WelcomeActivity extends BasePermissionActivity {

    private static final int SPLASH_DELAY_MS = 1500;
    private static final int JUMP_ARG = 9527;
    @BindView(R.id.welcome_imageview)
    ImageView adImageView;
    private DelayedJumpHandler delayedJumpHandler;

    public static void start(Context context) {
        // 启动app
        Intent intent = new Intent(context, WelcomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the analytics agent's automatic activity duration tracking.
        MobclickAgent.openActivityDurationTrack(false);

        setContentView(R.layout.activity_welcome);
        setFullscreenFlags();
        // When the launcher starts this activity inside a task that already has other activities,
        // finishing returns the user to where they were instead of restarting the app.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        scheduleJump();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending message keeps a jump from firing after the screen is gone.
        if (delayedJumpHandler != null) {
            delayedJumpHandler.cancelPendingJump();
        }
        super.onDestroy();
    }


    private void scheduleJump() {
        delayedJumpHandler = new DelayedJumpHandler(this);
        delayedJumpHandler.postJump();
    }


    /**
     * Static, so it holds no implicit reference to the activity; the weak reference lets a
     * destroyed activity be collected while a message is still queued.
     */
    static class DelayedJumpHandler extends Handler {

        static final int MSG_JUMP = 50000 + 2;

        WeakReference<WelcomeActivity> activityRef;


        DelayedJumpHandler(WelcomeActivity activity) {
            activityRef = new WeakReference<WelcomeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Both what and arg1 must match, so any other message on this handler is ignored.
            if (msg.what == MSG_JUMP && msg.arg1 == JUMP_ARG) {
                final WelcomeActivity activity = activityRef.get();
                // Skips the jump if the activity has been collected or is already finishing, for
                // example after Back during the splash.
                if (activity != null && !activity.isFinishing()) {
                    activity.jumpToNextPage();
                }
            }
        }

        void postJump() {
            // Removing first keeps at most one jump queued if postJump is called again.
            cancelPendingJump();
            Message msg = obtainMessage(MSG_JUMP);

            msg.arg1 = JUMP_ARG;
            sendMessageDelayed(msg, SPLASH_DELAY_MS);
        }

        void cancelPendingJump() {
            removeMessages(MSG_JUMP);
        }
    }

    private boolean isFirstLaunch() {
        // A stored guide_page value of -1 is treated as a first launch.
        if (PreferenceHelper.open("guide", this.getApplicationContext()).getInt("guide_page") == -1) {
            return true;
        } else {
            return false;
        }
    }

    private void jumpToNextPage() {
        // 已经登录的转到TabActivity
        if (userManager.isLoggedIn()) {
            TabActivity.start(this);
        } else {
            if (isFirstLaunch()) {
                Intent intent = new Intent();
                intent.setClass(this, GuidePageActivity.class);
                startActivity(intent);
            } else {
                // 未登录的转到LoginBySmsActivity
                LoginBySmsActivity.start(this);
            }
        }
        // Finishing takes the splash off the back stack, whichever route was chosen.
        finish();
    }

    void setFullscreenFlags() {
        // The immersive-sticky flag exists only from API 19, so older versions get a single raw
        // flag value instead.
        if (Build.VERSION.SDK_INT < 19) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public String getPageName() {
        return "欢迎页";
    }
}
