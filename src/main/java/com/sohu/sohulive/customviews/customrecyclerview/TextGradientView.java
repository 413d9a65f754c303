/*
 * Draws one line of text and, while animating, paints it with a diagonal multi-colour gradient
 * whose end point slides from the origin out to the view's width. startAnimation runs an endless 3
 * s animator whose listener stores each value in gradientOffset and requests a redraw; onDraw
 * rebuilds the gradient from that offset before drawing. stopAnimation swaps in a solid black
 * shader, zeroes the offset and ends the animator. setText replaces the text and redraws.
 */
package com.sohu.sohulive.customviews.customrecyclerview;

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

public class TextGradientView extends View {
    private static final String PULL_REFRESH_TEXT = "下拉刷新";
    
    private Context context;
    private Paint paint;
    private String text;
    private boolean animating;
    private ValueAnimator animator;
    private float gradientOffset;
    private LinearGradient gradient;
    private int[] gradientColors;
    private float[] gradientPositions;
    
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
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        text = PULL_REFRESH_TEXT;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setTextSize(dpToPx(16));
        
        // Six colours pair with six positions spaced 0.2 apart; CLAMP repeats the edge colours, so
        // text beyond the gradient's end point draws black.
        gradientColors = new int[]{Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.BLACK};
        gradientPositions = new float[]{0.0f, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f};
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating) {
            // The gradient runs from (0, 0) to (offset, offset); with an offset of 200, red sits
            // at 20 % of the diagonal to (200, 200) and green at 40 %.
            gradient = new LinearGradient(0, 0, gradientOffset, gradientOffset, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        }
        
        // Uses the negated font top as the baseline, so the tallest glyphs start at the view's top
        // edge; with a top of -18 px the baseline sits at y = 18.
        canvas.drawText(text, 0, -paint.getFontMetrics().top, paint);
    }
    
    public void startAnimation() {
        // Width is read at call time; before the view is laid out it is 0, and the animated offset
        // then stays 0.
        int width = getWidth();
        animating = true;
        // Each cycle moves the offset from 0 to the width over 3000 ms, then restarts from 0.
        animator = ValueAnimator.ofFloat(0, width);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(3000);
        // The listener holds this view weakly and writes each update to the view's offset.
        ValueAnimator.AnimatorUpdateListener listener = new WeakViewUpdateListener(this);
        
        animator.addUpdateListener(listener);
        animator.start();
    }
    
    public void stopAnimation() {
        if (animator != null) {
            animating = false;
            // A shader whose two colours are both black makes the text draw plain black again,
            // since onDraw no longer replaces the shader.
            paint.setShader(new LinearGradient(0, 0, 0, 0, Color.BLACK, Color.BLACK, Shader.TileMode.CLAMP));
            gradientOffset = 0;
            this.clearAnimation();
            animator.setRepeatCount(1);
            animator.cancel();
            animator.end();
            // postInvalidate schedules a redraw from any thread, so the black shader replaces the
            // last coloured frame.
            postInvalidate();
        }
    }
    
    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }
    
    public int dpToPx(float dps) {
        final float scale = context.getResources().getDisplayMetrics().density;
        int pixels = (int) (dps * scale + 0.5f);
        return pixels;
    }
    
    /**
     * Holds the view weakly. Each update writes the animated offset to the view if it is still alive.
     */
    private static class WeakViewUpdateListener implements ValueAnimator.AnimatorUpdateListener{
        /**
         * A weak reference does not keep the view from being garbage collected while the animator
         * still runs.
         */
        private WeakReference<TextGradientView> viewRef;
        
        public WeakViewUpdateListener(TextGradientView view){
            viewRef = new WeakReference<TextGradientView>(view);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            TextGradientView view = viewRef.get();
            if(view == null){
                return;
            }
            // Writes the field directly; the next onDraw turns it into the gradient's end point.
            view.gradientOffset = (float) animation.getAnimatedValue();
            view.postInvalidate();
        }
    }
}
