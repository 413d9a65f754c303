/*
 * Drives a pull-to-load indicator whose visible height is the layout height of an inflated content
 * layout, starting at 0. Callers feed drag distances to onPull, which grows or shrinks that height
 * and switches between normal and release-to-load around a threshold measured once at
 * construction. onRelease then either starts loading and settles at the threshold, or collapses to
 * 0. completeRefresh marks the load done and runs reset, which animates back to 0 and returns to
 * normal 200 ms later. setState is where the spinner, status text and ball visibility change for
 * each transition.
 */
package com.sohu.sohulive.customviews.customrecyclerview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.sohulive.R;
import com.sohu.sohulive.customviews.customrecyclerview.interpolator.RotationInterpolator;

public class PullLoadMoreView extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_LOAD = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_COMPLETE = 3;
    public static final String LOADING_TEXT = "loading";
    
    private LinearLayout contentLayout;
    private Context context;
    private TextView statusText;
    private ImageView loaderBall;
    private ObjectAnimator rotateAnimator;
    private int state;
    private int triggerHeight;
    /**
     * Set whenever a pull leaves the height at or under the threshold, and cleared only by
     * completeRefresh.
     */
    boolean belowThreshold = false;
    
    public PullLoadMoreView(Context context) {
        this(context, null);
    }
    
    public PullLoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public PullLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    
    private void init(Context context) {
        this.context = context;
        state = STATE_NORMAL;
        
        contentLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.rv_refresh, null);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        this.setLayoutParams(params);
        this.setPadding(0, 0, 0, 0);
        // The content starts at 0 height, so nothing shows until onPull or animateHeight raises
        // it.
        addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        
        setGravity(Gravity.BOTTOM);
        
        statusText = (TextView) contentLayout.findViewById(R.id.tv_refresh_status);
        
        loaderBall = (ImageView) contentLayout.findViewById(R.id.ball_loader);
        // Spins the ball a full turn every 500 ms, repeating without end until setState moves to
        // complete.
        rotateAnimator = ObjectAnimator.ofFloat(loaderBall, "rotation", 0, 360);
        rotateAnimator.setDuration(500);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(1);
        rotateAnimator.setInterpolator(new RotationInterpolator());
        
        measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Read once here; every later threshold check in onPull and onRelease compares against
        // this value.
        triggerHeight = this.getMeasuredHeight();
        
    }
    
    public int getState() {
        return state;
    }
    
    public int getVisibleHeight() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        return lp.height;
    }
    
    public void setVisibleHeight(int height) {
        // Negative heights clamp to 0, e.g. a height of 20 with a drag of -50 ends at 0 rather
        // than -30.
        height = height <= 0 ? 0 : height;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        lp.height = height;
        contentLayout.setLayoutParams(lp);
    }
    
    public void completeRefresh() {
        belowThreshold = false;
        setState(STATE_COMPLETE);
        reset();
    }
    
    public void onPull(float deltaY) {
        // With the view hidden, only a positive delta is applied; a negative drag on a 0-height
        // view is ignored.
        if (getVisibleHeight() > 0 || deltaY > 0) {
            setVisibleHeight((int) (getVisibleHeight() + deltaY));
            // States at loading or above are left alone, so dragging during a load only changes
            // the height. With a threshold of 100, a drag to 120 gives release-to-load and a drag
            // back to 90 gives normal.
            if (state <= STATE_RELEASE_TO_LOAD) {
                if (getVisibleHeight() > triggerHeight) {
                    setState(STATE_RELEASE_TO_LOAD);
                } else {
                    belowThreshold = true;
                    setState(STATE_NORMAL);
                }
            }
        }
    }
    
    public boolean onRelease() {
        boolean released = false;
        
        int viewHeight = getVisibleHeight();
        int destHeight = 0;
        // A release during a load keeps the view at the threshold height instead of collapsing it.
        if (state == STATE_LOADING) {
            destHeight = triggerHeight;
        }
        
        // Only a release past the threshold from normal or release-to-load starts a load; e.g.
        // threshold 100, height 130, state 1 gives loading, a 100 px target and true. At exactly
        // 100 the view collapses to 0.
        if (viewHeight > triggerHeight && state < STATE_LOADING) {
            setState(STATE_LOADING);
            destHeight = triggerHeight;
            released = true;
        }
        
        animateHeight(destHeight);
        return released;
    }
    
    public void reset() {
        animateHeight(0);
        // Normal is set 200 ms after the 300 ms collapse begins, so it is restored while the
        // height is still shrinking.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(STATE_NORMAL);
            }
        }, 200);
        
    }
    
    public void setState(int state) {
        // Repeating the current state does nothing, so repeated onPull calls do not restart the
        // spinner or reset the text.
        if (state == this.state) return;
        
        // Only complete stops the rotation; moving to normal or release-to-load leaves the
        // animator as it is.
        if (state == STATE_LOADING) {
            rotateAnimator.start();
            statusText.setText(LOADING_TEXT);
            loaderBall.setVisibility(VISIBLE);
        } else if (state == STATE_NORMAL) {
            loaderBall.setVisibility(VISIBLE);
            statusText.setText("");
            if (this.state == STATE_RELEASE_TO_LOAD) {
            } else if (this.state == STATE_LOADING) {
            }
        } else if (state == STATE_RELEASE_TO_LOAD) {
            loaderBall.setVisibility(VISIBLE);
            if (this.state != STATE_RELEASE_TO_LOAD) {
            }
        } else if (state == STATE_COMPLETE) {
            rotateAnimator.end();
            loaderBall.setVisibility(INVISIBLE);
        }
        
        this.state = state;
    }
    
    private void animateHeight(int toHeight) {
        // Runs from the current visible height to the target over 300 ms, writing each frame back
        // through setVisibleHeight so the zero clamp still applies.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), toHeight);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
