/*
 * Header view for pull-to-refresh: its height tracks the user's drag, and a four-step state
 * (reset, release-to-refresh, refreshing, done) controls a rotating ball and a status text.
 * WSRecyclerView creates one, passes damped drag deltas to onPull, calls onRelease when the
 * gesture ends, reads the package-visible refreshing flag, and calls finishLoading to close it.
 * Every height change, whether direct or animated, goes through setVisibleHeight on the inflated
 * header layout. State changes go through setState.
 */
package com.live.common.widget.customrecyclerview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.common.R;
import com.live.common.widget.customrecyclerview.interpolator.SineInterpolator;

public class PullRefreshLoadView extends LinearLayout {
    private Context context;
    /**
     * triggerHeight is the pixel height a pull must pass before a release turns into a refresh.
     */
    private int state, triggerHeight;
    private LinearLayout headerLayout;
    private ImageView ballView;
    private ObjectAnimator rotateAnimator;
    private TextView statusText;
    boolean refreshing = false;

    public static final int STATE_RESET = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;
    public static final String TEXT_LOADING = "loading";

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
        state = STATE_RESET;
        headerLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.rv_refresh, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setPadding(0, 0, 0, 0);

        // The header is added with height 0 and stays hidden until a pull enlarges it; bottom
        // gravity keeps it pinned to the lower edge as it grows.
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        this.setGravity(Gravity.BOTTOM);
        statusText = (TextView) headerLayout.findViewById(R.id.tv_refresh_status);
        ballView = (ImageView) headerLayout.findViewById(R.id.ball_loader);

        // The ball makes a full turn every 500 ms and repeats until the done state ends the
        // animator.
        rotateAnimator = ObjectAnimator.ofFloat(ballView, "rotation", 0f, 360f);
        rotateAnimator.setDuration(500L);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setInterpolator(new SineInterpolator());

        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The refresh threshold is taken once from the measurement made right after construction.
        triggerHeight = getMeasuredHeight();
    }

    public int getState() {
        return state;
    }

    public int getVisibleHeight() {
        LayoutParams lp = (LayoutParams) headerLayout.getLayoutParams();
        // The header's layout height is returned, not its measured size, so a value set by
        // setVisibleHeight reads back immediately.
        return lp.height;
    }

    public void setVisibleHeight(int height) {
        // Heights below 0 are stored as 0, so the header can close fully but not go negative.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) headerLayout.getLayoutParams();
        lp.height = height;
        headerLayout.setLayoutParams(lp);
    }

    public void finishLoading() {
        refreshing = false;
        setState(STATE_DONE);
        collapseAndReset();
    }

    public void onPull(float deltaY) {
        // An upward movement is ignored while the header is fully closed; once it is open, moves
        // in either direction change it.
        if (getVisibleHeight() > 0 || deltaY > 0) {
            setVisibleHeight((int) (deltaY + getVisibleHeight()));
            // Only reset and release-to-refresh react to the height. For example, with
            // triggerHeight 120, growing from 100 by 30 to 130 switches to release-to-refresh, and
            // shrinking back to 110 switches to reset. During refreshing or done, only the size
            // changes.
            if (state <= STATE_RELEASE_TO_REFRESH) {
                if (getVisibleHeight() > triggerHeight) {
                    setState(STATE_RELEASE_TO_REFRESH);
                } else {
                    refreshing = false;
                    setState(STATE_RESET);
                }
            }
        }
    }

    public boolean onRelease() {
        boolean isOnRefresh = false;
        int height = getVisibleHeight();
        // A refresh already in progress returns to the trigger height and every other case closes
        // to 0.
        int targetedHeight = (state == STATE_REFRESHING) ? triggerHeight : 0;
        // Passing the threshold from a state before refreshing starts a refresh, and this is the
        // only path that returns true, which WSRecyclerView uses to notify its listener.
        if (height > triggerHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            refreshing = true;
            isOnRefresh = true;
            targetedHeight = triggerHeight;
        }
        animateHeight(targetedHeight);
        return isOnRefresh;
    }

    public void collapseAndReset() {
        animateHeight(0);
        // Reset is applied 200 ms after the close starts, so the next pull begins from the reset
        // state.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(STATE_RESET);
            }
        }, 200);
    }

    public void setState(int state) {
        // A repeated state is ignored, so the spin and the text are not started or set twice.
        if (state == this.state) {
            // nothing to change
            return;
        }
        if (state == STATE_REFRESHING) {
            rotateAnimator.start();
            statusText.setText(TEXT_LOADING);
            ballView.setVisibility(VISIBLE);
        } else if (state == STATE_RESET) {
            ballView.setVisibility(VISIBLE);
            statusText.setText("");
            switch (this.state) {
                case STATE_RESET:
                    break;
                case STATE_RELEASE_TO_REFRESH:
                case STATE_REFRESHING:
                case STATE_DONE:
                default:
                    break;
            }
        } else if (state == STATE_RELEASE_TO_REFRESH) {
            ballView.setVisibility(VISIBLE);
            switch (this.state) {
                case STATE_RESET:
                    break;
                case STATE_RELEASE_TO_REFRESH:
                case STATE_REFRESHING:
                case STATE_DONE:
                default:
                    break;
            }
        } else if (state == STATE_DONE) {
            rotateAnimator.end();
            ballView.setVisibility(INVISIBLE);
        }
        // Assigning the state last lets each branch above still read the previous state.
        this.state = state;
    }

    private void animateHeight(int to) {
        // Every frame of the 300 ms animation is applied through setVisibleHeight, so animated
        // heights get the same clamp at 0.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), to);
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
