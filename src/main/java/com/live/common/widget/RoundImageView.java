/*
 * Draws an ImageView's image and then, in round or circle mode, masks it with a RoundRectShape
 * painted through a DST_IN paint, which multiplies the drawn image by the shape's alpha where the
 * shape is painted. Attributes fix the mode and radius at construction, onLayout turns them into a
 * shape sized to the view, and onDraw applies that shape after the image is drawn. Mode 0, the
 * default, draws the image unmasked.
 */
package com.live.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.live.common.R;

import java.util.Arrays;

public class RoundImageView extends ImageView {

    /**
     * Values of the shape_mode attribute; any other value, including the default 0, leaves the
     * image unmasked in onDraw.
     */
    private static final int MODE_ROUND = 1;

    private static final int MODE_CIRCLE = 2;

    private Paint paint;

    private int shapeMode = 0;

    private float roundRadius = 0;

    /**
     * Stays null until the first layout that reports a change; onDraw skips the mask while it is
     * null.
     */
    private Shape shape;

    public RoundImageView(Context context) {

        super(context);
        initAttrs(null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {

        // A hardware layer gives the view its own offscreen buffer, so DST_IN blends with this
        // view's image rather than with what lies beneath it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ShapedImageView);

            shapeMode = typedArray.getInt(R.styleable.ShapedImageView_shape_mode, 0);
            roundRadius = typedArray.getDimension(R.styleable.ShapedImageView_round_radius, 0);

            typedArray.recycle();
        }

        //抗锯齿样式
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.BLACK);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));//取交集：保留已绘制的图像

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            switch (shapeMode) {
                case MODE_CIRCLE:
                    // The circle radius is half the shorter side, recomputed on every changed
                    // layout: a 200x120 view gets 60.
                    roundRadius = Math.min(getWidth(), getHeight()) / 2F;
                    break;
            }

            // The shape is built at the first layout, and rebuilt in circle mode since the radius
            // follows the size. Other layout changes only resize it.
            if (shape == null || shapeMode == MODE_CIRCLE) {
                // RoundRectShape takes eight radii, an x and a y for each of the four corners, all
                // set to the same value here.
                float[] roundedRadius = new float[8];
                Arrays.fill(roundedRadius, roundRadius);

                shape = new RoundRectShape(roundedRadius, null, null);
            }

            shape.resize(getWidth(), getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Restoring to the count read before save() returns the canvas to exactly its state on
        // entry.
        int saveCount = canvas.getSaveCount();

        canvas.save();
        super.onDraw(canvas);
        switch (shapeMode) {
            case MODE_ROUND:
            case MODE_CIRCLE:
                if (shape != null) {
                    shape.draw(canvas, paint);
                }
                break;
        }
        canvas.restoreToCount(saveCount);
    }
}
