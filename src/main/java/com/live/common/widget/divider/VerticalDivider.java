/*
 * A full-height vertical line view whose constructor gives it LinearLayout params with
 * divider_line_height as width and MATCH_PARENT height, plus a black background. Chainable setters
 * change the background, the width in dp and the margins in dp. The two values passed to
 * setHorizontalMargins become the left and right margins.
 */
package com.live.common.widget.divider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.live.common.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class VerticalDivider extends View {
    public VerticalDivider(Context context) {
        super(context);
        // With only a Context constructor, the view must be built in code; layout inflation needs
        // a constructor taking an AttributeSet.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.divider_line_height),ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        setBackgroundResource(R.color.black);
    }

    public VerticalDivider setBackgroundRes(int bgRes) {
        setBackgroundResource(bgRes);
        return this;
    }

    public VerticalDivider setWidthDp(float widthDp) {
        // A new params object replaces the old one, so margins set earlier are lost.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SmartUtil.dp2px(widthDp), ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        return this;
    }

    /**
     * 参数单位dp
     * <p>方法使用 ，必须在设置   VerticalDivider#setWidthDp   方法之后，否则无效</p>
     *
     * @param verticalDp
     * @return
     */
    public VerticalDivider setHorizontalMargin(float verticalDp) {
        return setHorizontalMargins(verticalDp, verticalDp);
    }

    /**
     * 参数单位dp
     * <p>方法使用 ，必须在设置   VerticalDivider#setWidthDp   方法之后，否则无效</p>
     *
     * @param topVerticalDp    左间距
     * @param bottomVerticalDp 右间距
     * @return
     */
    public VerticalDivider setHorizontalMargins(float topVerticalDp, float bottomVerticalDp) {
        // The cast relies on the params set by the constructor or setWidthDp.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        layoutParams.setMargins(SmartUtil.dp2px(topVerticalDp), 0, SmartUtil.dp2px(bottomVerticalDp), 0);
        setLayoutParams(layoutParams);
        return this;
    }
}
