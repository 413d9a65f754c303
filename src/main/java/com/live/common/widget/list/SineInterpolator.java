/*
 * Maps animation time so progress moves fast at both ends and stalls near the midpoint, with 0,
 * 0.5 and 1 mapping to themselves.
 */
package com.live.common.widget.list;

import android.animation.TimeInterpolator;

public class SineInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        float output;
        if (input <= 0.5) {
            output = (float) Math.sin(Math.PI * input) / 2;
        } else {
            output = (float) (2 - Math.sin(Math.PI * input)) / 2;
        }
        return output;
    }
}
