/*
 * Runs the app through the shared driver: it signs in a seed user, opens the Me tab and waits
 * until the centre pixel of the portrait view matches an expected colour. centre unwraps a
 * cross-fade to its final layer and draws it into a small bitmap. near tolerates small per-channel
 * differences. Native graphics mode makes Canvas drawing produce real pixels, which the colour
 * checks rely on.
 */
package com.live.common.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** ImageLoader: the Me tab shows the user's portrait from the server, or the placeholder of the user's sex. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest extends AppTestBase {

    /** The colour in the middle of the drawable (the final image of a cross-fade). */
    private static int centre(Drawable drawable) {
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        // The drawable is scaled to fill a 20 by 20 bitmap, so the pixel at 10,10 is its middle.
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 20, 20);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(10, 10);
    }

    private static boolean near(int expected, int actual) {
        // Each of red, green and blue may differ by up to 7, and alpha is ignored; for example
        // 0xFF43A047 matches 0xFF45A049.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 8
                && Math.abs(Color.green(expected) - Color.green(actual)) < 8
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8;
    }

    private ImageView mePortrait(String mobile) {
        driver.signIn(mobile, "123456");
        driver.launch();
        driver.settle(3000);
        driver.click(R.id.tab_mine_container);
        return driver.current().findViewById(R.id.frag_me_head_imageview);
    }

    @Test
    public void thePortraitComesFromTheServer() {
        ImageView portrait = mePortrait("13800000002");
        // The server's image of user 2 is a plain #43A047.
        driver.settleUntil(() -> portrait.getDrawable() != null && near(0xFF43A047, centre(portrait.getDrawable())), 10000);
    }

    @Test
    public void aPortraitThatCannotBeHadShowsThePlaceholderOfTheSex() {
        synchronized (server.store()) {
            // Appending to user 3's stored URL gives her an address the server cannot serve, so
            // the load fails and the view falls back to the placeholder.
            server.store().users.get(3L).portraitUrl += ".gone";
        }
        ImageView portrait = mePortrait("13800000003"); // a woman
        // The expected colour is drawn from the placeholder itself in the same way, so it needs no
        // fixed value.
        int female = centre(RuntimeEnvironment.getApplication().getDrawable(R.drawable.ic_default_profile_female));
        driver.settleUntil(() -> portrait.getDrawable() != null && near(female, centre(portrait.getDrawable())), 10000);
    }
}
