/*
 * Contract for a screen that shows loading, messages and errors, or dismisses itself.
 */
package com.live.common.basemodule.cleanmodule.core.presentation.base;

public interface TaskView {

    void showLoading();

    void showMessage(String toastMsg);

    void hideLoading();

    void showError();

    void dismiss();

}
