// Stand-in for RatioLayout's RatioRadioGroup: a RadioGroup kept at a width:height ratio.
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;
import net.soulwolf.widget.ratiolayout.RatioLayoutDelegate;

public class RatioRadioGroup extends RadioGroup {
    private final RatioLayoutDelegate delegate;

    public RatioRadioGroup(Context context, AttributeSet attrs) {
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
