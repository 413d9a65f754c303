/*
 * Detects a horizontal swipe from raw touch events and animates a RelativeLayout's translation in
 * response. onTouchEvent marks a gesture as a swipe once horizontal movement passes the touch slop
 * and exceeds vertical movement. On release, a rightward move over a fifth of the screen width, or
 * a fast rightward fling, slides the content off to the right. A leftward move over a fifth brings
 * shifted content back with a layout animation. setContentLayout must be called before any release
 * that acts, because the animator and the release code both use contentLayout.
 */
package com.sohu.sohulive.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;

import com.sohu.sohulive.R;

public class SwipeSlideHelper {
    private static final String TAG = "h";

    private Context context;

    private RelativeLayout contentLayout;

    /**
     * Slides children in from the right in reverse order, 150 ms each; it is started when shifted
     * content is brought back.
     */
    LayoutAnimationController layoutAnimation;
    Animation slideInAnimation;

    // 手指按下时坐标
    private float downX;
    private float downY;

    private float screenWidth;

    // 滑动类
    private ValueAnimator slideAnimator;

    // 系统的最小滑动距离
    private float touchSlop;

    private boolean swiping = false;

    private VelocityTracker mVelocityTracker;

    public SwipeSlideHelper(Context context) {
        this.context = context;

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        slideAnimator = new ValueAnimator();
        slideAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        slideAnimator.setDuration(200);
        // Each frame sets contentLayout's translationX to the animated int, running from 0 to the
        // screen width.
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
                int currentValue = (Integer) paramValueAnimator.getAnimatedValue();
                contentLayout.setTranslationX(currentValue);
            }
        });

        slideInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_slice_in_right);
        slideInAnimation.setDuration(150);
        slideInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        layoutAnimation = new LayoutAnimationController(slideInAnimation);
        layoutAnimation.setOrder(LayoutAnimationController.ORDER_REVERSE);
    }

    public void setContentLayout(RelativeLayout contentLayout) {
        this.contentLayout = contentLayout;
    }

    public boolean isSwiping() {
        return swiping;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // While the slide-out runs, events are consumed without being tracked.
        if(slideAnimator.isRunning()){
            return true;
        }
        // The tracker is recycled on each release, so a new one is obtained for the next gesture.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        float mVelocityX = 0;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                mVelocityTracker.clear();
                mVelocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                mVelocityTracker.addMovement(ev);
                float moveX = ev.getRawX() - downX;
                float moveY = ev.getRawY() - downY;

                // Once set, swiping stays true until release, even if the finger later moves
                // vertically.
                if (!swiping && Math.abs(moveX) > touchSlop && Math.abs(moveX) > Math.abs(moveY)) {
                    swiping = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int dx = (int) (ev.getRawX() - downX);
                mVelocityTracker.addMovement(ev);
                // Velocity is in pixels per 100 ms, so the 1000 limit below means 10000 px/s.
                mVelocityTracker.computeCurrentVelocity(100);
                mVelocityX = mVelocityTracker.getXVelocity();
                Log.d(TAG, "mVelocityX is " + mVelocityX);
                if (swiping) {
                    // It is not a dismiss when dx is under a fifth of the width and the velocity
                    // is at most 1000; on a 1080px screen that means dx < 216.
                    if (dx < context.getResources().getDisplayMetrics().widthPixels / 5 && (!(mVelocityX > 1000))) {
                        // 向左滑回时重新滑入内容
                        if (dx < 0 - context.getResources().getDisplayMetrics().widthPixels / 5 && contentLayout.getTranslationX()>0) {
                            // The layout animation is cleared before the jump to screenWidth, then
                            // set and started before translation returns to 0, so the children
                            // slide in from the right.
                            contentLayout.setLayoutAnimation(null);
                            contentLayout.setTranslationX((int) screenWidth);
                            contentLayout.setLayoutAnimation(layoutAnimation);
                            contentLayout.startLayoutAnimation();
                            contentLayout.setTranslationX(0);
                        }
                    } else {
                        // Slide out only from the resting position, so content that is already off
                        // screen does not restart from 0.
                        if(contentLayout.getTranslationX() == 0) {
                            // 将内容滑出屏幕右侧
                            slideAnimator.setIntValues(0, (int) screenWidth);
                            slideAnimator.start();
                        }
                    }

                    swiping = false;
                }
                downX = 0;
                downY = 0;
                mVelocityTracker.clear();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            default:
                break;
        }

        return true;
    }
}
