/*
 * Converts dip to pixels by display density without rounding, so fractions survive.
 */
package com.sohu.sohulive.util2;

import android.content.Context;

/**
 * Screen measure helpers.
 */
public class ScreenUtils {

    public static float dipToPx(Context context, float dip) {
        return dip * context.getResources().getDisplayMetrics().density;
    }
}
