/*
 * Pull-to-refresh header for the SmartRefresh layout: a centred spinning icon with a small red
 * "loading" label over it, built in code by every constructor. The refresh layout drives it
 * through callbacks: onStartAnimator starts the endless rotation and onFinish cancels it, with
 * rotateAnimator the only state the two share. Every other callback only logs or does nothing, so
 * the header looks the same in every refresh state.
 */
package com.live.common.widget.list;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.common.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class BaseHeader extends RelativeLayout implements RefreshHeader {
    private TextView loadingText;
    private ImageView loadingIcon;
    private com.scwang.smart.drawable.ProgressDrawable spinnerDrawable;
    /**
     * Rotates loadingIcon between onStartAnimator and onFinish.
     */
    private ObjectAnimator rotateAnimator;

    public BaseHeader(Context context) {
        super(context);

        initViews(context);

    }

    public BaseHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

    }

    public BaseHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        spinnerDrawable = new com.scwang.smart.drawable.ProgressDrawable();

        loadingIcon = new ImageView(context);
        loadingIcon.setImageResource(R.drawable.loading_icon);
        LayoutParams loadingParam = new LayoutParams(SmartUtil.dp2px(36), SmartUtil.dp2px(36));
        // -1 is RelativeLayout.TRUE; the icon and label are both centred, so the label overlaps
        // the icon.
        loadingParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        addView(loadingIcon, loadingParam);

        // Same spin as the footer: 360 degrees per 500 ms, repeated until cancelled and shaped by
        // SineInterpolator.
        rotateAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0, 360);
        rotateAnimator.setDuration(500);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setInterpolator(new SineInterpolator());

        loadingText = new TextView(context);
        LayoutParams loadingTextParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadingTextParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        loadingText.setTextSize(8);
        loadingText.setTextColor(Color.RED);
        loadingText.setText("loading");
        addView(loadingText, loadingTextParam);

        // Keeps the header at least 64 dp tall around the 36 dp icon.
        setMinimumHeight(SmartUtil.dp2px(64));

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate: the header moves along with the pulled content.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        Log.d("devuser1", "refresh start");
        rotateAnimator.start();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        Log.d("devuser1", "refresh finish");
        rotateAnimator.cancel();
        // Zero asks for no delay before the layout closes the header.
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // State changes are only logged; unlike the footer, no view is shown or hidden here, so
        // the icon and label stay visible in every state.
        Log.d("devuser1", "onStateChanged oldState: " + oldState + " newState: " + newState);
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }


    @Override
    public void onReleased(RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }
}
