/*
 * Callback through which the album list reports the server's total item count.
 */
package com.sohu.sohulive.activity.mywork;

public interface CollectionCountListener {
    void onCountChanged(int count);
}
