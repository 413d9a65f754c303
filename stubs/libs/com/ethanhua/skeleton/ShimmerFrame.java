// Part of the Skeleton stand-in: a frame drawing a band of light that sweeps over its children (the shimmer).
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.FrameLayout;

class ShimmerFrame extends FrameLayout {
    private final Paint paint = new Paint();
    private final ValueAnimator animator = ValueAnimator.ofFloat(-1f, 2f);
    private final int color;
    private final int angle;
    private float progress = -1f;

    ShimmerFrame(Context context, int color, int duration, int angle) {
        super(context);
        this.color = color;
        this.angle = angle;
        setWillNotDraw(false);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int width = getWidth();
        if (width == 0) {
            return;
        }
        float center = width * progress;
        float band = width / 3f;
        float dy = (float) Math.tan(Math.toRadians(angle)) * band;
        int clear = color & 0x00FFFFFF;
        paint.setShader(new LinearGradient(center - band, 0, center + band, dy,
                new int[]{clear, color, clear}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, getHeight(), paint);
    }
}
