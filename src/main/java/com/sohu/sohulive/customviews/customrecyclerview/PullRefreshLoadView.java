/*
 * Drives a pull-to-refresh indicator whose visible height is the layout height of an inflated
 * content layout, starting at 0. onPull applies drag deltas to that height and flips between
 * normal and release-to-load around a threshold measured once in init. onRelease starts loading
 * and holds at the threshold, or collapses to 0. completeRefresh marks completion and calls reset,
 * which animates down to 0 and sets normal 200 ms later. setState is where the spinner, status
 * text and ball visibility change for each transition.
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

public class PullRefreshLoadView extends LinearLayout {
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
    
    public PullRefreshLoadView(Context context) {
        this(context, null);
    }
    
    public PullRefreshLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public PullRefreshLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // The content is added at 0 height, so the indicator stays hidden until a pull or
        // animation raises it.
        addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        
        setGravity(Gravity.BOTTOM);
        
        statusText = (TextView) contentLayout.findViewById(R.id.tv_refresh_status);
        
        loaderBall = (ImageView) contentLayout.findViewById(R.id.ball_loader);
        // Rotates the ball one full turn per 500 ms, repeating endlessly until setState moves to
        // complete.
        rotateAnimator = ObjectAnimator.ofFloat(loaderBall, "rotation", 0, 360);
        rotateAnimator.setDuration(500);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(1);
        rotateAnimator.setInterpolator(new RotationInterpolator());
        
        measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Captured once; onPull and onRelease compare every height against this value.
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
        // When the view is hidden, only a positive delta is applied; a negative drag at height 0
        // changes nothing.
        if (getVisibleHeight() > 0 || deltaY > 0) {
            setVisibleHeight((int) (getVisibleHeight() + deltaY));
            // Loading and complete are not overwritten by dragging. With a threshold of 100,
            // reaching 120 gives release-to-load and dropping to 90 gives normal.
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
        // A release while loading holds the view at the threshold height instead of collapsing it.
        if (state == STATE_LOADING) {
            destHeight = triggerHeight;
        }
        
        // A load starts only when the height is above the threshold and no load is running; e.g.
        // threshold 100, height 130, state 0 gives loading, a 100 px target and true. At 100 or
        // below the view collapses to 0.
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
        // Normal is restored 200 ms into the 300 ms collapse, while the height is still shrinking.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(STATE_NORMAL);
            }
        }, 200);
        
    }
    
    public void setState(int state) {
        // Setting the current state again is ignored, so the spinner is not restarted and the text
        // is not rewritten on every drag.
        if (state == this.state) return;
        
        // Only complete stops the rotation; normal and release-to-load leave the animator running
        // if it was.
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
        // Animates from the current visible height to the target over 300 ms, passing each frame
        // through setVisibleHeight so values stay at or above 0.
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
