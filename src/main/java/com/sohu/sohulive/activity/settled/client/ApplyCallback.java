/*
 * Callback for a host screen to show or hide a loading state and show messages.
 */
package com.sohu.sohulive.activity.settled.client;

public interface ApplyCallback {
    void showLoading();

    void showMessage(String msg);

    void hideLoading();
}
