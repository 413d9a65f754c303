/*
 * A cancelable loading dialog that spins an image while shown and finishes the Activity that
 * created it when cancelled. The rotation animator is built in the constructor, started by show
 * and released by dismiss. Once dismissed, an instance never shows again, because show returns
 * early on a null animator.
 */
package com.live.common.widget.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.live.common.R;
import com.live.common.util.SineInterpolator;

import java.lang.ref.WeakReference;

public class LoadingDialog extends Dialog implements DialogInterface.OnCancelListener {

    private ObjectAnimator animator;
    /**
     * Static, so every instance shares it; each new dialog points it at its own Activity.
     */
    private static WeakReference<Activity> activityRef;

    public LoadingDialog(Activity activity) {
        super(activity, R.style.float_dialog);
        dismissExisting();

        activityRef = new WeakReference<>(activity);
        // 窗口设置
        Window window = getWindow();
        if (null != window) {
            window.setDimAmount(0); // 无灰色背景
        }
        // 外部配置
        setCancelable(true);
        // Outside touches don't cancel, so a cancel comes from the back key or a cancel() call.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
        setContentView(view);
        ImageView loadingView = (ImageView) view.findViewById(R.id.dialog_loading_img);

        // One full turn every 500 ms, restarting from 0 without end.
        animator = ObjectAnimator.ofFloat(loadingView, "rotation", 0f, 360f);
        animator.setDuration(500L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new SineInterpolator());
    }

    private void dismissExisting() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void show() {
        if (null == animator) {
            return;
        }
        // A second show while spinning is ignored.
        if (animator.isRunning()) {
            return;
        }
        animator.start();
        super.show();
    }

    @Override
    public void dismiss() {
        if (null == animator) {
            return;
        }
        if (animator.isRunning() || animator.isStarted()) {
            animator.cancel();
        }
        animator = null;
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Finishes the Activity only if it is still reachable, then clears the shared reference,
        // so a later cancel does nothing until another dialog is created.
        if (null != activityRef.get()) {
            activityRef.get().finish();
            activityRef.clear();
        }
    }
}
