/*
 * Lets a caller learn whether an update exists and whether it was declined.
 */
package com.sohu.sohulive.update;

public interface UpdateCallback {
    void onUpdateChecked(boolean needUpdate);

    void cancelNormalUpdate();
}
