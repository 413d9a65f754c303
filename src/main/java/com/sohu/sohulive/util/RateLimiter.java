package com.sohu.sohulive.util;

import java.util.ArrayDeque;

/**
 * Allows at most a set number of permits in any window of a set number of seconds.
 */
public class RateLimiter {
    private int permits = Integer.MAX_VALUE;
    private long windowMillis = 1000;
    private final ArrayDeque<Long> granted = new ArrayDeque<>();

    /**
     * configure(10, 1) allows 10 permits per second.
     */
    public synchronized void configure(int permits, int seconds) {
        this.permits = permits;
        this.windowMillis = seconds * 1000L;
        granted.clear();
    }

    /**
     * Takes a permit if fewer than the allowed number were taken in the last window.
     */
    public synchronized boolean tryAcquire() {
        long now = System.currentTimeMillis();
        while (!granted.isEmpty() && now - granted.peekFirst() >= windowMillis) {
            granted.pollFirst();
        }
        if (granted.size() >= permits) {
            return false;
        }
        granted.addLast(now);
        return true;
    }
}
