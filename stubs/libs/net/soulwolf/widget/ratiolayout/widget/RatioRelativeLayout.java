// Stand-in for RatioLayout's RatioRelativeLayout: a RelativeLayout kept at a width:height ratio.
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;
import net.soulwolf.widget.ratiolayout.RatioLayoutDelegate;

public class RatioRelativeLayout extends RelativeLayout {
    private final RatioLayoutDelegate delegate;

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RatioLayoutDelegate(context, attrs);
    }

    public void setRatio(RatioDatumMode mode, float datumWidth, float datumHeight) {
        delegate.setRatio(mode, datumWidth, datumHeight);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] specs = delegate.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(specs[0], specs[1]);
    }
}
