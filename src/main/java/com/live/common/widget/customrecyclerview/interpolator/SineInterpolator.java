/*
 * Eases progress along a sine curve: fast start, slowing at 0.5, then speeding up to 1.
 */
package com.live.common.widget.customrecyclerview.interpolator;

import android.animation.TimeInterpolator;

/**
 * 正弦曲线插值器
 */
public class SineInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        // Example: 0.25 gives sin(π/4)/2 ≈ 0.354, and 0.75 gives (2 − 0.707)/2 ≈ 0.646.
        return input <= 0.5 ? (float) Math.sin(input * Math.PI) / 2 : (float) (2 - Math.sin(input * Math.PI)) / 2;
    }

}
