/*
 * Plain holder for one live entry; state takes one of the STATE_* values.
 */
package com.live.common.bean;

import android.graphics.Bitmap;

public class MPLive {
    public static final int STATE_LIVE = 0;
    public static final int STATE_PREVUE = 1;
    public static final int STATE_COMPLETE = 2;
    
    public String id;
    public String name;
    public Bitmap image;
    public String time;
    public String title;
    public int audienceCount;
    public int state;

    /**
     * Only audienceCount, name and state are set here; id, image, time and title stay null until
     * assigned.
     */
    public MPLive(int audienceCount, String name, int state) {
        this.audienceCount = audienceCount;
        this.name = name;
        this.state = state;
    }

}
