/*
 * Display contract for a progress indicator and an error message.
 */
package com.sohu.sohulive.activity.index.client.ui;

public interface IndexView {
    void showProgress();

    void hideProgress();

    void renderError(String errorMsg);
}
