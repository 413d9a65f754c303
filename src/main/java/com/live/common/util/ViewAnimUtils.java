/*
 * Animates views in and out. addViewWithFade and removeViewWithFade attach or detach a full-size
 * child with an alpha fade. dimWindow and undimWindow set a whole activity window's alpha. The
 * show and dismiss helpers run animators loaded from XML resources and switch visibility. Show
 * helpers make the view visible before animating; dismiss helpers hide it only once the animator
 * ends.
 */
package com.live.common.util;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.live.common.R;

public class ViewAnimUtils {

    /**
     * Duration in milliseconds, available to callers; the methods here take their own duration or
     * use the XML animator's timing.
     */
    public static final int ANIM_DURATION = 500;

    public static void addViewWithFade(ViewGroup parent,
                                       View view, long duration) {
        parent.addView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // The new child is brought to the front, then starts fully transparent so the fade begins
        // from nothing.
        parent.bringChildToFront(view);
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // setListener(null) clears any listener left on the view's animator, such as
        // removeViewWithFade's removal callback, so an earlier fade-out cannot remove the view
        // when this fade-in ends.
        view.animate()
                .alpha(1f)
                .setDuration(duration)
                .setListener(null);
    }

    public static void removeViewWithFade(final ViewGroup parent,
                                          final View view, long duration) {
        view.setAlpha(1f);
        // Removal waits for onAnimationEnd, so the view stays attached and laid out while it
        // fades.
        view.animate()
                .alpha(0f)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                        parent.removeView(view);
                    }
                });
    }

    public static void dimWindow(Activity activity) {
        if (activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // Alpha 0.5 makes the whole window half transparent; undimWindow restores it to 1.
            params.alpha = 0.5f;
            activity.getWindow().setAttributes(params);
        }
    }

    public static void undimWindow(Activity activity) {
        if (activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 1f;
            activity.getWindow().setAttributes(params);
        }
    }

    public static void dismissView(Context context, final View view) {
        // The view is set to GONE only after the animator ends, so it keeps its layout space while
        // it animates.
        Animator animator = AnimatorInflater.loadAnimator(context, R.animator.animator_view_dismiss);
        animator.setTarget(view);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    public static void showView(Context context, View view) {
        // Visibility is set before the animator starts so its first frame is drawn.
        view.setVisibility(View.VISIBLE);
        Animator animator = AnimatorInflater.loadAnimator(context, R.animator.animator_view_show);
        animator.setTarget(view);
        animator.start();
    }

    public static void quickDismissView(Context context, final View view) {
        // A null view returns before any animator is loaded; otherwise this behaves like
        // dismissView with the quick animator resource.
        if (view == null) {
            return;
        }
        Animator animator = AnimatorInflater.loadAnimator(context, R.animator.animator_view_quick_dismiss);
        animator.setTarget(view);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    public static void quickShowView(Context context, View view) {
        // A null view returns at once; otherwise this behaves like showView with the quick
        // animator resource.
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        Animator animator = AnimatorInflater.loadAnimator(context, R.animator.animator_view_quick_show);
        animator.setTarget(view);
        animator.start();
    }
}
