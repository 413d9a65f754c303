/*
 * Draws a heart bitmap rotated by a fixed random angle from -45 to 44 degrees, rendering the
 * bitmap fresh from a drawable resource on every draw. LikeContent creates one for each floating
 * heart and shows it in an ImageView, which sizes it by the 216-pixel intrinsic width and height.
 * The paint is set up once in the constructor and rebuilt after every draw.
 */
package com.live.common.widget.fabulous;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.live.common.R;

import java.util.Random;

/**
 * VectorDrawable only exists from API 21, so this class and its callers need that level.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class FavoriteDrawable extends VectorDrawable {
    /**
     * 宽高尺寸
     */
    public static final int SIZE = 256;
    /**
     * 不透明
     */
    private static final int OPAQUE_ALPHA = 255;
    /**
     * 画笔设置
     */
    private Paint paint;
    private final Context context;
    /**
     * The heart image drawn.
     */
    private final int resId;
    /**
     * Rotation in degrees, chosen once so every draw uses the same angle.
     */
    private final int angle = new Random().nextInt(90) - 45;

    public FavoriteDrawable(Context context) {
        // Without a resource id, the heart icon from the library's resources is used.
        this(context, R.drawable.ic_favorite_72dp);
    }

    public FavoriteDrawable(Context context, int resId) {
        this.context = context;
        this.resId = resId;
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        paint.setColor(Color.argb(OPAQUE_ALPHA, 0xf4, 0x5c, 0x47));
    }


    @Override
    public void draw(@NonNull Canvas canvas) {
        drawHeart(canvas);

        canvas.save();
        canvas.restore();

        // After reset the colour, anti-alias, dither and fill settings from initPaint are applied again.
        paint.reset();
        paint.setColor(Color.argb(OPAQUE_ALPHA, 0xf4, 0x5c, 0x47));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
    }

    /**
     * 创建一个爱心
     */
    private void drawHeart(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        // Each draw renders a new bitmap with the angle chosen at construction.
        Matrix matrix = new Matrix();

        // The pivot is half of the reported size (256 - 40 = 216, half is 108), so the image turns
        // around the centre of its bounds.
        int pivotX = 108;
        int pivotY = 108;

        matrix.setRotate(angle, pivotX, pivotY);
        // createBitmap allocates a new ARGB_8888 bitmap on each call, sized to the resource's own
        // intrinsic size rather than to SIZE.
        Bitmap bitmap = createBitmap(context, resId);

        canvas.drawBitmap(bitmap, matrix, paint);
    }

    public Bitmap createBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = DrawableCompat.wrap(drawable).mutate();
        }

        // A drawable without an intrinsic size reports -1 here, and Bitmap.createBitmap throws for
        // a width or height below 1.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before drawing, because a drawable with empty bounds draws nothing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getIntrinsicWidth() {
        return SIZE - 40;
    }

    @Override
    public int getIntrinsicHeight() {
        return SIZE - 40;
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT tells the framework that the heart's pixels may be partly transparent, so
        // whatever lies behind it still has to be drawn.
        return PixelFormat.TRANSLUCENT;
    }
}
