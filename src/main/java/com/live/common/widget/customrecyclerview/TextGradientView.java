/*
 * Draws one text string with a paint that, while animating, uses a multi-colour linear gradient
 * whose end point sweeps outward from the top-left corner. startAnimation runs an endless
 * ValueAnimator from 0 to the view width. A weakly held listener copies each value into
 * gradientEnd and requests a redraw, and onDraw rebuilds the gradient from that value.
 * stopAnimation switches the paint back to plain black and ends the animator.
 */
package com.live.common.widget.customrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Draws a line of text that can be painted with an animated colour gradient.
 */

public class TextGradientView extends View {

    private static final String DEFAULT_TEXT = "下拉刷新";
    private Context context;
    private String text;
    private Paint paint;
    private int[] gradientColors;
    private float[] gradientPositions;
    private float gradientEnd;
    private ValueAnimator animator;
    private LinearGradient gradient;
    private boolean animating;

    public TextGradientView(Context context) {
        this(context, null);
    }

    public TextGradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        text = DEFAULT_TEXT;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setTextSize(dpToPx(16));

        // setup intermediate and end colors,
        // then the position of these colors
        gradientColors = new int[]{
                Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.BLACK
        };
        // Six evenly spaced stops, one for each of the six colours, so black sits at both ends of
        // the gradient.
        gradientPositions = new float[]{
                0, .20f, .40f, .60f, .80f, 1
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating) {
            // Creates the gradient and applies it to the paint brush.
            gradient = new LinearGradient(0, 0, gradientEnd, gradientEnd,
                    gradientColors, gradientPositions, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        }
        // offsets the baseline so the top of the text sits at y = 0
        canvas.drawText(text, 0, -paint.getFontMetrics().top, paint);
    }

    public void startAnimation() {
        // The sweep range is the view width at the moment of the call, so later size changes do
        // not affect it.
        int width = getWidth();
        animating = true;
        if (animator != null) {
            // Any earlier animator is cancelled first, so two animators never feed gradientEnd at
            // the same time.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, width);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(3000);
        animator.addUpdateListener(new TextGradientView.WeakUpdateListener(this));
        animator.start();
    }

    public void stopAnimation() {
        // Does nothing if startAnimation has never run.
        if (animator != null) {
            animating = false;
            // A one-colour black gradient makes the next draw plain black text, since onDraw
            // installs a new shader only while animating.
            paint.setShader(new LinearGradient(0, 0, 0, 0, Color.BLACK, Color.BLACK, Shader.TileMode.CLAMP));
            gradientEnd = 0;
            clearAnimation();
            animator.setRepeatCount(ValueAnimator.RESTART);
            animator.cancel();
            animator.end();
            // postInvalidate is used instead of invalidate, so the redraw request can be made off
            // the UI thread.
            postInvalidate();
        }
    }

    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

    public int dpToPx(float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5F);
    }

    /**
     * Holds the view through a WeakReference so the endless animator does not keep it alive. Once
     * the view has been collected, the next frame cancels the animator.
     */
    private static class WeakUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private WeakReference<TextGradientView> viewRef;
        public WeakUpdateListener(TextGradientView view) {
            viewRef =  new WeakReference<TextGradientView>(view);
        }
        @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
            TextGradientView view = viewRef.get();
            if (view == null) {
                valueAnimator.cancel();
                return;
            }
            view.gradientEnd = (float) valueAnimator.getAnimatedValue();
            view.postInvalidate();
        }
    }

}
