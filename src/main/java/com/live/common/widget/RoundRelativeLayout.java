/*
 * Clips a RelativeLayout's children to a rounded rectangle and strokes a border along the same
 * outline. Radius, border color and border width come from attributes, read only by the
 * constructors that take an AttributeSet. onSizeChanged builds the shared clipPath from them, and
 * dispatchDraw both clips to it and strokes it, so the border is centred on the clip edge.
 */
package com.live.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.live.common.R;

/**
 *  圆角空间
 */
public class RoundRelativeLayout extends RelativeLayout {

    /**
     * Corner radius in pixels, used as both x and y of every corner when the path is built.
     */
    private float radius;

    /**边框颜色*/
    private int borderColor;

    /**边框宽度*/
    private float borderWidth;

    private final Path path = new Path();
    /**
     * Rebuilt only in onSizeChanged, so a radius or border width set later through the setters
     * reaches the outline at the next size change; a new border color shows at the next draw.
     */
    private final Path clipPath = new Path();

    public RoundRelativeLayout(Context context) {
        super(context);
        initLayer();
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayer();
        readAttributes(context, attrs);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        initLayer();
        readAttributes(context, attrs);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // The clip rect is inset by half the border on every side. A 100x50 layout with a 4px
        // border gives (2,2)-(98,48).
        RectF r = new RectF(borderWidth / 2, borderWidth / 2, w - borderWidth / 2,
                h - borderWidth / 2);
        clipPath.addRoundRect(r, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.save();
        // Children are drawn inside the clip, and the save/restore pair lifts it again before the
        // border is stroked, so the stroke itself isn't clipped.
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
        // The stroke straddles the path, half inside and half outside, which is why the path is
        // inset by half the border: a 4px border then covers the outer 4px of the layout.
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(clipPath, paint);
    }

    @SuppressLint("NewApi")
    private void initLayer() {
        // Renders in a software layer, where Canvas.clipPath works on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RoundRelativeLayout);
        radius = a.getDimension(R.styleable.RoundRelativeLayout_radius, 0);
        // The default 0 is a fully transparent color, so without the attribute the border draws
        // nothing visible.
        borderColor = a.getColor(R.styleable.RoundRelativeLayout_borderColor, 0);
        borderWidth = a.getDimension(R.styleable.RoundRelativeLayout_rBorderWidth, 0);
        a.recycle();
    }


}
