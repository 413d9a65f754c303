/*
 * Callback through which the video list reports the server's total feed count.
 */
package com.sohu.sohulive.activity.mywork;

public interface FeedCountListener {
    void onCountChanged(int count);
}
