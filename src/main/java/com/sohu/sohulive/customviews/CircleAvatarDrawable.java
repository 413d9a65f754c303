/*
 * Drawable that paints a bitmap as a circle by filling a circle with a clamped BitmapShader, so
 * pixels outside the circle stay transparent. With the badge option, it first draws a dark shadow
 * circle, then shifts the canvas, draws the avatar, and finally draws the decoded liked icon at
 * the bottom-right. Its size comes from the bitmap, and the circle radius is half the bitmap's
 * width.
 */
package com.sohu.sohulive.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.sohu.sohulive.R;

public class CircleAvatarDrawable extends Drawable {

    private Paint paint;
    private Bitmap bitmap;
    private Bitmap badgeBitmap;
    private boolean showBadge;

    private static final int SHADOW_COLOR = 0xB2000000;
    private static final int SHADOW_OFFSET = 4;

    public CircleAvatarDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        paint.setShader(bitmapShader);
    }

    public CircleAvatarDrawable(Context context, Bitmap bitmap, boolean showBadge) {
        this(bitmap);
        this.showBadge = showBadge;
        if(showBadge) {
            loadBadge(context);
        }
    }

    private void loadBadge(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_liked);
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            // The icon is shrunk to 80%; for example, 50x50 becomes 40x40.
            float zoomRatio = 0.8f;
            matrix.postScale(zoomRatio, zoomRatio);
            badgeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if(showBadge && badgeBitmap != null) {
            Paint shadow = new Paint();
            shadow.setAntiAlias(true);
            shadow.setColor(SHADOW_COLOR);
            // After the translate below, shadow and avatar share the centre (w/2+4, h/2+4), so the
            // shadow shows as a 4px ring around the avatar. The drawing reaches past the intrinsic
            // bounds.
            canvas.drawCircle(getIntrinsicWidth()/2 + SHADOW_OFFSET, getIntrinsicHeight()/2 + SHADOW_OFFSET, getIntrinsicWidth()/2 + SHADOW_OFFSET, shadow);

            canvas.translate(SHADOW_OFFSET, SHADOW_OFFSET);
            canvas.drawCircle(getIntrinsicWidth()/2, getIntrinsicHeight()/2, getIntrinsicWidth()/2, paint); // 画圆形

            Rect src = new Rect(0, 0, badgeBitmap.getWidth(), badgeBitmap.getHeight());
            // The badge sits at the bottom-right, pushed out by 8 more pixels. With a 100px avatar
            // and a 40px badge, dst is (68,68,108,108) before the 4px translate.
            Rect dst = new Rect(getIntrinsicWidth() - badgeBitmap.getWidth() + 8, getIntrinsicHeight() - badgeBitmap.getHeight() + 8,
                    getIntrinsicWidth() + 8, getIntrinsicHeight() + 8);
            // A separate paint without the shader, so the badge draws its own pixels.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            canvas.drawBitmap(badgeBitmap, src, dst, paint);

        } else {
            canvas.drawCircle(getIntrinsicWidth()/2, getIntrinsicHeight()/2, getIntrinsicWidth()/2, paint); // 画圆形
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and color filter reach only the avatar paint, not the shadow or the badge.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
