package com.live.common.basemodule.helper;

/**
 * Provide access to ViewHelper, to allow easier handling of Activity and Fragment code.
 */
public interface ViewHelperProvider {
    /**
     * Returns the ViewHelper bound to this Activity or Fragment.
     */
    ViewHelper getViewHelper();
}
