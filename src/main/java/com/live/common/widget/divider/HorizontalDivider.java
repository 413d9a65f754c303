/*
 * A full-width horizontal line view. Each constructor routes to init, which gives it LinearLayout
 * params of MATCH_PARENT width and divider_line_height height, plus a G4 background. Chainable
 * setters then change the background, the height in dp and the left and right margins in dp.
 * Height and margins live in the same LinearLayout.LayoutParams, so setHeightDp must come before
 * the margin setters.
 */
package com.live.common.widget.divider;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.live.common.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class HorizontalDivider extends FrameLayout {
    public HorizontalDivider(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HorizontalDivider(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalDivider(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        // getDimensionPixelOffset converts the dimension resource to whole pixels by truncating.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,context.getResources().getDimensionPixelOffset(R.dimen.divider_line_height));
        setLayoutParams(layoutParams);
        setBackgroundResource(R.color.G4);
    }

    public HorizontalDivider setBackgroundRes(int bgRes) {
        setBackgroundResource(bgRes);
        return this;
    }

    public HorizontalDivider setHeightDp(float heightDp) {
        // A fresh params object is built, so any margins set earlier are dropped.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SmartUtil.dp2px(heightDp));
        setLayoutParams(layoutParams);
        return this;
    }

    /**
     * 参数单位dp
     * <p>方法使用 ，必须在设置   HorizontalDivider#setHeightDp   方法之后，否则无效</p>
     *
     * @param horizontalMarginDp
     * @return
     */
    public HorizontalDivider setHorizontalMargin(float horizontalMarginDp) {
        return setHorizontalMargins(horizontalMarginDp, horizontalMarginDp);
    }

    /**
     * 参数单位dp
     * <p>方法使用 ，必须在设置   HorizontalDivider#setHeightDp   方法之后，否则无效</p>
     *
     * @param leftMarginDp  左间距
     * @param rightMarginDp 右间距
     * @return
     */
    public HorizontalDivider setHorizontalMargins(float leftMarginDp, float rightMarginDp) {
        // The cast relies on the current params being LinearLayout.LayoutParams, as init and
        // setHeightDp set them.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        // Only the left and right margins are set; top and bottom are reset to 0.
        layoutParams.setMargins(SmartUtil.dp2px(leftMarginDp), 0, SmartUtil.dp2px(rightMarginDp), 0);
        setLayoutParams(layoutParams);
        return this;
    }
}
