/*
 * Inflates a row of four wave images and bobs them up and down with two endlessly reversing
 * animators running in opposite directions. Waves 1 and 3 follow one animator and waves 2 and 4
 * the other, so neighbouring bars move out of phase. Both animators start when the view is built.
 * They are cancelled when it leaves the window and started again when it is attached.
 */
package com.sohu.sohulive.view.plugin.livingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sohu.sohulive.R;

public class LivingView extends LinearLayout {

    private Context context;

    /**
     * Drives wave1 and wave3; created in initView, so it is non-null once construction finishes.
     */
    private ValueAnimator oddWavesAnimator;

    /**
     * Drives wave2 and wave4, sweeping the opposite way to oddWavesAnimator.
     */
    private ValueAnimator evenWavesAnimator;

    public LivingView(Context context) {
        super(context);
        initView(context);
    }

    public LivingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LivingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.ui_plugin_living,this,true);
        final ImageView wave1 = (ImageView) view.findViewById(R.id.wave1);
        final ImageView wave2 = (ImageView) view.findViewById(R.id.wave2);
        final ImageView wave3 = (ImageView) view.findViewById(R.id.wave3);
        final ImageView wave4 = (ImageView) view.findViewById(R.id.wave4);

        // Sweeps from 1.0 to 0.4 over 600 ms, then back again, forever. The offset is 60 times the
        // value in pixels, so wave3 moves between 60 and 24 px. Wave1 subtracts 0.2 first and
        // moves between 48 and 12 px.
        oddWavesAnimator = ValueAnimator.ofFloat( 1.0f, 0.4f);
        oddWavesAnimator.setRepeatCount(ValueAnimator.INFINITE);
        oddWavesAnimator.setRepeatMode(ValueAnimator.REVERSE);
        oddWavesAnimator.setDuration(600).start();
        oddWavesAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                wave1.setTranslationY(6*10*(((Float)animation.getAnimatedValue()-0.2f)));
                wave3.setTranslationY(6*10*(Float) animation.getAnimatedValue());

            }
        });

        // Mirrors the odd animator, running 0.4 to 1.0. Wave2 moves between 24 and 60 px and wave4
        // between 12 and 48 px, so each even bar is low while its odd neighbour is high.
        evenWavesAnimator = ValueAnimator.ofFloat( 0.4f, 1.0f);
        evenWavesAnimator.setRepeatCount(ValueAnimator.INFINITE);
        evenWavesAnimator.setRepeatMode(ValueAnimator.REVERSE);
        evenWavesAnimator.setDuration(600).start();
        evenWavesAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                wave2.setTranslationY(6*10*(Float) animation.getAnimatedValue());
                wave4.setTranslationY(6*10*(((Float)animation.getAnimatedValue()-0.2f)));

            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check keeps an animator that is already running from restarting. After a
        // detach has cancelled it, isStarted is false and it starts again from the beginning.
        if (oddWavesAnimator != null && !oddWavesAnimator.isStarted()) {
            oddWavesAnimator.start();
        }
        if (evenWavesAnimator != null && !evenWavesAnimator.isStarted()) {
            evenWavesAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animators repeat without end, so cancelling here is what stops them updating views
        // that are no longer on screen.
        if (oddWavesAnimator != null) {
            oddWavesAnimator.cancel();
        }
        if (evenWavesAnimator != null) {
            evenWavesAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }


}
