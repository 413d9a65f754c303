// Stand-in for Umeng share's UMImage: a picture to share, given as a bitmap or an image URL.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Bitmap bitmap;
    private final String url;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.bitmap = null;
        this.url = url;
    }

    /** True when there is a picture: a bitmap or a non-empty URL. */
    public boolean hasContent() {
        return bitmap != null || (url != null && !url.isEmpty());
    }
}
