/*
 * Load-more footer for the SmartRefresh layout, built in code by every constructor: a spinning
 * icon, a small red "loading" label and a hint label, all stacked in the centre. The refresh
 * layout drives it through callbacks: onStateChanged picks which views are visible,
 * onStartAnimator starts the endless icon rotation and onFinish cancels it. The rotateAnimator
 * field is the state those two calls share. The visibility set by the last handled state stays
 * until another handled state arrives.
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
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class BaseFooter extends RelativeLayout implements RefreshFooter {

    private ImageView loadingIcon;
    /**
     * Created once in initViews and reused: started by onStartAnimator and cancelled by onFinish.
     */
    private ObjectAnimator rotateAnimator;
    private TextView loadingText;
    /**
     * Holds the hint text, shown in the None, PullUpToLoad and ReleaseToLoad states and hidden
     * while loading.
     */
    private TextView hintText;

    public BaseFooter(Context context) {
        super(context);
        initViews(context);
    }


    public BaseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BaseFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Each constructor calls this after super, so every field is set before any refresh callback
     * can reach the view.
     */
    private void initViews(Context context) {

        loadingIcon = new ImageView(context);
        loadingIcon.setImageResource(R.drawable.loading_icon);
        LayoutParams loadingParam = new LayoutParams(SmartUtil.dp2px(36), SmartUtil.dp2px(36));
        // -1 equals RelativeLayout.TRUE, which turns the rule on; all three children are centred
        // the same way, so they overlap and visibility decides which one shows.
        loadingParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        addView(loadingIcon, loadingParam);

        // One full turn every 500 ms, restarting from 0 forever; SineInterpolator shapes each
        // turn, e.g. at 250 ms the input is 0.5, the output 0.5, so the icon sits at 180 degrees.
        rotateAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0, 360);
        rotateAnimator.setDuration(500);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setInterpolator(new SineInterpolator());

        loadingText = new TextView(context);
        LayoutParams loadingTextParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadingTextParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        loadingText.setTextColor(Color.RED);
        loadingText.setText("loading");
        loadingText.setTextSize(8);
        addView(loadingText, loadingTextParam);

        hintText= new TextView(context);
        LayoutParams hintTextParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        hintTextParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        hintText.setTextColor(Color.BLACK);
        addView(hintText, hintTextParam);

        // Keeps the footer at least 64 dp tall even though its centred children are smaller, such
        // as the 36 dp icon.
        setMinimumHeight(SmartUtil.dp2px(64));

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate: the footer moves along with the content instead of being stretched.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        rotateAnimator.start();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        rotateAnimator.cancel();
        // Zero asks for no extra delay before the layout closes the footer.
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        Log.e("xyz", "state = " + newState.toString());
        // States not listed here leave the previous visibility unchanged.
        switch (newState){
            case None:
            // None and PullUpToLoad fall through to the same setup as ReleaseToLoad: the same hint
            // shown, spinner and label hidden.
            case PullUpToLoad: {
                hintText.setText("松开加载更多");
                hintText.setVisibility(VISIBLE);
                loadingText.setVisibility(GONE);
                loadingIcon.setVisibility(GONE);
                break;
            }
            // The only state that shows the icon and label; the label is drawn over the icon
            // because it was added later.
            case Loading:
                hintText.setVisibility(GONE);
                loadingText.setVisibility(VISIBLE);
                loadingIcon.setVisibility(VISIBLE);
                break;
            case ReleaseToLoad: {
                hintText.setText("松开加载更多");
                hintText.setVisibility(VISIBLE);
                loadingText.setVisibility(GONE);
                loadingIcon.setVisibility(GONE);
                break;
            }
        }
    }

    /**
     * Drag progress is ignored; the footer changes only on state changes and on start or finish.
     */
    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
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
