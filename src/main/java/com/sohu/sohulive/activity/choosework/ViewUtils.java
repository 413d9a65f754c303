/*
 * Hit test that checks whether a point lies inside a view's bounds shifted by its translation, all
 * in the parent's coordinates.
 */
package com.sohu.sohulive.activity.choosework;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class ViewUtils {
    // 判断点是否落在平移后的View范围内
    public static boolean isPointInView(View tar, int x, int y) {
        int l = 0;
        int t = 0;
        // Adding 0.5 before the cast rounds non-negative translations, e.g. left 10, right 110 and
        // translationX 4.6 give the range 15 to 115, edges included.
        int translationX = (int) (ViewCompat.getTranslationX(tar) + 0.5f);
        l += translationX;
        int r = l + tar.getRight();
        l += tar.getLeft();

        int translationY = (int) ((ViewCompat.getTranslationY(tar)) + 0.5f);
        t += translationY;
        int b = t + tar.getBottom();
        t += tar.getTop();
        return x >= l && x <= r && y >= t && y <= b;
    }

}
