// Stand-in for RatioLayout's RatioLayoutDelegate: turns a layout's measure specs into ones that keep its width:height ratio.
package net.soulwolf.widget.ratiolayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.sohulive.R;

public class RatioLayoutDelegate {
    private RatioDatumMode mode;
    private float datumWidth;
    private float datumHeight;

    public RatioLayoutDelegate(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout);
        int datum = a.getInt(R.styleable.RatioLayout_datumRatio, -1);
        mode = datum < 0 ? null : RatioDatumMode.values()[datum];
        datumWidth = a.getFloat(R.styleable.RatioLayout_widthRatio, 0f);
        datumHeight = a.getFloat(R.styleable.RatioLayout_heightRatio, 0f);
        a.recycle();
    }

    public void setRatio(RatioDatumMode mode, float datumWidth, float datumHeight) {
        this.mode = mode;
        this.datumWidth = datumWidth;
        this.datumHeight = datumHeight;
    }

    /** Returns {widthMeasureSpec, heightMeasureSpec}, the side that follows fixed to the ratio. */
    public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mode == null || datumWidth <= 0 || datumHeight <= 0) {
            return new int[]{widthMeasureSpec, heightMeasureSpec};
        }
        if (mode == RatioDatumMode.DATUM_WIDTH) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = Math.round(width * datumHeight / datumWidth);
            return new int[]{View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)};
        }
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int width = Math.round(height * datumWidth / datumHeight);
        return new int[]{View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)};
    }
}
