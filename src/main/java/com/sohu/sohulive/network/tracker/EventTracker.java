package com.sohu.sohulive.network.tracker;

import android.util.Log;

/**
 * Records named user events. There is no collection service here, so an event goes to the log.
 */
public class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void record(String event) {
        Log.i("EventTracker", event);
    }
}
