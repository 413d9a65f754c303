/*
 * Maps animation progress through two sine halves so that 0, 0.5 and 1 map to themselves, moving
 * fastest near the ends and almost stopping mid-way.
 */
package com.live.common.util;

import android.animation.TimeInterpolator;

public class SineInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        float value;
        if (input <= 0.5) {
            value = (float) Math.sin(Math.PI * input) / 2;
        } else {
            value = (float) (2 - Math.sin(Math.PI * input)) / 2;
        }
        return value;
    }

}
