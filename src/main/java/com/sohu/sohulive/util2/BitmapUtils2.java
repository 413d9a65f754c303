/*
 * Groups unrelated static helpers. The blur works on an int ARGB copy of the bitmap. blurBitmap
 * runs three rounds of a horizontal then a vertical boxBlur, passing the data between the pixels
 * and buffer arrays. index maps a line and position to an array slot in either direction. Both
 * network checks share activeNetwork, which reads the active NetworkInfo through the application
 * context.
 */
package com.sohu.sohulive.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.live.common.util.ActivityStack;

/**
 * Blur, value mapping, network state and app exit helpers.
 */
public class BitmapUtils2 {

    private static final int NETWORK_NONE = -1;
    private static final int NETWORK_WIFI = 0;
    private static final int NETWORK_MOBILE = 1;

    private static final int DEFAULT_BLUR_RADIUS = 25;

    /**
     * A blurred copy of source (three box-blur passes, which come close to a gaussian). A radius
     * of 0 or less takes the default radius of 25 px.
     */
    public static Bitmap blurBitmap(Bitmap source, int radius) {
        int r = radius > 0 ? radius : DEFAULT_BLUR_RADIUS;
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // Each round ends with its result back in pixels, which is the array setPixels reads
        // afterwards.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, r, true);
            boxBlur(buffer, pixels, width, height, r, false);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One running-sum box blur along rows (horizontal) or columns, from src into dst.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, green = 0, blue = 0;
            int count = 0;
            // The window slides from -radius to length+radius-1. Each step adds the sample at
            // i+radius and drops the one at i-radius-1, so the output at i averages the positions
            // i-radius..i+radius that exist. At the edges fewer samples count: with radius 2, i=0
            // averages positions 0..2 over count 3.
            for (int i = -radius; i < length + radius; i++) {
                int add = i + radius;
                if (add >= 0 && add < length) {
                    int c = src[index(line, add, width, horizontal)];
                    // Alpha uses the unsigned shift so that alpha above 127 isn't sign-extended
                    // into a negative sum.
                    a += c >>> 24; red += (c >> 16) & 0xff; green += (c >> 8) & 0xff; blue += c & 0xff;
                    count++;
                }
                int remove = i - radius - 1;
                if (remove >= 0 && remove < length) {
                    int c = src[index(line, remove, width, horizontal)];
                    a -= c >>> 24; red -= (c >> 16) & 0xff; green -= (c >> 8) & 0xff; blue -= c & 0xff;
                    count--;
                }
                if (i >= 0 && i < length && count > 0) {
                    // Each channel average stays within 0..255, so shifting the averages back into
                    // place rebuilds a valid ARGB int.
                    dst[index(line, i, width, horizontal)] = (int) ((a / count) << 24 | (red / count) << 16
                            | (green / count) << 8 | (blue / count));
                }
            }
        }
    }

    private static int index(int line, int pos, int width, boolean horizontal) {
        return horizontal ? line * width + pos : pos * width + line;
    }

    /**
     * Maps value from 0..inMax onto 0..outMax, rounded: mapRange(9, 100, 50) gives 5 (4.5
     * rounded up).
     */
    public static int mapRange(int outMax, int inMax, int value) {
        // With inMax 0 there is no ArithmeticException. Math.round gives 0 for 0/0, and
        // Integer.MAX_VALUE or MIN_VALUE for other values.
        return Math.round(value * (float) outMax / inMax);
    }

    /**
     * Finishes every open activity, which ends the app's UI.
     */
    public static void exitApp(Activity activity) {
        ActivityStack.getInstance().finishAll();
        activity.finish();
    }

    /**
     * NETWORK_WIFI (0), NETWORK_MOBILE (1) for any other connected network, or NETWORK_NONE (-1).
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than WiFi, such as ethernet, counts as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated like no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
