package com.sohu.sohulive.util2;

import android.graphics.Color;

/**
 * Colour helpers.
 */
public class ColorUtils {

    /**
     * Mixes two ARGB colours channel by channel: ratio 0 gives from, 1 gives to. Values outside
     * 0..1 are clamped.
     */
    public static int blendColors(float ratio, int from, int to) {
        float r = Math.max(0f, Math.min(1f, ratio));
        return Color.argb(
                Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * r),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * r),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * r),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * r));
    }
}
